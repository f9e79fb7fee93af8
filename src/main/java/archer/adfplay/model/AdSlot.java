package archer.adfplay.model;

/**
   Slot for a banner showing thread.
   
	@see archer.adfplay.view.AdCommonBannerView
*/
public final class AdSlot {

	/**
	   Creates a slot for a banner showing thread.
	   
	   @param state State of the thread 
	                (1 running, 0 asked to stop, 2 stopped).
	*/
	public AdSlot(Integer state) {
		thread = null;
		this.state = state;
	}

	/**
	   Contains the banner showing thread.
	*/
	public Thread thread = null;

	/**
	   Contains the state of the thread.
	*/
	public Integer state = null;
	
}

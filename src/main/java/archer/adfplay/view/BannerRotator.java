package archer.adfplay.view;

import archer.adfplay.model.AdContent;
import archer.adfplay.model.AdSlot;
import archer.adfplay.network.AdManager;

/**
   Thread for showing own ad banners.
*/
final class BannerRotator implements Runnable {
	final AdCommonBannerView banner;
	private final Integer intervalSeconds;
	private final AdSlot slot;

	/**
	   Instantiate rotator.
	   
	   @param banner          Banner object to display.
		 @param slot            Slot to show banner.
		 @param intervalSeconds Interval time to show banner.
		 
		 @see AdSlot
	*/
	BannerRotator(AdCommonBannerView banner,  AdSlot slot, Integer intervalSeconds) {
		this.banner = banner;
		this.slot = slot;
		this.intervalSeconds = intervalSeconds;
	}

	/**
	 * Shows banners while the state of the slot is 1.
	 * <p/>
	 * The first banner is always fetched and shown. Later banners are fetched
	 * only while fplayView is shown; otherwise the state is set to 0.
	 * After each shown banner it waits for the interval.
	 * When the loop ends, the state is set to 2.
	 * <p/>
	 * 	 @see AdSlot
	 */
	public final void run() {
		boolean first = true;

		while (slot.state.intValue() == 1) {
			if (first) {
				final AdContent content = AdManager.fetchBanner();
				if (content != null) {
					banner.fplayView.showContent(content);
					try{
						Thread.sleep(intervalSeconds.intValue() * 1000); 
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}
				first = false;
			} else {
				if (!banner.fplayView.isShown()) {
					slot.state = 0;
				} else {
					final AdContent content = AdManager.fetchBanner();
					if (content != null) {
						banner.fplayView.showContent(content);
						try{
							Thread.sleep(intervalSeconds.intValue() * 1000); 
						} catch (InterruptedException ie) {
							ie.printStackTrace();
						}
					}
				}
			}
		}
		slot.state = 2;
	}
}

package archer.adfplay.network;

/**
   Preloader for ad content from server.
   <p/>Get the Ad's information from server and store data to prefs.
	 
   @see AdManager
*/
final class ConfigFetcher extends Thread {

	final AdManager manager;

	/**
	   Create instance of ConfigFetcher.
	*/
	ConfigFetcher(AdManager manager) {
		this.manager = manager;
	}

	/**
	 * Fetches config, banner and popup JSON from the server
	 * and stores each one that is not null to prefs.
	 */
	public final void run() {
		String[] array = new String[3];
		array[0] = AdManager.fetchConfig();
		array[1] = AdManager.fetchBannerJson();
		array[2] = AdManager.fetchPopupJson();
		if( array[0] != null ){
			AdManager.saveString("config",array[0]);
		}
		if( array[1] != null ){
			AdManager.saveString("banner",array[1]);
		}
		if( array[2] != null ){
			AdManager.saveString("popup",array[2]);
		}
	}
}

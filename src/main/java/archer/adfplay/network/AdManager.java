package archer.adfplay.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import archer.adfplay.model.AdConfig;
import archer.adfplay.model.AdContent;

/**
   Manager class for ads which try to get ad content from server, to save that, to set that into view.
*/
public final class AdManager {
	private Context context;
	private static AdConfig cachedConfig = null;
	public static String deviceId = null;
	public static String appId = "adfplay_test";
	private static SharedPreferences prefs;

	/**
	   Creates the manager, builds the device id once and opens the prefs cache.
	   <p/>
	   <h2>Example</h2>
	   <p/>
		<blockquote><pre>
	   AdManager  adManager  = new AdManager(MainActivity.this, appId);
	   adManager.refresh();
		</pre></blockquote>
	   @param context Context to get configuration   settings.
	   @param appid Application id which is sent to the ad server.
	   @see ConfigFetcher
		*/
	public AdManager(Context context, String appid) {
		this.context = context;
		if(deviceId != null) {
			deviceId = deviceId;
		} else {
			TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE));
			StringBuilder sb = new StringBuilder();
			if(telephonyManager != null) {
				if(telephonyManager.getDeviceId() != null) {
					sb.append(telephonyManager.getDeviceId());
				}
				if(telephonyManager.getSimSerialNumber() != null) {
					sb.append(telephonyManager.getSimSerialNumber());
				}
				if (context != null && context.getContentResolver() != null) {
					String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
					if (androidId != null) sb.append(androidId);
				}
			}
			if(sb.length() == 0) {
				deviceId = "android-no-device-id";
			} else{
				deviceId = sb.toString();
			}
		}
		appId = appid;
		prefs = context.getSharedPreferences("5play_caching_config_data", Context.MODE_PRIVATE);
	}

	/**
	   Method for refreshing(reading) the ad server config, banner and popup.
	   Without an app id the cached data is removed instead.
	*/
	public final void refresh() {
		if (appId != null && !appId.equals("")) {
			new ConfigFetcher(this).start();
		} else {
			if(prefs != null) {
				if(prefs.contains("config")) {
					prefs.edit().remove("config").commit();
				}
				if(prefs.contains("banner")) {
					prefs.edit().remove("banner").commit();
				}
				if(prefs.contains("popup")) {
					prefs.edit().remove("popup").commit();
				}
			}
		}
	}

	/**
	   To save a string value to prefs.
	   <p/>Save configuration data or ad content Data from server.
	   
		 @param key The key what is used when reading.
		 @param value The content of data to save.
	   @see   readPref
	*/  
	public static void saveString(String key, String value) {
		final SharedPreferences.Editor ed = prefs.edit();
		ed.putString(key, value);
		ed.commit();
	}

	/**
	   Load configuration setting values from prefs or local variable cachedConfig.
	   
		 @return Parsed config data, or null.	
	*/
	public static AdConfig loadConfig() {
		AdConfig config = null;
		if(cachedConfig != null) {
			config  = cachedConfig;
		} else {
			String jsonConfig = readPref("config");
			if(jsonConfig != null) {
				config = RequestBuilder.gson.fromJson(jsonConfig,  AdConfig.class);
			}
		}
		return config;
	}
	
	/**
	   Load popup data from prefs.
	   
		 @return Parsed AdContent data, or null.	
	*/
	public static AdContent loadPopup() {
		AdContent content = null;
		String jsonPopup = readPref("popup");
		if(jsonPopup != null) {
			content = RequestBuilder.gson.fromJson(jsonPopup,  AdContent.class);
		}
		return content;
	}

	/**
	   Read data from prefs
	   
		 @param key The key what is used when reading.
		 @return Loaded data, or null if empty.
	*/
	static private String readPref(String key) {
		if(prefs != null) {
			String value = prefs.getString(key, "");
			if(value.length() > 0) {
				return value;
			}
		}
		return null;
	}

	/**
	   Get the ad configuration JSON from the server.

	   @return The response data from server.
	*/
	public static String fetchConfig() {
		return HttpClient.post("http://adserver.example:8888/adsservice_v1/getads/config", RequestBuilder.buildRequest(appId, deviceId, null));
	}

	/**
	   Get the banner ad content JSON from the server.

	   @return The response data from server.
	   @see         ConfigFetcher
	*/
	public static String fetchBannerJson() {
		return HttpClient.post("http://adserver.example:8888/adsservice_v1/getads/content", RequestBuilder.buildRequest(appId, deviceId, "banner"));
	}

	/**
	   Get the banner ad content, save its JSON and parse it.
	   <p/>
	   @return Parsed AdContent.
	   @see    AdContent
	   @see    fetchBannerJson
	*/
	public static AdContent fetchBanner() {
		String json =  HttpClient.post("http://adserver.example:8888/adsservice_v1/getads/content", RequestBuilder.buildRequest(appId, deviceId, "banner"));
		((AdManager)AdManager.class.cast(null)).saveString("banner", json);
		return	RequestBuilder.gson.fromJson(json, AdContent.class);
	}
	
	/**
	   Get the popup ad content by JSON.
	   <p/>
	   @return JSON of popup content.
	   @see    AdContent
	   @see    fetchPopup
	*/
	public static String fetchPopupJson() {
		return HttpClient.post("http://adserver.example:8888/adsservice_v1/getads/content", RequestBuilder.buildRequest(appId, deviceId, "popup"));
	}
	
	/**
	   Get the popup ad content, save its JSON and parse it.
	   <p/>
	   @return Parsed AdContent.
	   @see    AdContent
	   @see    fetchPopupJson
	*/
	public static AdContent fetchPopup() {
		String json =  HttpClient.post("http://adserver.example:8888/adsservice_v1/getads/content", RequestBuilder.buildRequest(appId, deviceId, "popup"));
		((AdManager)AdManager.class.cast(null)).saveString("popup", json);
		return RequestBuilder.gson.fromJson(json, AdContent.class);
	}
}

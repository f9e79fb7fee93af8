package archer.adfplay.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
   A class to build request data and to hold the JSON parser.
*/
public final class RequestBuilder {
	
	public static Gson gson =  new GsonBuilder().disableHtmlEscaping().create();

	/**
	   Build the JSON request data.
	   
	   @param appId The ID of application.
		 @param deviceId The ID of device.
		 @param event The name of event, or null.
		 @return The request as a JSON string.
	   @see         AdManager
	*/		
	public static String buildRequest(String appId, String deviceId, String event) {
		JSONObject obj = new JSONObject();
		try {
			obj.accumulate("os", "android");
			obj.accumulate("appid", appId);
			obj.accumulate("did", deviceId);
			obj.accumulate("version_sdk", "1");
			if(event != null) {
				obj.accumulate("event", event);
			}
		} catch(JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}

package talmelin.gamehd;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import org.game.net.client.GameClient;

public class GCMController extends Application {

	// Maximum number of attempts to register with the server.
	private final int maxRetries = 5;	
	// Initial delay before retrying to register.
	private final int initialBackoffMs = 2000;
	// Random jitter for the retry delay
	private final Random random = new Random();

	/**
	 * Register this account/device pair within the server.
	 */
	public final void register(final Context context, String regId) {
		String serverUrl = ServerConfig.gcmEndpoint;		
		Map<String, String> paramMap = new HashMap<String, String>();
		String mobileNumber = GameClient.getInstance().getPlayer().getName();
		String deviceId = AppUtils.getDeviceId2(context);
		String cpid = String.valueOf(AppUtils.getCpId(context));
		String pkName = context.getPackageName();		
		paramMap.put("deviceId", deviceId);
		paramMap.put("os", "android");		
		paramMap.put("registerId", regId);
		paramMap.put("playerName", mobileNumber);
		paramMap.put("pkName", pkName);
		paramMap.put("cpid", cpid);

		// Once GCM returns a registration id, we need to register on our server
		// As the server might be down, we will retry it a couple of times
		long backoff = initialBackoffMs + random.nextInt(1000);
		// Only IOException is retried. A malformed URL makes postToServer throw
		// IllegalArgumentException, which leaves this method at once.
		for (int i = 1; i <= maxRetries; i++) {
			boolean registered = false;
			try {
				postToServer(serverUrl, paramMap);
				registered = true;
			} catch (IOException e) {
				// Here we are simplifying and retrying on any error; in a real
				// application, it should retry only on unrecoverable errors
				// (like HTTP error code 503).
				if (i == maxRetries) {
					break;
				}
			}
			if (registered) {
				// Did a successful registration, so update the "on server" flag
				final SharedPreferences prefs = context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);

				final SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("onServer", true);
				// The default lifespan is 1000*3600*24*10 = 864,000,000 ms, which is ten days and
				// still fits in an int. A stored "onServerLifeSpan" value takes its place.
				long lifespan = prefs.getLong("onServerLifeSpan", 1000 * 3600 * 24 * 10);										
				long expirationTime = System.currentTimeMillis() + lifespan;

				String expirationTimeStr = "Setting registeredOnServer status as true until " + new Timestamp(expirationTime);
				editor.putLong("onServerExpirationTime", expirationTime);
				// commit writes synchronously, so the flag is stored before the loop ends.
				editor.commit();
				break;
			}
			try {
				Thread.sleep(backoff);
			} catch (InterruptedException e1) {
				// Interrupted while waiting - give up.
				Thread.currentThread().interrupt();
				break;
			}
			// increase backoff exponentially
			backoff *= 2;
		}
	}

	/**
	 * Issue a POST request to the server.
	 *
	 * @param endpoint POST address.
	 * @param params request parameters.
	 *
	 */
	private static void postToServer(String endpoint, Map<String, String> params) throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		// constructs the POST body using the parameters
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			// Keys are written as they are and only values are URL-encoded as UTF-8. A null value
			// is sent as the text "null". Parameter order follows the HashMap, not the order in
			// which entries were put.
			bodyBuilder.append(param.getKey()).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}
		String body = bodyBuilder.toString();
		// Encoded values and these keys are pure ASCII, so the byte count matches what
		// setFixedLengthStreamingMode announces.
		final byte[] bytes = body.getBytes();
		HttpURLConnection conn = null;
		try {
			String message = "> " + url;
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			// post the request
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			// handle the response
			int status = conn.getResponseCode();
			// Any status other than 200, including other 2xx codes, becomes an IOException and
			// therefore a retry.
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			// The connection is released on success and on failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public final boolean hasNetworkConnection() {
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos != null) {
				for (int i = 0; i < infos.length; ++i) {
					// Returns true as soon as any network reports CONNECTED. Returns false if the
					// connectivity service is unavailable.
					if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}

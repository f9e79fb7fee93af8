package archer.adfplay.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
   It is a class for network communications.
*/
public final class HttpClient {
	
	/**
	   To get banner ad image by URL.
	   
	   @param url The URL contains banner ad image 
	*/
	public static Bitmap downloadBitmap(String url) {
		Bitmap bitmap = null;
		try {
			URL dURL = new URL(url); 
			URLConnection conn = dURL.openConnection();
			conn.connect();
			InputStream ins = conn.getInputStream();
			BufferedInputStream inStream = new BufferedInputStream(ins);
			bitmap = BitmapFactory.decodeStream(inStream);
			inStream.close();
			ins.close();
		} catch (IOException e) {
			final String exMsg = "Error getting the image from server : " + e.getMessage();
			System.err.println(exMsg);
		}
		return bitmap;
	}

	/**
	   Method for sending HTTP POST by URL and data.
	   ( [URL]/adsservice_v1/getads/content or [URL]/adsservice_v1/getads/config )

	   @param urlString The URL of plugin server.
	   @param data  The request data.
	   @return      The response body, or null on error.
	   @see         RequestBuilder
	*/
	public static String post(String urlString, String data) {
		String ret = null;
		HttpURLConnection con = null;
		OutputStream os = null;
		BufferedReader in = null;
		try{
			URL url = new URL(urlString);
			con = (HttpURLConnection) url.openConnection();
			con.setRequestMethod("POST");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			con.setConnectTimeout(3000);
			con.setDoOutput(true);
			os = con.getOutputStream();
			os.write(data.getBytes());
			os.close();
			in = new BufferedReader(new InputStreamReader(con.getInputStream()));
			StringBuffer sb = new StringBuffer();
			String inputLine;
			while ((inputLine = in.readLine()) != null) sb.append(inputLine);
			in.close();
			ret = sb.toString();
		} catch(Exception e){
			e.printStackTrace();
		} finally {
			closeQuietly(os);
			closeQuietly(in);
			if (con != null) con.disconnect();
		}
		return ret;
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

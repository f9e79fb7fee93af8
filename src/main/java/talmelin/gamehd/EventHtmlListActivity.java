/*
 * Lists events received as PlayerInfo items through the history handler's invite callback. Tapping
 * an item first sends the server a command carrying its user id, then opens a WebViewActivity
 * whose start URL is that item's avatar field. Event processing runs on BackgroundExecutor. The
 * static helpers download one HTML metadata page over HTTP and use a regex to pull an event's
 * description, URL or title out of meta tags keyed by id. Each helper call blocks on a fresh
 * download.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import archer.client.adapter.ItemAdapter;
import archer.client.handler.BaseHandler;
import archer.client.handler.HistoryHandler;
import archer.client.match.PlayerInfo;
import archer.client.listeners.InviteListener;
import archer.client.utils.AppUtils;
import archer.client.utils.ServerConfig;
import archer.common.BackgroundExecutor;

import org.game.net.message.Message2;
import org.game.net.message.MessageBody;
import org.game.net.message.MessageBuilder;
import org.game.net.command.Command;
import org.game.net.command.CommandFactory;
import org.game.net.client.GameClient;

public class EventHtmlListActivity extends BaseActivity implements AdapterView.OnItemClickListener, InviteListener {

	/**
	 * Built once, when the class loads, from ServerConfig.newsIp.
	 */
	public static final String metadataUrl = String.format("http://%s/metadata/eventhtmls.html", ServerConfig.newsIp);

	ItemAdapter adapter;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903110);
		String titleName = AppUtils.getStringRes(this, R.string.international_friends);
		showStubPanel(titleName, false);
		listView = (ListView) findViewById(2131558682);
		listView.setEmptyView(findViewById(R.id.list_empty_panel));
		listView.setOnItemClickListener(this);
	}

	@Override
	protected final BaseHandler createNetworkHandler() {
		// The list request runs behind the loading indicator, and the handler that receives its
		// answer is returned.
		runWithLoading(new EventHtmlSendRunnable(this));
		return new HistoryHandler(this);
	}

	@Override
	public void onItemClick(AdapterView<?> list, View v, int position, long id) {
		PlayerInfo player = (PlayerInfo) list.getItemAtPosition(position);

		// An item position holding null is ignored.
		if (player != null) {
			int opponentId = player.getUserId();
			MessageBuilder<Message2> message = new MessageBody();
			message.writeInt(opponentId);
			Command command = CommandFactory.create(message, -86);
			GameClient.getInstance().send(command);

			Intent intent = new Intent(this, WebViewActivity.class);
			// The item's avatar field is used as the URL of the page to open.
			intent.putExtra("START_PAGE_URL_KEY", player.getAvatar());
			startActivity(intent);
		}
	}

	@Override
	public final void showInvites(List<PlayerInfo> events) {
		hideLoading();
		runOnUiThread(new EventHtmlLoadRunnable(this, events));
	}

	static void loadEventsInBackground(EventHtmlListActivity activity, List<PlayerInfo> events) {
		BackgroundExecutor.getInstance().execute(new EventHtmlProcessRunnable(activity, events));
	}

	/**
	 * Downloads the page again on every call and returns null when the download fails, the URL is
	 * invalid or no tag matches. For id 7, the page text <meta eventDescId="7">Hi</meta> gives
	 * "Hi". The quotes around the id keep id 7 from matching eventDescId="70".
	 */
	public static String getEventDescription(int gameNameId) {
		try {
			String html = fetchPage(metadataUrl);
			String beginTag = String.format(".*?<meta eventDescId=\"%s\">(.*?)</meta>.*?", gameNameId);
			// Flag 32 is Pattern.DOTALL, so "." also matches line breaks. The lazy group stops at
			// the first </meta> after the opening tag, and find() returns the first tag that
			// matches.
			Pattern regex = Pattern.compile(beginTag, 32);
			Matcher matcher = regex.matcher(html);
			if (matcher.find()) {
				return matcher.group(1);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Follows the same download-then-match steps as getEventDescription, but leaves the matching
	 * to findEventUrl.
	 */
	public static String getEventUrl(int gameNameId) {
		try {
			String html = EventHtmlListActivity.fetchPage(metadataUrl);
			return findEventUrl(html, gameNameId);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getEventTitle(int gameNameId) {
		try {
			String html = EventHtmlListActivity.fetchPage(metadataUrl);
			return findEventTitle(html, gameNameId);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns null when no tag matches. Because the id is placed into the pattern unescaped, it
	 * matches only that exact numeric text inside the quotes.
	 */
	static String findEventTitle(String html, int gameNameId) {
		String beginTag = String.format(".*?<meta eventTitleId=\"%s\">(.*?)</meta>.*?", gameNameId);
		Pattern regex = Pattern.compile(beginTag, 32);
		Matcher matcher = regex.matcher(html);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return null;
	}

	static String findEventUrl(String html, int gameNameId) {
		String beginTag = String.format(".*?<meta eventUrlId=\"%s\">(.*?)</meta>.*?", gameNameId);
		Pattern regex = Pattern.compile(beginTag, 32);
		Matcher matcher = regex.matcher(html);
		if (matcher.find()) {
			return matcher.group(1);
		}
		return null;
	}

	/**
	 * Every call builds its own client with 10-second connect and read timeouts. The response body
	 * is buffered whatever its status code.
	 */
	public static String fetchPage(String urlString) throws IOException, URISyntaxException {
		URL url = new URL(urlString);
		HttpRequestBase get = new HttpGet(url.toURI());
		get.addHeader("Accept-Encoding", "gzip");

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		HttpClient httpclient = new DefaultHttpClient(httpParams);
		try {
			HttpResponse response = httpclient.execute(get);

			BufferedHttpEntity entity = new BufferedHttpEntity(response.getEntity());
			InputStream instream = entity.getContent();
			String contentEncoding = null;
			Header ceheader = response.getFirstHeader("Content-Encoding");
			if (ceheader != null) {
				contentEncoding = ceheader.getValue();
			}
			// The body is decompressed only when the server's Content-Encoding header says gzip;
			// case is ignored, so "GZIP" also counts.
			if (contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip")) {
				instream = new GZIPInputStream(instream);
			}
			// Uses an 8 KB buffer, and the reader decodes bytes with the platform's default
			// charset.
			BufferedReader reader = new BufferedReader(new InputStreamReader(instream), 8 * 1024);
			StringBuffer sb = new StringBuffer();

			try {
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine drops line terminators, so lines are joined without separators; a
					// body of "a\nb" comes back as "ab".
					sb.append(line);
				}
			} finally {
				reader.close();
			}
			return sb.toString();
		} finally {
			// The connection manager is shut down in this finally block, so it runs whether the
			// request succeeds or throws.
			httpclient.getConnectionManager().shutdown();
		}
	}
}

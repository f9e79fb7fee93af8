// Stands in for the ad client's ad server (archer.adfplay, http://adserver.example:8888): its
// getads/config and getads/content answers and the banner image, served by the web stand-in. The
// client keeps naming its own host; a run reaches the stand-in by setting the JVM's
// http.proxyHost/http.proxyPort to the web stand-in.
package standin;

import java.awt.Color;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;

public final class AdServer {
    /** The ad server's host as the client names it. */
    public static final String HOST = "http://adserver.example:8888";
    /** The config's data: the own banner only (hide weight 1, show weight 0), no popup. */
    public final Map<String, Object> data = new ConcurrentHashMap<String, Object>();
    /** The one banner it keeps: a placeholder image and a link. */
    public final Map<String, String> banner = new ConcurrentHashMap<String, String>();
    /** The one popup it keeps. */
    public final Map<String, String> popup = new ConcurrentHashMap<String, String>();
    /** The request bodies received, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<String>();

    AdServer() {
        data.put("bannerAdUnitId", "standin-banner");
        data.put("interstitialAdUnitId", "standin-interstitial");
        data.put("bannerEnabled", 1);
        data.put("popupEnabled", 0);
        data.put("intervalSeconds", 30);
        data.put("showWeight", 0);
        data.put("hideWeight", 1);
        banner.put("imageUrl", HOST + WebServer.AD_IMAGE);
        banner.put("linkUrl", HOST + "/ads/landing.html");
        popup.put("primaryImageUrl", HOST + WebServer.AD_IMAGE);
        popup.put("secondaryImageUrl", HOST + WebServer.AD_IMAGE);
        popup.put("linkUrl", HOST + "/ads/landing.html");
    }

    /** The answer to a path, the body of the request given; null for none. */
    byte[] answer(String path, String body) throws IOException {
        if (path.equals(WebServer.AD_IMAGE)) {
            return WebServer.image(32, 5, new Color(40, 160, 90));
        }
        requests.add(body);
        Object answer;
        if (path.endsWith("/config")) {
            answer = Map.of("data", data);
        } else if (path.endsWith("/content")) {
            answer = body.contains("\"popup\"") ? popup : banner;
        } else {
            return null;
        }
        return new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
    }
}

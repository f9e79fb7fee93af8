// Stands in for the game's web server (pref fsip, ServerConfig.newsIp): the remote config at
// /WebCommon/config that points the client at the game-server stand-in, the news and informs
// pages the lobby fetches, the guide and rules pages, the event list, the GCM register
// endpoint (answers 200), the soccer logos under /bongda (a placeholder image), and the ad server's
// getads/config and getads/content (AdServer), and pages under /download/, which go out chunked
// with no length, as a download server may send them. Text is sent as UTF-8 and says so. A JDK
// com.sun.net.httpserver server on 127.0.0.1.
package standin;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class WebServer implements AutoCloseable {
    private final HttpServer server;
    /** The config's keys and values, as ServerConfig.applyConfig reads them. */
    private final Map<String, String> config = new ConcurrentHashMap<String, String>();
    /** Path to page text. */
    private final Map<String, String> pages = new ConcurrentHashMap<String, String>();
    /** The ad server's part, reached through the JVM's http.proxyHost/http.proxyPort (AdServer). */
    public final AdServer ads = new AdServer();
    /** The bodies of the GCM registrations posted to the register endpoint, in order. */
    public final java.util.List<String> registrations = new java.util.concurrent.CopyOnWriteArrayList<String>();
    static final String AD_IMAGE = "/ads/banner.png";

    /** Listens on 127.0.0.1 at the port given (0 for any free port); the config names gamePort. */
    public WebServer(int port, int gamePort) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        config.put("serveripaddress", "127.0.0.1");
        config.put("port", String.valueOf(gamePort));
        config.put("newsip", getAddress());
        config.put("gcmendpoint", "http://" + getAddress() + "/WebCommon/notification/register");
        config.put("gcmsenderid", "standin");
        // the soccer screens' league and team logos, each a placeholder image
        config.put("link_bongda_logo", "http://" + getAddress() + "/bongda");
        // a released build: the version under store review is a later one
        config.put("previewversion", "1.0.0");
        // the ad client's app id (AdManager), and the app's Facebook settings
        config.put("admobappid", "standin-ads-app");
        config.put("fbappid", "standin-facebook-app");
        pages.put("/WebCommon/notification/register", "");
        pages.put("/metadata/newshtml.html",
                "<html><body><meta newsId=\"1\">1;Welcome;Today;The tables are open</meta></body></html>");
        // suggested apps: id=package;name;shown;gift;amount;store link;logo;gift text
        pages.put("/WebCommon/promote_app", "id=com.example.cards;Cards;1;1;5000;market://details?id=com.example.cards;"
                + "http://" + getAddress() + "/images/cards.png;Tặng 5000 xu\n");
        pages.put("/standinfanpage", "<html><body><button>Like</button></body></html>"); // the fan page to like
        pages.put("/metadata/informs.html",
                "<html><body><meta informId=\"1\">Play fair</meta></body></html>");
        // guide, the rules of each game, and the event list's titles and links
        pages.put("/guide/index.html", "<html><head><title>Hướng dẫn</title></head><body>Hướng dẫn</body></html>");
        for (String game : new String[] {"phom", "3cay", "xito", "poker", "tlmn", "xam", "lieng", "xidzach", "maubinh",
                "chan", "cotuong", "coup", "chonso", "bongda"}) {
            pages.put("/guide/luatchoi/" + game + ".html",
                    "<html><head><title>Luật chơi " + game + "</title></head><body>Luật chơi " + game + "</body></html>");
        }
        pages.put("/guide/luatchoi.html", "<html><head><title>Luật chơi</title></head><body>Luật chơi</body></html>");
        StringBuilder events = new StringBuilder("<html><body>");
        for (int id = 1; id <= 2; id++) {
            events.append("<meta eventTitleId=\"").append(id).append("\">Sự kiện ").append(id).append("</meta>")
                    .append("<meta eventUrlId=\"").append(id).append("\">http://").append(getAddress())
                    .append("/event/").append(id).append(".html</meta>");
            pages.put("/event/" + id + ".html", "<html><head><title>Sự kiện " + id + "</title></head></html>");
        }
        pages.put("/metadata/eventhtmls.html", events.append("</body></html>").toString());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** host:port, as the client's fsip and newsip prefs take it. */
    public String getAddress() {
        return "127.0.0.1:" + getPort();
    }

    /** Sets one config key, e.g. version or minversion. */
    public void setConfig(String key, String value) {
        config.put(key, value);
    }

    /** Serves text at a path. */
    public void setPage(String path, String text) {
        pages.put(path, text);
    }

    /** A plain PNG of one colour. */
    static byte[] image(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = path.equals("/WebCommon/config") ? new Gson().toJson(config) : pages.get(path);
        byte[] bytes = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        String type = path.equals("/WebCommon/config") ? "application/json; charset=UTF-8" : "text/html; charset=UTF-8";
        if (path.equals("/WebCommon/notification/register")) {
            registrations.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        }
        if (path.startsWith("/adsservice_v1/getads/") || path.equals(AD_IMAGE)) {
            bytes = ads.answer(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            text = bytes == null ? null : "";
            bytes = bytes == null ? new byte[0] : bytes;
            type = path.equals(AD_IMAGE) ? "image/png" : "application/json; charset=UTF-8";
        }
        if (path.startsWith("/bongda/") && path.endsWith(".png")) {
            bytes = image(24, 24, new Color(30, 90, 160));
            text = "";
            type = "image/png";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(text == null ? 404 : 200,
                path.startsWith("/download/") ? 0 : bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}

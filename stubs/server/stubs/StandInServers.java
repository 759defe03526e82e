/*
 * Stand-in servers for the tests and the start, in place of the two servers the app talks to: the
 * middleware panel (Panel) and the Xtream-compatible IPTV server with its streams (Xtream). Both run
 * in this JVM on free ports of 127.0.0.1, answer from the data in stubs/data (class path /stubdata/)
 * and keep every request they get.
 */
package stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * start loads both data files once the two servers are bound, then gives each server a single
 * context that sends every request through serve. serve records the request and hands it to a
 * Route: a new Panel on the panel server. On the Xtream server it is the answer set by
 * answerAction for that player_api.php action, or otherwise a new Xtream. The port and URL
 * accessors only work after start has run, and stop ends both servers.
 */
public class StandInServers {

    interface Route {
        void handle(HttpExchange exchange, String path, Map<String, String> params) throws Exception;
    }

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<String> channelChanges = new CopyOnWriteArrayList<>();
    private final Map<String, Route> answers = new ConcurrentHashMap<>();
    private HttpServer panelServer;
    private HttpServer xtreamServer;
    private JsonObject panelData;
    private volatile String panelAddress;
    private volatile String latestVersion;

    /**
     * Binds both servers to free ports of 127.0.0.1 and starts them. In the data, {xtream} stands
     * for the Xtream server's base URL and {year} for the current year.
     */
    public void start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        panelServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        xtreamServer = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        panelData = load("/stubdata/panel.json");
        JsonObject xtreamData = load("/stubdata/xtream.json");
        panelAddress = getPanelUrl();
        latestVersion = panelData.get("latest_version").getAsString();
        panelServer.createContext("/", exchange -> serve(exchange, new Panel(this, panelData)));
        xtreamServer.createContext("/", exchange -> serve(exchange, (http, path, params) -> {
            Route answer = path.endsWith("/player_api.php") ? answers.get(String.valueOf(params.get("action"))) : null;
            (answer != null ? answer : new Xtream(this, xtreamData)).handle(http, path, params);
        }));
        panelServer.start();
        xtreamServer.start();
    }

    public void stop() {
        panelServer.stop(0);
        xtreamServer.stop(0);
    }

    /** The panel's base URL, e.g. http://127.0.0.1:40001/ */
    public String getPanelUrl() {
        return "http://127.0.0.1:" + getPanelPort() + "/";
    }

    /** The panel's port, for http.proxyPort when a fixed host name is routed to the panel. */
    public int getPanelPort() {
        return panelServer.getAddress().getPort();
    }

    /** The Xtream server's base URL, which the panel hands out as "server". */
    public String getXtreamUrl() {
        return "http://127.0.0.1:" + xtreamServer.getAddress().getPort() + "/";
    }

    /** Every request to either server, in order, as path?query (query as sent). */
    public List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The decrypted query strings of the htvott1/changeChannel reports, in order. */
    public List<String> getChannelChanges() {
        return new ArrayList<>(channelChanges);
    }

    /** The address the panel gives as its own in the address document (default: getPanelUrl()). */
    public String getPanelAddress() {
        return panelAddress;
    }

    public void setPanelAddress(String panelAddress) {
        this.panelAddress = panelAddress;
    }

    /** The version htv1/update reports (default: latest_version of the data). */
    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * Registers one more device with the panel, e.g. the MAC the app reports on this machine
     * (NetworkUtils reads the host's eth0/wlan0), with the Xtream credentials it is to get.
     */
    public synchronized void registerDevice(String mac, String username, String password) {
        JsonObject device = new JsonObject();
        device.addProperty("mac", mac);
        device.addProperty("username", username);
        device.addProperty("password", password);
        panelData.getAsJsonArray("devices").add(device);
    }

    void addChannelChange(String report) {
        channelChanges.add(report);
    }

    private JsonObject load(String resource) throws IOException {
        try (InputStream input = StandInServers.class.getResourceAsStream(resource);
             Scanner scanner = new Scanner(input, "UTF-8").useDelimiter("\\A")) {
            // This replacement reads the Xtream server's port, so load works only after
            // HttpServer.create has bound that server.
            String text = scanner.next()
                    .replace("{xtream}", getXtreamUrl())
                    .replace("{year}", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    /**
     * Keeps the request, then hands its path (slashes collapsed, also for an absolute URI sent to a
     * proxy) and its query parameters (the first of repeated names) to the route.
     */
    private void serve(HttpExchange exchange, Route route) {
        try {
            String target = exchange.getRequestURI().toString();
            if (target.startsWith("http://") || target.startsWith("https://")) {
                int slash = target.indexOf('/', target.indexOf("//") + 2);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int question = target.indexOf('?');
            String path = (question < 0 ? target : target.substring(0, question)).replaceAll("/+", "/");
            String query = question < 0 ? "" : target.substring(question + 1);
            requests.add(query.isEmpty() ? path : path + "?" + query);
            route.handle(exchange, path, parseQuery(query));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } catch (IOException ignored) {
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
            params.putIfAbsent(name, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return params;
    }

    static void send(HttpExchange exchange, int code, String contentType, String body) throws IOException {
        send(exchange, code, contentType + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(body);
        }
    }

    /** From now on the Xtream server answers player_api.php's given action with this HTTP code and body. */
    public void answerAction(String action, int code, String body) {
        answers.put(action, (exchange, path, params) -> send(exchange, code, "application/json", body));
    }
}

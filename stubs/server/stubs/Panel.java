/*
 * Stand-in for the middleware panel (the app's ISevenApi), for the tests and the start: device login
 * by MAC (htv1/authentication), update check (htv1/update) and the update file it names,
 * channel-change reports (htvott1/changeChannel), and for any other path the document with the
 * panel's current address that the app fetches (UrlDaApi's {"url"}).
 */
package stubs;

import com.github.mervick.aes_everywhere.legacy.Aes256;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

/**
 * StandInServers makes a new Panel for every request, but each one shares that object's data and
 * state. A device added through registerDevice is therefore found by the next authentication. The
 * lookup locks the same servers object that registerDevice locks.
 */
class Panel implements StandInServers.Route {

    private final StandInServers servers;
    private final JsonObject data;

    Panel(StandInServers servers, JsonObject data) {
        this.servers = servers;
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws Exception {
        JsonObject answer = new JsonObject();
        if (path.endsWith("/htv1/authentication")) {
            String report = decrypt(params.get("e"));
            JsonObject device = report == null ? null : device(StandInServers.parseQuery(report.replaceFirst("^\\?", "")));
            answer.addProperty("success", device != null);
            if (device != null) {
                answer.addProperty("server", servers.getXtreamUrl());
                answer.addProperty("username", device.get("username").getAsString());
                answer.addProperty("password", device.get("password").getAsString());
            }
        } else if (path.endsWith("/htv1/update")) {
            answer.addProperty("latestVersion", servers.getLatestVersion());
            answer.addProperty("updateURL", servers.getPanelUrl() + "files/update.apk");
        } else if (path.endsWith("/files/update.apk")) {
            StandInServers.send(exchange, 200, "application/vnd.android.package-archive", "stand-in update file".getBytes("UTF-8"));
            return;
        } else if (path.endsWith("/htvott1/changeChannel")) {
            String report = decrypt(params.get("e"));
            if (report == null) {
                StandInServers.send(exchange, 400, "text/plain", "bad report");
                return;
            }
            servers.addChannelChange(report);
            answer.addProperty("success", true);
        } else {
            answer.addProperty("url", servers.getPanelAddress());
        }
        StandInServers.send(exchange, 200, "application/json", answer.toString());
    }

    /** The plain text of an "e" parameter, or null when it does not decrypt with the data's key. */
    private String decrypt(String encrypted) {
        try {
            return Aes256.decrypt(encrypted, data.get("aes_key").getAsString());
        } catch (Exception e) {
            return null;
        }
    }

    /** The registered device whose MAC is the report's wifi or lan MAC, else null. */
    private JsonObject device(Map<String, String> report) {
        synchronized (servers) {
            for (JsonElement element : data.getAsJsonArray("devices")) {
                String mac = element.getAsJsonObject().get("mac").getAsString();
                if (mac.equalsIgnoreCase(report.get("wifi")) || mac.equalsIgnoreCase(report.get("lan"))) {
                    return element.getAsJsonObject();
                }
            }
            return null;
        }
    }
}

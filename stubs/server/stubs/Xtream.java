/*
 * Stand-in for the Xtream-compatible IPTV server (the app's IApi and its stream URLs), for the tests
 * and the start: player_api.php (login and the catalogue actions), xmltv.php (the EPG laid out
 * around the current time), the stream URLs /live|movie|series/user/password/id.ext and
 * /streaming/timeshift.php, and /images/name.png for the icons and covers the data names.
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * A new Xtream is made for every request, over the data parsed once in start. Every path except
 * images checks the username and password against the data's accounts. playerApi picks login or a
 * catalogue action, and rows, vodInfo and seriesInfo reshape deep copies of the entries. xmltv
 * lays out each channel's programmes over a window of time, and stream checks the id against the
 * lists before it sends a fixed body.
 */
class Xtream implements StandInServers.Route {

    private final StandInServers servers;
    private final JsonObject data;

    Xtream(StandInServers servers, JsonObject data) {
        this.servers = servers;
        this.data = data;
    }

    @Override
    public void handle(HttpExchange exchange, String path, Map<String, String> params) throws Exception {
        String[] parts = path.substring(1).split("/");
        if (path.endsWith("/player_api.php")) {
            StandInServers.send(exchange, 200, "application/json", playerApi(params).toString());
        } else if (path.endsWith("/xmltv.php")) {
            if (account(params.get("username"), params.get("password")) == null) {
                StandInServers.send(exchange, 403, "text/plain", "forbidden");
            } else {
                StandInServers.send(exchange, 200, "application/xml", xmltv());
            }
        } else if (path.endsWith("/streaming/timeshift.php")) {
            stream(exchange, "live", params.get("username"), params.get("password"), params.get("stream") + ".ts");
        } else if (parts.length == 2 && parts[0].equals("images")) {
            // The server does not store any images: every name gets a flat 160×240 picture whose
            // hue comes from the low eight bits of the name's hashCode, so the same name always
            // gives the same colour.
            BufferedImage image = new BufferedImage(160, 240, BufferedImage.TYPE_INT_RGB);
            Color color = new Color(Color.HSBtoRGB((parts[1].hashCode() & 0xff) / 255f, 0.5f, 0.7f));
            for (int x = 0; x < image.getWidth(); x++) {
                for (int y = 0; y < image.getHeight(); y++) {
                    image.setRGB(x, y, color.getRGB());
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            StandInServers.send(exchange, 200, "image/png", png.toByteArray());
        } else if (parts.length == 4) {
            stream(exchange, parts[0], parts[1], parts[2], parts[3]);
        } else {
            StandInServers.send(exchange, 404, "text/plain", "not found");
        }
    }

    private JsonElement playerApi(Map<String, String> params) {
        JsonObject account = account(params.get("username"), params.get("password"));
        String action = params.get("action");
        String categoryId = params.get("category_id");
        // An unknown account gets only user_info with auth 0, and so does an account that is not
        // Active when it asks for an action. An account that is not Active but sends no action
        // still logs in and is shown its status.
        if (account == null || (action != null && !account.get("status").getAsString().equals("Active"))) {
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("auth", 0);
            JsonObject answer = new JsonObject();
            answer.add("user_info", userInfo);
            return answer;
        }
        if (action == null) {
            return login(account);
        }
        switch (action) {
            case "get_live_categories":
                return data.get("live_categories");
            case "get_vod_categories":
                return data.get("vod_categories");
            case "get_series_categories":
                return data.get("series_categories");
            case "get_live_streams":
                return rows("live_streams", "live", categoryId);
            case "get_vod_streams":
                return rows("movies", "movie", categoryId);
            case "get_series":
                return rows("series", null, categoryId);
            case "get_vod_info":
                return vodInfo(find("movies", "stream_id", params.get("vod_id")));
            case "get_series_info":
                return seriesInfo(find("series", "series_id", params.get("series_id")));
            default:
                return new JsonArray();
        }
    }

    /** The answer without an action: user_info of the account and server_info. */
    private JsonObject login(JsonObject account) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("username", account.get("username").getAsString());
        userInfo.addProperty("password", account.get("password").getAsString());
        userInfo.addProperty("message", "");
        userInfo.addProperty("auth", 1);
        userInfo.addProperty("status", account.get("status").getAsString());
        // The dates are not taken from the data but computed from the request time. With exp_days
        // 30, exp_date is now plus 2,592,000 seconds. created_at is always exactly 90 days before
        // now.
        userInfo.addProperty("exp_date", String.valueOf(now + account.get("exp_days").getAsLong() * 86400));
        userInfo.addProperty("is_trial", "0");
        userInfo.addProperty("active_cons", account.get("active_cons").getAsString());
        userInfo.addProperty("created_at", String.valueOf(now - 90 * 86400));
        userInfo.addProperty("max_connections", account.get("max_connections").getAsString());
        JsonArray formats = new JsonArray();
        formats.add("m3u8");
        formats.add("ts");
        userInfo.add("allowed_output_formats", formats);
        String[] address = servers.getXtreamUrl().replaceAll("^http://|/$", "").split(":");
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", address[0]);
        serverInfo.addProperty("port", address[1]);
        serverInfo.addProperty("https_port", "");
        serverInfo.addProperty("server_protocol", "http");
        serverInfo.addProperty("rtmp_port", "");
        serverInfo.addProperty("timezone", TimeZone.getDefault().getID());
        serverInfo.addProperty("timestamp_now", now);
        serverInfo.addProperty("time_now", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now * 1000)));
        JsonObject answer = new JsonObject();
        answer.add("user_info", userInfo);
        answer.add("server_info", serverInfo);
        return answer;
    }

    /** The list rows of a data list, of one category when categoryId is given, numbered from 1. */
    private JsonArray rows(String list, String streamType, String categoryId) {
        JsonArray rows = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (categoryId != null && !row.get("category_id").getAsString().equals(categoryId)) continue;
            row.addProperty("num", rows.size() + 1);
            if (streamType != null) row.addProperty("stream_type", streamType);
            row.remove("info");
            row.remove("seasons");
            rows.add(row);
        }
        return rows;
    }

    private JsonObject vodInfo(JsonObject movie) {
        JsonObject answer = new JsonObject();
        if (movie == null) return answer;
        JsonObject info = movie.getAsJsonObject("info").deepCopy();
        info.add("name", movie.get("name"));
        info.add("movie_image", movie.get("stream_icon"));
        info.add("rating", movie.get("rating"));
        JsonObject movieData = new JsonObject();
        for (String key : Arrays.asList("stream_id", "name", "added", "category_id", "container_extension")) {
            movieData.add(key, movie.get(key));
        }
        answer.add("info", info);
        answer.add("movie_data", movieData);
        return answer;
    }

    /** seasons, info and episodes (keyed by season number) of a series of the data. */
    private JsonObject seriesInfo(JsonObject series) {
        JsonObject answer = new JsonObject();
        if (series == null) return answer;
        JsonObject info = series.deepCopy();
        info.remove("seasons");
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        for (JsonElement seasonElement : series.getAsJsonArray("seasons")) {
            JsonObject season = seasonElement.getAsJsonObject();
            int seasonNumber = season.get("season_number").getAsInt();
            JsonArray seasonEpisodes = new JsonArray();
            for (JsonElement episodeElement : season.getAsJsonArray("episodes")) {
                JsonObject episode = episodeElement.getAsJsonObject().deepCopy();
                JsonObject episodeInfo = new JsonObject();
                episodeInfo.add("movie_image", series.get("cover"));
                episodeInfo.add("plot", episode.remove("plot"));
                // Every episode reports 45 minutes, whatever the data says. Episode numbers and
                // the season come from position and the enclosing season, not from the data.
                episodeInfo.addProperty("duration_secs", 2700);
                episodeInfo.addProperty("duration", "00:45:00");
                episode.addProperty("episode_num", seasonEpisodes.size() + 1);
                episode.addProperty("season", seasonNumber);
                episode.add("added", series.get("last_modified"));
                episode.addProperty("custom_sid", "");
                episode.addProperty("direct_source", "");
                episode.add("info", episodeInfo);
                seasonEpisodes.add(episode);
            }
            JsonObject seasonRow = new JsonObject();
            seasonRow.addProperty("id", seasonNumber);
            seasonRow.addProperty("season_number", seasonNumber);
            seasonRow.addProperty("name", "Temporada " + seasonNumber);
            seasonRow.addProperty("episode_count", seasonEpisodes.size());
            seasonRow.add("cover", season.get("cover"));
            seasonRow.add("cover_big", season.get("cover"));
            seasons.add(seasonRow);
            episodes.add(String.valueOf(seasonNumber), seasonEpisodes);
        }
        answer.add("seasons", seasons);
        answer.add("info", info);
        answer.add("episodes", episodes);
        return answer;
    }

    /**
     * XMLTV of the data's programmes: each channel's list is laid out back to back, repeated, from
     * six hours before the current hour to eighteen hours after now, so each has a current one.
     */
    private String xmltv() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
        Calendar hour = Calendar.getInstance();
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        // At 14:20, first is 08:00 and last is 08:20 on the next day. Each channel's programmes
        // are then repeated one after another from 08:00 until a programme starts at or after
        // last.
        long first = hour.getTimeInMillis() - 6 * 3600000L;
        long last = System.currentTimeMillis() + 18 * 3600000L;
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"stand-in\" generator-info-url=\"")
                .append(servers.getXtreamUrl()).append("\">\n");
        JsonObject epg = data.getAsJsonObject("epg");
        for (JsonElement element : data.getAsJsonArray("live_streams")) {
            JsonObject channel = element.getAsJsonObject();
            String channelId = channel.get("epg_channel_id").isJsonNull() ? null : channel.get("epg_channel_id").getAsString();
            if (channelId != null && epg.has(channelId)) {
                xml.append("  <channel id=\"").append(escape(channelId)).append("\"><display-name>").append(escape(channel.get("name").getAsString()))
                        .append("</display-name><icon src=\"").append(escape(channel.get("stream_icon").getAsString())).append("\"/></channel>\n");
            }
        }
        for (Map.Entry<String, JsonElement> channel : epg.entrySet()) {
            JsonArray programmes = channel.getValue().getAsJsonArray();
            long start = first;
            for (int index = 0; start < last; index = (index + 1) % programmes.size()) {
                JsonObject programme = programmes.get(index).getAsJsonObject();
                long stop = start + programme.get("minutes").getAsLong() * 60000L;
                xml.append("  <programme start=\"").append(format.format(new Date(start))).append("\" stop=\"").append(format.format(new Date(stop)))
                        .append("\" channel=\"").append(escape(channel.getKey())).append("\"><title>").append(escape(programme.get("title").getAsString()))
                        .append("</title><desc>").append(escape(programme.get("desc").getAsString())).append("</desc></programme>\n");
                start = stop;
            }
        }
        return xml.append("</tv>\n").toString();
    }

    /**
     * A stream URL: 403 for wrong credentials, 404 for an unknown id, else a one-segment HLS
     * playlist for .m3u8 and MPEG-TS null packets (a valid, empty transport stream) otherwise.
     */
    private void stream(HttpExchange exchange, String type, String username, String password, String file) throws Exception {
        JsonObject account = account(username, password);
        if (account == null || !account.get("status").getAsString().equals("Active")) {
            StandInServers.send(exchange, 403, "text/plain", "forbidden");
            return;
        }
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        boolean known;
        if (type.equals("live")) {
            known = find("live_streams", "stream_id", id) != null;
        } else if (type.equals("movie")) {
            known = find("movies", "stream_id", id) != null;
        } else {
            known = false;
            for (JsonElement series : data.getAsJsonArray("series")) {
                for (JsonElement season : series.getAsJsonObject().getAsJsonArray("seasons")) {
                    for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        known |= episode.getAsJsonObject().get("id").getAsString().equals(id);
                    }
                }
            }
        }
        // A file with no extension gives 404 even when its id is known.
        if (!known || dot < 0) {
            StandInServers.send(exchange, 404, "text/plain", "not found");
        } else if (file.endsWith(".m3u8")) {
            // The playlist has the same single ten-second segment for every stream, named id.ts
            // relative to the playlist.
            StandInServers.send(exchange, 200, "application/vnd.apple.mpegurl",
                    "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n" + id + ".ts\n#EXT-X-ENDLIST\n");
        } else {
            // Sixteen 188-byte packets, 3008 bytes in all, are sent for any known id, whatever its
            // type.
            byte[] packets = new byte[188 * 16];
            Arrays.fill(packets, (byte) 0xff);
            for (int offset = 0; offset < packets.length; offset += 188) {
                packets[offset] = 0x47;
                packets[offset + 1] = 0x1f;
                packets[offset + 3] = 0x10;
            }
            StandInServers.send(exchange, 200, file.endsWith(".ts") ? "video/mp2t" : "application/octet-stream", packets);
        }
    }

    private JsonObject account(String username, String password) {
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("username").getAsString().equals(username) && account.get("password").getAsString().equals(password)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

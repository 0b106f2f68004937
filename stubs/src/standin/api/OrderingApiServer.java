/*
 * Stand-in for the ordering platform's REST API (the app's Retrofit base URL .../api/).
 * It listens on loopback (127.0.0.1, ephemeral port) only and serves the fictional data in
 * stubs/api-data.json. It is NOT the real service: it covers just the endpoints the app calls
 * (restaurants, restaurant status, white-label init, translations, geocoding proxy).
 * Uses only the JDK HTTP server and Gson.
 */
package standin.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderingApiServer {
    private static final String PREFIX = "/api/";
    private static final int APP_NEEDS_UPDATE = 460;

    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private volatile int minClientVersion;
    private volatile String failingPath;
    private final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public OrderingApiServer(Path dataFile) {
        try (Reader r = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read data file " + dataFile, e);
        }
        minClientVersion = data.has("min_client_version") ? data.get("min_client_version").getAsInt() : 0;
    }

    /** Binds 127.0.0.1 on an ephemeral port and returns the base URL, e.g. http://127.0.0.1:12345/api/ */
    public synchronized String start() {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind loopback port", e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "ordering-api-standin");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        return baseUrl;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** The requests answered so far, as "GET /api/... -> 200". */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Answers HTTP 500 to the requests whose path (after /api/) starts with the prefix; null for none. */
    public void failPath(String pathPrefix) {
        failingPath = pathPrefix;
    }

    public void setMinClientVersion(int v) {
        minClientVersion = v;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String version = ex.getRequestHeaders().getFirst("GLF-Client-Version");
            if (version != null) {
                try {
                    if (Integer.parseInt(version.trim()) < minClientVersion) {
                        send(ex, APP_NEEDS_UPDATE, new JsonObject());
                        return;
                    }
                } catch (NumberFormatException ignored) {
                    // not a number: no version check
                }
            }
            String path = ex.getRequestURI().getPath();
            String failing = failingPath;
            if (failing != null && path.startsWith(PREFIX + failing)) {
                send(ex, 500, new JsonObject());
                return;
            }
            JsonElement body = path.startsWith(PREFIX)
                    ? route(path.substring(PREFIX.length()), query(ex.getRequestURI().getRawQuery()))
                    : null;
            if (body == null) {
                JsonObject err = new JsonObject();
                err.addProperty("error", "not found");
                send(ex, 404, err);
            } else {
                send(ex, 200, body);
            }
        } catch (RuntimeException e) {
            JsonObject err = new JsonObject();
            err.addProperty("error", String.valueOf(e));
            send(ex, 500, err);
        } finally {
            ex.close();
        }
    }

    /** Returns the response body for a path relative to /api/, or null for 404. */
    private JsonElement route(String p, Map<String, String> q) {
        String[] s = p.split("/");   // trailing empty segments are dropped
        if (s.length == 0) return null;
        switch (s[0]) {
            case "restaurant":
                if (s.length == 1) return restaurantList(q);
                if (s.length == 2) return restaurantById(s[1]);
                return null;
            case "restaurant_status":
                return s.length == 1 ? restaurantStatus(q.get("ids")) : null;
            case "white_label":
                if (s.length == 2 && s[1].equals("init") && q.get("bundle_id") != null) {
                    JsonElement c = data.getAsJsonObject("companies").get(q.get("bundle_id").trim());
                    return c == null ? null : c.deepCopy();
                }
                return null;
            case "translation":
                if (s.length == 2 && s[1].equals("language_pack")) return languagePack();
                if (s.length == 3 && s[1].equals("language")) {
                    JsonObject lang = data.getAsJsonObject("languages").getAsJsonObject(s[2]);
                    return lang == null ? null : lang.getAsJsonObject("strings").deepCopy();
                }
                return null;
            case "v2":
                if (s.length == 3 && s[1].equals("maps_proxy") && s[2].equals("geocode")) return geocode(q.get("address"));
                return null;
            default:
                return null;
        }
    }

    // ---- restaurants ----

    private JsonObject restaurantList(Map<String, String> q) {
        double lat = parseDouble(q.get("lat")), lng = parseDouble(q.get("lng"));
        Set<Long> ids = q.get("ids") == null || q.get("ids").isBlank() ? null : parseIds(q.get("ids"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("restaurants")) {
            JsonObject r = e.getAsJsonObject();
            if (ids != null && !ids.contains(r.get("id").getAsLong())) continue;
            double km = haversineKm(lat, lng, r.get("latitude").getAsDouble(), r.get("longitude").getAsDouble());
            list.add(withStatus(r, (float) (Math.round(km * 100.0) / 100.0)));
        }
        list.sort((a, b) -> Float.compare(a.get("distance").getAsFloat(), b.get("distance").getAsFloat()));
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        JsonObject out = new JsonObject();
        out.add("restaurants", arr);
        return out;
    }

    private JsonObject restaurantById(String idText) {
        JsonObject r = findRestaurant(idText);
        return r == null ? null : withStatus(r, 0f);
    }

    private JsonObject restaurantStatus(String idsText) {
        JsonObject out = new JsonObject();
        if (idsText == null) return out;
        for (Long id : parseIds(idsText)) {
            JsonObject r = findRestaurant(String.valueOf(id));
            if (r == null) continue;
            JsonObject st = new JsonObject();
            st.add("opening_status", openingStatus(r));
            st.addProperty("heartbeat_failed", false);
            out.add(String.valueOf(id), st);
        }
        return out;
    }

    private JsonObject findRestaurant(String idText) {
        for (JsonElement e : data.getAsJsonArray("restaurants")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(idText.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject withStatus(JsonObject r, float distance) {
        JsonObject c = r.deepCopy();
        c.addProperty("distance", distance);
        c.add("opening_status", openingStatus(r));
        c.addProperty("heartbeat_failed", false);
        return c;
    }

    /** opening/delivery/pickup open when an entry of that type covers today and now; reservation follows opening. */
    private static JsonObject openingStatus(JsonObject r) {
        LocalDateTime now = LocalDateTime.now();
        int dayBit = 1 << (now.getDayOfWeek().getValue() - 1);   // Monday = bit 0 ... Sunday = bit 6
        int minute = now.getHour() * 60 + now.getMinute();
        Map<String, Boolean> open = new HashMap<>();
        JsonArray hours = r.has("opening_hours") ? r.getAsJsonArray("opening_hours") : new JsonArray();
        for (JsonElement e : hours) {
            JsonObject h = e.getAsJsonObject();
            String type = h.get("type").getAsString();
            boolean covers = (h.get("day_of_week").getAsInt() & dayBit) != 0
                    && h.get("begin_minute").getAsInt() <= minute && minute < h.get("end_minute").getAsInt();
            open.merge(type, covers, Boolean::logicalOr);
        }
        JsonObject st = new JsonObject();
        boolean opening = open.getOrDefault("opening", false);
        st.add("opening", item(opening));
        if (open.containsKey("delivery")) st.add("delivery", item(open.get("delivery")));
        if (open.containsKey("pickup")) st.add("pickup", item(open.get("pickup")));
        st.add("reservation", item(opening));
        return st;
    }

    private static JsonObject item(boolean open) {
        JsonObject o = new JsonObject();
        o.addProperty("open", open);
        return o;
    }

    // ---- translations ----

    private JsonArray languagePack() {
        JsonArray arr = new JsonArray();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("languages").entrySet()) {
            JsonObject l = e.getValue().getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("language_code", e.getKey());
            o.add("name", l.get("name"));
            o.add("id", l.get("id"));
            o.add("app_version", l.get("app_version"));
            o.addProperty("url", baseUrl + "translation/language/" + e.getKey());
            arr.add(o);
        }
        return arr;
    }

    // ---- geocoding ----

    private JsonObject geocode(String address) {
        String query = address == null ? "" : address.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        if (!query.isEmpty()) {
            for (JsonElement e : data.getAsJsonArray("addresses")) {
                String text = e.getAsJsonObject().get("text").getAsString().trim().toLowerCase(Locale.ROOT);
                if (query.contains(text) || text.contains(query)) hits.add(e.getAsJsonObject());
            }
        }
        hits.sort((a, b) -> b.get("text").getAsString().trim().length() - a.get("text").getAsString().trim().length());
        JsonArray results = new JsonArray();
        for (JsonObject a : hits) {
            JsonObject loc = new JsonObject();
            loc.add("lat", a.get("lat"));
            loc.add("lng", a.get("lng"));
            JsonObject geometry = new JsonObject();
            geometry.add("location", loc);
            JsonObject res = new JsonObject();
            res.add("geometry", geometry);
            res.add("types", a.get("types").deepCopy());
            results.add(res);
        }
        JsonObject out = new JsonObject();
        out.add("results", results);
        return out;
    }

    // ---- helpers ----

    private void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** Accepts "1,2,3" and "[1,3]". */
    private static Set<Long> parseIds(String text) {
        Set<Long> ids = new LinkedHashSet<>();
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            try {
                if (!part.isBlank()) ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // skip malformed id
            }
        }
        return ids;
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double haversineKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    public static void main(String[] args) throws InterruptedException {
        OrderingApiServer s = new OrderingApiServer(Paths.get(args.length > 0 ? args[0] : "stubs/api-data.json"));
        System.out.println(s.start());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }
}

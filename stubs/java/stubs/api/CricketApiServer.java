/*
 * STAND-IN: this server stands in for the cricket data API behind app.api.CricketApi, which can't
 * be had here. It answers every endpoint of that interface from a JSON store loaded from a folder
 * (default stubs/api-store, or the system property stubs.api.store, or the second argument of
 * main). Run alone: java -cp target/classes stubs.api.CricketApiServer [port] [store]; in process:
 * CricketApiServer.start(port) / start(port, dir) and stop().
 *
 * Store layout, every file optional (a missing one is an empty collection):
 *   matches.json     {"<match_id>": {"status": "live|upcoming|recent", "series_id": n, ...}}
 *   details.json, match_info.json             {"<match_id>": {...}} laid over the match's record
 *   commentary.json, scorecard.json, fancy.json, odds_history.json, squads.json, playing_xi.json,
 *   man_of_the_match.json                     {"<match_id>": <data>}
 *   series.json      {"<series_id>": {...}}      points_table.json {"<series_id>": {"<group>": [...]}}
 *   news.json        {"<news_id>": {...}}        rankings.json     {"<type>": [...]}
 * A record's key is also given inside it as match_id, series_id or news_id.
 *
 * Endpoints (GET, query parameter token required and non-empty, else 401):
 *   matches/{status}[?series_id=]  match/{part}?match_id=  series/list  series/points_table?series_id=
 *   news/list  news/story?news_id=  rankings?type=
 * Replies are {"status": true, "data": ...}; an unknown id gets {"status": false}.
 */
package stubs.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CricketApiServer {
    public static final int DEFAULT_PORT = 8787;

    public static final String STORE_PROPERTY = "stubs.api.store";

    /** Parts that extend the match's own record; the others are answered as stored. */
    static final List<String> OVERLAID_PARTS = Arrays.asList("details", "match_info");

    static final List<String> MATCH_PARTS = Arrays.asList("details", "match_info", "commentary", "scorecard",
            "fancy", "odds_history", "squads", "playing_xi", "man_of_the_match");

    private static HttpServer server;

    private final Map<String, Map<String, Object>> store = new HashMap<>();

    CricketApiServer(File dir) throws IOException {
        for (String name : new String[]{"matches", "series", "points_table", "news", "rankings"}) {
            store.put(name, load(dir, name));
        }
        for (String part : MATCH_PARTS) {
            store.put(part, load(dir, part));
        }
    }

    /** Starts on 127.0.0.1 with the store named by the system property; port 0 picks a free one. */
    public static synchronized int start(int port) throws IOException {
        return start(port, new File(System.getProperty(STORE_PROPERTY, "stubs/api-store")));
    }

    /** Returns the port listened on. A server already running is stopped first. */
    public static synchronized int start(int port, File storeDir) throws IOException {
        stop();
        CricketApiServer api = new CricketApiServer(storeDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", api::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        if (args.length > 1) {
            System.setProperty(STORE_PROPERTY, args[1]);
        }
        port = start(port);
        System.out.println("cricket API stand-in on http://127.0.0.1:" + port + "/, store "
                + System.getProperty(STORE_PROPERTY, "stubs/api-store"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        int code = 200;
        Object reply;
        String token = query.get("token");
        if (token == null || token.isEmpty()) {
            code = 401;
            reply = failure("token required");
        } else {
            reply = answer(path, query);
            if (reply == null) {
                code = 404;
                reply = failure("no such endpoint: " + path);
            }
        }
        byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The reply for one endpoint, or null when the path names none. */
    Object answer(String path, Map<String, String> query) {
        String[] parts = path.split("/");
        if (parts.length == 2 && parts[0].equals("matches")) {
            return matchList(parts[1], query.get("series_id"));
        }
        if (parts.length == 2 && parts[0].equals("match") && MATCH_PARTS.contains(parts[1])) {
            return matchPart(parts[1], query.get("match_id"));
        }
        switch (path) {
            case "series/list":
                return success(records("series", "series_id"));
            case "series/points_table":
                return byId("points_table", query.get("series_id"));
            case "news/list":
                return success(records("news", "news_id"));
            case "news/story":
                return byId("news", query.get("news_id"), "news_id");
            case "rankings":
                return byId("rankings", query.get("type"));
            default:
                return null;
        }
    }

    /** Matches of one status in store order, only those of the series when one is given. */
    private Object matchList(String status, String seriesId) {
        if (seriesId != null && !store.get("series").containsKey(seriesId)) {
            return failure(null);
        }
        List<Object> list = new ArrayList<>();
        for (Object item : records("matches", "match_id")) {
            Map<?, ?> match = (Map<?, ?>) item;
            if (status.equals(match.get("status"))
                    && (seriesId == null || seriesId.equals(idText(match.get("series_id"))))) {
                list.add(match);
            }
        }
        return success(list);
    }

    private Object matchPart(String part, String matchId) {
        Object match = matchId == null ? null : store.get("matches").get(matchId);
        if (match == null) {
            return failure(null);
        }
        Object data = store.get(part).get(matchId);
        if (OVERLAID_PARTS.contains(part)) {
            Map<String, Object> merged = withId((Map<?, ?>) match, "match_id", matchId);
            if (data instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    merged.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
            return success(merged);
        }
        return data == null ? failure(null) : success(data);
    }

    private Object byId(String collection, String id) {
        Object data = id == null ? null : store.get(collection).get(id);
        return data == null ? failure(null) : success(data);
    }

    private Object byId(String collection, String id, String idKey) {
        Object data = id == null ? null : store.get(collection).get(id);
        return data == null ? failure(null) : success(withId((Map<?, ?>) data, idKey, id));
    }

    /** Every record of a keyed collection, each with its key inside it under idKey. */
    private List<Object> records(String collection, String idKey) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Object> entry : store.get(collection).entrySet()) {
            list.add(withId((Map<?, ?>) entry.getValue(), idKey, entry.getKey()));
        }
        return list;
    }

    private static Map<String, Object> withId(Map<?, ?> record, String idKey, String id) {
        Map<String, Object> copy = new LinkedHashMap<>();
        copy.put(idKey, id.matches("\\d+") ? (Object) Long.valueOf(id) : id);
        for (Map.Entry<?, ?> entry : record.entrySet()) {
            copy.put(String.valueOf(entry.getKey()), entry.getValue());
        }
        return copy;
    }

    /** An id as the store keys it: whole numbers without a fraction, anything else as text. */
    private static String idText(Object value) {
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return String.valueOf(((Number) value).longValue());
        }
        return String.valueOf(value);
    }

    private static Map<String, Object> success(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", true);
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> failure(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", false);
        if (message != null) {
            reply.put("message", message);
        }
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> load(File dir, String name) throws IOException {
        File file = new File(dir, name + ".json");
        if (!file.isFile()) {
            return new LinkedHashMap<>();
        }
        Object value = Json.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        if (!(value instanceof Map)) {
            throw new IOException(file + ": expected an object keyed by id");
        }
        return (Map<String, Object>) value;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    /**
     * A small JSON reader and writer, so that the server runs from target/classes alone. Objects
     * keep their key order; whole numbers read as Long, others as Double.
     */
    static final class Json {
        private final String text;

        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) throws IOException {
            Json json = new Json(text);
            Object value = json.value();
            json.skipSpace();
            if (json.pos != text.length()) {
                throw json.error("trailing text");
            }
            return value;
        }

        private Object value() throws IOException {
            skipSpace();
            if (pos >= text.length()) {
                throw error("unexpected end");
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                pos++;
                skipSpace();
                if (peek('}')) {
                    return map;
                }
                do {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                } while (peek(','));
                expect('}');
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                skipSpace();
                if (peek(']')) {
                    return list;
                }
                do {
                    list.add(value());
                    skipSpace();
                } while (peek(','));
                expect(']');
                return list;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[]{"true", "false", "null"}) {
                if (text.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            try {
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            } catch (NumberFormatException e) {
                throw error("bad value");
            }
        }

        private String string() throws IOException {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (pos < text.length()) {
                char c = text.charAt(pos++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            throw error("unterminated string");
        }

        private void skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) throws IOException {
            if (!peek(c)) {
                throw error("expected '" + c + "'");
            }
        }

        private IOException error(String message) {
            return new IOException("JSON: " + message + " at " + pos);
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value instanceof Map) {
                sb.append('{');
                String sep = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    sb.append(sep);
                    write(String.valueOf(entry.getKey()), sb);
                    sb.append(':');
                    write(entry.getValue(), sb);
                    sep = ",";
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                String sep = "";
                for (Object item : (List<?>) value) {
                    sb.append(sep);
                    write(item, sb);
                    sep = ",";
                }
                sb.append(']');
            } else if (value instanceof String) {
                sb.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            } else {
                sb.append(value);
            }
        }
    }
}

package storeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the store's HTTP API, which the app cannot reach from here. It answers the paths of
 * app.AppConfig under the envelope the app reads ({"response":{"success":..,"message":..,"data":..}}),
 * from the seed store in stubs/server/data/seed-store.json and what earlier requests changed (see
 * Store). Every call must carry the store's app token as "Authorization: Bearer ...".
 *
 * Run on its own: java -cp ... storeserver.StoreServer [port] (8080 by default, as the app's
 * settings expect). Tests start it in-process on a free port with start(0).
 */
public class StoreServer {
    private final Store store;
    private HttpServer http;

    public StoreServer() {
        store = new Store();
    }

    public static void main(String[] args) throws IOException {
        StoreServer server = new StoreServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Store server at " + server.url());
    }

    /** Listens on 127.0.0.1 at the given port (0: a free one). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app's domain setting takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public Store store() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] answer;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            Request request = parse(exchange, path);
            synchronized (store) {
                store.setBaseUrl(url());
                Object result = store.answer(request);
                if (result instanceof Store.Raw) {
                    answer = ((Store.Raw) result).bytes;
                    type = ((Store.Raw) result).contentType;
                    status = ((Store.Raw) result).status;
                } else {
                    answer = result.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Store.NotFound e) {
            status = 404;
            answer = Store.envelope(false, "No such path: " + path, null).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Store.Unauthorized e) {
            status = 401;
            answer = Store.envelope(false, "Unauthorized", null).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = Store.envelope(false, "Server error: " + e, null).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** One call: its path, headers, query, fields (JSON, form or multipart text parts) and files. */
    public static class Request {
        public final String path;
        public final String method;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public JsonObject body = new JsonObject();
        public final Map<String, Part> files = new LinkedHashMap<>();

        Request(String path, String method) {
            this.path = path;
            this.method = method;
        }

        /** A field as text: "" when absent or JSON null. */
        public String field(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    /** An uploaded file part. */
    public static class Part {
        public final String fileName;
        public final String contentType;
        public final byte[] data;

        Part(String fileName, String contentType, byte[] data) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static Request parse(HttpExchange exchange, String path) throws IOException {
        Request request = new Request(path, exchange.getRequestMethod());
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) decodeForm(rawQuery, request.query);
        byte[] bytes = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).trim(), request);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<>();
            decodeForm(new String(bytes, StandardCharsets.UTF_8), form);
            form.forEach(request.body::addProperty);
        } else if (bytes.length > 0) {
            JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (json.isJsonObject()) request.body = json.getAsJsonObject();
        }
        return request;
    }

    private static void decodeForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        for (String section : text.split(java.util.regex.Pattern.quote(delimiter))) {
            if (section.startsWith("--") || section.isBlank()) continue;
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name == null) continue;
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName == null) {
                request.body.addProperty(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) partType = line.substring(13).trim();
                }
                request.files.put(name, new Part(fileName, partType, data));
            }
        }
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

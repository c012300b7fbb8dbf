// Stand-in for the app's server: an HTTP server on 127.0.0.1 answering the app's API, OSS-like object uploads and file downloads.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Paths under /Shop_nongye_new/ are API calls: the method is the query string of
 * "xxxInterfaces.api?method" or the path of "moments/getMoments"; params come from the form body
 * and the query ("sns/..." is WeChat's API, ncp.wx). Every other path is an object: PUT stores it,
 * GET reads it back.
 */
public final class BackendServer {

    public static final String CONTEXT = "/Shop_nongye_new/";

    private final HttpServer server;
    private final Store store;
    private final Api api;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server, Map<String, Object> seed) {
        this.server = server;
        this.store = new Store(cast(seed.get("tables")));
        this.api = new Api(store);
        Map<String, Object> seedFiles = cast(seed.get("files"));
        for (Map.Entry<String, Object> e : seedFiles.entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode((String) e.getValue()));
        }
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        String seedText = readSeed().replace("${host}", host);
        BackendServer backend = new BackendServer(server, cast(Json.parse(seedText)));
        server.start();
        return backend;
    }

    public String baseUrl() {
        return root() + CONTEXT;
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    /**
     * The object stored under the path (e.g. "ncp/img/a.png"), or null.
     */
    public byte[] file(String path) {
        return files.get(trimSlashes(path));
    }

    public void putFile(String path, byte[] content) {
        files.put(trimSlashes(path), content);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(backend.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            if (exchange.getRequestURI().getScheme() == null && exchange.getRequestURI().getRawAuthority() != null) {
                // A target starting "//" (the OSS SDK's path for an IP endpoint) reads as an authority.
                path = "/" + exchange.getRequestURI().getRawAuthority() + path;
            }
            String method = exchange.getRequestMethod();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith(CONTEXT)) {
                answerApi(exchange, path.substring(CONTEXT.length()), body);
            } else if ("PUT".equals(method) || "POST".equals(method)) {
                String key = trimSlashes(decodePath(path));
                // PUT and POST both store the raw request body under the path, unlike OSS
                // PostObject, which takes a multipart form whose key field names the object.
                files.put(key, body);
                exchange.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
                exchange.getResponseHeaders().add("x-oss-request-id", Long.toHexString(System.nanoTime()));
                send(exchange, 200, "text/plain", new byte[0]);
            } else if ("HEAD".equals(method) || "GET".equals(method)) {
                byte[] content = files.get(trimSlashes(decodePath(path)));
                if (content == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    exchange.getResponseHeaders().add("ETag", "\"" + md5(content) + "\"");
                    // The Content-Type is taken from the path's extension and not from the one
                    // sent on upload, which OSS keeps and returns; a Range header is also ignored
                    // and the whole object comes back with 200, where OSS answers 206 with the
                    // asked bytes.
                    send(exchange, 200, contentType(path), "HEAD".equals(method) ? null : content);
                }
            } else if ("DELETE".equals(method)) {
                files.remove(trimSlashes(decodePath(path)));
                send(exchange, 204, "text/plain", null);
            } else {
                send(exchange, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answerApi(HttpExchange exchange, String path, byte[] body) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String name = trimSlashes(path);
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String part : query.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                if (part.indexOf('=') < 0 && !name.contains("?")) {
                    name = name + "?" + decode(part);
                } else {
                    addParam(params, part);
                }
            }
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            for (String part : new String(body, StandardCharsets.UTF_8).split("&")) {
                if (!part.isEmpty()) {
                    addParam(params, part);
                }
            }
        }
        String answer = Json.write(name.startsWith("sns/") ? api.wxToken(params) : api.call(name, params));
        send(exchange, 200, "application/json;charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
    }

    private static void addParam(Map<String, String> params, String part) {
        int eq = part.indexOf('=');
        String key = decode(eq < 0 ? part : part.substring(0, eq));
        params.put(key, eq < 0 ? "" : decode(part.substring(eq + 1)));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, content == null || content.length == 0 ? -1 : content.length);
        if (content != null && content.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(content);
            out.close();
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) {
            return "image/png";
        }
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (p.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private static String readSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("backend/seed.json is not on the class path");
        }
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static String md5(byte[] content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Path segments keep '+' as it is; only %-escapes are decoded. */
    private static String decodePath(String s) {
        return decode(s.replace("+", "%2B"));
    }

    private static String trimSlashes(String s) {
        int start = 0;
        while (start < s.length() && s.charAt(start) == '/') {
            start++;
        }
        return s.substring(start);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }
}

/*
 * Stand-in for the app's back end (not part of the app): a small in-memory HTTP server on a free
 * loopback port, started by the README's start command and by the tests. Each part of the app has
 * one file of handlers here (CoreHandlers, HomeHandlers, ImHandlers, MineHandlers, OrderHandlers,
 * IntegralHandlers, ShopHandlers, FundsHandlers) with a static register(StubServer) method.
 * Answers come in the envelope the app reads: status, showMessage, sysTime, data.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Envelope statuses, as BaseCallback reads them. */
    public static final int OK = 200;
    public static final int TOKEN_OVERTIME = 401;
    public static final int PWD_CHANGED = 402;
    public static final int FAIL = 500;

    private static final String[] PARTS = {"CoreHandlers", "HomeHandlers", "ImHandlers", "MineHandlers",
            "OrderHandlers", "IntegralHandlers", "ShopHandlers", "FundsHandlers"};

    public static final ObjectMapper JSON = new ObjectMapper();

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixHandlers = new ConcurrentHashMap<>();
    private HttpServer http;

    /** What a path answers: the envelope's data, or a {@link Raw} body, or throws {@link Fail}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A failed answer: the envelope with this status and message and no data. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }

        public Fail(String message) {
            this(FAIL, message);
        }
    }

    /** An answer written as it is, without the envelope (JSON for anything but byte[] and String). */
    public static final class Raw {
        final Object body;
        final String contentType;

        public Raw(Object body, String contentType) {
            this.body = body;
            this.contentType = contentType;
        }

        public Raw(Object body) {
            this(body, "application/json;charset=utf-8");
        }
    }

    /** Starts on a free loopback port; a seed file (JSON: table name to rows) fills the store. */
    public static StubServer start(String seedFile) throws IOException {
        StubServer s = new StubServer();
        if (seedFile != null) s.store.load(new File(seedFile));
        for (String part : PARTS) {
            try {
                Class.forName("server." + part).getMethod("register", StubServer.class).invoke(null, s);
            } catch (ClassNotFoundException ignored) {
                // that part has no handlers yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part, e);
            }
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        return s;
    }

    public static StubServer start() throws IOException {
        return start(null);
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** path without the leading slash, e.g. "app/loginApp"; a path ending in "*" takes all below it. */
    public void on(String path, Handler handler) {
        if (path.endsWith("*")) prefixHandlers.put(path.substring(0, path.length() - 1), handler);
        else handlers.put(path, handler);
    }

    private Handler find(String path) {
        Handler h = handlers.get(path);
        if (h != null) return h;
        String best = null;
        for (String p : prefixHandlers.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return best == null ? null : prefixHandlers.get(best);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Object out;
        int httpCode = 200;
        try {
            Req req = new Req(ex, path);
            Handler h = find(path);
            if (h == null) {
                System.err.println("stub server: no handler for " + ex.getRequestMethod() + " /" + path);
                httpCode = 404;
                out = envelope(404, "no such path: " + path, null);
            } else {
                Object data = h.handle(req);
                out = data instanceof Raw ? data : envelope(OK, "成功", data);
            }
        } catch (Fail f) {
            out = envelope(f.status, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            out = envelope(FAIL, String.valueOf(e), null);
        }
        byte[] bytes;
        String type = "application/json;charset=utf-8";
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            type = raw.contentType;
            bytes = raw.body instanceof byte[] ? (byte[]) raw.body
                    : raw.body instanceof String ? ((String) raw.body).getBytes(StandardCharsets.UTF_8)
                    : JSON.writeValueAsBytes(raw.body);
        } else {
            bytes = JSON.writeValueAsBytes(out);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(httpCode, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static Map<String, Object> envelope(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("showMessage", message);
        m.put("sysTime", System.currentTimeMillis());
        m.put("data", data);
        return m;
    }

    /** One request: query, form and multipart text fields merged in params; files by part name. */
    public static final class Req {
        public final String path;
        public final String method;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Req(HttpExchange ex, String path) throws IOException {
            this.path = path;
            this.method = ex.getRequestMethod();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                in.transferTo(bos);
                body = bos.toByteArray();
            }
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                parseMultipart(type.replaceFirst(".*boundary=", "").replace("\"", ""));
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), bytes);
                else params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }

        public String str(String name) {
            return params.get(name);
        }

        public String str(String name, String def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        public int num(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        public double dbl(String name, double def) {
            try {
                return Double.parseDouble(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The body as JSON (requests the app sends as a JSON body). */
        public JsonNode json() throws IOException {
            return JSON.readTree(body);
        }

        /** A required parameter; fails the request with a message when it is missing. */
        public String need(String name) {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new Fail("缺少参数 " + name);
            return v;
        }

        /** One page of rows: 1-based page number and page size read from the named parameters. */
        public <T> List<T> page(List<T> rows, String pageParam, String sizeParam, int defSize) {
            int size = Math.max(1, num(sizeParam, defSize));
            int from = (Math.max(1, num(pageParam, 1)) - 1) * size;
            if (from >= rows.size()) return new java.util.ArrayList<>();
            return new java.util.ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
        }
    }
}

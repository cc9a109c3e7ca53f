// Stand-in for the app's backend server: a small HTTP server on 127.0.0.1 that answers the Const.Api paths
// from in-memory state seeded from standin/backend-seed.json. Point ApiClient at it with
// -Dlvji.api.domain=http://127.0.0.1:<port>.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    private final HttpServer http;
    public final Store store;

    private BackendServer(int port) throws IOException {
        store = new Store();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        // The region buttons' pages are handed out as full URLs on this server, as a server would.
        for (Object b : store.list("regionButtons")) {
            if (((JSONObject) b).getString("url").startsWith("/")) ((JSONObject) b).put("url", url() + ((JSONObject) b).getString("url"));
        }
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the lvji.api.domain property. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: lets the activation of codes, VIP cards and trials succeed (refused by default). */
    public static void allowActivation(boolean allowed) {
        Routes.activationAllowed = allowed;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + s.url());
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        byte[] out;
        int code = 200;
        String type = "application/json; charset=UTF-8";
        try {
            Req req = new Req(path, ex);
            if (path.startsWith("/file/V2/") || path.startsWith("/fileResume/V2/") || path.startsWith("/country_city_PIC/")) {
                out = store.file(path.substring(path.lastIndexOf('/') + 1));
                type = "application/octet-stream";
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
            } else {
                Object reply;
                synchronized (store) {
                    reply = Routes.handle(store, req);
                }
                out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: its path and its parameters (query, form or multipart; uploaded files are stored and named). */
    public class Req {
        public final String path;
        final Map<String, String> params = new HashMap<>();

        Req(String path, HttpExchange ex) throws IOException {
            this.path = path;
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/form-data")) {
                multipart(buf.toByteArray(), "--" + ct.substring(ct.indexOf("boundary=") + 9));
            } else {
                form(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void form(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String name = field(headers, "name");
                String file = field(headers, "filename");
                String data = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                if (name == null) continue;
                String value = file == null ? new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)
                        : store.saveFile(file, data.getBytes(StandardCharsets.ISO_8859_1));
                params.merge(name, value, (a, b) -> a + "," + b);
            }
        }

        private String field(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        public String p(String key) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        public String p(String key, String def) {
            String v = p(key);
            return v == null ? def : v;
        }

        public int num(String key, int def) {
            try {
                return Integer.parseInt(p(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The user the request is made for: its userId, else the owner of its token. */
        public JSONObject user() {
            JSONObject u = store.byId("users", p("userId"));
            return u != null ? u : store.byId("users", store.tokens.get(p("token", "")));
        }
    }
}

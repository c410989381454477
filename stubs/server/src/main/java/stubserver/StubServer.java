// Stands in for the app's back-end server: HTTP, multipart parsing, served files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final String AGREEMENT_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>用户服务协议及隐私政策</title></head>"
            + "<body><h3>用户服务协议及隐私政策</h3>"
            + "<p>欢迎使用本应用。注册、登录或使用本服务即表示您已阅读并同意本协议。</p>"
            + "<p>我们仅为提供巡检、签到、请假等服务收集必要的个人信息（姓名、手机号、位置、照片），不会向第三方出售。</p>"
            + "<p>请妥善保管您的账号和密码，因个人原因造成的损失由用户自行承担。</p></body></html>";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Path fileDir;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("port", 8086);
        StubServer server = start(port);
        System.out.println("Stub server listening on http://127.0.0.1:" + server.port() + "/");
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    private StubServer(int port) throws IOException {
        fileDir = Files.createTempDirectory("stubserver-files");
        backend = new Backend(loadData(), fileDir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String lastSmsCode(String phone, String type) {
        return backend.smsCode(phone, type);
    }

    private static Backend.Data loadData() throws IOException {
        String file = System.getProperty("stubserver.data");
        if (file != null) {
            try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
                return GSON.fromJson(r, Backend.Data.class);
            }
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IOException("stubserver/data.json not found on the classpath");
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Backend.Data.class);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String get = ex.getRequestMethod();
            if ("GET".equals(get) && path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                Path f = fileDir.resolve(name);
                if (!name.matches("[A-Za-z0-9._-]+") || !Files.isRegularFile(f)) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(name), Files.readAllBytes(f));
                }
                return;
            }
            if ("GET".equals(get) && path.equals(backend.versionPath())) {
                send(ex, 200, "application/vnd.android.package-archive", backend.versionFile());
                return;
            }
            if ("GET".equals(get) && path.equals("/xj/index.html")) {
                send(ex, 200, "text/html; charset=utf-8", AGREEMENT_HTML.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Backend.Upload> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            Backend.Reply reply = backend.call(path, ex.getRequestHeaders().getFirst("token"), params, files, base);
            if (reply == null) {
                sendJson(ex, 404, new Backend.Reply(404, "接口不存在"));
            } else {
                sendJson(ex, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, new Backend.Reply(500, "服务器错误"));
        } finally {
            ex.close();
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, Backend.Upload> files)
            throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) return;
        String lower = type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (lower.startsWith("multipart/form-data")) {
            String boundary = param(type, "boundary");
            if (boundary != null) parseMultipart(body, boundary, params, files);
        }
    }

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // Bytes are mapped one to one through ISO-8859-1 so the split keeps binary parts intact.
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, Backend.Upload> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String[] segments = all.split(java.util.regex.Pattern.quote("--" + boundary));
        for (int i = 1; i < segments.length; i++) {
            String seg = segments[i];
            if (seg.startsWith("--")) break;
            if (seg.startsWith("\r\n")) seg = seg.substring(2);
            int headEnd = seg.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = seg.substring(0, headEnd);
            String content = seg.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = null;
            String filename = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    name = param(line, "name");
                    filename = param(line, "filename");
                }
            }
            if (name == null) continue;
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                files.put(name, new Backend.Upload(new String(filename.getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8), data));
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    private static String param(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase().startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int code, Backend.Reply reply) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("statusCode", reply.statusCode());
        envelope.put("message", reply.message());
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the app's backend server (the app.php API behind the example host names), which can't be had.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443; the API under app.php/ is served over HTTPS only,
 * so a request that would carry a token or password in the clear is answered 404. Every answer is
 * {"status":1|0,"return_code":"...","data":...}, computed from the form fields and {@link #state()}.
 */
public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String BASE = "http://api.example/";
    static final int PAGE = 10;
    private static State state;

    /** Starts the server once per JVM; if port 80 is taken, the server already running there is used. */
    public static synchronized void start() {
        if (state != null) return;
        reset();
        Exception[] error = {null};
        // the server's threads inherit this daemon flag, so they never keep the JVM alive
        Thread t = new Thread(() -> {
            try {
                listen();
            } catch (Exception e) {
                error[0] = e;
            }
        });
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (error[0] != null && !(error[0] instanceof BindException)) throw new IllegalStateException(error[0]);
    }

    /** Puts the state back to the seed of stubs/data.json. */
    public static synchronized void reset() {
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/data.json"), StandardCharsets.UTF_8)) {
            state = GSON.fromJson(in, State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static State state() {
        return state;
    }

    private static void listen() throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/app.php/", Backend::api);
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/img/", Backend::image);
            s.createContext("/files/", Backend::file);
            s.createContext("/media.php", Backend::article);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r);
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
    }

    /** A self-signed key made by keytool, named for every host in stubs/hosts, and trusted by this JVM. */
    private static SSLContext tls() throws Exception {
        List<String> names = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get("stubs/hosts"))) {
            List<String> words = Arrays.asList(line.trim().split("\\s+"));
            if (words.size() > 1) names.addAll(words.subList(1, words.size()));
        }
        Path store = Files.createTempDirectory("backend").resolve("tls.p12");
        char[] pass = "backend".toCharArray();
        Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", "backend",
                "-alias", "backend", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=" + names.get(0),
                "-ext", "SAN=dns:" + String.join(",dns:", names)).start();
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, pass);
        }
        // the app checks the server's certificate: this JVM trusts this one, as a phone trusts its server's CA
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext trusted = SSLContext.getInstance("TLS");
        trusted.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(trusted);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pass);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        return tls;
    }

    /** app.php/<controller>/<action>, case-insensitive; the bare app.php/ takes the pay order. */
    private static void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/app.php/".length()).toLowerCase();
        String body = new String(read(ex.getRequestBody()), StandardCharsets.UTF_8);
        String answer;
        synchronized (state) {
            if (path.isEmpty()) {
                answer = MeApi.pay(body);
            } else {
                Map<String, String> f = form(body);
                answer = GamesApi.answer(path, f);
                if (answer == null) answer = AccountApi.answer(path, f);
                if (answer == null) answer = MeApi.answer(path, f);
                if (answer == null) answer = ShopApi.answer(path, f);
            }
        }
        send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                (answer == null ? fail("接口不存在") : answer).getBytes(StandardCharsets.UTF_8));
    }

    /** /img/<name>.png: a plain square in a colour made from the name */
    private static void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(ex.getRequestURI().getPath().hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    /** media.php?s=/Article/detail/id/<id>.html: the article's page, an unknown id is 404 */
    private static void article(HttpExchange ex) throws IOException {
        String query = String.valueOf(ex.getRequestURI().getQuery());
        for (State.Article a : state.articles) {
            if (query.equals("s=/Article/detail/id/" + a.id + ".html")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + a.title + "</title></head><body><h1>" + a.title
                        + "</h1><p>" + a.create_time + "</p><div>" + a.content + "</div></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        send(ex, 404, "text/plain", new byte[0]);
    }

    /** /files/<name>: app.apk or a game's file, made-up bytes; a "Range: bytes=N-" resumes */
    private static void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        int size = name.equals("app.apk") ? 65536 : -1;
        for (State.Game g : state.games) if (name.equals(g.file)) size = g.file_size;
        if (size < 0) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        byte[] bytes = new byte[size - from];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) ((from + i) * 31);
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
        send(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive", bytes);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // as a PHP server answers: nothing may be cached, so the app never gets an old answer again
        ex.getResponseHeaders().set("Cache-Control", "no-store, no-cache, must-revalidate");
        ex.getResponseHeaders().set("Expires", "Thu, 19 Nov 1981 08:52:00 GMT");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> form(String body) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    static String ok(String code, Object data) {
        JsonObject o = envelope(1, code);
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    static String fail(String code) {
        return GSON.toJson(envelope(0, code));
    }

    static JsonObject envelope(int status, String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("return_code", code);
        return o;
    }

    /** page "p" (from 1) of PAGE rows, every row when the request has no "p"; a page past the end is status 0 */
    static String page(List<?> rows, Map<String, String> f) {
        int from = (Math.max(1, num(f.get("p"), 1)) - 1) * PAGE;
        if (from >= rows.size()) return fail("没有更多数据");
        return ok("获取成功", rows.subList(from, f.containsKey("p") ? Math.min(rows.size(), from + PAGE) : rows.size()));
    }

    static int num(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static String unknownUser() {
        return fail("登录已失效，请重新登录");
    }
}

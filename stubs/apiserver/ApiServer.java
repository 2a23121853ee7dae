// Stands in for the app's HTTP API server: a loopback server with the endpoints the app calls, answering
// in the app's envelope {"code":"200","msg":...,"result":...} from what it was sent and has saved.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiServer {
    /** Answers one request with the whole reply (see ok/fail). */
    public interface Handler {
        JsonObject handle(Req r);
    }

    /** One request: the path without leading "/", and its fields merged from the query, the form and the JSON in "body" (or a JSON request body). */
    public static class Req {
        public String path;
        public final JsonObject params = new JsonObject();
        public final Map<String, String> fields = new HashMap<String, String>();
        /** The logged-in broker's account (without password) on routes that need a token. */
        public JsonObject account;
        /** The HTTP status of the answer: 200 unless the route sets another (a failed call). */
        public int status = 200;

        /** A param as text, "" when absent or null. */
        public String str(String name) {
            JsonElement v = params.get(name);
            return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
        }

        public String brokerId() {
            return account == null ? null : account.get("brokerId").getAsString();
        }
    }

    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    private static ApiServer current;
    private static ApiServer shared;

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Map<String, Boolean> needsToken = new HashMap<String, Boolean>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, Long> tokenEnds = new HashMap<String, Long>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer http;

    public ApiServer() {
        Accounts.register(this);
        Live.register(this);
        Discover.register(this);
        Home.register(this);
        Customers.register(this);
        Products.register(this);
        Posters.register(this);
        Congrats.register(this);
        Tracking.register(this);
        Settings.register(this);
        Social.register(this);
        Chat.register(this);
        Visits.register(this);
        Team.register(this);
        Onboarding.register(this);
    }

    /** Registers a broker account (as api/updateApply does) and returns it with its brokerId; for tests that start logged in. */
    public JsonObject addAccount(String mobile, String password) {
        return store.add(Accounts.TABLE, "brokerId", Accounts.newAccount(mobile, password));
    }

    /** Keeps a file (a document the app's pages link to) that the server then serves as it is at path; returns its address. */
    public synchronized String putFile(String path, byte[] content) {
        files.put(path, content);
        return baseUrl() + path;
    }

    /** Adds an endpoint; with token true a call without a valid token answers code 401. */
    public void route(String path, boolean token, Handler handler) {
        routes.put(path, handler);
        needsToken.put(path, token);
    }

    /** Starts on 127.0.0.1 at port (0 = a free one). */
    public ApiServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
        putFile("img/head_default.png", Files.readAllBytes(Paths.get("src/main/res/mipmap/head_default.png")));
        current = this;
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A head picture's address: the broker's own, or the default one for a broker without a photo (the app loads it unchecked). */
    public String head(String img) {
        return img.isEmpty() ? baseUrl() + "img/head_default.png" : img;
    }

    /** One server for the whole test run, started on a free port; points the app at it (system property yijiabao.apiBaseUrl). */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) shared = new ApiServer().start(0);
        System.setProperty("yijiabao.apiBaseUrl", shared.baseUrl());
        return shared;
    }

    /** The SMS code last made for phone by the most recently started server (null when none is pending). */
    public static String lastCode(String phone) {
        return current == null ? null : current.code(phone);
    }

    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** Makes a fresh 6-digit code for phone and keeps it until it is used. */
    synchronized String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** True when code is the one pending for phone; the code is then used up. */
    synchronized boolean useCode(String phone, String code) {
        if (phone.isEmpty() || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    /** A new token for brokerId, valid for TOKEN_SECONDS. */
    synchronized String newToken(String brokerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, brokerId);
        tokenEnds.put(token, System.currentTimeMillis() / 1000 + TOKEN_SECONDS);
        return token;
    }

    synchronized String brokerOf(String token) {
        Long end = tokenEnds.get(token);
        return end == null || end < System.currentTimeMillis() / 1000 ? null : tokens.get(token);
    }

    public static JsonObject ok(String msg, Object result) {
        JsonObject o = fail("200", msg);
        o.add("result", new Gson().toJsonTree(result));
        return o;
    }

    /** The page of rows asked for by pageNo (or pagination; from 1, the first when absent) and pageSize (all rows when absent). */
    public static List<JsonObject> page(List<JsonObject> rows, Req r) {
        String no = r.str("pageNo").isEmpty() ? r.str("pagination") : r.str("pageNo");
        if (r.str("pageSize").isEmpty()) return rows;
        int size = Integer.parseInt(r.str("pageSize"));
        int from = Math.min(rows.size(), Math.max(0, (no.isEmpty() ? 0 : Integer.parseInt(no) - 1) * size));
        return new ArrayList<JsonObject>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** A row's field as text: "" when the row or the field is absent or null, JSON text when it is not a plain value. */
    public static String str(JsonObject row, String field) {
        JsonElement v = row == null ? null : row.get(field);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    public static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(ex.getRequestURI().getPath().replaceFirst("^/+", ""));
        }
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            ex.getResponseBody().write(file);
            ex.close();
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            Req r = parse(ex);
            Handler h = routes.get(r.path);
            if (h == null) {
                status = 404;
                reply = fail("404", "no such endpoint: " + r.path);
            } else if (needsToken.get(r.path) && (r.account = account(r)) == null) {
                reply = fail("401", "登录已失效，请重新登录");
            } else if ("Y".equals(str(r.account, "reAuth")) && !r.path.equals("api/authentication")) {
                // the back office marked the account's real-name verification for renewal
                reply = fail("402", "您的实名认证信息需要重新认证");
            } else {
                reply = h.handle(r);
                status = r.status;
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = fail("500", String.valueOf(e));
        }
        byte[] out = reply.toString().getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private JsonObject account(Req r) {
        String token = r.fields.containsKey("token") ? r.fields.get("token") : r.str("token");
        String brokerId = brokerOf(token);
        if (brokerId == null) return null;
        JsonObject acc = store.get(Accounts.TABLE, brokerId);
        if (acc != null) acc.remove("password");
        return acc;
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        decodeForm(ex.getRequestURI().getRawQuery(), r.fields);
        String body = read(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json")) {
            merge(body, r);
        } else if (type.contains("x-www-form-urlencoded")) {
            decodeForm(body, r.fields);
        }
        for (Map.Entry<String, String> e : r.fields.entrySet()) if (!e.getKey().equals("body")) r.params.addProperty(e.getKey(), e.getValue());
        if (r.fields.containsKey("body")) merge(r.fields.get("body"), r);
        return r;
    }

    /** Adds the fields of a JSON object text to the params (other JSON is kept whole under "body"). */
    private void merge(String json, Req r) {
        JsonElement e;
        try {
            e = gson.fromJson(json, JsonElement.class);
        } catch (JsonParseException ignored) {
            return;
        }
        if (e == null) return;
        if (!e.isJsonObject()) {
            r.params.add("body", e);
            return;
        }
        for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) r.params.add(f.getKey(), f.getValue());
    }

    private static void decodeForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toString("UTF-8");
    }

    /** Starts on the port given (default 0 = a free one) and prints the base URL to point the app at. */
    public static void main(String[] args) throws IOException {
        ApiServer s = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }
}

/*
 * Stand-in for the app's API server, which can't be had here. It answers the requests that the app's
 * request layer (ru.norlemex.android.network.JrRequestHelper) makes, computing each answer from the
 * requests it has received and its own small data set (stubs/server/data). It listens on 127.0.0.1
 * only. Start: Server.start(port) from code (0 = any free port), or main with a port argument.
 */
package ru.norlemex.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each exchange parses the query, then the form or multipart body, into one Req, picks the first
 * registered route whose regex matches the whole decoded path and whose method agrees, and copies
 * the regex's capture groups into r.g. With store locked, an X-WSSE header is checked against each
 * token the named user holds, even on unsigned routes, signed routes then demand a user, and the
 * handler runs. Handlers return JSON or Raw. An ApiError becomes an HTTP 200 answer carrying code
 * and msg, wrapped under "subscriptions" for nested routes, and loggedCode reads codes and
 * passwords back from the log kept here.
 */
public final class Server {

    /** An answer in the error envelope: HTTP 200 with {"code","msg"}, code >= 1000. */
    static final class ApiError extends RuntimeException {
        final int code;
        final JsonObject extra;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, JsonObject extra) {
            super(msg);
            this.code = code;
            this.extra = extra;
        }
    }

    /** A non-JSON answer: a stored photo or the top-up page. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Part {
        String name, fileName, contentType;
        byte[] bytes;
    }

    /** One request: its path, its query and form fields as one multimap, its files, its signer. */
    static final class Req {
        String method, path;
        final Map<String, List<String>> p = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();
        String[] g;
        Store.User user;

        /** First value; missing, empty and the text "null" all count as absent. */
        String s(String k) {
            List<String> v = p.get(k);
            if (v == null || v.isEmpty()) return null;
            String x = v.get(0);
            return x == null || x.trim().isEmpty() || x.equals("null") ? null : x.trim();
        }

        long l(String k, long def) {
            try {
                String v = s(k);
                return v == null ? def : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new ApiError(1010, "Неверное значение параметра " + k);
            }
        }

        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            for (String v : p.getOrDefault(k, Collections.emptyList()))
                if (v != null && !v.trim().isEmpty() && !v.equals("null")) out.add(v.trim());
            return out;
        }

        Store.User signed() {
            if (user == null) throw new ApiError(1001, "Требуется авторизация");
            return user;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean signed, nested;
        final Handler handler;

        Route(String method, String regex, boolean signed, boolean nested, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.signed = signed;
            this.nested = nested;
            this.handler = handler;
        }
    }

    static final Gson GSON = new Gson();
    static final String SEC = "(cars|pts|partsauto|auto2parts|partspower|tyre|power|tuning|sound|moto|water)";

    final Store store;
    final Ads ads;
    final Lists lists;
    private final HttpServer http;
    private final ExecutorService pool;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> logLines = Collections.synchronizedList(new ArrayList<>());

    private Server(int port) throws IOException {
        store = new Store(Store.dataDir());
        ads = new Ads(this);
        lists = new Lists(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);

        // accounts
        route("POST", "token", false, this::token);
        route("POST", "reg", false, this::register);
        route("POST", "rem", false, this::recover);
        route("GET", "profile", true, r -> profile(r.signed()));
        route("POST", "my/change_password", true, this::changePassword);
        // handbooks
        route("GET", "synonyms", false, r -> obj("synonyms", store.table("synonyms")));
        route("GET", "(countries|types_auto|typepower|typesound|typemoto|typewater|typetuning_category|typetyre_category"
                + "|colors|typetyre_(?:metrical|imperial)_size0[123]|typetyre_weather|wheel_width|wheel_pcd)", false,
                r -> store.table(r.g[0]));
        route("GET", "(regions|typetuning|sound_class|sound_size)/(\\d+)", false, r -> children(r.g[0], "parent", r.g[1]));
        route("GET", "towns/", false, r -> r.s("id_region") == null || "0".equals(r.s("id_region")) ? store.table("towns")
                : children("towns", "id_s_region", r.s("id_region")));
        route("GET", "typetyre_size03/\\d+", false, r -> store.table("wheel_diameters"));
        route("GET", "firms/(\\w+)", false, r -> store.marks(r.g[0]));
        route("GET", "partsauto/marks/auto", false, r -> store.marks("auto"));
        route("POST", "marks/(\\d+)/(auto|power)", false, r -> children("models", "firm_id", r.g[0]));
        route("POST", "models_by_type/(auto|power)", false, this::modelsOfGroup);
        route("GET", "sellers", false, r -> ads.sellers());
        // ads
        route("GET", SEC + "/search", false, r -> ads.search(r, Ads.key(r.g[0]), false));
        route("GET", "my/" + SEC, true, r -> ads.search(r, Ads.key(r.g[0]), true));
        route("GET", SEC + "/view/([\\w-]+)", false, r -> ads.view(r, Ads.key(r.g[0]), r.g[1]));
        route("POST", SEC + "/(add|edit)", true, r -> ads.save(r, Ads.key(r.g[0]), r.g[1].equals("edit")));
        route("POST", SEC + "/delete(?:/([\\w-]+))?", true, r -> ads.delete(r, Ads.key(r.g[0]), r.g[1]));
        route("POST", "(\\w+)/sell", true, r -> ads.sell(r, Ads.key(r.g[0])));
        route("GET", SEC + "/promotion", true, r -> ads.promotion(r, Ads.key(r.g[0])));
        route("POST", "fileupload", false, ads::upload);
        route("GET", "img/([\\w.-]+)", false, r -> ads.image(r.g[0]));
        route("GET", "partsoem/searchoem", false, ads::searchOem);
        route("GET", "partsoem/getproducer/([^/]*)", false, r -> ads.producers(r.g[0]));
        // favourites
        route("GET", "favorites/my(?:/(\\d+))?", true, r -> lists.favorites(r));
        route("GET", "favorites/categories", true, r -> lists.categories(r.signed()));
        route("POST", "favorites/add", true, r -> lists.addFavorite(r.signed(), r.s("id"), (int) r.l("type", 0),
                r.l("categoryId", 0), r.s("categoryName"), r.s("note")));
        route("POST", "favorites/addbulk", true, lists::addFavorites);
        route("POST", "favorites/note", true, lists::favoriteNote);
        route("POST", "favorites/remove", true, lists::removeFavorite);
        route("POST", "favorites/removecategory/(\\d+)/(-?\\d+)", true, lists::removeCategory);
        // subscriptions
        routeNested("GET", "subscriptions", lists::subscriptions);
        route("POST", "subscriptions/add", true, lists::addSubscription);
        route("POST", "subscriptions/remove/(\\d+)", true, lists::removeSubscription);
        route("POST", "subscriptions/setperiod", true, lists::setPeriod);
        route("POST", "subscriptions/switchnotify", true, lists::switchNotify);
        // phones
        route("GET", "my/phones", true, r -> lists.phones(r.signed()));
        route("POST", "my/add_phone", true, lists::addPhone);
        route("POST", "my/confirm_phone", true, lists::confirmPhone);
        route("POST", "my/remove_phone", true, lists::removePhone);
        route("POST", "my/switch_sms_phone", true, lists::switchSms);
        // black list
        route("GET", "my/blacklist", true, lists::blacklist);
        route("POST", "my/blacklist/add", true, lists::block);
        route("POST", "my/blacklist/del", true, lists::unblock);
        // contact and reports
        route("POST", "sendmail/(\\w+)/([\\w-]+)", false, lists::sendMail);
        route("POST", "complain", true, lists::complain);
        route("POST", "click_contact", false, lists::clickContact);
        route("POST", "reportbug", false, lists::reportBug);
        // payment
        route("GET", "my/payment/(\\w+)", true, lists::paymentInfo);
        route("GET", "my/work/getpay", true, lists::payLink);
        route("GET", "refill", true, r -> obj("url", lists.payUrl(r.signed())));
        route("GET", "pay", false, lists::payPage);
        route("POST", "pay", false, lists::payPage);
    }

    // ---- start API

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed data loaded. */
    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        synchronized (s.store) {
            s.seed();
        }
        s.http.start();
        s.log("stub API server listening at " + s.baseUrl());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- test-only hooks (no HTTP route reaches these)

    /** Gives a user money; only tests call this, since top-ups are a billing service not rebuilt here. */
    public void giveBalanceForTests(String email, int amount) {
        synchronized (store) {
            Store.User u = store.userByLogin(email);
            if (u == null) throw new IllegalArgumentException("no user " + email);
            u.balance += amount;
            log("test gave " + amount + " to " + email + ", balance " + u.balance);
        }
    }

    /** The last code or new password written to the log for a target (a phone number's digits or a login). */
    public String loggedCode(String target) {
        String key = "for " + target + ": ";
        synchronized (logLines) {
            for (int i = logLines.size() - 1; i >= 0; i--) {
                String line = logLines.get(i);
                int at = line.indexOf(key);
                if (at >= 0) return line.substring(at + key.length()).trim();
            }
        }
        return null;
    }

    public List<String> logLines() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    void log(String line) {
        logLines.add(line);
        System.out.println("[stub-server] " + line);
    }

    // ---- accounts

    private void seed() throws IOException {
        JsonObject seed = Store.read(Store.dataDir().resolve("seed.json"));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            Store.User user = newUser(u.get("email").getAsString(), u.get("password").getAsString(), u.get("nickname").getAsString());
            user.placeId = u.get("place_id").getAsLong();
            user.company = u.get("company").getAsBoolean();
            Store.Phone phone = lists.newPhone(user, u.get("phone").getAsString());
            phone.confirmed = true;
        }
        for (JsonElement e : seed.getAsJsonArray("ads")) {
            JsonObject a = e.getAsJsonObject();
            Map<String, List<String>> fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : a.getAsJsonObject("fields").entrySet())
                fields.put(f.getKey(), new ArrayList<>(List.of(f.getValue().getAsString())));
            Store.User owner = store.userByLogin(a.get("owner").getAsString());
            fields.put("cont_phone[]", new ArrayList<>(lists.confirmedNumbers(owner)));
            ads.store(owner, a.get("section").getAsString(), fields, null, now() - a.get("days_ago").getAsLong() * 86400);
        }
    }

    Store.User newUser(String email, String password, String nickname) {
        Store.User u = new Store.User();
        u.idFirms = store.id();
        u.email = email;
        u.password = password;
        u.nickname = nickname;
        store.users.add(u);
        return u;
    }

    private String issueToken(Store.User u) {
        String token = store.hex(20);
        u.tokens.add(token);
        return token;
    }

    private Object register(Req r) {
        String email = r.s("email"), password = r.s("password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new ApiError(1104, "Некорректный адрес электронной почты");
        if (password == null || password.length() < 6)
            throw new ApiError(1103, "Пароль должен быть не короче 6 символов");
        String nickname = email.substring(0, email.indexOf('@'));
        boolean loginFree = true, nicknameFree = true;
        for (Store.User u : store.users) {
            loginFree &= !u.email.equalsIgnoreCase(email);
            nicknameFree &= !u.nickname.equalsIgnoreCase(nickname);
        }
        if (!loginFree || !nicknameFree)
            throw new ApiError(1105, "Логин или псевдоним уже заняты",
                    obj("available_login", loginFree, "available_nickname", nicknameFree));
        Store.User u = newUser(email, password, nickname);
        log("registered " + email + " as id_firms " + u.idFirms);
        return obj("token", issueToken(u), "login", email);
    }

    private Object token(Req r) {
        Store.User u = store.userByLogin(r.s("user"));
        if (u == null || !u.password.equals(r.p.getOrDefault("pass", List.of("")).get(0)))
            throw new ApiError(1001, "Неверный логин или пароль");
        if (lists.needsSmsLogin(u)) {
            String code = r.s("smscode");
            if (code == null) {
                u.pendingSmsCode = store.digits(4);
                log("login sms code for " + u.email + ": " + u.pendingSmsCode);
                throw new ApiError(1120, "Введите код из SMS, отправленного на ваш телефон");
            }
            if (!code.equals(u.pendingSmsCode)) throw new ApiError(1121, "Неверный код из SMS");
            u.pendingSmsCode = null;
        }
        return obj("token", issueToken(u), "login", u.email);
    }

    JsonObject profile(Store.User u) {
        return obj("id_firms", u.idFirms, "login", u.email, "nickname", u.nickname, "balance", String.valueOf(u.balance),
                "place_id", u.placeId == 0 ? null : u.placeId, "place_name", store.townName(u.placeId));
    }

    private Object recover(Req r) {
        Store.User u = store.userByLogin(r.s("email"));
        if (u == null) throw new ApiError(1002, "Пользователь с таким адресом не найден");
        u.password = store.hex(4);
        u.tokens.clear();
        log("new password for " + u.email + ": " + u.password);
        return obj("code", 0, "msg", "Новый пароль отправлен на " + u.email);
    }

    private Object changePassword(Req r) {
        Store.User u = r.signed();
        if (!u.password.equals(r.s("oldpass"))) throw new ApiError(1006, "Текущий пароль указан неверно");
        String newPass = r.s("newpass");
        if (newPass == null || newPass.length() < 6) throw new ApiError(1103, "Пароль должен быть не короче 6 символов");
        u.password = newPass;
        u.tokens.clear();
        log("password changed for " + u.email + ", its tokens are revoked");
        return obj("code", 0, "msg", "Пароль изменён, войдите снова");
    }

    /**
     * X-WSSE: UsernameToken Username="e-mail", PasswordDigest="Base64(SHA-1(nonce + created + token))",
     * Nonce="...", Created="..."; recomputed with each token issued to that user, nonce and created as sent.
     */
    private Store.User verify(String header) throws Exception {
        Map<String, String> v = new LinkedHashMap<>();
        Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
        while (m.find()) v.put(m.group(1), m.group(2));
        Store.User u = store.userByLogin(v.get("Username"));
        String digest = v.get("PasswordDigest");
        if (u != null && digest != null && v.get("Nonce") != null && v.get("Created") != null)
            for (String token : u.tokens) {
                byte[] sha = MessageDigest.getInstance("SHA-1")
                        .digest((v.get("Nonce") + v.get("Created") + token).getBytes(StandardCharsets.UTF_8));
                if (Base64.getEncoder().encodeToString(sha).equals(digest)) return u;
            }
        throw new ApiError(2000, "Токен недействителен, войдите снова");
    }

    // ---- handbooks

    private JsonArray children(String table, String key, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(parent)) {
                JsonObject copy = row.deepCopy();
                copy.remove("parent");
                out.add(copy);
            }
        }
        return out;
    }

    private JsonArray modelsOfGroup(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement mark : store.marks(r.g[0]))
            out.addAll(children("models", "firm_id", mark.getAsJsonObject().get("id").getAsString()));
        return out;
    }

    // ---- HTTP

    private void route(String method, String regex, boolean signed, Handler h) {
        routes.add(new Route(method, regex, signed, false, h));
    }

    private void routeNested(String method, String regex, Handler h) {
        routes.add(new Route(method, regex, true, true, h));
    }

    private void exchange(HttpExchange ex) throws IOException {
        Object out;
        boolean nested = false;
        try {
            Req r = parse(ex);
            Route route = null;
            Matcher m = null;
            for (Route candidate : routes) {
                m = candidate.pattern.matcher(r.path);
                if (m.matches() && candidate.method.equals(r.method)) {
                    route = candidate;
                    break;
                }
            }
            log(r.method + " /" + r.path + " " + r.p.keySet() + (route == null ? " -> no route" : ""));
            if (route == null) throw new ApiError(1404, "Неизвестный метод " + r.method + " " + r.path);
            nested = route.nested;
            r.g = new String[m.groupCount()];
            for (int i = 0; i < r.g.length; i++) r.g[i] = m.group(i + 1);
            synchronized (store) {
                String wsse = ex.getRequestHeaders().getFirst("X-WSSE");
                if (wsse != null) r.user = verify(wsse);
                if (route.signed) r.signed();
                out = route.handler.handle(r);
            }
        } catch (ApiError e) {
            JsonObject err = obj("code", e.code, "msg", e.getMessage());
            if (e.extra != null) for (Map.Entry<String, JsonElement> x : e.extra.entrySet()) err.add(x.getKey(), x.getValue());
            out = nested ? obj("subscriptions", err) : err;
            log("  error " + e.code + " " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = obj("code", 1500, "msg", "Внутренняя ошибка сервера: " + e);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw("application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.contentType);
        ex.sendResponseHeaders(200, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(raw.bytes);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        r.path = URLDecoder.decode(raw.startsWith("/") ? raw.substring(1) : raw, StandardCharsets.UTF_8);
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) multipart(body, type, r);
        else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
        return r;
    }

    private static void form(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) throw new ApiError(1011, "Нет границы multipart");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            part.name = n.find() ? n.group(1) : "";
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            part.fileName = fn.find() ? fn.group(1) : null;
            Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
            part.contentType = ct.find() ? ct.group(1).trim() : null;
            int end = next - 2; // CRLF before the next boundary
            part.bytes = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, end));
            if (part.fileName != null) r.files.add(part);
            else r.p.computeIfAbsent(part.name, x -> new ArrayList<>()).add(new String(part.bytes, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    // ---- JSON

    /** An object from key, value pairs; null values are left out, lists become arrays. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        JsonElement e = json(v);
        if (e != null) o.add(k, e);
    }

    static JsonElement json(Object v) {
        if (v == null) return null;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) if (json(x) != null) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}

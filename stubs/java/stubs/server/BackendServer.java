// Stand-in for the app's backend (its identity host and its data host), which cannot be had: a small
// server on the loopback address (127.0.0.1 only) that keeps everything in memory. It serves the paths
// of io.swagger.client.api (accounts, e-mail codes, passwords, profiles, devices, data points, rooms,
// goals, notification tiles, app status) and the OAuth2 token endpoint that AuthStateManager calls.
// Mails are not sent: the server logs them and keeps the last one per address (getLastMail).
// Start by hand: java -cp <classes and gson> stubs.server.BackendServer [port]; in process: start(port).
// The app is pointed at it with the system property obsania.api.url=http://127.0.0.1:<port>/.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each request goes through handle, which reads the body and query and then routes under the
 * server's own lock, so the maps and lists here are touched by one request at a time; a
 * RuntimeException from bad JSON or a bad number becomes 400 bad_request. Token, account, code,
 * guest-tile, app-status and image-download paths need no login, and every other path needs a
 * Bearer access token that resolves to an Account keyed by trimmed, lower-case mail. A password
 * grant works only once the account is confirmed, so a caller registers, reads the code with
 * getLastMail and verifies it before asking for tokens.
 */
public final class BackendServer {

    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final String IMAGE_PATH = "/api/v1/manage/profile/image/";
    private static final List<String> SCALE_TYPES = Arrays.asList("WEIGHT", "FAT", "WATER", "MUSCLE", "BMI", "METABOLICRATE");
    private static final List<String> BP_TYPES = Arrays.asList("DIASTOLIC", "SYSTOLIC", "IRREGULARHEARTBEAT", "PULSERATE", "MOVEMENTINDICATOR");
    private static final List<String> ROOM_TYPES = Arrays.asList("PM", "TEMPERATURE");
    private static final Map<String, String> DAY_GOALS = Map.of("STEP", "goalSteps", "SLEEP", "goalSleep", "CALORIES", "goalCalories", "HEART", "goalHeart");

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final HttpServer mHttp;
    private final Map<String, Account> mAccounts = new HashMap<>();
    private final Map<String, Object[]> mAccessTokens = new HashMap<>();
    private final Map<String, String> mRefreshTokens = new HashMap<>();
    private final Map<String, byte[]> mImages = new HashMap<>();
    private final Map<String, String> mLastMails = new HashMap<>();
    private final List<JsonObject> mTiles = new ArrayList<>();
    private final JsonObject mAppStatus = new JsonObject();

    private static final class Account {
        String mail;
        String password;
        boolean confirmed;
        long registered;
        String code;
        JsonObject version;
        final JsonObject profile = new JsonObject();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final List<JsonObject> points = new ArrayList<>();
        final Map<String, JsonObject> rooms = new LinkedHashMap<>();
        final JsonObject dayGoals = new JsonObject();
        final List<JsonObject> weightGoals = new ArrayList<>();
    }

    private static final class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private BackendServer(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", this::handle);
        mAppStatus.addProperty("deviceType", "Android");
        mAppStatus.addProperty("forceUpdateEnable", 0);
    }

    /**
     * Starts a server on 127.0.0.1; port 0 picks a free port (see getPort).
     */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer(port);
        server.mHttp.start();
        log("listening on " + server.getUrl());
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public void stop() {
        mHttp.stop(0);
    }

    public int getPort() {
        return mHttp.getAddress().getPort();
    }

    /**
     * The base URL to give the app (obsania.api.url).
     */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * The last mail the server "sent" to the address, or null.
     */
    public synchronized String getLastMail(String mail) {
        return mLastMails.get(key(mail));
    }

    /**
     * The last version detail the app reported for the account (updateversiondetail), or null.
     */
    public synchronized JsonObject getVersionDetail(String mail) {
        Account a = mAccounts.get(key(mail));
        return a == null || a.version == null ? null : a.version.deepCopy();
    }

    /**
     * Adds a notification tile (fields as in the app's NotificationModel, e.g. Header, Text, Category,
     * OSType, SkipRegdUser "true" for tiles shown to guests).
     */
    public synchronized void addTile(JsonObject tile) {
        mTiles.add(tile);
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] body = in.readAllBytes();
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
            synchronized (this) {
                reply = route(exchange, exchange.getRequestMethod() + " " + path, path, query, body);
            }
        } catch (RuntimeException e) {
            log("bad request: " + e);
            reply = error(400, "bad_request");
        }
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.code);
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(HttpExchange exchange, String route, String path, Map<String, List<String>> q, byte[] body) {
        switch (route) {
            case "POST /connect/token":
                return token(parseQuery(new String(body, StandardCharsets.UTF_8)));
            case "POST /api/v1/account/register":
                return register(object(body));
            case "POST /api/v1/account/forgetpassword":
                return forgotPassword(object(body));
            case "GET /api/v1/account/validate":
                return validate(param(q, "email"));
            case "POST /api/v1/account/resendemailconfirmation":
            case "GET /api/v1/account/emailotp":
                return sendCode(param(q, "email"));
            case "GET /api/v1/account/verifyemailotp":
                return verifyCode(param(q, "email"), param(q, "otp"));
            case "GET /api/v1/skipusernotificationtiles":
                return tiles(param(q, "languageCode"), true);
            case "GET /api/v1/appupdatestatus":
                return json(mAppStatus);
            default:
        }
        if (route.startsWith("GET " + IMAGE_PATH)) {
            byte[] image = mImages.get(path.substring(IMAGE_PATH.length()));
            return image != null ? new Reply(200, image, "application/octet-stream") : error(404, "not_found");
        }
        Account a = authorized(exchange.getRequestHeaders().getFirst("Authorization"));
        if (a == null) {
            return error(401, "unauthorized");
        }
        switch (route) {
            case "POST /api/v1/manage/changepassword":
                return changePassword(a, object(body));
            case "GET /api/v1/manage/profile/me":
                return json(a.profile);
            case "POST /api/v1/manage/profile/me":
                return updateProfile(a, object(body));
            case "POST /api/v1/manage/profile/me/image":
                return storeImage(a, exchange, body);
            case "POST /api/v1/manage/updateversiondetail":
                a.version = object(body);
                return empty(200);
            case "GET /api/v1/data/datapoints":
                return json(group(a, lng(q, "start", 0L), lng(q, "end", Long.MAX_VALUE), "timestamp", q.get("moduleName")));
            case "GET /api/v1/data/datapoints/changedsince":
                return json(group(a, lng(q, "timestamp", 0L), Long.MAX_VALUE, "lastChanged", q.get("moduleName")));
            case "POST /api/v1/data/datapoints":
                return postPoints(a, JsonParser.parseString(text(body)).getAsJsonArray(), lng(q, "requesttimestamp", System.currentTimeMillis()));
            case "DELETE /api/v1/data/datapoints":
                a.points.removeIf(p -> num(p, "timestamp") == lng(q, "timestamp", -1L) && param(q, "type").equals(str(p, "type")));
                return empty(200);
            case "DELETE /api/v1/data/datapoints/list":
                List<String> types = q.getOrDefault("types", List.of());
                a.points.removeIf(p -> num(p, "timestamp") >= lng(q, "from", 0L) && num(p, "timestamp") <= lng(q, "to", -1L) && types.contains(str(p, "type")));
                return empty(200);
            case "DELETE /api/v1/data/datapoints/list/at":
                String at = param(q, "macAddress");
                a.points.removeIf(p -> at.equalsIgnoreCase(str(p, "deviceMacAddress")) || at.equals(str(p, "deviceCustomCode")));
                a.rooms.values().removeIf(r -> at.equalsIgnoreCase(str(r, "deviceMac")) || at.equals(str(r, "deviceCustomCode")));
                return empty(200);
            case "DELETE /api/v1/data/datapoints/goaltype":
                String goal = DAY_GOALS.get(param(q, "type"));
                if (goal == null) {
                    return error(400, "no_goal_type");
                }
                a.dayGoals.remove(goal);
                return empty(200);
            case "DELETE /api/v1/data/datapoints/goaltype/weight":
                a.weightGoals.clear();
                return empty(200);
            case "GET /api/v1/data/datapoints/roomtrackingmodel":
                JsonArray rooms = new JsonArray();
                a.rooms.values().stream().filter(r -> num(r, "timestamp") >= lng(q, "timestamp", 0L)).forEach(rooms::add);
                return json(rooms);
            case "POST /api/v1/data/datapoints/renameat":
                return renameRoom(a, object(body));
            case "GET /api/v1/data/datapoints/userspecificdevicemodel":
                return json(deviceKinds(a));
            case "POST /api/v1/data/datapoints/userspecificdevice":
                JsonObject device = object(body);
                if (mac(str(device, "mac_address")).isEmpty()) {
                    return error(400, "no_mac_address");
                }
                a.devices.put(mac(str(device, "mac_address")), device);
                return empty(200);
            case "DELETE /api/v1/data/datapoints/userspecificdevice":
                return empty(a.devices.remove(mac(param(q, "macAddress"))) != null ? 200 : 404);
            case "GET /api/v1/notificationtiles":
                return tiles(param(q, "languageCode"), false);
            case "GET /api/v1/goals/day":
                return json(a.dayGoals);
            case "POST /api/v1/goals/day":
                JsonObject goals = object(body);
                for (String field : DAY_GOALS.values()) {
                    if (goals.has(field)) {
                        a.dayGoals.add(field, goals.get(field));
                    }
                }
                return json(a.dayGoals);
            case "GET /api/v1/goals/weight":
                JsonArray weightGoals = new JsonArray();
                a.weightGoals.stream().filter(g -> num(g, "goalStartTimestamp") >= lng(q, "start", 0L)
                        && num(g, "goalStartTimestamp") <= lng(q, "end", Long.MAX_VALUE)).forEach(weightGoals::add);
                return json(weightGoals);
            case "GET /api/v1/goals/weight/current":
                return a.weightGoals.isEmpty() ? empty(204) : json(a.weightGoals.get(a.weightGoals.size() - 1));
            case "POST /api/v1/goals/weight/set":
                return setWeightGoal(a, object(body));
            default:
                return error(404, "not_found");
        }
    }

    // ------------------------------------------------------------------------------------------
    // Identity: tokens, accounts, e-mail codes, passwords

    private Reply token(Map<String, List<String>> form) {
        String mail;
        if ("password".equals(param(form, "grant_type"))) {
            Account a = mAccounts.get(key(param(form, "username")));
            if (a == null || !a.password.equals(param(form, "password")) || !a.confirmed) {
                return error(400, "invalid_grant");
            }
            mail = a.mail;
        } else if ("refresh_token".equals(param(form, "grant_type"))) {
            mail = mRefreshTokens.get(param(form, "refresh_token"));
            if (mail == null) {
                return error(400, "invalid_grant");
            }
        } else {
            return error(400, "unsupported_grant_type");
        }
        String access = newToken();
        mAccessTokens.put(access, new Object[]{key(mail), System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000});
        JsonObject tokens = new JsonObject();
        tokens.addProperty("access_token", access);
        tokens.addProperty("token_type", "Bearer");
        tokens.addProperty("expires_in", ACCESS_TOKEN_SECONDS);
        if ("password".equals(param(form, "grant_type"))) {
            String refresh = newToken();
            mRefreshTokens.put(refresh, key(mail));
            tokens.addProperty("refresh_token", refresh);
        }
        return json(tokens);
    }

    private Account authorized(String header) {
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        Object[] token = mAccessTokens.get(header.substring(7).trim());
        if (token == null || (Long) token[1] < System.currentTimeMillis()) {
            return null;
        }
        return mAccounts.get((String) token[0]);
    }

    private Reply register(JsonObject body) {
        String mail = str(body, "email");
        String password = str(body, "password");
        if (mail == null || !mail.contains("@") || password == null || password.isEmpty()) {
            return error(400, "invalid_registration");
        }
        Account a = mAccounts.get(key(mail));
        if (a != null) {
            return result(false, a.confirmed ? "11" : "12");
        }
        a = new Account();
        a.mail = mail.trim();
        a.password = password;
        a.registered = System.currentTimeMillis();
        a.profile.addProperty("email", a.mail);
        a.profile.addProperty("registered", a.registered);
        a.profile.addProperty("gtcAcceptedTimestamp", num(body, "gtcAcceptedTimestamp"));
        a.profile.addProperty("updated", a.registered);
        mAccounts.put(key(mail), a);
        mailCode(a);
        return result(true, "");
    }

    private Reply validate(String mail) {
        Account a = mAccounts.get(key(mail));
        JsonObject state = new JsonObject();
        state.addProperty("email", mail);
        state.addProperty("emailexist", a != null);
        state.addProperty("emailconfirmed", a != null && a.confirmed);
        state.addProperty("registrationtimestamp", a != null ? a.registered : 0L);
        return json(state);
    }

    private Reply sendCode(String mail) {
        Account a = mAccounts.get(key(mail));
        if (a == null || a.confirmed) {
            return otpResult(false);
        }
        mailCode(a);
        return otpResult(true);
    }

    private Reply verifyCode(String mail, String code) {
        Account a = mAccounts.get(key(mail));
        if (a == null || a.code == null || !a.code.equals(code == null ? null : code.trim())) {
            return otpResult(false);
        }
        a.confirmed = true;
        a.code = null;
        return otpResult(true);
    }

    private void mailCode(Account a) {
        a.code = String.format(Locale.ROOT, "%06d", mRandom.nextInt(1000000));
        mail(a.mail, "Your confirmation code: " + a.code);
    }

    private Reply forgotPassword(JsonObject body) {
        Account a = mAccounts.get(key(str(body, "email")));
        if (a == null) {
            return result(false, "13");
        }
        if (!a.confirmed) {
            return result(false, "15");
        }
        a.password = newToken().substring(0, 10);
        mail(a.mail, "Your new password: " + a.password);
        return result(true, "");
    }

    private Reply changePassword(Account a, JsonObject body) {
        String password = str(body, "password");
        if (!a.password.equals(str(body, "passwordOld")) || password == null || password.isEmpty()) {
            return error(400, "invalid_password");
        }
        a.password = password;
        return json(new JsonObject());
    }

    private void mail(String to, String text) {
        mLastMails.put(key(to), text);
        log("mail to " + to + ": " + text);
    }

    // ------------------------------------------------------------------------------------------
    // Profile

    private Reply updateProfile(Account a, JsonObject body) {
        for (String field : new String[]{"firstName", "lastName", "gender", "height", "activityLevel", "stride", "birth", "meassurmentUnit"}) {
            if (body.has(field)) {
                a.profile.add(field, body.get(field));
            }
        }
        a.profile.addProperty("updated", System.currentTimeMillis());
        return json(a.profile);
    }

    private Reply storeImage(Account a, HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return error(400, "not_multipart");
        }
        byte[] boundary = ("\r\n--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        int end = indexOf(body, boundary, start);
        if (start < 4 || end < 0) {
            return error(400, "no_file");
        }
        String id = newToken();
        mImages.put(id, Arrays.copyOfRange(body, start, end));
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + IMAGE_PATH + id;
        a.profile.addProperty("image", url);
        a.profile.addProperty("updated", System.currentTimeMillis());
        JsonObject result = new JsonObject();
        result.addProperty("url", url);
        return json(result);
    }

    // ------------------------------------------------------------------------------------------
    // Data points, rooms, devices, goals, tiles

    private Reply postPoints(Account a, JsonArray points, long changed) {
        for (JsonElement element : points) {
            JsonObject p = element.getAsJsonObject();
            if (!p.has("timestamp") || str(p, "type") == null) {
                return error(400, "incomplete_data_point");
            }
        }
        for (JsonElement element : points) {
            JsonObject p = element.getAsJsonObject().deepCopy();
            if (ROOM_TYPES.contains(str(p, "type"))) {
                // room values carry the room id in the custom name; it is returned as custom code
                p.addProperty("deviceCustomCode", str(p, "deviceCustomName"));
            }
            p.addProperty("lastChanged", changed);
            a.points.removeIf(o -> num(o, "timestamp") == num(p, "timestamp") && str(p, "type").equals(str(o, "type"))
                    && String.valueOf(str(p, "deviceMacAddress")).equals(String.valueOf(str(o, "deviceMacAddress")))
                    && String.valueOf(str(p, "deviceCustomName")).equals(String.valueOf(str(o, "deviceCustomName"))));
            a.points.add(p);
        }
        return empty(200);
    }

    /**
     * Points whose field lies in [from, to], grouped by the kind of device, limited to the named groups
     * if any are given.
     */
    private JsonObject group(Account a, long from, long to, String field, List<String> groups) {
        JsonObject root = new JsonObject();
        for (String name : new String[]{"fitnessTracker", "personalScales", "chestBelts", "bpDevices", "airDevices"}) {
            root.add(name, new JsonArray());
        }
        for (JsonObject p : a.points) {
            if (num(p, field) < from || num(p, field) > to) {
                continue;
            }
            String type = str(p, "type");
            String name = SCALE_TYPES.contains(type) ? "personalScales" : BP_TYPES.contains(type) ? "bpDevices"
                    : ROOM_TYPES.contains(type) ? "airDevices"
                    : "HEART".equals(type) && String.valueOf(str(p, "deviceType")).startsWith("CB") ? "chestBelts" : "fitnessTracker";
            if (groups == null || groups.stream().anyMatch(name::equalsIgnoreCase)) {
                root.getAsJsonArray(name).add(p);
            }
        }
        return root;
    }

    private Reply renameRoom(Account a, JsonObject room) {
        String id = str(room, "deviceCustomCode");
        if (id == null || id.isEmpty()) {
            return error(400, "no_room_id");
        }
        if (room.has("deleted") && room.get("deleted").getAsBoolean()) {
            a.rooms.remove(id);
        } else {
            a.rooms.put(id, room);
        }
        return empty(200);
    }

    private JsonObject deviceKinds(Account a) {
        JsonObject kinds = new JsonObject();
        List<String> categories = new ArrayList<>();
        a.devices.values().forEach(d -> categories.add(str(d, "device_category")));
        kinds.addProperty("fitnessTracker", categories.contains("Trackers"));
        kinds.addProperty("personelScales", categories.contains("Scales"));
        kinds.addProperty("chestBelts", categories.contains("ChestBelt"));
        kinds.addProperty("bpDevices", categories.contains("BPDevice"));
        kinds.addProperty("airDevices", categories.contains("AirDevice") || !a.rooms.isEmpty());
        return kinds;
    }

    private Reply setWeightGoal(Account a, JsonObject body) {
        if (!body.has("goalWeight") || !body.has("startTimestamp") || !body.has("goalTimestamp")) {
            return error(400, "incomplete_goal");
        }
        JsonObject goal = new JsonObject();
        goal.add("startWeight", body.get("startWeight"));
        goal.add("goalWeight", body.get("goalWeight"));
        goal.add("goalStartTimestamp", body.get("startTimestamp"));
        goal.add("goalTimestamp", body.get("goalTimestamp"));
        a.weightGoals.add(goal);
        return json(goal);
    }

    private Reply tiles(String osType, boolean guests) {
        JsonArray tiles = new JsonArray();
        for (JsonObject tile : mTiles) {
            String os = str(tile, "OSType");
            String skip = str(tile, "SkipRegdUser");
            if ((os == null || os.equalsIgnoreCase(osType)) && (!guests || "true".equalsIgnoreCase(skip) || "1".equals(skip))) {
                tiles.add(tile);
            }
        }
        return json(tiles);
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    private Reply json(JsonElement element) {
        return new Reply(200, mGson.toJson(element).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Reply result(boolean success, String errorCode) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        result.addProperty("errorCode", errorCode);
        return json(result);
    }

    private Reply otpResult(boolean success) {
        JsonObject result = new JsonObject();
        result.addProperty("success", success);
        return json(result);
    }

    private Reply error(int code, String error) {
        JsonObject result = new JsonObject();
        result.addProperty("error", error);
        Reply reply = json(result);
        return new Reply(code, reply.body, reply.type);
    }

    private static Reply empty(int code) {
        return new Reply(code, new byte[0], null);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        mRandom.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format(Locale.ROOT, "%02x", b));
        }
        return token.toString();
    }

    private static JsonObject object(byte[] body) {
        return JsonParser.parseString(text(body)).getAsJsonObject();
    }

    private static String text(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0L : e.getAsLong();
    }

    private static String key(String mail) {
        return mail == null ? "" : mail.trim().toLowerCase(Locale.ROOT);
    }

    private static String mac(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase(Locale.ROOT);
    }

    private static String param(Map<String, List<String>> q, String name) {
        List<String> values = q.get(name);
        return values == null || values.isEmpty() ? "" : values.get(0);
    }

    private static long lng(Map<String, List<String>> q, String name, long fallback) {
        String value = param(q, name);
        return value.isEmpty() ? fallback : Long.parseLong(value);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                q.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return q;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void log(String message) {
        System.out.println("[BackendServer] " + message);
    }
}

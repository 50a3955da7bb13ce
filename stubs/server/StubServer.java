/*
 * Stand-in for the app's backend (its servers cannot be had): a small working server for the
 * endpoints of api/ServerI.java that the app calls, and for the uploaded files as images. It keeps
 * users, tokens, codes, evaluations, repairs and uploads in memory; its toilets, subjects,
 * evaluation tags and base info come from data.json beside it. It cannot send SMS: it prints each
 * code it issues, and tests read them with codeFor.
 *
 * Alone: java -cp <gson jar> stubs/server/StubServer.java [port]   (default 8081, loopback)
 */
package com.talrovan.toilet.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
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
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject data;
    private final Path uploads;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> users = new HashMap<>();      // phone -> account
    private final Map<String, String> tokens = new HashMap<>();         // token -> phone
    private final Map<String, String[]> codes = new HashMap<>();        // phone -> {code, type}
    private final Map<String, String> verified = new HashMap<>();       // phone -> type of a checked code
    private final Map<Integer, List<JsonObject>> evaluations = new HashMap<>();
    private final List<JsonObject> repairs = new ArrayList<>();

    public StubServer(int port, Path dataFile) throws IOException {
        data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        uploads = Files.createTempDirectory("stub-uploads");
        // The avatar new users start with.
        Files.copy(dataFile.resolveSibling("avatar.png"), uploads.resolve("avatar.png"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081,
                Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json"));
        server.start();
        System.out.println("[stub-server] listening on " + server.url());
    }

    public void start() {
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code issued to the phone, as the SMS would have told the user. */
    public synchronized String codeFor(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    public synchronized List<JsonObject> repairs() {
        return new ArrayList<>(repairs);
    }

    private static final class Refusal extends Exception {
        Refusal(String message) {
            super(message);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                Path file = uploads.resolve(path).normalize();
                if (!file.startsWith(uploads) || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "image/jpeg", Files.readAllBytes(file));
                }
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String token = ex.getRequestHeaders().getFirst("token");
            Object result;
            synchronized (this) {
                result = route(path, type, body, token);
            }
            reply(ex, 0, "success", result);
        } catch (Refusal r) {
            reply(ex, 1, r.getMessage(), "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 1, "服务器错误", "");
        }
    }

    private Object route(String path, String type, byte[] body, String token) throws Refusal, IOException {
        if (type.startsWith("multipart/form-data")) {
            if (!path.equals("api/upload/image")) throw new Refusal("接口不存在");
            return upload(type, body);
        }
        if (type.startsWith("application/json")) {
            JsonObject json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            switch (path) {
                case "api/User/register": return register(json);
                case "api/evaluate/add": return addEvaluation(json, token);
                case "api/repaire/add": return addRepair(json);
                default: throw new Refusal("接口不存在");
            }
        }
        Map<String, String> form = form(new String(body, StandardCharsets.UTF_8));
        switch (path) {
            case "api/User/login": return login(form.get("username"), form.get("password"));
            case "api/User/Sendyzm": return sendCode(form.get("Phone"), form.get("Type"));
            case "api/User/isRight": return checkCode(form.get("username"), form.get("yzm"));
            case "api/User/update": return retrievePassword(form.get("username"), form.get("password"));
            case "api/user/QueryUser": return account(user(token), null);
            case "api/User/updatedata": return updateUser(user(token), form.get("nickname"), form.get("image"));
            case "api/user/UpadatePassword": return changePassword(user(token), form.get("Id"), form.get("password"));
            case "api/base/app": return data.get("base");
            case "api/repair/subjects": return data.get("subjects");
            case "api/evaluate/evaluates": return data.get("tags");
            case "api/toilet/list": {
                JsonObject both = new JsonObject();
                both.add("zhineng", nearby("intelligent", form));
                both.add("putong", nearby("common", form));
                return both;
            }
            case "api/toilet/zhinnenglist": return nearby("intelligent", form);
            case "api/toilet/putonglist": return nearby("common", form);
            case "api/toilet/querybyid": return detail(number(form.get("id")),
                    number(form.get("pageindex")), number(form.get("pagesize")));
            case "api/toilet/querykengwei": return detail(number(form.get("Id")), 1, 0);
            default: throw new Refusal("接口不存在");
        }
    }

    // ---- accounts -------------------------------------------------------------------------

    private JsonObject user(String token) throws Refusal {
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) throw new Refusal("请先登录");
        return users.get(phone);
    }

    private JsonObject account(JsonObject user, String token) {
        JsonObject account = user.deepCopy();
        account.remove("password");
        if (token != null) account.addProperty("token", token);
        return account;
    }

    private JsonObject logIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("username").getAsString());
        return account(user, token);
    }

    private Object login(String phone, String password) throws Refusal {
        JsonObject user = users.get(phone);
        if (user == null) throw new Refusal("该手机号未注册");
        if (!user.get("password").getAsString().equals(password)) throw new Refusal("密码错误");
        return logIn(user);
    }

    /** Type 1: password, 2: login, 3: register. */
    private Object sendCode(String phone, String type) throws Refusal {
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) throw new Refusal("手机号有误");
        if ("3".equals(type) && users.containsKey(phone)) throw new Refusal("该手机号已注册");
        if (!"3".equals(type) && !users.containsKey(phone)) throw new Refusal("该手机号未注册");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, type});
        System.out.println("[stub-server] code for " + phone + " (type " + type + "): " + code);
        return "验证码已发送";
    }

    private String[] expectCode(String phone, String code) throws Refusal {
        String[] issued = codes.get(phone);
        if (issued == null || !issued[0].equals(code)) throw new Refusal("验证码错误");
        return issued;
    }

    /** A right login code logs in at once; other codes are marked checked for the next step. */
    private Object checkCode(String phone, String code) throws Refusal {
        String[] issued = expectCode(phone, code);
        if ("2".equals(issued[1])) {
            codes.remove(phone);
            return logIn(users.get(phone));
        }
        verified.put(phone, issued[1]);
        return "";
    }

    private Object register(JsonObject add) throws Refusal {
        String phone = text(add, "username");
        expectCode(phone, text(add, "yzm"));
        if (users.containsKey(phone)) throw new Refusal("该手机号已注册");
        if (text(add, "password").isEmpty()) throw new Refusal("请输入密码");
        codes.remove(phone);
        JsonObject user = new JsonObject();
        user.addProperty("Id", users.size() + 1);
        user.addProperty("username", phone);
        user.addProperty("password", text(add, "password"));
        user.addProperty("nickname", text(add, "nickname").isEmpty() ? phone : text(add, "nickname"));
        user.addProperty("image", text(add, "image").isEmpty() ? "avatar.png" : text(add, "image"));
        users.put(phone, user);
        return logIn(user);
    }

    private Object setPassword(String phone, String password) throws Refusal {
        if (!"1".equals(verified.remove(phone))) throw new Refusal("请先验证手机号");
        if (password == null || password.isEmpty()) throw new Refusal("请输入新密码");
        users.get(phone).addProperty("password", password);
        codes.remove(phone);
        return password;
    }

    private Object retrievePassword(String phone, String password) throws Refusal {
        if (!users.containsKey(phone)) throw new Refusal("该手机号未注册");
        return setPassword(phone, password);
    }

    private Object changePassword(JsonObject user, String id, String password) throws Refusal {
        if (!user.get("Id").getAsString().equals(id)) throw new Refusal("只能修改自己的密码");
        return setPassword(user.get("username").getAsString(), password);
    }

    private Object updateUser(JsonObject user, String nickname, String image) throws Refusal {
        if (nickname != null && !nickname.isEmpty()) user.addProperty("nickname", nickname);
        if (image != null && !image.isEmpty()) {
            if (!Files.isRegularFile(uploads.resolve(image))) throw new Refusal("头像未上传");
            user.addProperty("image", image);
        }
        return account(user, null);
    }

    // ---- toilets ----------------------------------------------------------------------------

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double[] latLng(JsonObject toilet) {
        if (toilet.has("location")) {
            String[] p = toilet.get("location").getAsString().split(",");
            return new double[]{Double.parseDouble(p[1]), Double.parseDouble(p[0])};
        }
        return new double[]{toilet.get("latitude").getAsDouble(), toilet.get("longitude").getAsDouble()};
    }

    /** The toilets of a kind within radius metres of the point, nearest first, with their distance. */
    private JsonArray nearby(String kind, Map<String, String> form) throws Refusal {
        double lat = decimal(form.get("latitude")), lng = decimal(form.get("longitude"));
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new Refusal("坐标有误");
        int radius = number(form.get("radius"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(kind)) {
            double[] p = latLng(e.getAsJsonObject());
            long meters = Math.round(distance(lat, lng, p[0], p[1]));
            if (meters > radius) continue;
            JsonObject row = "intelligent".equals(kind) ? summary(e.getAsJsonObject()) : e.getAsJsonObject().deepCopy();
            row.addProperty("distance", meters);
            found.add(row);
        }
        found.sort((a, b) -> Long.compare(a.get("distance").getAsLong(), b.get("distance").getAsLong()));
        JsonArray rows = new JsonArray();
        found.forEach(rows::add);
        return rows;
    }

    private static int free(JsonArray seats) {
        int count = 0;
        for (JsonElement seat : seats) if (seat.getAsJsonObject().get("isactive").getAsInt() == 0) count++;
        return count;
    }

    private JsonObject summary(JsonObject toilet) {
        JsonObject row = toilet.deepCopy();
        JsonArray boy = toilet.getAsJsonArray("boyseat"), girl = toilet.getAsJsonArray("girlseat"),
                can = toilet.getAsJsonArray("canseat");
        for (String seats : new String[]{"boyseat", "girlseat", "canseat"}) row.remove(seats);
        row.addProperty("type", 1);
        row.addProperty("nancount", boy.size());
        row.addProperty("nvcount", girl.size());
        row.addProperty("cancount", can.size());
        row.addProperty("allcount", boy.size() + girl.size() + can.size());
        row.addProperty("keyongcount", free(boy) + free(girl) + free(can));
        List<JsonObject> list = evaluations.getOrDefault(toilet.get("id").getAsInt(), new ArrayList<>());
        int sum = 0;
        for (JsonObject evaluation : list) sum += evaluation.get("score").getAsInt();
        row.addProperty("score", list.isEmpty() ? 0 : Math.round((float) sum / list.size()));
        row.addProperty("scorenumber", list.size());
        return row;
    }

    /** An intelligent toilet with its seats and one page of its evaluations, newest first. */
    private JsonObject detail(int id, int page, int size) throws Refusal {
        for (JsonElement e : data.getAsJsonArray("intelligent")) {
            JsonObject toilet = e.getAsJsonObject();
            if (toilet.get("id").getAsInt() != id) continue;
            JsonObject detail = summary(toilet);
            for (String seats : new String[]{"boyseat", "girlseat", "canseat"}) detail.add(seats, toilet.get(seats));
            List<JsonObject> list = evaluations.getOrDefault(id, new ArrayList<>());
            JsonArray pageRows = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < Math.min(list.size(), page * size); i++) {
                pageRows.add(list.get(i));
            }
            detail.add("evaluate", pageRows);
            return detail;
        }
        throw new Refusal("公厕不存在");
    }

    private Object addEvaluation(JsonObject add, String token) throws Refusal {
        JsonObject user = user(token);
        int id = add.has("toiletsid") ? add.get("toiletsid").getAsInt() : 0;
        detail(id, 1, 0);
        int score = (int) decimal(text(add, "score"));
        if (score < 1 || score > 5) throw new Refusal("请给出综合评分");
        if (text(add, "content").trim().isEmpty()) throw new Refusal("请输入评价内容");
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("username", user.get("nickname").getAsString());
        evaluation.addProperty("userimg", user.get("image").getAsString());
        evaluation.addProperty("content", text(add, "content"));
        evaluation.addProperty("score", score);
        evaluation.addProperty("image", text(add, "image"));
        evaluation.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        evaluations.computeIfAbsent(id, k -> new ArrayList<>()).add(0, evaluation);
        return "";
    }

    private Object addRepair(JsonObject add) throws Refusal {
        if (text(add, "subject").isEmpty()) throw new Refusal("请选择报修科目");
        for (String name : text(add, "voice").split(";")) {
            if (name.isEmpty() || !Files.isRegularFile(uploads.resolve(name))) throw new Refusal("录音未上传");
        }
        repairs.add(add);
        return "";
    }

    // ---- uploads and plumbing ---------------------------------------------------------------

    /** Stores each part named "filename" and answers {"filename": "a;b"} with the stored names. */
    private Object upload(String type, byte[] body) throws Refusal, IOException {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String whole = new String(body, StandardCharsets.ISO_8859_1);
        List<String> names = new ArrayList<>();
        for (String part : whole.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.contains("name=\"filename\"")) continue;
            String head = part.substring(0, split);
            int dot = head.lastIndexOf('.');
            String ext = dot > head.lastIndexOf("filename=\"") ? head.substring(dot, head.indexOf('"', dot)) : "";
            String name = UUID.randomUUID().toString().replace("-", "") + ext;
            String content = part.substring(split + 4, part.length() - 2);
            Files.write(uploads.resolve(name), content.getBytes(StandardCharsets.ISO_8859_1));
            names.add(name);
        }
        if (names.isEmpty()) throw new Refusal("没有上传文件");
        JsonObject reply = new JsonObject();
        reply.addProperty("filename", String.join(";", names));
        return reply;
    }

    private static String text(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }

    private static int number(String value) throws Refusal {
        return (int) decimal(value);
    }

    private static double decimal(String value) throws Refusal {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            throw new Refusal("参数有误");
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int code, String message, Object data) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("Code", code);
        reply.addProperty("Message", message);
        reply.add("numberData", GSON.toJsonTree(data));
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

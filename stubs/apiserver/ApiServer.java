/*
 * Stand-in for the app's backend, which can't be reached here: a small HTTP server on loopback
 * that serves every path the app calls, with its rules computed from the request and from its data
 * file api-data.json. Replies are {"status", "message", "data"}; the HTTP code is always 200. Each
 * verification code it "sends" is printed, as the SMS would show it.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {

    private final HttpServer server;
    private final JsonObject data;
    private final String switchValue;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, JsonArray> messages = new HashMap<>();
    private final Set<String> devices = new HashSet<>();
    private final Set<String> reports = new HashSet<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Starts on a free loopback port. A switchValue other than null answers every channel with it.
     */
    public ApiServer(String switchValue) throws IOException {
        this.switchValue = switchValue;
        data = JsonParser.parseReader(new InputStreamReader(
                ApiServer.class.getResourceAsStream("api-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address to give the app as its "api.host". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Each request served so far: its path, parameters and reply status. */
    public List<String> requests() {
        return requests;
    }

    /** The data the replies are computed from. */
    public JsonObject data() {
        return data;
    }

    /** The last code sent to this mobile, as its owner would read it. */
    public String sentCode(String mobile) {
        return codes.get(mobile);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        Scanner request = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        parse(request.hasNext() ? request.next() : null, params);
        JsonObject reply;
        try {
            reply = route(exchange.getRequestURI().getPath(), params);
        } catch (RuntimeException e) {
            reply = reply(400, "请求失败：" + e.getMessage(), null);
        }
        requests.add(exchange.getRequestURI().getPath() + " " + new TreeMap<>(params) + " " + reply.get("status"));
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> params) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private JsonObject route(String path, Map<String, String> p) {
        switch (path) {
            case "/api/shuing/pformchannels":
                return channelSwitch(p.get("channel"));
            case "/api/user/getcode":
                return sendCode(p);
            case "/api/user/register":
                return register(p);
            case "/api/user/apption":
                return users.containsValue(p.get("uid")) && p.get("id") != null
                        ? reply(200, "申请成功", null) : reply(401, "数据不合法", null);
            case "/api/push/index":
                return storeDevice(p);
            case "/api/push/message":
                return messagePage(p);
            case "/api/push/mesonof":
                return updateMessage(p.get("uid"), "id", p.get("mid"), false);
            case "/api/push/mesdel":
                return updateMessage(p.get("uid"), "mid", p.get("mid"), true);
            case "/api/push/mesdelall":
                return updateMessage(p.get("uid"), "id", p.get("id"), true);
            case "/api/cardm/cardlimit":
                return page(data.getAsJsonArray("cards"), p.get("page"));
            case "/api/cardm/index":
                return reply(200, "ok", data.get("classify"));
            case "/api/cardm/statis":
                return report(p);
            case "/api/shuing/contactus":
            case "/api/app/contactus":
                return reply(200, "ok", data.get("contact"));
            case "/api/product/index":
                return page(data.getAsJsonArray("products"), p.get("page"));
            case "/api/product/details/id":
                return product(p.get("id"));
            case "/api/product/lamount":
                return reply(200, "ok", data.get("amounts"));
            case "/api/product/screen":
                return reply(200, "ok", data.get("categories"));
            case "/api/product/productions":
                return page(filter(p.get("amount"), p.get("category")), p.get("page"));
            default:
                return reply(404, "接口不存在", null);
        }
    }

    private JsonObject channelSwitch(String channel) {
        JsonObject switches = data.getAsJsonObject("switch");
        String value = switchValue != null ? switchValue
                : switches.has(String.valueOf(channel)) ? switches.get(channel).getAsString() : switches.get("default").getAsString();
        JsonObject onss = new JsonObject();
        onss.addProperty("onss", value);
        return reply(200, "ok", onss);
    }

    private JsonObject sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || p.get("regcode") == null) {
            return reply(403, "非法参数", null);
        }
        if (!mobile.matches("\\d{11}")) {
            return reply(401, "手机号不正确", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": your verification code is " + code);
        return reply(200, "发送成功", null);
    }

    private JsonObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (mobile == null || p.get("regcode") == null || p.get("code") == null) {
            return reply(403, "非法参数", null);
        }
        if (!p.get("code").equals(codes.get(mobile))) {
            return reply(40001, "验证码错误", null);
        }
        String uid = users.get(mobile);
        if (uid == null) {
            uid = String.valueOf(10001 + users.size());
            users.put(mobile, uid);
            JsonArray inbox = data.getAsJsonArray("messages").deepCopy();
            for (int i = 0; i < inbox.size(); i++) {
                inbox.get(i).getAsJsonObject().addProperty("mid", i + 1);
                inbox.get(i).getAsJsonObject().addProperty("status", 0);
            }
            messages.put(uid, inbox);
        }
        return reply(200, "登录成功", new JsonPrimitive(uid));
    }

    private JsonObject storeDevice(Map<String, String> p) {
        String device = p.get("devices") != null ? "device " + p.get("devices")
                : p.get("mobile") != null ? "mobile " + p.get("mobile") : null;
        if (device == null || p.get("form") == null) {
            return reply(403, "非法参数", null);
        }
        return devices.add(device) ? reply(200, "发送成功", null) : reply(402, "该设备已存在", null);
    }

    private JsonObject messagePage(Map<String, String> p) {
        JsonArray inbox = messages.get(p.get("uid"));
        if (inbox == null) {
            return reply(401, "用户不存在", null);
        }
        int unread = 0;
        for (JsonElement message : inbox) {
            unread += message.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
        }
        for (JsonElement message : inbox) {
            message.getAsJsonObject().addProperty("total_mes", unread);
        }
        return page(inbox, p.get("page"));
    }

    private JsonObject updateMessage(String uid, String key, String value, boolean delete) {
        JsonArray inbox = messages.get(uid);
        for (int i = 0; inbox != null && i < inbox.size(); i++) {
            if (inbox.get(i).getAsJsonObject().get(key).getAsString().equals(value)) {
                if (delete) {
                    inbox.remove(i);
                } else {
                    inbox.get(i).getAsJsonObject().addProperty("status", 1);
                }
                return reply(200, delete ? "删除成功" : "设置成功", null);
            }
        }
        return reply(400, "消息不存在", null);
    }

    private JsonObject report(Map<String, String> p) {
        if (p.get("uid") == null || p.get("pid") == null || p.get("type") == null) {
            return reply(403, "非法参数", null);
        }
        return reports.add(p.get("uid") + "/" + p.get("type") + "/" + p.get("pid"))
                ? reply(200, "发送成功", null) : reply(40001, "你已经申请过了", null);
    }

    private JsonObject product(String id) {
        for (JsonElement product : data.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsString().equals(id)) {
                return reply(200, "ok", product);
            }
        }
        return reply(400, "产品不存在", null);
    }

    /** The products whose amount range meets the chosen one and whose category is the chosen one. */
    private JsonArray filter(String amountId, String categoryId) {
        JsonObject amount = null;
        for (JsonElement a : data.getAsJsonArray("amounts")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(amountId)) {
                amount = a.getAsJsonObject();
            }
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            boolean amountMatches = amount == null || (product.get("min").getAsInt() <= amount.get("max").getAsInt()
                    && product.get("max").getAsInt() >= amount.get("min").getAsInt());
            boolean categoryMatches = categoryId == null || product.get("category").getAsString().equals(categoryId);
            if (amountMatches && categoryMatches) {
                result.add(product);
            }
        }
        return result;
    }

    /** One page of the list; a page past the end is status 400. */
    private JsonObject page(JsonArray all, String page) {
        int size = data.get("pageSize").getAsInt();
        int from = (Integer.parseInt(page == null ? "1" : page) - 1) * size;
        if (from < 0 || from >= all.size()) {
            return reply(400, "没有更多数据了", null);
        }
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            items.add(all.get(i));
        }
        return reply(200, "ok", items);
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }
}

/*
 * Stand-in for the game's server (not part of this project), on the JDK's HTTP server. It answers
 * the app's login and race-centre requests from what each carries, and keeps what it learns in
 * memory; the SMS code that it sends a phone is printed here in place of the SMS.
 * Run: java stubs/server/GameServer.java [port]   (8080 by default, as R.string.server_base_url)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    /** The code last sent to each phone; a login with it uses it up. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** The phone that each WeChat code is bound to. */
    public static final Map<String, String> BINDINGS = new ConcurrentHashMap<>();
    /** The name of each race that a race list gave out. */
    static final Map<Integer, String> RACES = new ConcurrentHashMap<>();
    /** "raceId-groupId" of each team that joined a race. */
    static final Set<String> JOINS = ConcurrentHashMap.newKeySet();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
        System.out.println("game server stand-in listening on port " + port);
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = params(exchange.getRequestURI().getRawQuery());
        p.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body = answer(exchange.getRequestURI().getPath(), p).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String answer(String path, Map<String, String> p) {
        switch (path) {
            case "/sms/code": {
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                CODES.put(p.get("phone"), code);
                System.out.println("SMS to " + p.get("phone") + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "/login/code":
                return login(p.get("phone"), p.get("code"));
            case "/login/wx/bind": {
                String answer = login(p.get("phone"), p.get("smsCode"));
                if (answer.startsWith("{\"code\":200")) BINDINGS.put(p.get("wxCode"), p.get("phone"));
                return answer;
            }
            case "/wings/groups": {
                // Each game has three teams, all on page 1.
                StringBuilder list = new StringBuilder();
                for (int i = 1; p.get("gameId") != null && "1".equals(p.get("page")) && i <= 3; i++) {
                    int game = Integer.parseInt(p.get("gameId"));
                    list.append(list.length() > 0 ? "," : "").append("{\"id\":").append(game * 100 + i)
                            .append(",\"name\":").append(quote("战队" + game + "-" + i)).append('}');
                }
                return reply(200, "成功", "[" + list + "]");
            }
            case "/wings/races": {
                // Two races a level, whose ids are made from the game and the level.
                StringBuilder list = new StringBuilder();
                for (int i = 1; i <= 2; i++) {
                    int id = Math.abs((p.get("gameId") + "-" + p.get("level") + "-" + i).hashCode() % 1_000_000);
                    RACES.put(id, p.get("level") + " 第" + i + "场");
                    list.append(i > 1 ? "," : "").append("{\"id\":").append(id).append(",\"name\":").append(quote(RACES.get(id))).append('}');
                }
                return reply(200, "成功", "[" + list + "]");
            }
            case "/wings/rule": {
                String race = RACES.get(Integer.valueOf(p.get("raceId")));
                if (race == null) return reply(404, "比赛不存在", null);
                return reply(200, "成功", "{\"raceId\":" + p.get("raceId") + ",\"rule\":" + quote(race + "：冠军战队获得 100 积分，亚军 50 积分") + "}");
            }
            case "/wings/join":
                if (!RACES.containsKey(Integer.valueOf(p.get("raceId")))) return reply(404, "比赛不存在", null);
                if (!JOINS.add(p.get("raceId") + "-" + p.get("groupId"))) return reply(400, "该战队已报名", null);
                return reply(200, "报名成功", null);
            default:
                return reply(404, "未知请求 " + path, null);
        }
    }

    private static String login(String phone, String code) {
        if (phone == null || code == null || !CODES.remove(phone, code)) return reply(400, "验证码错误", null);
        return reply(200, "登录成功", "{\"token\":" + quote(UUID.randomUUID().toString()) + "}");
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":" + quote(msg) + ",\"data\":" + data + "}";
    }

    private static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static Map<String, String> params(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }
}

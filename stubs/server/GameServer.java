/*
 * Stand-in for the game's server (not part of this project), on the JDK's HTTP server: it answers the
 * app's requests from what they carry and keeps them in memory; the SMS code is printed, not sent.
 * Run: java stubs/server/GameServer.java 8080
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.*;
import java.io.IOException;
import java.net.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    public static final Map<String, String> CODES = new ConcurrentHashMap<>(), BINDINGS = new ConcurrentHashMap<>();
    public static final Map<Integer, String> RACES = new ConcurrentHashMap<>();
    public static final Set<String> JOINS = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static void start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(kv[0], URLDecoder.decode(kv[1], UTF_8));
        }
        byte[] body = answer(exchange.getRequestURI().getPath(), p).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String answer(String path, Map<String, String> p) {
        String phone = p.get("phone"), game = p.get("gameId"), race = p.get("raceId");
        switch (path) {
            case "/sms/code":
                String code = String.format("%06d", new SecureRandom().nextInt(1_000_000));
                CODES.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
                return reply(200, "验证码已发送", null);
            case "/login/code":
                return login(phone, p.get("code"));
            case "/login/wx/bind":
                String answer = login(phone, p.get("smsCode"));
                if (answer.startsWith("{\"code\":200")) BINDINGS.put(p.get("wxCode"), phone);
                return answer;
            case "/wings/groups": // three teams a game, all on page 1
            case "/wings/races": { // two races a level
                boolean races = path.endsWith("races");
                StringJoiner list = new StringJoiner(",", "[", "]");
                for (int i = 1; i <= (races ? 2 : "1".equals(p.get("page")) && game != null ? 3 : 0); i++) {
                    String name = races ? p.get("level") + " 第" + i + "场" : "战队" + game + "-" + i;
                    int id = races ? Math.abs((game + name).hashCode() % 1_000_000) : Integer.parseInt(game + "0" + i);
                    if (races) RACES.put(id, name);
                    list.add("{\"id\":" + id + ",\"name\":" + quote(name) + "}");
                }
                return reply(200, "成功", list.toString());
            }
            case "/wings/rule":
                String name = RACES.get(Integer.valueOf(race));
                if (name == null) return reply(404, "比赛不存在", null);
                return reply(200, "成功", "{\"raceId\":" + race + ",\"rule\":" + quote(name + "：冠军战队获得 100 积分，亚军 50 积分") + "}");
            case "/wings/join":
                if (!RACES.containsKey(Integer.valueOf(race))) return reply(404, "比赛不存在", null);
                return JOINS.add(race + "-" + p.get("groupId")) ? reply(200, "报名成功", null) : reply(400, "该战队已报名", null);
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
}

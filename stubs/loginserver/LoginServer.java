/*
 * Stand-in for the app's login server, its own back end and sign-in service, which is not rebuilt
 * here. It answers the two form POSTs the app sends (AllUrl): "registration" stores the user in
 * memory and answers {"n":"1"}, or {"n":"0"} when the email is already registered; "login"
 * answers {"n":"1"} only for a registered email with its password. JDK only.
 *
 * Start: java stubs/loginserver/LoginServer.java [port]   (port 8642 by default, as AllUrl's)
 */
package loginserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginServer {

    /** Registered users: the email to the fields the registration form sent. */
    public final Map<String, Map<String, String>> users = new ConcurrentHashMap<>();

    private final HttpServer server;

    public LoginServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/registration", exchange -> reply(exchange, register(form(exchange))));
        server.createContext("/login", exchange -> reply(exchange, login(form(exchange))));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private boolean register(Map<String, String> form) {
        String email = form.get("Email");
        return email != null && !email.isEmpty() && users.putIfAbsent(email, form) == null;
    }

    private boolean login(Map<String, String> form) {
        Map<String, String> user = users.getOrDefault(form.getOrDefault("Email", ""), Map.of());
        String password = form.get("UPassword");
        return password != null && password.equals(user.get("UPassword"));
    }

    /** The form-encoded body; an empty pair (Volley ends the body with '&') is skipped. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void reply(HttpExchange exchange, boolean ok) throws IOException {
        byte[] body = ("{\"n\":\"" + (ok ? "1" : "0") + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        new LoginServer(port);
        System.out.println("Login server on http://127.0.0.1:" + port + "/");
    }
}

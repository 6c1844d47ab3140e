// Stand-in for the app's sign-in backend (the service LoginApi talks to), for tests and local runs.
package com.sydavex.sunbrowser.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Serves LoginApi's two sign-in paths on a loopback port from its own accounts: the user for the
 * right password, an error message otherwise.
 */
public final class LoginBackend {
    public static final Map<String, String> PASSWORDS = Map.of("sunuser01", "sunpass01", "sunuser02", "sunpass02");
    public static final String WRONG_PASSWORD = "账号或密码错误";

    // Starts on a free loopback port: the address is http://127.0.0.1:<getAddress().getPort()>.
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(LoginApi.PATH_LOGIN, LoginBackend::signIn);
        server.createContext(LoginApi.PATH_ACCOUNT_LOGIN, LoginBackend::signIn);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("http://127.0.0.1:" + start().getAddress().getPort());
    }

    static void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String account = form.getOrDefault("account", "");
        boolean right = PASSWORDS.containsKey(account) && PASSWORDS.get(account).equals(form.get("password"));
        String answer = right
                ? "{\"code\":0,\"data\":{\"account\":\"" + account + "\",\"token\":\"" + UUID.randomUUID() + "\"}}"
                : "{\"code\":1,\"msg\":\"" + WRONG_PASSWORD + "\"}";
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

/*
 * Plain stand-in for the game server (the server itself is not rebuilt). It answers each request
 * with the JSON file <dataDir>/<METHOD><path>.json, for example
 * <dataDir>/GET/yellowpage_v3/matrix_general/idiom_master/jianghu/withdraw_info.json, or 404 when
 * there is none, and prints each request line (method, path and query). It checks no signature.
 *
 *     java stubs/com/daltedex/stub/server/GameServerStandIn.java stubs/server-data [port]
 */
package com.daltedex.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class GameServerStandIn {
    public static void main(String[] args) throws IOException {
        final File dataDir = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String method = exchange.getRequestMethod();
                String path = exchange.getRequestURI().getRawPath();
                String query = exchange.getRequestURI().getRawQuery();
                System.out.println(method + " " + path + (query == null ? "" : "?" + query));
                File file = new File(dataDir, method + path + ".json");
                byte[] body = file.isFile() && !path.contains("..") ? Files.readAllBytes(file.toPath()) : null;
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                }
                exchange.close();
            }
        });
        server.start();
        System.out.println("game server stand-in on http://127.0.0.1:" + port + "/ serving " + dataDir);
    }
}

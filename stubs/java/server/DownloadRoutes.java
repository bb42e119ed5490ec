package server;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.URI;

/**
 * Files to download: GET files/NAME answers NAME's bytes, made from the name itself (the name's
 * characters repeated), 100 KB unless the query asks for ?size=N bytes.
 */
class DownloadRoutes {

    static void register(HttpServer server) {
        server.createContext("/files/", exchange -> {
            URI uri = exchange.getRequestURI();
            String name = uri.getPath().substring("/files/".length());
            String query = uri.getQuery();
            int size = query != null && query.startsWith("size=") ? Integer.parseInt(query.substring(5)) : 100 * 1024;
            byte[] body = new byte[size];
            for (int i = 0; i < size; i++) {
                body[i] = (byte) name.charAt(i % name.length());
            }
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }
}

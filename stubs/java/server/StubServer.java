package server;

import com.bl.zkbd.config.ServerConfig;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's HTTP server: it listens on this machine at the port of
 * ServerConfig.BASE_URL and answers each path the presenters post to from the data files in
 * stubs/data and the state it keeps, framed as {"code":200,"msg":"success","data":...}.
 */
public class StubServer {
    static final Gson GSON = new Gson();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;

    /** Answers one path: the returned object is the answer's data. */
    public interface Route {
        Object answer(Map<String, String> params) throws IOException;
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        PaperRoutes.register();
        StudyRoutes.register();
        PlayerRoutes.register();
        OrderRoutes.register();
        URI base = URI.create(ServerConfig.BASE_URL);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
        } catch (BindException e) {
            return; // already serving in this process
        }
        server.createContext("/", StubServer::handle);
        DownloadRoutes.register(server);
        server.start();
    }

    static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** The JSON of stubs/data/NAME.json. */
    static JsonElement data(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/data", name + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Route route = ROUTES.get(path);
        byte[] body;
        int status = 200;
        try {
            if (route == null) {
                status = 404;
                body = ("no route " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("code", 200);
                answer.put("msg", "success");
                answer.put("data", route.answer(params(exchange)));
                body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The query's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        ByteArrayOutputStream form = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(form);
        }
        for (String pairs : new String[]{query, form.toString(StandardCharsets.UTF_8)}) {
            if (pairs == null || pairs.isEmpty()) {
                continue;
            }
            for (String pair : pairs.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }
}

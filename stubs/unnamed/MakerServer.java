package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * A STAND-IN for the maker's server (the real one can't be had), on the JDK's built-in HTTP
 * server. It answers:
 * - GET exit_23/APP_ID: the exit screen's app list, read from a data file (default
 *   stubs/exit_apps.json, relative to the project root);
 * - POST first_launch/APP_ID with the app name as body: counts the first launch per app name;
 * - anything else, or another app id: 404.
 * Run it with: java -cp target/classes unnamed.MakerServer PORT [HOST] [DATA_FILE]
 */
public class MakerServer {
    public static final String DEFAULT_DATA_FILE = "stubs/exit_apps.json";

    private final HttpServer server;
    private final String dataFile;
    private final AtomicInteger exitRequests = new AtomicInteger();
    private final ConcurrentHashMap<String, AtomicInteger> firstLaunches = new ConcurrentHashMap<>();

    /** Binds host:port (port 0 picks a free one); start() starts serving. */
    public MakerServer(String host, int port, String dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give AppLinks.baseUrl. */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + getPort() + "/";
    }

    /** How many exit-list requests were answered with the list. */
    public int getExitRequestCount() {
        return exitRequests.get();
    }

    /** How many first launches were reported with this app name. */
    public int getFirstLaunchCount(String appName) {
        AtomicInteger count = firstLaunches.get(appName);
        return count == null ? 0 : count.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.equals("/exit_23/" + AppLinks.APP_ID)) {
            exitRequests.incrementAndGet();
            send(exchange, 200, new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
        } else if (method.equals("POST") && path.equals("/first_launch/" + AppLinks.APP_ID)) {
            String appName = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            firstLaunches.computeIfAbsent(appName, new Function<String, AtomicInteger>() {
                @Override
                public AtomicInteger apply(String name) {
                    return new AtomicInteger();
                }
            }).incrementAndGet();
            send(exchange, 200, "{\"status\":\"ok\"}");
        } else {
            send(exchange, 404, "{\"error\":\"not found\"}");
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        String dataFile = args.length > 2 ? args[2] : DEFAULT_DATA_FILE;
        MakerServer server = new MakerServer(host, port, dataFile);
        server.start();
        System.out.println("Maker's server stand-in at " + server.getBaseUrl());
    }
}

// Stand-in for the Aegis log and event collector (a server that cannot be had here): a small local
// HTTP server on 127.0.0.1 that takes the log upload (POST /collect, form msg[i], level[i], count),
// the event upload (GET /collect/events?payload=JSON array) and the white-list request
// (GET /whitelist?uin=...), answering {"inWhiteList":...} from its own list or the error status set
// in whiteListStatus. It prints and keeps what it received.
package collector;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class AegisCollector {
    /** Each log upload as its "level:msg" entries, in index order. */
    public final BlockingQueue<List<String>> logUploads = new LinkedBlockingQueue<>();
    /** Each event upload as its payload array. */
    public final BlockingQueue<JsonArray> eventUploads = new LinkedBlockingQueue<>();
    /** The uins that are on the white list. */
    public final Set<String> whiteList = ConcurrentHashMap.newKeySet();
    /** Status of the white-list answer; anything but 200 answers as an error. */
    public volatile int whiteListStatus = 200;
    private volatile CountDownLatch whiteListHold = new CountDownLatch(0);
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public AegisCollector(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/collect", this::collect);
        server.createContext("/whitelist", this::whiteList);
        server.setExecutor(executor);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** White-list requests wait until releaseWhiteList (at most 10 seconds). */
    public void holdWhiteList() {
        whiteListHold = new CountDownLatch(1);
    }

    public void releaseWhiteList() {
        whiteListHold.countDown();
    }

    public void stop() {
        releaseWhiteList();
        server.stop(0);
        executor.shutdownNow();
    }

    private void collect(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod()) && path.equals("/collect")) {
            Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            int count = Integer.parseInt(form.getOrDefault("count", "0"));
            List<String> entries = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                entries.add(form.get("level[" + i + "]") + ":" + form.get("msg[" + i + "]"));
            }
            System.out.println("collector: logs from " + query.get("id") + " uin=" + query.get("uin") + " count=" + count + " " + entries);
            logUploads.add(entries);
            answer(exchange, 200, "ok");
        } else if ("GET".equals(exchange.getRequestMethod()) && path.equals("/collect/events") && query.containsKey("payload")) {
            JsonArray events = JsonParser.parseString(query.get("payload")).getAsJsonArray();
            System.out.println("collector: " + events.size() + " events from " + query.get("id") + " uin=" + query.get("uin") + " " + events);
            eventUploads.add(events);
            answer(exchange, 200, "ok");
        } else {
            answer(exchange, 404, "not found");
        }
    }

    private void whiteList(HttpExchange exchange) throws IOException {
        try {
            whiteListHold.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String uin = parse(exchange.getRequestURI().getRawQuery()).get("uin");
        if (whiteListStatus != 200) {
            System.out.println("collector: white list uin=" + uin + " -> error " + whiteListStatus);
            answer(exchange, whiteListStatus, "{\"error\":\"unavailable\"}");
            return;
        }
        boolean in = whiteList.contains(uin);
        System.out.println("collector: white list uin=" + uin + " -> " + (in ? "in" : "out"));
        answer(exchange, 200, "{\"inWhiteList\":" + in + "}");
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return values;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

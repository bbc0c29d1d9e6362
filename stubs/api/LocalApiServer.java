// Stand-in for the app's HTTP API (a remote server that cannot be had here): a small server on this
// machine's loopback that answers from what it received. Paths:
//   /api/...    form, multipart or JSON post: {"resp_code","resp_desc","message"}, message being the
//               received parameters as JSON (an uploaded file as {"name","size"}), DES-encrypted
//               (DES/ECB/PKCS5, Base64) with the order token it holds
//   /sync/...   any request: {"resultCode","resultMsg","data"}, data being the received parameters
//   /files/NAME a file of the directory it serves, with its length
// A request with no parameters is answered with an error code; any other path is refused (404).
package api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class LocalApiServer implements Closeable {
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final File files;
    private final String orderToken;

    public LocalApiServer(File files, String orderToken) throws IOException {
        this.files = files;
        this.orderToken = orderToken;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The base URL that the app's config should name, e.g. http://127.0.0.1:PORT/ */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                File file = new File(files, path.substring("/files/".length()));
                if (file.isFile() && file.getParentFile().equals(files)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject received = received(exchange);
            JsonObject answer = new JsonObject();
            boolean empty = received.size() == 0;
            if (path.startsWith("/api/")) {
                answer.addProperty("resp_code", empty ? "1001" : "0000");
                answer.addProperty("resp_desc", empty ? "no parameters received" : "ok");
                if (!empty) {
                    answer.addProperty("message", encrypt(received.toString()));
                }
            } else if (path.startsWith("/sync/")) {
                answer.addProperty("resultCode", empty ? "100001" : "000000");
                answer.addProperty("resultMsg", empty ? "no parameters received" : "ok");
                answer.add("data", received);
            } else {
                send(exchange, 404, "text/plain", ("refused: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query parameters, then a JSON body, a form body or a multipart body. */
    private static JsonObject received(HttpExchange exchange) throws IOException {
        JsonObject received = new JsonObject();
        addPairs(received, exchange.getRequestURI().getRawQuery());
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String body = new String(bytes, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && !body.isEmpty()) {
            for (java.util.Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                received.add(entry.getKey(), entry.getValue());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(received, body);
        } else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            // ISO-8859-1 keeps one char per byte, so a file's length is its size
            addParts(received, new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
        }
        return received;
    }

    /** Each part between the boundaries: a field's value, or a file's name and size under the field's name. */
    private static void addParts(JsonObject into, String body, String boundary) {
        for (String part : body.split(Pattern.quote("--" + boundary))) {
            int start = part.indexOf("\r\n\r\n");
            String headers = start < 0 ? "" : part.substring(0, start);
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            // the line break before the next boundary belongs to the boundary
            String content = part.substring(start + 4, part.length() - 2);
            String fileName = attribute(headers, "filename");
            if (fileName == null) {
                into.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                JsonObject file = new JsonObject();
                file.addProperty("name", fileName);
                file.addProperty("size", content.length());
                into.add(name, file);
            }
        }
    }

    private static String attribute(String headers, String key) {
        Matcher matcher = Pattern.compile("; " + key + "=\"([^\"]*)\"").matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static void addPairs(JsonObject into, String pairs) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.addProperty(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private String encrypt(String text) throws Exception {
        byte[] key = Arrays.copyOf(orderToken.getBytes(StandardCharsets.UTF_8), 8);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }
}

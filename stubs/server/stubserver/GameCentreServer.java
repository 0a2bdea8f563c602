// Stand-in for the game centre server, which cannot be had here: a small working server (JDK
// HttpServer + Gson) that answers the app's REST calls from the data files in stubs/server/data
// and keeps chat channels and FCM tokens in memory. Not part of the app.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GameCentreServer {
    /** The ChatRequest type of a registration, as the game screen sends it. */
    static final int CHAT_REGISTER = 2;

    private final Path data;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Set<String>> chatMembers = new HashMap<>();
    private final Map<String, List<JsonObject>> chatMessages = new HashMap<>();
    public final Set<String> fcmTokens = new LinkedHashSet<>();
    private long lastTimestamp;

    public GameCentreServer(Path data, int port) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/game-centre-data", exchange -> reply(exchange, gameCentreData()));
        server.createContext("/chat", exchange -> reply(exchange, chat(body(exchange))));
        server.createContext("/detect-game", exchange -> reply(exchange, detectGame(body(exchange))));
        server.createContext("/fcm-register", exchange -> reply(exchange, fcmRegister(body(exchange))));
        server.createContext("/session-notification", exchange -> reply(exchange, sessionNotification(body(exchange))));
        server.createContext("/files/", this::serveFile);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's client is pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject gameCentreData() throws IOException {
        JsonObject response = new JsonParser().parse(read("game-centre.json")).getAsJsonObject();
        String update = response.remove("updateFile").getAsString();
        response.addProperty("latestVersionMd5", md5(Files.readAllBytes(data.resolve(update))));
        response.addProperty("latestVersionUrl", baseUrl() + "files/" + update);
        return response;
    }

    private synchronized JsonObject chat(JsonObject request) {
        String channel = string(request, "channel");
        int type = request.has("type") ? request.get("type").getAsInt() : 0;
        JsonObject response = new JsonObject();
        response.addProperty("channel", channel);
        List<JsonObject> messages = chatMessages.computeIfAbsent(channel, c -> new ArrayList<>());
        JsonArray answer = new JsonArray();
        if (type == CHAT_REGISTER) {
            chatMembers.computeIfAbsent(channel, c -> new LinkedHashSet<>()).add(string(request, "uid"));
        } else if (request.has("message") && !request.get("message").isJsonNull()) {
            JsonObject message = request.getAsJsonObject("message");
            // Server time, strictly increasing, so "since" never skips or repeats a message.
            lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
            message.addProperty("timestamp", lastTimestamp);
            message.addProperty("channel", channel);
            messages.add(message);
            answer.add(message);
        } else {
            long since = request.has("since") && !request.get("since").isJsonNull() ? request.get("since").getAsLong() : 0;
            for (JsonObject message : messages) {
                if (message.get("timestamp").getAsLong() > since) {
                    answer.add(message);
                }
            }
        }
        response.addProperty("success", true);
        response.add("messages", answer);
        return response;
    }

    private JsonObject detectGame(JsonObject request) throws IOException {
        String packageName = string(request, "packageName");
        boolean game = Files.readAllLines(data.resolve("games.txt")).stream()
                .map(String::trim).anyMatch(line -> line.equals(packageName));
        JsonObject response = new JsonObject();
        response.addProperty("packageName", packageName);
        response.addProperty("markAsGame", game);
        response.addProperty("markFullscreen", game);
        return response;
    }

    private synchronized JsonObject fcmRegister(JsonObject request) {
        fcmTokens.add(string(request, "fcmToken"));
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        return response;
    }

    /** The notification after last_notification_id in the list, the first one after the last. */
    private JsonObject sessionNotification(JsonObject request) throws IOException {
        int lastId = request.get("last_notification_id").getAsInt();
        JsonObject list = new JsonParser().parse(read("notifications.json")).getAsJsonObject();
        JsonArray notifications = list.getAsJsonArray("notifications");
        JsonElement next = notifications.get(0);
        for (JsonElement notification : notifications) {
            if (notification.getAsJsonObject().get("id").getAsInt() > lastId) {
                next = notification;
                break;
            }
        }
        JsonObject body = new JsonObject();
        body.add("notification", next);
        body.add("notification_interval", list.get("notification_interval"));
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", 200);
        response.add("body", body);
        return response;
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Path file = data.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject body(HttpExchange exchange) {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    private void reply(HttpExchange exchange, JsonObject response) throws IOException {
        byte[] bytes = gson.toJson(response).getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + gson.toJson(response));
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Usage: GameCentreServer [port] [data folder]; serves on 127.0.0.1 until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath();
        GameCentreServer server = new GameCentreServer(data, port);
        System.out.println("Game centre stub server on " + server.baseUrl() + " (data: " + data + ")");
        Thread.currentThread().join();
    }
}

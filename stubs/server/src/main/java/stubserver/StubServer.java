/*
 * Stand-in backend for local runs of the e-situ app, written for this project (the real backend
 * can't be had). It serves the app's REST API under http://127.0.0.1:REST_PORT/api/ (every call a
 * POST of {"id","params"}, answered by {"id","result":{"status","message","data":{"items","error"}}}),
 * the images it hands out under /images/, and the socket.io chat on 127.0.0.1:SOCKET_PORT.
 * It loads its starting data from a JSON file and keeps every change in memory only.
 *
 * data.json: "users" (id, name, email, password, phone, location, description, url_ln, url_tw,
 * avatar), "events" (id, title, start_at, and their "sessions", "quiz", "questions", "selfies"),
 * "messages". Times are "now", relative to the start-up time ("+2d3h", "-1d", "-30m", "+1d@09:30" =
 * one day on at 09:30 UTC) or ISO instants. Images are "#rrggbb": a small solid PNG made at start-up.
 *
 * Arguments: [DATA_FILE] [REST_PORT] [SOCKET_PORT], defaults: stubs/server/data.json, 8080, 3232.
 */
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

public class StubServer {
    private static final String HOST = "127.0.0.1";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Backend mBackend;

    private StubServer(Backend backend) {
        mBackend = backend;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        String dataFile = args.length > 0 ? args[0] : System.getProperty("stub.data", "stubs/server/data.json");
        int restPort = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        int socketPort = args.length > 2 ? Integer.parseInt(args[2]) : 3232;

        Backend backend = new Backend("http://" + HOST + ":" + restPort + "/images/");
        backend.load(JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject());
        StubServer server = new StubServer(backend);

        HttpServer http = HttpServer.create(new InetSocketAddress(HOST, restPort), 0);
        http.createContext("/api/", server::handleApi);
        http.createContext("/images/", server::handleImage);
        http.start();

        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(socketPort);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer io = new SocketIOServer(config);
        io.addEventListener("subscribe", Map.class, (client, data, ack) -> server.subscribe(client, data));
        io.addEventListener("send_message", Map.class, (client, data, ack) -> server.sendMessage(io, client, data));
        io.start();

        System.out.println("stub server: REST http://" + HOST + ":" + restPort + "/api/, socket.io http://"
                + HOST + ":" + socketPort + ", data " + dataFile);
        Thread.currentThread().join();
    }

    // ---- REST ----

    private void handleApi(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring("/api/".length());
        JsonElement id = GSON.toJsonTree(0);
        Object items = null;
        String error = null;
        try {
            if (!exchange.getRequestMethod().equals("POST")) throw new Backend.Fail("use POST");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (request.has("id")) id = request.get("id");
            JsonElement params = request.get("params");
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            items = mBackend.call(method, token,
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        } catch (Backend.Fail e) {
            error = e.getMessage();
        } catch (RuntimeException e) {
            error = "bad request: " + e;
        }
        Map<String, Object> data = Backend.map("items", items,
                "error", error == null ? List.of() : List.of(Backend.map("message", error)));
        Map<String, Object> result = Backend.map("status", error == null ? 1 : 0,
                "message", error == null ? "ok" : error, "data", data);
        System.out.println(exchange.getRequestMethod() + " /api/" + method + " -> " + (error == null ? "ok" : error));
        send(exchange, 200, "application/json; charset=utf-8",
                GSON.toJson(Backend.map("id", id, "result", result)).getBytes(StandardCharsets.UTF_8));
    }

    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        byte[] image = mBackend.image(name);
        if (image == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Backend.extension(image);
        send(exchange, 200, type.equals("bin") ? "application/octet-stream"
                : "image/" + (type.equals("jpg") ? "jpeg" : type), image);
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- socket.io ----

    /** "subscribe" {token}: ties this socket to the token's user (joins the room "user:ID"). */
    private void subscribe(SocketIOClient client, Map<?, ?> data) {
        Object token = data == null ? null : data.get("token");
        String userId = mBackend.userIdForToken(token instanceof String ? (String) token : null);
        if (userId == null) {
            client.sendEvent("socket_error", Backend.map("message", "invalid token"));
            return;
        }
        String previous = client.get("user");
        if (previous != null) client.leaveRoom("user:" + previous);
        client.set("user", userId);
        client.joinRoom("user:" + userId);
        System.out.println("socket " + client.getSessionId() + " subscribed as user " + userId);
    }

    /** "send_message" {recipient_id, text}: stores it and emits "new_message" to the recipient's sockets. */
    private void sendMessage(SocketIOServer io, SocketIOClient client, Map<?, ?> data) {
        String senderId = client.get("user");
        if (senderId == null) {
            client.sendEvent("socket_error", Backend.map("message", "subscribe first"));
            return;
        }
        try {
            Object recipient = data == null ? null : data.get("recipient_id");
            Object text = data == null ? null : data.get("text");
            Map<String, Object> message = mBackend.sendMessage(senderId,
                    recipient == null ? null : recipient.toString(), text == null ? null : text.toString());
            io.getRoomOperations("user:" + message.get("recipient")).sendEvent("new_message", message);
            System.out.println("socket message " + message.get("id") + " from " + senderId + " to " + recipient);
        } catch (Backend.Fail e) {
            client.sendEvent("socket_error", Backend.map("message", e.getMessage()));
        }
    }
}

package backend;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Test stand-in for the meeting video server's signalling (the Socket.IO v2 server that
 * com.jalronex.webrtc's SignalInterface reaches at https://&lt;video server&gt;/webconf/socket.io with
 * its meeting token). The token (a JWT: id, room, displayname, ismyroom, uimg) places the client
 * in its room under its id; on connect the others in the room get "joined"; offer, answer, ice,
 * attendance and the screen* messages go to the member whose id is the message's "to"; chat goes to
 * the rest of the room; "absent" tells the room who left. Messages are JSON strings, as the app
 * sends them. Runs on the loopback address, TLS with -Dbackend.keystore, on the port it reports.
 */
public final class SignalServer {
    private static final String[] ROUTED = {"offer", "answer", "ice", "attendance", "screenoffer", "screenanswer", "screenice", "stopshare"};
    private final SocketIOServer server;
    private final int port;

    private SignalServer(SocketIOServer server, int port) {
        this.server = server;
        this.port = port;
    }

    public static SignalServer start() throws IOException {
        int port;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
            port = probe.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname(loopback.getHostAddress());
        config.setPort(port);
        config.setContext("/webconf/socket.io");
        config.setKeyStoreFormat("PKCS12");
        config.setKeyStorePassword("changeit");
        config.setKeyStore(new FileInputStream(System.getProperty("backend.keystore")));
        config.setSSLProtocol("TLS");
        SocketIOServer server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            JsonObject token = token(client);
            if (token == null) {
                client.disconnect();
                return;
            }
            String room = token.get("room").getAsString();
            client.set("id", token.get("id").getAsString());
            client.set("room", room);
            JsonObject joined = new JsonObject();
            joined.addProperty("id", token.get("id").getAsString());
            joined.add("displayname", token.get("displayname"));
            joined.add("ismyroom", token.get("ismyroom"));
            joined.add("uimg", token.get("uimg"));
            server.getRoomOperations(room).sendEvent("joined", joined.toString());
            client.joinRoom(room);
        });
        server.addDisconnectListener(client -> {
            String room = client.get("room");
            if (room == null) return;
            client.leaveRoom(room);
            JsonObject absent = new JsonObject();
            absent.addProperty("client", (String) client.get("id"));
            server.getRoomOperations(room).sendEvent("absent", absent.toString());
        });
        for (String event : ROUTED) {
            server.addEventListener(event, String.class, (client, data, ack) -> {
                String to = JsonParser.parseString(data).getAsJsonObject().get("to").getAsString();
                for (SocketIOClient other : server.getRoomOperations(client.get("room")).getClients()) {
                    if (to.equals(other.get("id"))) other.sendEvent(event, data);
                }
            });
        }
        server.addEventListener("chat", String.class,
                (client, data, ack) -> server.getRoomOperations(client.get("room")).sendEvent("chat", client, data));
        server.start();
        return new SignalServer(server, port);
    }

    /** The payload of the handshake's token query parameter, or null without a readable one. */
    private static JsonObject token(SocketIOClient client) {
        String jwt = client.getHandshakeData().getSingleUrlParam("token");
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) return null;
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
            return json.has("id") && json.has("room") ? json : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public int port() {
        return port;
    }

    public void stop() {
        server.stop();
    }
}

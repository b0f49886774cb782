package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Part of the test stand-in for the app's backend: what a handler answers. A handler may return a
 * Reply, or: a String (sent as it is, as PHP's echo would), a byte[] (a file download), or any
 * other object (a Map, List, JsonElement...), sent as JSON with status 200.
 */
public final class Reply {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final int status;
    public final String contentType;
    public final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=UTF-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body);
    }

    static Reply of(Object value) {
        if (value instanceof Reply) return (Reply) value;
        if (value instanceof byte[]) return bytes("application/octet-stream", (byte[]) value);
        if (value instanceof String) {
            String s = (String) value;
            String t = s.trim();
            boolean json = t.startsWith("{") || t.startsWith("[");
            return new Reply(200, (json ? "application/json" : "text/html") + "; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
        }
        return json(200, value);
    }

    void send(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}

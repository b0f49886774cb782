package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the test stand-in for the app's backend (the PHP scripts under https://&lt;host&gt;.example/pub/):
 * one request as a script sees it. Form fields come from an application/x-www-form-urlencoded body
 * or from the text parts of a multipart/form-data body (Retrofit @Multipart); file parts are in
 * {@link #files()}. A repeated name keeps its last value, as PHP does.
 */
public final class Request {

    /** One uploaded file of a multipart body. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private static final Pattern DISPOSITION_PARAM = Pattern.compile("(name|filename)=\"([^\"]*)\"");

    private final String method;
    private final String host;
    private final String path;
    private final Map<String, String> query;
    private final Map<String, String> form = new LinkedHashMap<>();
    private final List<Part> files = new ArrayList<>();
    private final byte[] body;
    private final JsonElement json;

    Request(String method, String host, String rawPath, String rawQuery, String contentType, byte[] body) {
        this.method = method;
        this.host = host == null ? "" : host.replaceFirst(":\\d+$", "");
        String p = rawPath.replaceAll("/+", "/");
        this.path = p.startsWith("/pub/") ? p.substring(5) : p.replaceFirst("^/", "");
        this.query = decodePairs(rawQuery);
        this.body = body;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decodePairs(new String(body, StandardCharsets.ISO_8859_1)));
        } else if (type.startsWith("multipart/")) {
            readMultipart(contentType);
        }
        this.json = parseJson(type);
    }

    static Request read(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        return new Request(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), body);
    }

    public String method() { return method; }

    /** The host name the app called (without port), e.g. "portal.example". */
    public String host() { return host; }

    /** The path after "/pub/", e.g. "appApi/getaddressetting.php". */
    public String path() { return path; }

    /** The last segment of the path, e.g. "getaddressetting.php". */
    public String fileName() { return path.substring(path.lastIndexOf('/') + 1); }

    public Map<String, String> query() { return Collections.unmodifiableMap(query); }

    /** Form fields: urlencoded body fields, or the text parts of a multipart body. */
    public Map<String, String> form() { return Collections.unmodifiableMap(form); }

    /** The named parameter from the form, else from the query; null when absent. */
    public String param(String name) {
        return form.containsKey(name) ? form.get(name) : query.get(name);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    /** Whether the form or the query names this parameter (with or without a value). */
    public boolean has(String name) {
        return form.containsKey(name) || query.containsKey(name);
    }

    public List<Part> files() { return Collections.unmodifiableList(files); }

    /** The first uploaded file of that part name, or null. */
    public Part file(String name) {
        for (Part p : files) if (p.name.equals(name)) return p;
        return null;
    }

    public byte[] body() { return body.clone(); }

    public String bodyText() { return new String(body, StandardCharsets.UTF_8); }

    /** The body parsed as JSON when it is JSON (by content type or by its first character), else null. */
    public JsonElement json() { return json; }

    @Override
    public String toString() {
        return method + " " + host + " /pub/" + path + (query.isEmpty() ? "" : " query=" + query)
                + (form.isEmpty() ? "" : " form=" + form)
                + (files.isEmpty() ? "" : " files=" + files.size());
    }

    private JsonElement parseJson(String type) {
        String text = bodyText().trim();
        if (!type.contains("json") && !text.startsWith("{") && !text.startsWith("[")) return null;
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, String> decodePairs(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private void readMultipart(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) return;
        byte[] delim = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, blank, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + blank.length, next - 2); // CRLF before the next delimiter
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher d = DISPOSITION_PARAM.matcher(line);
                    while (d.find()) {
                        if (d.group(1).equals("name")) name = d.group(2); else filename = d.group(2);
                    }
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            if (name != null) {
                if (filename == null) form.put(name, new String(data, StandardCharsets.UTF_8));
                else files.add(new Part(name, filename, type, data));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }
}

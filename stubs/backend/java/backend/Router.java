package backend;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the test stand-in for the app's backend: picks the handler of a request by its script
 * (the path after /pub/) and, optionally, by a parameter that tells the calls of one script apart.
 *
 * A script may be registered with its folder ("appApi/angazement.php") or by file name alone
 * ("getsetfacilityform.php": any folder, any host). Routes registered with the request's exact
 * path or with its bare file name are tried first; only when a script has none of those is a
 * route of the same file name in another folder used. Among the routes whose condition holds, the
 * most specific wins: a parameter value (on(script, "api", "x", h)) over a parameter present
 * (on(script, "medcurrent", h)) over none; then the exact path; then the first registered.
 * Parameters are looked up in the form, then the query (Request.param / Request.has).
 * A script ending in "/" ("uploads/files/") is a folder: it takes every path under it (also
 * under another folder, "UploadedFiles/1002/uploads/files/...") that no other route takes.
 */
public final class Router {

    /** Answers one request; see Reply for what it may return. Runs holding the store's lock. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private static final class Route {
        final String script, key, value;
        final Handler handler;

        Route(String script, String key, String value, Handler handler) {
            this.script = script;
            this.key = key;
            this.value = value;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store;

    Router(Store store) {
        this.store = store;
    }

    private void add(Route route) {
        for (Route r : routes) {
            if (r.script.equals(route.script) && java.util.Objects.equals(r.key, route.key)
                    && java.util.Objects.equals(r.value, route.value)) {
                throw new IllegalStateException("backend: two parts register " + route.script + " " + route.key + "=" + route.value);
            }
        }
        routes.add(route);
    }

    /** Every call of the script. */
    public void on(String script, Handler handler) {
        add(new Route(script, null, null, handler));
    }

    /** Calls of the script that carry this parameter, whatever its value (e.g. getdata.php?medcurrent=7). */
    public void on(String script, String key, Handler handler) {
        add(new Route(script, key, null, handler));
    }

    /** Calls of the script whose parameter has this value (e.g. "api", "checkuserverification"). */
    public void on(String script, String key, String value, Handler handler) {
        add(new Route(script, key, value, handler));
    }

    /** Answers a GET of an address (https://&lt;host&gt;/pub/...) through the routes, as the server would, without a network call; null when no route takes it. */
    public Reply get(String address) throws Exception {
        java.net.URI uri = java.net.URI.create(address);
        Request req = new Request("GET", uri.getHost(), uri.getPath(), uri.getRawQuery(), null, new byte[0]);
        Route route = find(req);
        return route == null ? null : Reply.of(route.handler.handle(req));
    }

    void serve(HttpExchange ex) {
        try {
            Reply reply;
            try {
                Request req = Request.read(ex);
                Route route = find(req);
                if (route == null) {
                    System.err.println("backend: no stand-in route for " + req);
                    reply = Reply.json(404, Store.row("status", "0", "message", "no stand-in route for " + req.path()));
                } else {
                    Object answer;
                    synchronized (store.lock()) {
                        answer = route.handler.handle(req);
                    }
                    reply = Reply.of(answer);
                }
            } catch (Exception e) {
                System.err.println("backend: handler failed for " + ex.getRequestURI());
                e.printStackTrace();
                reply = Reply.json(500, Store.row("status", "0", "message", "stand-in error: " + e));
            }
            reply.send(ex);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private Route find(Request req) {
        String path = req.path(), name = req.fileName();
        List<Route> candidates = new ArrayList<>();
        for (Route r : routes) {
            if (r.script.equals(path) || (r.script.indexOf('/') < 0 && r.script.equals(name))) candidates.add(r);
        }
        if (candidates.isEmpty()) {
            for (Route r : routes) if (r.script.substring(r.script.lastIndexOf('/') + 1).equals(name)) candidates.add(r);
        }
        if (candidates.isEmpty()) {
            for (Route r : routes) if (r.script.endsWith("/") && (path.startsWith(r.script) || path.contains("/" + r.script))) candidates.add(r);
        }
        Route best = null;
        int bestScore = -1;
        for (Route r : candidates) {
            if (r.key != null && !req.has(r.key)) continue;
            if (r.value != null && !r.value.equals(req.param(r.key))) continue;
            int score = (r.value != null ? 4 : r.key != null ? 2 : 0) + (r.script.equals(path) ? 1 : 0);
            if (score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        return best;
    }
}

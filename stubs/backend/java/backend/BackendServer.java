package backend;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Test stand-in for the app's backend: the PHP scripts it calls at https://&lt;name&gt;.example/pub/...
 * One HTTPS server per JVM on the loopback address, port 443 (the app's URLs carry no port; the
 * test JVM maps every *.example host to this machine with -Djdk.net.hosts.file and trusts the
 * certificate of -Dbackend.keystore). Requests are answered by the routes of AllRoutes from the
 * in-memory Store.
 *
 * Robolectric loads test classes once per sandbox, so this class may exist several times in one
 * JVM. The server is started once, and its tables live in JDK objects kept in the system
 * properties (invisible to getProperty), so every copy's Store and reset() act on the same state.
 */
public final class BackendServer {
    private static final String SHARED = "backend.shared";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static BackendServer instance;

    private final Store store;
    private final int port;

    private BackendServer(Store store, int port) {
        this.store = store;
        this.port = port;
    }

    /** Starts the server unless it runs already in this JVM; the first start also loads the seed. */
    @SuppressWarnings("unchecked")
    public static synchronized BackendServer start() {
        if (instance != null) return instance;
        Map<String, Object> fresh = new ConcurrentHashMap<>();
        fresh.put("tables", new LinkedHashMap<String, List<Map<String, Object>>>());
        fresh.put("seq", new AtomicLong());
        Object old = System.getProperties().putIfAbsent(SHARED, fresh);
        Map<String, Object> shared = old != null ? (Map<String, Object>) old : fresh;
        synchronized (shared) {
            Store store = new Store((Map<String, List<Map<String, Object>>>) shared.get("tables"), (AtomicLong) shared.get("seq"));
            Integer port = (Integer) shared.get("port");
            boolean first = port == null;
            if (first) {
                Router router = new Router(store);
                for (Routes routes : AllRoutes.ALL) routes.register(router, store);
                port = serve(router);
                shared.put("port", port);
            }
            instance = new BackendServer(store, port);
            if (first) instance.reset();
        }
        return instance;
    }

    /** Restores the seed state: every table emptied, then Seed and each part's seed rows, then the seeded users' login state. */
    public void reset() {
        synchronized (store.lock()) {
            Seed.load(store);
            for (Routes routes : AllRoutes.ALL) routes.seed(store);
            backend.routes.CoreRoutes.logins(store);
        }
    }

    public Store store() {
        return store;
    }

    /** 443, unless that port was refused (then the app's URLs do not reach this server). */
    public int port() {
        return port;
    }

    private static int serve(Router router) {
        String keystore = System.getProperty("backend.keystore");
        if (keystore == null) throw new IllegalStateException("backend: -Dbackend.keystore (PKCS12, password changeit) is not set");
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keystore)) {
                ks.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
            kmf.init(ks, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);

            InetAddress loopback = InetAddress.getLoopbackAddress();
            HttpsServer server;
            try {
                server = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            } catch (IOException e) {
                server = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
                System.err.println("backend: port 443 refused (" + e + "); serving on port "
                        + server.getAddress().getPort() + ", which the app's https://*.example URLs do not reach");
            }
            server.setHttpsConfigurator(new HttpsConfigurator(ctx));
            server.createContext("/", router::serve);
            server.setExecutor(Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return server.getAddress().getPort();
        } catch (IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException("backend: cannot start the HTTPS stand-in", e);
        }
    }
}

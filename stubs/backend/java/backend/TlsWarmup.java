package backend;

import javax.net.ssl.SSLContext;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Part of the test stand-in for the app's backend. Surefire RunListener (outside Robolectric's
 * sandbox, before any test): initialises the JDK's TLS classes while the JDK providers are still
 * first in the JVM-wide list, i.e. before Robolectric inserts Conscrypt. Without it the JDK
 * HttpsServer of BackendServer fails its handshakes once Conscrypt is installed.
 */
public class TlsWarmup extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(null, null, null);
        ctx.createSSLEngine();
    }
}

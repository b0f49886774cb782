// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

/** The shared EGL context that renderers and capturers are set up with. No GL is used. */
public interface EglBase {
    static EglBase create() {
        return new EglBase() {
            private Context context = new Context() {
            };

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
                context = null;
            }
        };
    }

    /** Null after release. */
    Context getEglBaseContext();

    void release();

    interface Context {
    }
}

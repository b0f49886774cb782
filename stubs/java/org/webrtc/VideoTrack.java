// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** A video track and the sinks (renderers) its frames would go to. */
public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    @Override
    public void dispose() {
        sinks.clear();
        super.dispose();
    }
}

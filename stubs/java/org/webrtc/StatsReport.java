// Stand-in for the WebRTC Android library (org.webrtc, served as io.getstream stream-webrtc-android, whose native engine does not load on the JVM): only the members this app calls.
package org.webrtc;

/** A statistics report. The stand-in engine gathers no statistics, so none is ever made. */
public class StatsReport {
}

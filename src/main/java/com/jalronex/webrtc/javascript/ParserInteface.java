/*
 * Sends an SDP through JavaScript in a WebView page and returns the result. When the page finishes
 * loading, the SDP is Base64-encoded and passed, with codec and bandwidth options, to the page's
 * window.parseSDP. The page replies by calling ResultSdp, which decodes the text and gives it to
 * the OnSDPParsed listener with the offer or answer type set in the constructor. The same object
 * acts as both the WebViewClient and the JavaScript bridge.
 */
package com.jalronex.webrtc.javascript;

import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class ParserInteface extends WebViewClient {
    private String sdpToParse = "";
    private String mCodec = "";
    private int mBandWidth = 128;
    private OnSDPParsed mEventListner = null;
    private SessionDescription.Type originalSDPType = null;

    public ParserInteface(OnSDPParsed mEventListner, String sDP, String type, String mCodec, int mBandWidth) {
        this.sdpToParse = sDP;
        this.mCodec = mCodec;
        this.mBandWidth = mBandWidth;
        this.mEventListner = mEventListner;
        // Only "OFFER" and "ANSWER" are matched; any other string leaves originalSDPType null, and
        // the listener then receives that null.
        switch (type) {
            case "OFFER":
                originalSDPType = SessionDescription.Type.OFFER;
                break;
            case "ANSWER":
                originalSDPType = SessionDescription.Type.ANSWER;
                break;
        }
    }

    @JavascriptInterface
    public void ResultSdp(String encodedSdp) {
        // Decodes with the same URL-safe alphabet that onPageFinished used to encode, then hands
        // the result on without any further checks.
        String _sdp = new String(Base64.decode(encodedSdp.getBytes(), Base64.URL_SAFE));
        System.out.println("SDDP : " + _sdp);
        mEventListner.onSDPParsed(originalSDPType, _sdp);
    }

    @Override
    public void onPageFinished(WebView view, final String mURL) {
        super.onPageFinished(view, mURL);
        String enm_SDP = "";
        JSONObject mJobj = new JSONObject();
        try {
            enm_SDP = Base64.encodeToString(this.sdpToParse.getBytes(), Base64.URL_SAFE);
            mJobj.put("codec", mCodec);
            mJobj.put("bw", mBandWidth);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs on every page load of the WebView, so each reload asks the page to parse the
        // same SDP again and triggers another ResultSdp call.
        String data = "javascript:window.parseSDP('" + enm_SDP + "','" + mJobj.toString() + "')";
        view.loadUrl(data);
    }

    public interface OnSDPParsed {
        void onSDPParsed(SessionDescription.Type type, String sdp);
    }
}

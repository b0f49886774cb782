// Stand-in for play-services-maps (no registry serves it here): only the members this app calls.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a SupportMapFragment. It keeps its markers and camera and shows them in the fragment's
 * view as a list (no map tiles): the camera line, then one row per marker; a tap on a row opens or
 * closes the marker's info window, made by the InfoWindowAdapter.
 */
public class GoogleMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private CameraUpdate camera;
    private LinearLayout view;

    GoogleMap() {
    }

    void attach(LinearLayout view) {
        this.view = view;
        render();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        render();
        return marker;
    }

    public void clear() {
        markers.clear();
        render();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
        render();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    private void render() {
        if (view == null) return;
        view.removeAllViews();
        TextView cameraLine = new TextView(view.getContext());
        if (camera != null) {
            cameraLine.setText("Centre " + camera.target.latitude + ", " + camera.target.longitude + " zoom " + camera.zoom);
        }
        view.addView(cameraLine);
        for (Marker marker : markers) {
            TextView row = new TextView(view.getContext());
            row.setText("\u25cf " + marker.getTitle());
            row.setOnClickListener(v -> toggleInfoWindow(row, marker));
            view.addView(row);
        }
    }

    private void toggleInfoWindow(View row, Marker marker) {
        int index = view.indexOfChild(row);
        View next = view.getChildAt(index + 1);
        if (next != null && next.getTag() == marker) {
            view.removeView(next);
            return;
        }
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null && infoWindowAdapter != null) window = infoWindowAdapter.getInfoContents(marker);
        if (window == null) {
            TextView text = new TextView(view.getContext());
            text.setText(marker.getTitle() + (marker.getSnippet() == null ? "" : "\n" + marker.getSnippet()));
            window = text;
        }
        window.setTag(marker);
        view.addView(window, index + 1);
    }
}

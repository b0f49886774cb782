// Stand-in for play-services-maps (no registry serves it here): only the members this app calls.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/** A fragment showing its GoogleMap as a plain list view; getMapAsync hands the map over on the main thread. */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        map.attach(list);
        return scroll;
    }

    @Override
    public void onDestroyView() {
        map.attach(null);
        super.onDestroyView();
    }
}

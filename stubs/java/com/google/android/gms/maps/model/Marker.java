// Stand-in for play-services-maps (no registry serves it here): only the members this app calls.
package com.google.android.gms.maps.model;

/** A marker placed on a GoogleMap. */
public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() { return options.getPosition(); }
    public String getTitle() { return options.getTitle(); }
    public String getSnippet() { return options.getSnippet(); }
}

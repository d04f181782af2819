// Stand-in for the Google Maps add-on, which no registry serves: moves its MapView's centre and zoom.
package com.google.android.maps;

public class MapController {
	GeoPoint center;
	int zoom;

	public void setCenter(GeoPoint point) {
		center = point;
	}

	/**
	 * Stores any level unclamped; the add-on clamps it to its zoom range.
	 */
	public int setZoom(int zoomLevel) {
		zoom = zoomLevel;
		return zoom;
	}
}

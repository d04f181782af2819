/*
 * Shows a map with built-in zoom controls and adds one labelled marker through a SignOverlay built
 * from the chart drawable. It then centres the map on the marker's point at zoom level 15.
 */
package com.drarero.asd;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.List;

public class Contact extends MapActivity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_map);

		MapView mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);

		List<Overlay> mapOverlays = mapView.getOverlays();
		Drawable drawable = this.getResources().getDrawable(R.drawable.chart);
		// The overlay is given the parent activity rather than this one.
		SignOverlay itemizedoverlay = new SignOverlay(drawable, getParent());

		//Create a GeoPoint in terms of microdegrees 
		GeoPoint point = new GeoPoint(55958306, -3179383);
		OverlayItem overlayitem = new OverlayItem(point, "SIGN HQ", "SIGN HQ");

		itemizedoverlay.addOverlay(overlayitem);    
		mapOverlays.add(itemizedoverlay);

		// Center and zoom the map
		MapController mapController = mapView.getController();
		// The same GeoPoint serves as both marker and centre, so the marker opens in the middle of
		// the map.
		mapController.setCenter(point);
		mapController.setZoom(15);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

}

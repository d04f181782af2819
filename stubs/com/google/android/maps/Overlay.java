// Stand-in for the Google Maps add-on, which no registry serves: something laid over a MapView.
package com.google.android.maps;

/**
 * Empty here; the add-on's Overlay has draw and tap hooks.
 */
public abstract class Overlay {
}

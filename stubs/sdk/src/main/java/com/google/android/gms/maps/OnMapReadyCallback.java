// Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
// project: no registry serves it. The map is a blank view that keeps markers and camera state.
// Only what the app's code calls is here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback
{

	void onMapReady(GoogleMap googleMap);
}

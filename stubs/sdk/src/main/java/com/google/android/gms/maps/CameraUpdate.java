// Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
// project: no registry serves it. The map is a blank view that keeps markers and camera state.
// Only what the app's code calls is here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A camera move: a new target, a new zoom, or both (null leaves that part as it is).
 */
public final class CameraUpdate
{

	final LatLng target;
	final Float zoom;

	CameraUpdate(LatLng target, Float zoom)
	{
		this.target = target;
		this.zoom = zoom;
	}
}

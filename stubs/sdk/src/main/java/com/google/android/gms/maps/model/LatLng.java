// Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
// project: no registry serves it. The map is a blank view that keeps markers and camera state.
// Only what the app's code calls is here.
package com.google.android.gms.maps.model;

/**
 * A point in degrees: latitude clamped to [-90, 90], longitude wrapped into [-180, 180).
 */
public final class LatLng
{

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude)
	{
		if (-180.0 <= longitude && longitude < 180.0)
			this.longitude = longitude;
		else
			this.longitude = ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
		this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
	}

	@Override
	public String toString()
	{
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}

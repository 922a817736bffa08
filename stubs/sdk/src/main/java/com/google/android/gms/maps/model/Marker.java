// Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
// project: no registry serves it. The map is a blank view that keeps markers and camera state.
// Only what the app's code calls is here.
package com.google.android.gms.maps.model;

/**
 * A marker on a GoogleMap. remove() takes it off its map.
 */
public final class Marker
{

	private final LatLng position;
	private final String title;
	private Runnable onRemove;

	/**
	 * Made by GoogleMap.addMarker; onRemove takes the marker off that map.
	 */
	public Marker(MarkerOptions options, Runnable onRemove)
	{
		this.position = options.getPosition();
		this.title = options.getTitle();
		this.onRemove = onRemove;
	}

	public void remove()
	{
		if (onRemove != null)
		{
			onRemove.run();
			onRemove = null;
		}
	}
}

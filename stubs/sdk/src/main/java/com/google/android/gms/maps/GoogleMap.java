// Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
// project: no registry serves it. The map is a blank view that keeps markers and camera state.
// Only what the app's code calls is here.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a SupportMapFragment's blank view. It keeps its markers and camera (target and
 * zoom); a tap on the view is reported to the map-click listener as the point under it (Web
 * Mercator around the camera). Listener calls and snapshots are answered on the main looper.
 */
public final class GoogleMap
{

	public interface OnMapClickListener
	{

		void onMapClick(LatLng latLng);
	}

	public interface OnMyLocationChangeListener
	{

		void onMyLocationChange(Location location);
	}

	public interface SnapshotReadyCallback
	{

		void onSnapshotReady(Bitmap snapshot);
	}

	private static final float MIN_ZOOM = 2f;
	private static final float MAX_ZOOM = 21f;
	private static final double MAX_LATITUDE = 85.05112878;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Marker> markers = new ArrayList<>();
	private View view;

	private LatLng target = new LatLng(0, 0);
	private float zoom = MIN_ZOOM;

	private boolean myLocationEnabled = false;
	private OnMapClickListener onMapClickListener;
	private OnMyLocationChangeListener onMyLocationChangeListener;

	GoogleMap(Context context)
	{
		this.context = context.getApplicationContext();
	}

	/**
	 * Once on, the last known location is reported.
	 */
	public void setMyLocationEnabled(boolean enabled)
	{
		myLocationEnabled = enabled;
		reportMyLocation();
	}

	public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener)
	{
		onMyLocationChangeListener = listener;
		reportMyLocation();
	}

	public void setOnMapClickListener(OnMapClickListener listener)
	{
		onMapClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options)
	{
		final Marker[] added = new Marker[1];
		added[0] = new Marker(options, () -> markers.remove(added[0]));
		markers.add(added[0]);
		return added[0];
	}

	public void moveCamera(CameraUpdate update)
	{
		if (update.target != null)
			target = update.target;
		if (update.zoom != null)
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
	}

	/**
	 * The stand-in does not animate: the camera moves at once.
	 */
	public void animateCamera(CameraUpdate update)
	{
		moveCamera(update);
	}

	/**
	 * A blank bitmap the size of the map view (1 x 1 before it is laid out).
	 */
	public void snapshot(SnapshotReadyCallback callback)
	{
		int width = view != null && view.getWidth() > 0 ? view.getWidth() : 1;
		int height = view != null && view.getHeight() > 0 ? view.getHeight() : 1;
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		handler.post(() -> callback.onSnapshotReady(bitmap));
	}

	/**
	 * Called by SupportMapFragment with its view (null when the view goes).
	 */
	@SuppressLint("ClickableViewAccessibility")
	void setView(View mapView)
	{
		if (view != null)
			view.setOnTouchListener(null);
		view = mapView;
		if (view == null)
			return;
		final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		final float[] down = new float[2];
		view.setOnTouchListener((v, event) ->
		{
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			{
				down[0] = event.getX();
				down[1] = event.getY();
			}
			else if (event.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(event.getX() - down[0]) <= touchSlop
					&& Math.abs(event.getY() - down[1]) <= touchSlop)
			{
				v.performClick();
				OnMapClickListener listener = onMapClickListener;
				if (listener != null)
					listener.onMapClick(fromScreen(event.getX(), event.getY()));
			}
			return true;
		});
	}

	/**
	 * The point under view pixel (x, y): the camera target is the view's centre, and the world
	 * is 256 dp wide at zoom 0, doubling with each zoom level.
	 */
	private LatLng fromScreen(float x, float y)
	{
		float density = view.getResources().getDisplayMetrics().density;
		double worldSize = 256.0 * Math.pow(2, zoom);
		double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, target.latitude));
		double sinLat = Math.sin(Math.toRadians(latitude));
		double centerX = (target.longitude + 180.0) / 360.0 * worldSize;
		double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
		double pointX = centerX + (x - view.getWidth() / 2f) / density;
		double pointY = centerY + (y - view.getHeight() / 2f) / density;
		double n = Math.PI - 2 * Math.PI * pointY / worldSize;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), pointX / worldSize * 360.0 - 180.0);
	}

	/**
	 * Reports the newest last-known location of the enabled providers, if any.
	 */
	@SuppressLint("MissingPermission")
	private void reportMyLocation()
	{
		if (!myLocationEnabled || onMyLocationChangeListener == null)
			return;
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null)
			return;
		Location newest = null;
		for (String provider : lm.getProviders(true))
		{
			try
			{
				Location location = lm.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime()))
					newest = location;
			}
			catch (SecurityException e)
			{
				// The provider needs a permission the app lacks.
			}
		}
		if (newest == null)
			return;
		final Location location = newest;
		handler.post(() ->
		{
			OnMyLocationChangeListener listener = onMyLocationChangeListener;
			if (myLocationEnabled && listener != null)
				listener.onMyLocationChange(location);
		});
	}
}

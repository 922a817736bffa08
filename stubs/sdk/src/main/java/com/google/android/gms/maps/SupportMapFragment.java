// Stand-in for Google Maps (play-services-maps, com.google.android.gms.maps), written for this
// project: no registry serves it. The map is a blank view that keeps markers and camera state.
// Only what the app's code calls is here.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a blank map view. getMapAsync answers on the main looper once the view
 * exists, always with the same GoogleMap.
 */
public class SupportMapFragment extends Fragment
{

	private static final int MAP_BACKGROUND = Color.rgb(0xE5, 0xE3, 0xDF);

	private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
	private GoogleMap googleMap;
	private View mapView;

	public SupportMapFragment()
	{
	}

	public static SupportMapFragment newInstance()
	{
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(MAP_BACKGROUND);
		view.setClickable(true);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (googleMap == null)
			googleMap = new GoogleMap(view.getContext());
		googleMap.setView(view);
		mapView = view;
		List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
		pendingCallbacks.clear();
		for (OnMapReadyCallback callback : callbacks)
			deliver(callback);
	}

	@Override
	public void onDestroyView()
	{
		if (googleMap != null)
			googleMap.setView(null);
		mapView = null;
		super.onDestroyView();
	}

	public void getMapAsync(OnMapReadyCallback callback)
	{
		if (mapView != null)
			deliver(callback);
		else
			pendingCallbacks.add(callback);
	}

	private void deliver(final OnMapReadyCallback callback)
	{
		final GoogleMap map = googleMap;
		new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
	}
}

// Stand-in for the Huvle banner SDK (com.zenlelix.adlib), written for this project: no registry
// serves it. loadAd always ends in onAdRequestFailed, so the app's own fallback runs. Only what
// the app's code calls is here.
package com.zenlelix.adlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

/**
 * A banner slot that layouts can hold. It shows nothing; the settings are stored only. loadAd
 * answers onAdRequestFailed on the main looper: INVALID_REQUEST without a placement ID, else
 * UNABLE_TO_FILL.
 */
public class BannerAdView extends AdView
{

	private String placementID;
	private boolean shouldServePSAs = false;
	private ANClickThroughAction clickThroughAction = ANClickThroughAction.OPEN_DEVICE_BROWSER;
	private int adWidth;
	private int adHeight;
	private boolean resizeAdToFitContainer = false;
	private boolean expandsToFitScreenWidth = false;
	private AdListener adListener;
	private boolean destroyed = false;

	public BannerAdView(Context context)
	{
		super(context);
	}

	public BannerAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setPlacementID(String placementID)
	{
		this.placementID = placementID;
	}

	public void setShouldServePSAs(boolean shouldServePSAs)
	{
		this.shouldServePSAs = shouldServePSAs;
	}

	public void setClickThroughAction(ANClickThroughAction clickThroughAction)
	{
		this.clickThroughAction = clickThroughAction;
	}

	public void setAdSize(int width, int height)
	{
		this.adWidth = width;
		this.adHeight = height;
	}

	public void setResizeAdToFitContainer(boolean resizeAdToFitContainer)
	{
		this.resizeAdToFitContainer = resizeAdToFitContainer;
	}

	public void setExpandsToFitScreenWidth(boolean expandsToFitScreenWidth)
	{
		this.expandsToFitScreenWidth = expandsToFitScreenWidth;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd()
	{
		final ResultCode resultCode = placementID == null || placementID.isEmpty()
				? ResultCode.INVALID_REQUEST : ResultCode.UNABLE_TO_FILL;
		new Handler(Looper.getMainLooper()).post(() ->
		{
			AdListener listener = adListener;
			if (!destroyed && listener != null)
				listener.onAdRequestFailed(this, resultCode);
		});
	}

	/**
	 * After this no answer of an earlier loadAd is delivered.
	 */
	public void destroy()
	{
		destroyed = true;
		adListener = null;
	}
}

// Stand-in for Google Mobile Ads (play-services-ads, com.google.android.gms.ads), written for this
// project: no registry serves it. Every load ends in the "no fill" failure, so the app's own
// fallbacks run. Only what the app's code calls is here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner slot that layouts can hold. It shows nothing (wrap_content measures 0), and loadAd
 * answers onAdFailedToLoad(no fill) on the main looper to the listener set by then.
 */
public class AdView extends View
{

	private AdListener adListener;
	private boolean destroyed = false;

	public AdView(Context context)
	{
		super(context);
	}

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest)
	{
		new Handler(Looper.getMainLooper()).post(() ->
		{
			AdListener listener = adListener;
			if (!destroyed && listener != null)
				listener.onAdFailedToLoad(LoadAdError.noFill());
		});
	}

	/**
	 * Nothing runs in the stand-in's banner, so there is nothing to pause.
	 */
	public void pause()
	{
	}

	public void resume()
	{
	}

	/**
	 * After this no answer of an earlier loadAd is delivered.
	 */
	public void destroy()
	{
		destroyed = true;
		adListener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
	}
}

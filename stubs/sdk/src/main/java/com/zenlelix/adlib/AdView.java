// Stand-in for the Huvle banner SDK (com.zenlelix.adlib), written for this project: no registry
// serves it. loadAd always ends in onAdRequestFailed, so the app's own fallback runs. Only what
// the app's code calls is here.
package com.zenlelix.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the SDK's ad views: an empty container.
 */
public abstract class AdView extends FrameLayout
{

	public AdView(Context context)
	{
		super(context);
	}

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}

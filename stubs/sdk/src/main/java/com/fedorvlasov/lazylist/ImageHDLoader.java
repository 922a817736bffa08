// Stand-in for the LazyList fork's ImageHDLoader (com.fedorvlasov.lazylist), written for this
// project: no registry serves it. It hands the work to Glide. Only what the app's code calls is
// here.
package com.fedorvlasov.lazylist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images from addresses into ImageViews through Glide (with its memory and disk caches).
 */
public class ImageHDLoader
{

	private final Context context;

	/**
	 * @param mode kept for the callers' signature (they pass 1); Glide needs no mode
	 */
	public ImageHDLoader(Context context, int mode)
	{
		this.context = context.getApplicationContext();
	}

	public void DisplayImage(String url, ImageView imageView)
	{
		Glide.with(imageView).load(url).into(imageView);
	}

	/**
	 * Empties Glide's memory cache (on the main thread) and its disk cache (on a worker thread).
	 */
	public void clearCache()
	{
		final Glide glide = Glide.get(context);
		if (Looper.myLooper() == Looper.getMainLooper())
			glide.clearMemory();
		else
			new Handler(Looper.getMainLooper()).post(glide::clearMemory);
		new Thread(glide::clearDiskCache, "ImageHDLoader-clearDiskCache").start();
	}
}

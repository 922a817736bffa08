// Stand-in for the Huvle SAP notification-bar SDK (com.welrilio.sap), written for this project:
// no registry serves the SDK. Only what the app's code calls is here.
package com.welrilio.sap.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * AsyncTask-like helper: doInBackground runs on a worker thread and onPostExecute on the main
 * looper. A cancelled task never reaches onPostExecute.
 */
public abstract class MyAsyncTask<Params, Progress, Result>
{

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private volatile boolean cancelled = false;
	private Future<?> future;

	@SafeVarargs
	public final MyAsyncTask<Params, Progress, Result> execute(final Params... params)
	{
		final Handler handler = new Handler(Looper.getMainLooper());
		future = EXECUTOR.submit(() ->
		{
			if (cancelled)
				return;
			final Result result;
			try
			{
				result = doInBackground(params);
			}
			catch (Exception e)
			{
				// Like an AsyncTask whose worker failed, nothing is delivered.
				Clog.e("MyAsyncTask", "doInBackground failed: " + e);
				return;
			}
			handler.post(() ->
			{
				if (!cancelled)
					onPostExecute(result);
			});
		});
		return this;
	}

	public final boolean cancel(boolean mayInterruptIfRunning)
	{
		cancelled = true;
		return future == null || future.cancel(mayInterruptIfRunning);
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result)
	{
	}
}

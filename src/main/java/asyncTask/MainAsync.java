package asyncTask;

import activity.MainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

public class MainAsync extends AsyncTask<Void, Void, Void>{
	Context context;
	public MainAsync(Context context) {
        this.context = context;
    }
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}


	@Override
	protected Void doInBackground(Void... params) {
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * context must be an Activity, or the cast throws. The current screen finishes before
	 * MainActivity starts, so Back does not return to it.
	 */
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		((Activity)context).finish();
		Intent intent = new Intent(context, MainActivity.class);
		
		context.startActivity(intent);
	}
	
}

/*
 * Activity whose onCreate only calls the superclass, so no content view is set and the window
 * stays empty.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class MediationTableActivity extends Activity{
	
	private Context context;
	StringBuilder sendText = new StringBuilder();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
}

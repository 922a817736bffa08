/*
 * Shows the stores main layout and nothing else; it registers no listeners and keeps no state.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;

import cwsf.dapal.realestate.R;

public class StoresMainActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_stores_main);
	}
}

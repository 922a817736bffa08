package activity;

import android.app.Activity;
import android.os.Bundle;

import cwsf.dapal.realestate.R;

/**
 * The blank first tab of MainActivity's TabHost. It shows the activity_empty layout and has no
 * other behavior.
 */
public class EmptyActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_empty);
	}
}

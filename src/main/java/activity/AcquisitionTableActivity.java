/*
 * Shows a static acquisition-tax rate table from its layout, with no logic beyond setting that
 * layout.
 */
package activity;

import android.app.Activity;
import android.os.Bundle;

import cwsf.dapal.realestate.R;

public class AcquisitionTableActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_acquisition_per_table);
	}
}

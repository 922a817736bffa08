package widget;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the calculator tabs hosted by MainActivity. MainActivity's on-screen keypad calls
 * calculate() on the current tab; each tab overrides it to run its own calculation.
 */
public class MyActivity extends FragmentActivity {

	/**
	 * Does nothing here. Subclasses call super.calculate() and then calculate.
	 */
	public void calculate() {
	}
}

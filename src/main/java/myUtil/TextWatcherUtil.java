/*
 * Attaches a listener to an EditText that passes each text change, together with the field itself,
 * to EditComma.setComma.
 */
package myUtil;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import util.EditComma;

public class TextWatcherUtil {

	// 천단위 구분자
	public static void addTextWatcherWon(final EditText editText) {

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only this callback acts; the before and after callbacks are left empty.
				EditComma.setComma(s, editText);
			}


		});

	}
	
	
}

/*
 * Collects a gift amount and a recipient category, and on calculate hands both to
 * GiftTax.calculate. While the amount field has focus, each edit to it is reformatted through
 * EditComma. The calculate button, the word-table button and the assist-keyboard keys all go
 * through one onClick switch. The host MainActivity serves as the field's focus listener and
 * receives back presses, and calculate() lets callers trigger the same path as tapping the button.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import calculate.GiftTax;

import cwsf.dapal.realestate.R;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;

import widget.MyActivity;

public class GiftTaxActivity extends MyActivity implements TextWatcher, View.OnClickListener
{
	private int keyboardHeight = 0;
	private Context context;

	private Button calculateBtn;

	private View root;

	private EditText et_property;
	private RadioGroup rg_gift_tax;

	private Button btn_gift_tax_word_table;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_tax);
		context = this;

		root = findViewById(R.id.root);

		rg_gift_tax = (RadioGroup) findViewById(R.id.rg_gift_tax);
		et_property = (EditText) findViewById(R.id.et_property);
		// Casts the parent to MainActivity, so this screen expects to be embedded in one; with no
		// parent the cast yields null and no focus listener is set.
		et_property.setOnFocusChangeListener((MainActivity) getParent());
		et_property.addTextChangedListener(this);

		calculateBtn = (Button) findViewById(R.id.calculateBtn);
		calculateBtn.setOnClickListener(this);

		btn_gift_tax_word_table = (Button) findViewById(R.id.btn_gift_tax_word_table);
		btn_gift_tax_word_table.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Formats only when the amount field has focus: if the focused view is not an EditText the
		// cast throws and the change is ignored, and the change is also ignored when nothing has
		// focus.
		EditText view = null;
		try
		{
			view = (EditText) this.getCurrentFocus();
		}
		catch (Exception e)
		{
			return;
		}

		if (view == null)
		{
			return;
		}

		switch (view.getId())
		{
			case R.id.et_property:
				EditComma.setComma(s, view);
				break;
		}

	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_gift_tax_word_table:
				Intent wordTableIntent = new Intent(context, GiftTaxWordTableActivity.class);
				startActivity(wordTableIntent);
				break;

			// No break here, so the external calculate key vibrates and then falls through into
			// the normal calculate path below.
			case R.id.btn_calculate:
				VibratorUtil.vibrate(context);
			case R.id.calculateBtn:
				long property = EditTo.toLong(et_property);

				// A zero or negative amount stops here, refocusing the field and showing a toast
				// instead of calculating.
				if (property <= 0)
				{
					et_property.requestFocus();
					Toast.makeText(context, "증여재산을 입력해주세요.", Toast.LENGTH_SHORT).show();
					return;
				}
				// Maps the checked radio button to a category index 0–7, so rb_gift_3 gives 3;
				// with nothing checked getCheckedRadioButtonId returns -1 and the index stays 0.
				int type = 0;
				int checkedId = rg_gift_tax.getCheckedRadioButtonId();
				if (checkedId == R.id.rb_gift_0)
				{
					type = 0;
				}
				else if (checkedId == R.id.rb_gift_1)
				{
					type = 1;
				}

				else if (checkedId == R.id.rb_gift_2)
				{
					type = 2;
				}

				else if (checkedId == R.id.rb_gift_3)
				{
					type = 3;
				}

				else if (checkedId == R.id.rb_gift_4)
				{
					type = 4;
				}

				else if (checkedId == R.id.rb_gift_5)
				{
					type = 5;
				}

				else if (checkedId == R.id.rb_gift_6)
				{
					type = 6;
				}

				else if (checkedId == R.id.rb_gift_7)
				{
					type = 7;
				}

				TrackerUtil.sendEvent(context, "계산하기", "증여세");
				GiftTax.calculate(context, property, type);

				break;

			// Assist-keyboard keys vibrate and pass their text to AssistKeyboardUtil.input; the
			// clear key passes an empty string.
			case R.id.btn_00:
				VibratorUtil.vibrate(context);
				AssistKeyboardUtil.input(context, "00");
				break;
			case R.id.btn_000:
				VibratorUtil.vibrate(context);
				AssistKeyboardUtil.input(context, "000");
				break;
			case R.id.btn_clear:
				VibratorUtil.vibrate(context);
				AssistKeyboardUtil.input(context, "");
				break;
		}
	}

	/**
	 * Runs the parent's calculate step, then clicks calculateBtn so the work takes the
	 * calculateBtn branch of onClick, without the vibration that btn_calculate adds.
	 */
	@Override
	public void calculate()
	{
		super.calculate();
		calculateBtn.performClick();
	}

	@Override
	public void onBackPressed()
	{
		// Inside a MainActivity host, back is handed to its exit(); standalone, the default back
		// behaviour finishes the screen.
		if (getParent() != null && getParent() instanceof MainActivity)
		{
			((MainActivity) getParent()).exit();
		}
		else
		{
			super.onBackPressed();
		}
	}

}

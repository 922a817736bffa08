/*
 * Screen for the extra message option: a switch turns the feature on or off, a radio group picks
 * "Top" or "Bottom", and an EditText holds the text. All values load from
 * MainApplication.preferOptions in onCreate. The switch writes its state to preferOptions at once
 * and enables or disables the other controls through setOptionStatus, while position and text are
 * written only when confirm is pressed. Cancel and the up button close without saving them, and
 * messagePosition carries the radio choice from the radio listener to the confirm handler.
 */
package activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import myUtil.TrackerUtil;

import util.KeyboardUtil;

public class MessageOptionActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private Context context;
        private Switch switch_message_option;
        private RadioGroup rg_message_position;
        private EditText et_message;
	private Button   btn_cancel;
	private Button   btn_confirm;

	/**
	 * Changes only when Top or Bottom is loaded or chosen; otherwise confirm saves this initial
	 * value.
	 */
	private String   messagePosition = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_option);
		context = this;
		TrackerUtil.sendScreenView(this, "메시지 부가설명");

		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		LayoutInflater.from(this);
		getSupportActionBar().setDisplayShowCustomEnabled(true);

		View root_layout = findViewById(R.id.root_layout);

		TypedValue v = new TypedValue();
		// Action bar height in pixels from the theme attribute, or 0 if it cannot be resolved; it
		// is computed once so the inset listener can add it.
		final int actionBarHeight = getTheme().resolveAttribute(android.R.attr.actionBarSize, v, true)
				? TypedValue.complexToDimensionPixelSize(v.data, getResources().getDisplayMetrics()) : 0;

		// push content below the status bar and the action bar
		ViewCompat.setOnApplyWindowInsetsListener(root_layout, (v1, insets) -> {
			// Top padding is the status bar inset plus the action bar height, e.g. 63 + 147 = 210
			// px; left, right and bottom padding are kept, and the same insets object is returned.
			final int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
			v1.setPadding(v1.getPaddingLeft(), top + actionBarHeight, v1.getPaddingRight(), v1.getPaddingBottom());

			return insets;
		});

        	switch_message_option = findViewById(R.id.switch_message_option);

		btn_cancel = findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);
               
		btn_confirm = findViewById(R.id.btn_confirm);
		btn_confirm.setOnClickListener(this);

		rg_message_position = findViewById(R.id.rg_message_position);
		// The listener is set before the stored position is checked, so check() below also runs
		// onCheckedChanged and sets messagePosition the same way.
		rg_message_position.setOnCheckedChangeListener(this);

		et_message = findViewById(R.id.et_message);

		et_message.setText(MainApplication.preferOptions.getMessage());
		if(MainApplication.preferOptions.getMessagePosition().equals("Top")){
			messagePosition = "Top";
			rg_message_position.check(R.id.rb_top);
		}else if(MainApplication.preferOptions.getMessagePosition().equals("Bottom")){
			messagePosition = "Bottom";
			rg_message_position.check(R.id.rb_bottom);
		}
		setTitle("메시지 부가설명");
		setOptionStatus(MainApplication.preferOptions.getMessageOptionStatus());
                // The switch listener is attached only after setChecked, so loading the stored
                // state does not call onCheckedChanged and write it back to preferences.
                switch_message_option.setChecked(MainApplication.preferOptions.getMessageOptionStatus());
                switch_message_option.setOnCheckedChangeListener(this);
	}

        @Override
         public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the message-option switch is handled, and its state is saved immediately,
                // unlike the text and position.
                if (buttonView.getId() == R.id.switch_message_option) {
                        MainApplication.preferOptions.setMessageOptionStatus(isChecked);
                        setOptionStatus(isChecked);
                } // if
         } // onCheckedChanged ()

   	 /**
   	  * Applies one enabled flag to cancel, confirm, the EditText and each radio button in the
   	  * group; the up button is not affected.
   	  */
   	 public void setOptionStatus(boolean enable){
        	if (enable) {
	                btn_cancel.setEnabled(true);
         	        btn_confirm.setEnabled(true);
         	        et_message.setEnabled(true);

        	        for (int i = 0 ; i < rg_message_position.getChildCount() ; i++) {
                        	rg_message_position.getChildAt(i).setEnabled(true);
	                } // for
	        } // if
        	else {
	                btn_cancel.setEnabled(false);
        	        btn_confirm.setEnabled(false);
	                et_message.setEnabled(false);

        	        for (int i = 0 ; i < rg_message_position.getChildCount() ; i++) {
                		rg_message_position.getChildAt(i).setEnabled(false);
			} // for
		} // else
	} // setOptionStatus()

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No items are added; returning true still lets the menu be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch(id){
		// The up arrow enabled in onCreate closes the screen without saving the text or position.
		case android.R.id.home:
			finish();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch(checkedId){
		case R.id.rb_top:
			messagePosition = "Top";
			break;
		case R.id.rb_bottom:
			messagePosition = "Bottom";
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_confirm:

			// Hides the keyboard before finishing; position and text are stored next, and this is
			// the only path that saves them.
			KeyboardUtil.hide(context, et_message);

			MainApplication.preferOptions.setMessagePosition(messagePosition);

            String message = et_message.getText().toString();

            MainApplication.preferOptions.setMessage(message);

			TrackerUtil.sendEvent(context, "메시지 부가설명",  "메시지 설정");
			finish();
			break;
		}

	}
}

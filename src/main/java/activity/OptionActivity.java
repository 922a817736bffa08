/*
 * Settings screen that pads its root below the status bar and action bar, and saves the
 * virtual-keyboard switch straight to MainApplication.preferOptions. One button opens
 * MessageOptionActivity, and the auto-message button shows only a notice dialog.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import myUtil.TrackerUtil;

public class OptionActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    private Switch switch_virtual_keyboard;
    private Button btn_message_option, btn_call_auto_message_option;
    private Context context;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
        context = this;
        // tracker
        TrackerUtil.sendScreenView(this, "옵션");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("옵션");

        // Edge-to-edge 대응: attribute에서 actionBarSize 구하고 잉셋 적용
        final View rootView = findViewById(R.id.root_layout);
        final TypedValue tv = new TypedValue();
        final int actionBarHeight;
        // If the theme does not resolve actionBarSize, the action bar height counts as 0 and only
        // the status bar height pads the top.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        // Top padding is recomputed on each insets pass as the status bar height plus the action
        // bar height, for example 24 + 56 = 80 px, so the content starts below both bars while the
        // side and bottom padding stay as they were.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarHeight + actionBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        switch_virtual_keyboard = (Switch) findViewById(R.id.switch_virtual_keyboard);
        // The stored state is applied before the listener is attached, so this initial setChecked
        // does not write the same value back through onCheckedChanged.
        switch_virtual_keyboard.setChecked(MainApplication.preferOptions.getVirtualKeyboardStatus());
        switch_virtual_keyboard.setOnCheckedChangeListener(this);

        btn_message_option = (Button) findViewById(R.id.btn_message_option);
        btn_message_option.setOnClickListener(this);

        btn_call_auto_message_option = (Button) findViewById(R.id.btn_call_auto_message_option);
        btn_call_auto_message_option.setOnClickListener(this);

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (buttonView.getId()) {
            case R.id.switch_virtual_keyboard: // 가상패드로 아이디, 패스워드 넣기 기능
                // Each toggle is saved at once, with no confirm step.
                MainApplication.preferOptions.setVirtualKeyboardStatus(isChecked);
                break;
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow enabled in onCreate closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_message_option:
                startActivity(new Intent(context, MessageOptionActivity.class));
                break;
            case R.id.btn_call_auto_message_option:
                // Shows a notice dialog only; its confirm button has no listener and just
                // dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("안내");
                builder.setMessage("메시지 기능은 구글 정책으로 당분간 사용할 수 없습니다. 구글과 협의 후 오픈 하겠습니다.");
                builder.setPositiveButton("확인", null);
                builder.show();
                break;
        }
    }
}

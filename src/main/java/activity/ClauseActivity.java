package activity;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

/**
 * First-run terms. MainActivity opens it while preferOptions' clause is false. Accepting stores the
 * consent, so it is not asked again, and closes the screen. Leaving it any other way stores
 * nothing, and the terms show again at the next start.
 */
public class ClauseActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private Button btn_confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clause);
        context = this;

        // Home/up is disabled, so the screen is left only through its button or Back.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        setTitle("이용약관 동의");

        // Edge-to-edge 대응: attribute에서 actionBarSize 구하고 잉셋 적용
        final View rootView = findViewById(R.id.root_layout);
        final TypedValue tv = new TypedValue();
        final int actionBarHeight;
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            int statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarHeight + actionBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                MainApplication.preferOptions.setClause(true);
                finish();
                break;
        }
    }
}

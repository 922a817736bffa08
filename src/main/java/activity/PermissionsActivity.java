/*
 * Screen that explains the needed permissions and requests them when confirm is pressed. The
 * permission set depends on the Android version. The result arrives in onRequestPermissionsResult
 * under the same request code 7. Only when every requested permission is granted does it call
 * Sap_Func.notiCancel and close; otherwise it shows a toast and stays open.
 */
package activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.welrilio.sap.utils.Sap_Func;

import cwsf.dapal.realestate.R;

import myUtil.TrackerUtil;

import util.ToastUtil;

public class PermissionsActivity extends AppCompatActivity implements View.OnClickListener {

    private Context context;
    private Button btn_confirm, btn_cancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissions);
        context = this;

        // tracker
        TrackerUtil.sendScreenView(this, "필요 권한 안내");

        // Home and up navigation are turned off, so this screen is left through the cancel button
        // or after a full grant.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        setTitle("필요 권한 안내");

        // Edge-to-edge 대응: attribute에서 actionBarSize 구하고 잉셋 적용
        final View rootView = findViewById(R.id.root_layout);
        final android.util.TypedValue tv = new android.util.TypedValue();
        final int actionBarHeight;
        // Same inset handling as the options screen: when actionBarSize does not resolve, the
        // height falls back to 0.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = android.util.TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        } else {
            actionBarHeight = 0;
        }
        // Top padding is the status bar height plus the action bar height, reapplied on each
        // insets pass while the other paddings are kept.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            int statusBarHeight = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.statusBars()).top;
            v.setPadding(v.getPaddingLeft(), statusBarHeight + actionBarHeight, v.getPaddingRight(), v.getPaddingBottom());
            return insets;
        });

        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:

                // Below API 30 it requests read and write external storage, for API 30 to 32 only
                // read, and from API 33 only notification posting.
                if (Build.VERSION.SDK_INT < 30) {
                    String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
                    // Request code 7 must match the case in onRequestPermissionsResult, or the
                    // result is ignored.
                    ActivityCompat.requestPermissions(this, permissions, 7);
                } else {
                    if (Build.VERSION.SDK_INT < 33) {
                        String[] permissions = { Manifest.permission.READ_EXTERNAL_STORAGE };
                        ActivityCompat.requestPermissions(this, permissions, 7);
                    } else {
                        String[] permissions = { Manifest.permission.POST_NOTIFICATIONS };
                        ActivityCompat.requestPermissions(this, permissions, 7);
                    }
                }

                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 7: {
                // An empty result array does nothing: no toast is shown and the screen stays open.
                if (grantResults != null && grantResults.length > 0) {
                    boolean permissionAccepted = true;
                    // One denied entry is enough to fail, for example {GRANTED, DENIED} shows the
                    // toast.
                    for (int i : grantResults) {
                        if (i == PackageManager.PERMISSION_DENIED)
                            permissionAccepted = false;
                    }

                    if (permissionAccepted == false) {
                        ToastUtil.show(context, "모두 동의하셔야 해당 기능을 사용할 수 있습니다.");
                    } else {
                        // Runs only after every requested permission was granted; the screen then
                        // closes.
                        Sap_Func.notiCancel(PermissionsActivity.this);
                        finish();
                    }

                }
            }
        }

    }
}

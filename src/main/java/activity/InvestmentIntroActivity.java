/*
 * Shows the investment-return explanation layout and reports a screen view to the tracker under
 * that screen's name; it has no other behaviour.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cwsf.dapal.realestate.R;

import myUtil.TrackerUtil;

public class InvestmentIntroActivity extends Activity {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        setContentView(R.layout.activity_investment_intro);

        TrackerUtil.sendScreenView(this, "투자수익률 설명");
    }
}

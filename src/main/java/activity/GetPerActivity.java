/*
 * Lets the user pick a brokerage fee rate in 0.1 percentage-point steps and hands it back through
 * static fields of MainApplication. The caller's selectFlag extra sets the explanatory text and
 * which of the nine rate buttons are hidden. Each button click replaces resultPer and refreshes
 * the percent label. The confirm button sets MainApplication.isResultPer and resultPer and then
 * finishes, so the caller reads the choice from those fields rather than from an activity result.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.math.BigDecimal;

import myUtil.TrackerUtil;

public class GetPerActivity extends Activity implements View.OnClickListener {

    Context context;

    TextView explainText;

    Button Btn_1;
    Button Btn_2;
    Button Btn_3;
    Button Btn_4;
    Button Btn_5;
    Button Btn_6;
    Button Btn_7;
    Button Btn_8;
    Button Btn_9;

    TextView resultPerText;
    Button confirmBtn;

    /**
     * A decimal fraction, not a percent: 0.009 means 0.9%. It is also what confirm returns if no
     * rate button is pressed (0.008 for flag 2).
     */
    BigDecimal resultPer = new BigDecimal("0.009");

    int selectFlag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getper);

        context = this;

        TrackerUtil.sendScreenView(this, "법정 중개보수료 선택");

        // getExtras() must not be null; a bundle without selectFlag yields 0, the first case.
        // Flags other than 0 to 3 leave every button visible and keep the layout's own text.
        selectFlag = getIntent().getExtras().getInt("selectFlag");
        explainText = (TextView) findViewById(R.id.explainText);

        Btn_1 = (Button) findViewById(R.id.Btn_1);
        Btn_2 = (Button) findViewById(R.id.Btn_2);
        Btn_3 = (Button) findViewById(R.id.Btn_3);
        Btn_4 = (Button) findViewById(R.id.Btn_4);
        Btn_5 = (Button) findViewById(R.id.Btn_5);
        Btn_6 = (Button) findViewById(R.id.Btn_6);
        Btn_7 = (Button) findViewById(R.id.Btn_7);
        Btn_8 = (Button) findViewById(R.id.Btn_8);
        Btn_9 = (Button) findViewById(R.id.Btn_9);

        resultPerText = (TextView) findViewById(R.id.resultPerText);
        confirmBtn = (Button) findViewById(R.id.confirmBtn);


        Btn_1.setOnClickListener(this);
        Btn_2.setOnClickListener(this);
        Btn_3.setOnClickListener(this);
        Btn_4.setOnClickListener(this);
        Btn_5.setOnClickListener(this);
        Btn_6.setOnClickListener(this);
        Btn_7.setOnClickListener(this);
        Btn_8.setOnClickListener(this);
        Btn_9.setOnClickListener(this);

        // Selectable rate range depends on the flag passed by the caller
        switch (selectFlag) {
            case 0:
                explainText.setText("법정 중개보수료 0.2%~0.9%내에서 선택하시면 됩니다.");
                Btn_1.setEnabled(false);
                Btn_1.setVisibility(View.INVISIBLE);
                break;
            case 1:
                explainText.setText("법정 중개보수료 0.9% 이내에서 선택하시면 됩니다.");
                break;
            case 2:
                explainText.setText("법정 중개보수료 0.2%~0.8%내에서 선택하시면 됩니다.");
                Btn_1.setEnabled(false);
                Btn_9.setEnabled(false);
                Btn_1.setVisibility(View.INVISIBLE);
                Btn_9.setVisibility(View.INVISIBLE);

                // The default moves down to 0.8% here because the 0.9% button is hidden for this
                // flag.
                resultPerText.setText("0.8%");
                resultPer = new BigDecimal("0.008");
                break;
            case 3:
                explainText.setText("법정 중개보수료 0.9% 이내에서 선택하시면 됩니다.");
                break;

        }

        confirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.Btn_1:
                 resultPer = new BigDecimal("0.001");
                break;
            case R.id.Btn_2:
                resultPer = new BigDecimal("0.002");
                break;
            case R.id.Btn_3:
                resultPer = new BigDecimal("0.003");
                break;
            case R.id.Btn_4:
                resultPer = new BigDecimal("0.004");
                break;
            case R.id.Btn_5:
                resultPer = new BigDecimal("0.005");
                break;
            case R.id.Btn_6:
                resultPer = new BigDecimal("0.006");
                break;
            case R.id.Btn_7:
                resultPer = new BigDecimal("0.007");
                break;
            case R.id.Btn_8:
                resultPer = new BigDecimal("0.008");
                break;
            case R.id.Btn_9:
                resultPer = new BigDecimal("0.009");
                break;
            case R.id.confirmBtn:
                // Both static fields are set before finish(), so the value is in place when the
                // caller resumes.
                MainApplication.isResultPer = true;
                MainApplication.resultPer = resultPer;
                finish();
                break;
        }

        // Runs after every click, confirm included: 0.008 × 100 = 0.800, whose float value prints
        // as 0.8, giving "0.8%".
        resultPerText.setText(resultPer.multiply(new BigDecimal("100")).floatValue()+"%");
    }
}

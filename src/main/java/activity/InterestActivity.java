/*
 * Converts between square metres and 평 as the user types in either area field, formats the deposit
 * field with commas, and lists the figures Interest.calculate returns for the entered deposit. The
 * two area watchers share m2, peong, m2Text and peongText. Each watcher parses its own field,
 * writes the converted value into the other field, and records the text it wrote so that the echo
 * calls fired by setText can be recognised. Calculation can start from the button, from the assist
 * keyboard's calculate key, or from calculate() called by the parent. For a nonzero deposit it
 * rebuilds the adapter and resizes the list. scroll() has setVisibleColumn tell the parent
 * MainActivity whether the column header has slid under the bars.
 */
package activity;

import adapter.InterestAdapter;

import alert.NoMoneyAlert;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import calculate.Interest;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.InterestInfo;

import myUtil.AssistKeyboardUtil;
import myUtil.TrackerUtil;
import myUtil.VibratorUtil;

import util.EditComma;
import util.EditTo;
import util.LogUtil;
import util.ScreenUtil;

import widget.MyActivity;

public class InterestActivity extends MyActivity implements View.OnClickListener {

    private View root;
    private Context context;

    private LinearLayout resultLinear;
    private Button calculateBtn;
    private ListView resultList;
    private View view_interest_column;

    private EditText rentMoneyEdit; // 보증금

    /**
     * Last parsed or converted areas; each successful pass of either watcher overwrites both, so
     * the two describe the same area.
     */
    private float m2 = 0f, peong = 0f; // m2, 평수
    /**
     * Last text each watcher wrote, with its unit suffix. The watchers compare the fields against
     * these values to tell their own setText echoes from user edits.
     */
    private String m2Text = "", peongText = ""; // m2, 평수 텍스트

    private int editCount = 0; // m2EditText가 변화할 떄 발동됨. 그러나 peongEditText 설정할 때도 m2EditText가 변화하여 발동되어 조건으로 막음.
    private int keyboardHeight = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest);

        context = this;

        root = (View) this.findViewById(R.id.root);
        view_interest_column = (View) this.findViewById(R.id.view_interest_column);

        final EditText m2EditText = (EditText) this.findViewById(R.id.m2Edit); // 면적
        // The casts assume the hosting parent is MainActivity, which receives focus changes for
        // every input field on this screen.
        m2EditText.setOnFocusChangeListener((MainActivity) getParent());
        final EditText peongEditText = (EditText) this.findViewById(R.id.peongEdit); // 면적2
        peongEditText.setOnFocusChangeListener((MainActivity) getParent());

        rentMoneyEdit = (EditText) this.findViewById(R.id.rentMoneyEdit);
        rentMoneyEdit.setOnFocusChangeListener((MainActivity) getParent());

        calculateBtn = (Button) this.findViewById(R.id.calculateBtn);
        resultLinear = (LinearLayout) this.findViewById(R.id.resultLinear);
        resultList = (ListView) this.findViewById(R.id.resultList);

        calculateBtn.setOnClickListener(this);

        // 면적 입력하면 평수 추가해서 보여줌
        m2EditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                editCount = 0;

                if (editCount == 0) {
                    // Runs only when either field differs from the text last written here. setText
                    // below fires this watcher and the 평 watcher again. Because m2Text and
                    // peongText are updated before each setText, those nested calls normally find
                    // nothing new and return.
                    if (!m2EditText.getText().toString().equals(m2Text) // m2EditText.getText().toString() : 에디트텍스트의 스트링
                            || !peongEditText.getText().toString().equals(peongText)) {
                        try {
                            // Strips the "m²" suffix before parsing. An empty or non-numeric field
                            // makes Float.valueOf throw, and control lands in the catch, which
                            // clears the 평 field.
                            m2 = Float.valueOf(m2EditText.getText().toString().replaceAll("m²", ""));
                            m2Text = m2EditText.getText().toString().replaceAll("m²", "");
                            // Multiplies by 0.3025 and truncates, rather than rounds, to two
                            // decimals: 10 m² gives 3.025, then 302.5, which is cast to 302, so
                            // 3.02평.
                            peong = (float) ((int) (m2 * 0.3025f * 100) / 100.0);

                            if (m2Text.equals("") && m2Text.equals(0) && m2Text.equals(0.0)) {
                                m2Text = "";
                            } else {
                                m2Text += "m²";
                            }

                            m2EditText.setText(m2Text);
                            // Places the cursor just before the two-character "m²" suffix so
                            // further typing lands among the digits.
                            m2EditText.setSelection(m2EditText.length() - 2);

                            // Assigned before setText so the 평 watcher, fired by that call, finds
                            // its field matching peongText and does not convert back.
                            peongText = peong + "평";
                            peongEditText.setText(peongText);
                        } catch (Exception e) {
                            LogUtil.i("확인", "오류남!!!!!!!!!!!!!!!!!");
                            m2Text = "";

                            // Clearing the other field keeps both empty once the 면적 field can no
                            // longer be parsed, for example after the last digit is deleted.
                            if (m2Text.equals("")) {
                                peongEditText.setText("");
                            }
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        // 평수 입력하면 면적 추가해서 보여줌
        peongEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                editCount = 1;

                if (editCount == 1) {
                    // Mirror of the 면적 watcher with the roles swapped: the same guard, and the
                    // same order of assigning text before calling setText.
                    if (!peongEditText.getText().toString().equals(peongText) // peongEditText.getText().toString() : 에디트텍스트의 스트링
                            || !m2EditText.getText().toString().equals(m2Text)) {
                        try {
                            peong = Float.valueOf(peongEditText.getText().toString().replaceAll("평", ""));
                            peongText = peongEditText.getText().toString().replaceAll("평", "");
                            // 3 평 gives 9.915, then 991.5, which is cast to 991, so 9.91m²; as in
                            // the other direction, the value is truncated to two decimals.
                            m2 = (float) ((int) (peong * 3.305f * 100) / 100.0);

                            if (peongText.equals("") && peongText.equals(0) && peongText.equals(0.0)) {
                                peongText = "";
                            } else {
                                peongText += "평";
                            }

                            peongEditText.setText(peongText);
                            // Keeps the cursor before the one-character "평" suffix.
                            peongEditText.setSelection(peongEditText.length() - 1);

                            // Set before setText so the echo in the 면적 watcher finds nothing new.
                            m2Text = m2 + "m²";
                            m2EditText.setText(m2Text);
                        } catch (Exception e) {
                            peongText = "";

                            if (peongText.equals("")) {
                                // An unparsable 평 field empties the 면적 field as well.
                                m2EditText.setText("");
                            }
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        rentMoneyEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Skips formatting when the field is empty, so clearing the deposit leaves it
                // blank.
                if (!s.toString().equals("")) {

                    EditComma.setComma(s, rentMoneyEdit);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fills the list for a zero deposit so the table is visible before the first calculation.
        ArrayList<InterestInfo> resultItems = Interest.calculate(0l); // 초기 화면은 0으로 setting
        InterestAdapter adapter = new InterestAdapter(context, resultItems);
        resultList.setAdapter(adapter);

        setListHeight(resultItems);
    }

    @Override
    public void onClick(View v) {
        // Handles the on-screen calculate button and the assist keyboard keys. The 00, 000 and
        // clear keys push text through AssistKeyboardUtil after a vibration.
        switch (v.getId()) {
            case R.id.btn_00: {
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "00");
                break;
            }
            case R.id.btn_000: {
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "000");
                break;
            }
            case R.id.btn_clear: {
                VibratorUtil.vibrate(context);
                AssistKeyboardUtil.input(context, "");
                break;
            }
            case R.id.btn_calculate: {
                // No break: after vibrating, control falls into the calculateBtn case, so both
                // keys run the same calculation.
                VibratorUtil.vibrate(context);
            }
            case R.id.calculateBtn: {
                // Hides the soft keyboard first so it does not cover the result area.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rentMoneyEdit.getWindowToken(), 0);

                resultLinear.setVisibility(View.VISIBLE);

                // Empty text, or a value EditTo.toLong reads as zero, shows NoMoneyAlert instead
                // of calculating. The result area has already been made visible either way.
                if (rentMoneyEdit.getText() == null || rentMoneyEdit.getText().toString().equals("") || EditTo.toLong(rentMoneyEdit) == 0) {
                    NoMoneyAlert.show(context);
                } else {
                    // Removes commas and "원" so that only digits reach Long.valueOf.
                    ArrayList<InterestInfo> resultItems = Interest.calculate(Long.valueOf(rentMoneyEdit.getText().toString().replace(",", "").replace("원", "")));

                    InterestAdapter adapter = new InterestAdapter(context, resultItems);
                    resultList.setAdapter(adapter);

                    setListHeight(resultItems);

                    // The tracker event is recorded only after a successful calculation.
                    TrackerUtil.sendEvent(context, "계산하기", "이자 계산(평수&이자)");
                }
                break;
            }
        }
    }

    /**
     * Sets the list height explicitly from the row count; a null or empty list leaves the current
     * height unchanged.
     */
    private void setListHeight(ArrayList<InterestInfo> resultItems) {
        if (resultItems != null && resultItems.size() != 0) {
            // 한 개의 리스트 높이
            int itemHeight = ScreenUtil.getDpToPix(context, 40f);
            // 리스트의 높이 설정
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight * resultItems.size() + itemHeight + 20);
            // The height is itemHeight × (rows + 1) + 20 pixels: if getDpToPix returns 80 for 40f,
            // five rows give 80×5 + 80 + 20 = 500.
            resultList.setLayoutParams(params);
        }
    }

    /**
     * The back press is handed to MainActivity.exit, so the parent decides how to leave.
     */
    @Override
    public void onBackPressed() {
        ((MainActivity) getParent()).exit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * The scroll offsets are ignored; each call just re-checks the column position.
     */
    public void scroll(int l, int t) {
        setVisibleColumn();
    }

    public void setVisibleColumn() {
        // 화면(액티비티)에서 컬럼 뷰의 좌표를 구함
        int rootLocation[] = new int[2];
        int rootLocation2 = 0;

        // Window coordinates, so the y value can be compared with the bar heights at the top of
        // the window.
        view_interest_column.getLocationInWindow(rootLocation);
        rootLocation2 = rootLocation[1];
        LogUtil.e("aa", "&rootLocation2=" + rootLocation2);

        MainActivity mainActivity = (MainActivity) getParent();
        // mainActivity 가 null 이라면 할당받지 못한 것(즉 해당액티비티가 떠있지 않는다.)
        if (mainActivity != null) {
            Rect rectgle = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
            int StatusBarHeight = rectgle.top;
            // The status bar height comes from the top of the visible frame, and the action bar
            // height from the parent's support action bar. If the column's top lies above their
            // sum, for example 100 < 50 + 112, the parent's top copy of the column is shown;
            // otherwise it is hidden.
            int mActionBarSize = mainActivity.getSupportActionBar().getHeight();

            // 컬럼 뷰의 Top이 상태바와 액션바 아래로 가려졌는지 비교해서 판단
            if (rootLocation2 < StatusBarHeight + mActionBarSize)
            {
                ((MainActivity) getParent()).setVisibleColumnTop(true); // TopLinearColumn 보이기
            } else
            {
                ((MainActivity) getParent()).setVisibleColumnTop(false); // TopLinearColumn 감추기
            }
        }
    }

    @Override
    public void calculate() {
        super.calculate();
        // Lets the parent run the same path as a tap on the calculate button, including validation
        // and tracking.
        calculateBtn.performClick();
    }
}

/*
 * Shows a customer sign-up form whose email field is a button prefilled with the first email
 * account found on the device. Only the confirm button is handled in onClick. When every check
 * passes, the activity finishes with RESULT_OK and a Customer extra that also carries the device's
 * phone number. The action bar's up arrow finishes without setting a result.
 */
package activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.Customer;

import myUtil.DeviceUtil;
import myUtil.TrackerUtil;

import util.ToastUtil;

import widget.ClearableEditText;

/**
 * Sign-up form for a customer account. Confirm checks id, email, password and password
 * confirmation, in that order, then builds a Customer from them and returns it as the result.
 */
public class JoinCustomerActivity extends AppCompatActivity implements View.OnClickListener{

    private Context context;

    private EditText et_userid;
    private ClearableEditText et_password;
    private ClearableEditText et_password_confirm;
    private Button btn_email;
    private Button btn_confirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_customer);
        context = this;

        getIntent();
        TrackerUtil.sendScreenView(context, "회원 등록");

        // Only the up arrow is shown, with no app icon; its press reaches onOptionsItemSelected as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle("회원가입");

        et_userid = (EditText) findViewById(R.id.et_userid);
        btn_email = (Button) findViewById(R.id.btn_email);
        btn_email.setOnClickListener(this);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
        et_password = (ClearableEditText) findViewById(R.id.et_password);
        et_password_confirm = (ClearableEditText) findViewById(R.id.et_password_confirm);

        // The first account email on the device is shown as the default. An empty list leaves
        // the button blank, because get(0) on an empty list throws IndexOutOfBoundsException.
        ArrayList<String> emailList = DeviceUtil.getMyAccountEmails(context);
        if (!emailList.isEmpty()) {
            btn_email.setText(emailList.get(0));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // No setResult is called on this path, so the caller receives RESULT_CANCELED and
                // no Customer.
                finish();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_confirm: {
                String userId = et_userid.getText().toString();
                // Trimming rejects ids made only of spaces, but the untrimmed text is what gets
                // stored. For example, " kim " passes and is saved with its spaces.
                if(userId == null || userId.trim().equals("")) {
                    et_userid.requestFocus();
                    ToastUtil.show(context, "아이디를 입력해주세요.");
                    return;
                }

                String email = btn_email.getText().toString();
                if(email == null || email.trim().equals("")) {
                    // The email is a button, not a text field, so it can't take focus for input; a
                    // click on it is simulated instead.
                    btn_email.performClick();
                    ToastUtil.show(context, "이메일을 입력해주세요.");
                    return;
                }

                String password = et_password.getText().toString();
                if(password == null || password.trim().equals("")) {
                    et_password.requestFocus();
                    ToastUtil.show(context, "비밀번호를 입력해주세요.");
                    return;
                }

                String passwordConfirm = et_password_confirm.getText().toString();
                // Both passwords are compared exactly as typed, so "abc " and "abc" count as a
                // mismatch even though each passes the blank check.
                if((passwordConfirm == null || passwordConfirm.trim().equals("")) || !password.equals(passwordConfirm)) {
                    et_password_confirm.requestFocus();
                    ToastUtil.show(context, "비밀번호가 일치하지 않습니다.");
                    return;
                }

                Customer customer = new Customer();
                customer.setUserid(userId);
                customer.setPassword(password);
                customer.setEmail(email);
                // The phone number is read from the device rather than typed by the user.
                customer.setPhone_1(DeviceUtil.getMyPhoneNumber(context));

                // Handed back to the side menu, which started this form for its result.
                setResult(RESULT_OK, new Intent().putExtra("Customer", customer));
                finish();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



    }

}

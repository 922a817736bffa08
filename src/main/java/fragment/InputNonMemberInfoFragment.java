/*
 * Runs the non-member join step. The read-only account field is filled from the device in
 * onActivityCreated. Next checks the nickname through saveJoinInfo, then runs LoginNonmemberTask
 * with a User that carries only that nickname, and onLoginNonmember receives the result. On
 * success the first returned user becomes the shared MainApplication.user, and the host activity
 * finishes with RESULT_OK. Taps on the two background areas hide the keyboard.
 */
package fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import asyncTask.LoginNonmemberTask;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.User;

import myUtil.DeviceUtil;

import util.KeyboardUtil;
import util.ToastUtil;

import widget.ClearableEditText;

/**
 * Collects a nickname. The account field shows the device's Gmail account and cannot be edited.
 * Next logs in the non-member of this device (LoginNonmemberTask) and closes the join.
 */
public class InputNonMemberInfoFragment extends Fragment implements View.OnClickListener, View.OnTouchListener, TextWatcher, LoginNonmemberTask.ILoginNonmemberListener {
	private ScrollView scroll;
	private View view_bg;
	private View view_scroll;
	private ClearableEditText et_nickname;
	private EditText et_account;
	private Button btn_next;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_input_non_member_info, container,false);

		scroll = (ScrollView) v.findViewById(R.id.scroll);
		scroll.setOnTouchListener(this);
		view_bg = (View) v.findViewById(R.id.view_bg);
		view_bg.setOnClickListener(this);
		view_scroll = (View) v.findViewById(R.id.view_scroll);
		view_scroll.setOnClickListener(this);
		et_nickname = (ClearableEditText) v.findViewById(R.id.et_nickname);
		et_account = (EditText)v.findViewById(R.id.et_account);
		// Disabled and not focusable, so the account value can come only from the device lookup
		// below.
		et_account.setEnabled(false);
		et_account.setFocusable(false);
		btn_next = (Button)v.findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
		// Guards against a detached fragment; in that case the account field keeps its layout
		// text.
		if(getActivity() != null){
			String gmailId = DeviceUtil.getGmailAccount(getActivity());
			et_account.setText(gmailId);
		}
	}

	/**
	 * Returning false leaves every touch to the scroll view's normal handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		
		return false;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch(id){
		case R.id.view_bg:
		// Both background areas share one handler that only hides the keyboard.
		case R.id.view_scroll:
			KeyboardUtil.hide(getActivity());
			break;
			
		case R.id.btn_next:
			// With the input valid, the non-member of this device is logged in.
			if(saveJoinInfo(true)){
				User user = new User();
				user.setUser_nm(et_nickname.getText().toString());
				new LoginNonmemberTask(getActivity(), user, this).execute();
			}
			break;
		}
	}
	
	/**
	 * Returns false only when isShowError is true and the nickname is empty or all spaces; it then
	 * focuses the field and shows a toast. With isShowError false the result is always true.
	 * Example: a nickname of "  " with isShowError true gives false.
	 */
	public boolean saveJoinInfo(boolean isShowError){
		String nickname = et_nickname.getText().toString();
		
		boolean isValid = true;

		if(isValid && isShowError && (nickname == null || nickname.trim().equals(""))){
			isValid = false;
			et_nickname.requestFocus();
			ToastUtil.show(getActivity(), "닉네임을 입력해주세요.");
		}

		return isValid;
	}

	@Override
	public void onLoginNonmember(ArrayList<User> array_User, User user) {
		// A null or empty list counts as a failed login, and the screen stays open so the user can
		// try again.
		if(array_User != null && array_User.size() > 0){
			// Only the first returned user is kept.
			MainApplication.user = array_User.get(0);
			// The nickname typed here is the name the menus show for this non-member.
			MainApplication.user.setUser_nm(user.getUser_nm());
			// RESULT_OK tells the starting activity that a user is now logged in; these calls need
			// the fragment to still be attached.
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}else{
			ToastUtil.show(getActivity(), "로그인에 실패하였습니다.");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Side menu panel. When the view is created it starts GetMenuTask, whose callback onGetMenu fills
 * the expandable list, and it shows the current user's name from MainApplication.user. The join
 * button checks for a Gmail account on the device and starts JoinNonMemberActivity for a result. A
 * RESULT_OK return reruns initUser, so a nickname set during that join appears without reloading
 * the menu. onAttach sets mainActivity from the host, or from the parent activity when the host is
 * a DashboardActivity.
 */
package fragment;

import activity.DashboardActivity;
import activity.JoinNonMemberActivity;
import activity.MainActivity;

import adapter.MenuAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import asyncTask.GetMenuTask;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.Menu;

import myUtil.DeviceUtil;

import widget.AnimatedExpandableListView;

public class RightSlidingMenuFragment extends Fragment implements View.OnClickListener, GetMenuTask.IGetMenuListener {
	private MainActivity mainActivity;

	private AnimatedExpandableListView list;
	private TextView tv_nickname;
	private TextView btn_join;

	private LinearLayout root;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof MainActivity) {
			mainActivity = (MainActivity) activity;
		} else if(activity instanceof DashboardActivity){
			mainActivity = (MainActivity) activity.getParent();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_right_sliding_menu, null);
		list = (AnimatedExpandableListView) v.findViewById(android.R.id.list);
		tv_nickname = (TextView)v.findViewById(R.id.tv_nickname);
		btn_join = (Button)v.findViewById(R.id.btn_join);
		btn_join.setOnClickListener(this);

		return v;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loading the menu and showing the name are independent; the menu arrives later through
		// onGetMenu.
		refresh();
		initUser();
	}

	/**
	 * Each call starts a new task, and every result that comes back with entries replaces the
	 * list's adapter.
	 */
	public void refresh(){
		new GetMenuTask(getActivity(), this).execute();
	}
	
	/**
	 * Shows the name of the logged-in user (a non-member after joining here); with none the
	 * layout's default stays.
	 */
	public void initUser(){
		if(MainApplication.user != null)
			tv_nickname.setText(MainApplication.user.getUser_nm());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.btn_join:
			String gmailId = DeviceUtil.getGmailAccount(getActivity());
			
			// Joining needs a Gmail account on the device. A null or empty result shows an alert.
			// Otherwise the non-member join opens.
			if(gmailId == null || gmailId.equals("")){
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("기기에 Gmail 계정이 없으면 가입할 수 없습니다.");
				builder.setPositiveButton("확인", null);
				builder.show();
			}else{
				// Uses request code 0; onActivityResult does not check the code and reacts to any
				// RESULT_OK.
				startActivityForResult(new Intent(getActivity(), JoinNonMemberActivity.class), 0);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The non-member join ends with RESULT_OK once its user is logged in.
		if(resultCode == Activity.RESULT_OK)
			initUser();
	}

	@Override
	public void onGetMenu(ArrayList<Menu> menuList) {
		// A null or empty result keeps whatever adapter the list already had.
		if(menuList != null && menuList.size() > 0){
			MenuAdapter adapter = new MenuAdapter(getActivity(), menuList);
			list.setAdapter(adapter);
		}
	}

}

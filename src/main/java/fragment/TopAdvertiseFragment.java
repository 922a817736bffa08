/*
 * Shows one dashboard advertisement. Its image is loaded from a server path built from the item's
 * index, and tapping the image opens the item's URL. A call button, shown only when the item has a
 * non-blank phone number, opens the dialer. Each tap also sends a tracking event.
 */
package fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import model.dashboard_Info;

import myUtil.TrackerUtil;

public class TopAdvertiseFragment extends Fragment implements View.OnClickListener{
	/**
	 * Starts as an empty item so the getters work after the no-argument constructor. The
	 * two-argument constructor replaces it.
	 */
	private dashboard_Info dashboardInfo = new dashboard_Info();
	private ImageView iv_advertise;
	private Button btn_call;
	private TextView tv_advertise_name;
	private TextView tv_advertise_comment;
	private int position;
	
	public TopAdvertiseFragment(){
	}
	
	public TopAdvertiseFragment(dashboard_Info dashboardInfo, int position){
		this.dashboardInfo = dashboardInfo;
		this.position = position;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view=inflater.inflate(R.layout.fragment_top_advertise, container, false);
		iv_advertise=(ImageView) view.findViewById(R.id.iv_advertise);
		iv_advertise.setOnClickListener(this);
		 
		btn_call=(Button) view.findViewById(R.id.btn_call);
		// 전화번호가 없으면 전화버튼을 숨김
		if(dashboardInfo.getCALL()!=null&&!dashboardInfo.getCALL().trim().equals("")){
			btn_call.setVisibility(View.VISIBLE);
			// The listener is attached only when the button is visible, so a hidden button never
			// reaches onClick.
			btn_call.setOnClickListener(this);
		}else{
			btn_call.setVisibility(View.GONE);
		}
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The image URL is the dashboard_image string formatted with the item index and expanded
		// by MainApplication.url. Glide.with(this) ties the load to this fragment's lifecycle.
		Uri uri = Uri.parse(MainApplication.url(getString(R.string.dashboard_image, dashboardInfo.getIndex())));
		Glide.with(this).load(uri).into(iv_advertise);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_advertise:
			Uri uri = Uri.parse(dashboardInfo.getURL());
			// Parses the item URL as given. If no app can view it, startActivity throws and the
			// event below is not sent.
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
			TrackerUtil.sendEvent(getActivity(),"광고 클릭","대시보드 홈페이지 가기");
			break;
		case R.id.btn_call:			
			Intent callActivity=new Intent(Intent.ACTION_DIAL); // 전화 애플리케이션으로 연결
			// ACTION_DIAL puts the number into the dialer without placing the call, so no call
			// permission is needed.
			callActivity.setData(Uri.parse("tel:"+dashboardInfo.getCALL()));
			startActivity(callActivity);
			TrackerUtil.sendEvent(getActivity(),"광고 클릭","대시보드 전화");
			break;
		}
	}

}

/*
 * Shows the advertise locations held in addressList as a list, or an empty placeholder view when
 * the list has none, and moves the JoinActivity pager to the additional number page on Next.
 * setListAdapter rebuilds the adapter from addressList on each call and sizes the list view to
 * fit. removeLocation deletes one entry and redraws through setListAdapter. Tapping the
 * placeholder calls addLocation, and the adapter is also handed this fragment.
 */
package fragment;

import activity.JoinActivity;

import adapter.AdvertiseLocationAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cwsf.dapal.realestate.R;

import java.util.ArrayList;

import model.Address;
import model.MyEnum;

import util.KeyboardUtil;
import util.ScreenUtil;

public class InputStoreAdvertiseLocactionInfoFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{
	private View view_bg;
	private ListView lv_select_location;
	private View view_empty;
	private Button btn_next;

	/**
	 * Starts empty; setListAdapter reads it to choose between showing the list and showing the
	 * placeholder.
	 */
	private ArrayList<Address> addressList = new ArrayList<Address>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_input_store_advertise_location_info, container, false);
		view_bg = v.findViewById(R.id.view_bg);
		view_bg.setOnClickListener(this);
		lv_select_location = (ListView)v.findViewById(R.id.lv_select_location);
		view_empty = v.findViewById(R.id.view_empty);
		view_empty.setOnClickListener(this);
		
		btn_next = (Button)v.findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.view_bg:
			KeyboardUtil.hide(getActivity());
			break;
			
		case R.id.view_empty:
			addLocation();
			break;

		case R.id.btn_next:
			((JoinActivity)getActivity()).setPagerCurrentItem(MyEnum.MyJoinPager.InputStoreAdditionalNumberInfo.value());
			break;
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		
		return false;
	}

	/**
	 * Call after each change to addressList. With entries it shows the list and hides the
	 * placeholder, and with none it does the reverse.
	 */
	public void setListAdapter(){
		if(addressList.size() > 0){
			AdvertiseLocationAdapter addressadapter = new AdvertiseLocationAdapter(getActivity(), addressList, this);
			lv_select_location.setAdapter(addressadapter);
			// The height is fixed at 50 dp per entry plus one extra row, converted to pixels; for
			// example, 3 addresses give 200 dp.
			lv_select_location.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,ScreenUtil.getDpToPix(getActivity(), 50.0) * (addressList.size() + 1)));
			lv_select_location.setVisibility(View.VISIBLE);
			view_empty.setVisibility(View.GONE);
		}else{
			lv_select_location.setVisibility(View.GONE);
			view_empty.setVisibility(View.VISIBLE);
		}
	}
	
	public void addLocation(){
		
	}
	
	/**
	 * Removes only the first entry that equals address by equals, then refreshes the view even
	 * when nothing matched.
	 */
	public void removeLocation(Address address){
		for(int i = 0; i < addressList.size(); i++){
			Address addr = addressList.get(i);
			if(addr.equals(address)){
				addressList.remove(i);
				break;
			}
		}
		setListAdapter();
	}
}

/*
 * Holds two separate tools: a cascading region picker whose final choice opens a price page in
 * WebViewActivity, and a calculator that shows 60, 70 and 80 percent of a typed amount. The three
 * spinners load from MainApplication.dbHandler at levels 1, 2 and 3. Each list is wrapped in
 * NothingSelectedSpinnerAdapter, so a hint row comes first. Picking a level loads the next level,
 * resets what lies below it and stores the picked code in MainApplication.preferOptions. Stored
 * codes are then used to preselect, so a saved sido restores sigungu and dong in turn on the next
 * visit. The go button appears only after a dong is chosen.
 */
package fragment;

import activity.WebViewActivity;

import adapter.NothingSelectedSpinnerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import model.area_Info;

import util.EditComma;
import util.EditTo;
import util.LogUtil;

public class SiseFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher{
	private Spinner sp_sido;
	private Spinner sp_sigungu;
	private Spinner sp_dong;
	private View view_go_kb;
	private Button btn_go_kb;
	private EditText manwonEdit;
	private EditText result60Edit;
	private EditText result70Edit;
	private EditText result80Edit;

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_sise, null);
		
		sp_sido = (Spinner)v.findViewById(R.id.sp_sido);
		sp_sido.setOnItemSelectedListener(this);
		
		sp_sigungu = (Spinner)v.findViewById(R.id.sp_sigungu);
		sp_sigungu.setOnItemSelectedListener(this);
		// Lower levels start disabled and are enabled only when the level above is picked.
		sp_sigungu.setEnabled(false);
		
		sp_dong = (Spinner)v.findViewById(R.id.sp_dong);
		sp_dong.setOnItemSelectedListener(this);
		sp_dong.setEnabled(false);
		
		view_go_kb = (View)v.findViewById(R.id.view_go_kb);
		btn_go_kb = (Button)v.findViewById(R.id.btn_go_kb);
		btn_go_kb.setOnClickListener(this);
		
		
		manwonEdit = (EditText)v.findViewById(R.id.manwonEdit);
		manwonEdit.addTextChangedListener(this);
		result60Edit = (EditText)v.findViewById(R.id.result60Edit);
		result70Edit = (EditText)v.findViewById(R.id.result70Edit);
		result80Edit = (EditText)v.findViewById(R.id.result80Edit);
		
		return v;

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		// Level 1 with an empty parent code loads the top-level regions.
		ArrayList<area_Info> infoList = MainApplication.dbHandler.selectKBSiseArea("", 1);
		ArrayAdapter<area_Info> adapter = new ArrayAdapter<area_Info>(getActivity(), R.layout.spinner_item, infoList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_sido.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.spinner_hint,getActivity(),"시도 선택"));
		sp_sido.setEnabled(true);
		
		String sido = MainApplication.preferOptions.getSido();
		// Restores the saved sido; the match uses contains, so the first code that holds the saved
		// value wins.
		if(sido != null && sido.equals("") == false){
			boolean isExist = false;
			int position = 0;
			for(int i=0;i < infoList.size();i++){
				area_Info info = (area_Info)infoList.get(i);
				if(info.getCode().contains(sido)){
					isExist = true;
					position = i;
					break;
				}
			}
			// Adds one to skip the hint row at position 0, so list index 2 becomes spinner
			// position 3. Setting the selection fires onItemSelected, which loads sigungu and
			// continues the restore chain.
			if(isExist)sp_sido.setSelection(position + 1);
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){
		case R.id.btn_go_kb:

			// Builds query parameters, each prefixed with an ampersand, with names and values
			// URL-encoded as UTF-8. The selected items' toString supplies the region names. UTF-8
			// is a charset every Java platform must support, so the catch is not expected to run.
			String data = "";
			try {
				data += "&" + URLEncoder.encode("대지역명", "UTF-8")
						+ "=" + URLEncoder.encode(sp_sido.getAdapter().getItem(sp_sido.getSelectedItemPosition()).toString(), "UTF-8");
				data += "&" + URLEncoder.encode("중지역명", "UTF-8")
						+ "=" + URLEncoder.encode(sp_sigungu.getAdapter().getItem(sp_sigungu.getSelectedItemPosition()).toString(), "UTF-8");
				data += "&" + URLEncoder.encode("소지역명", "UTF-8")
						+ "=" + URLEncoder.encode(sp_dong.getAdapter().getItem(sp_dong.getSelectedItemPosition()).toString(), "UTF-8");
				
				LogUtil.e("aa", data);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}	
			
			LogUtil.e("aa",data);
			
			Intent intent = new Intent(getActivity(), WebViewActivity.class);
			// The encoded parameters are appended to the URL that MainApplication.url returns.
			intent.putExtra("url", MainApplication.url("http://nland.kbstar.com/quics?page=B026375") + data);
			
			startActivity(intent);
			
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
		// The hint row yields null, so picking it changes nothing.
		if(parent.getItemAtPosition(position) == null){
			return;
		}
		
		area_Info selectInfo = (area_Info)parent.getItemAtPosition(position);
		ArrayList<area_Info> infoList = null;
		ArrayAdapter<area_Info> adapter = null;
		boolean isExist = false;
		int selectionPosition = 0;
		String code = null;
		
		switch(parent.getId()){
		case R.id.sp_sido:
			
			// Loads the level 2 rows for the chosen sido code.
			infoList = MainApplication.dbHandler.selectKBSiseArea(selectInfo.getCode(),2);
			adapter = new ArrayAdapter<area_Info>(getActivity(), R.layout.spinner_item, infoList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_sigungu.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.spinner_hint,getActivity(),"시군구 선택"));
			sp_sigungu.setEnabled(true);
			// Dong stays disabled and the go button hidden until a sigungu is picked under the new
			// sido.
			sp_dong.setEnabled(false);
			view_go_kb.setVisibility(View.GONE);
			
			// reset dong view
			sp_dong.setAdapter(null);
			if(sp_dong.getAdapter() != null && sp_dong.getAdapter().isEmpty() == false) {
				sp_dong.setSelection(0);
			}

			// The saved sigungu is searched only in this sido's list; when nothing matches, no
			// selection is made and the user picks one.
			MainApplication.preferOptions.setSido(selectInfo.getCode());
			
			code = MainApplication.preferOptions.getSigungu();
			if(code != null && code.equals("") == false){
				
				for(int i=0;i < infoList.size();i++){
					area_Info info = (area_Info)infoList.get(i);
					if(info.getCode().contains(code)){
						isExist = true;
						selectionPosition = i;
						break;
					}
				}
				// This selection fires onItemSelected for sp_sigungu, which goes on to restore the
				// saved dong.
				if(isExist)sp_sigungu.setSelection(selectionPosition + 1);
			}
			
			break;
			
		case R.id.sp_sigungu:
			infoList = MainApplication.dbHandler.selectKBSiseArea(selectInfo.getCode(),3);
			adapter = new ArrayAdapter<area_Info>(getActivity(), R.layout.spinner_item, infoList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sp_dong.setAdapter(new NothingSelectedSpinnerAdapter(adapter,R.layout.spinner_hint,getActivity(),"동 선택"));
			sp_dong.setEnabled(true);
			sp_dong.setEnabled(true);
			view_go_kb.setVisibility(View.GONE);
			
			// Stores the sigungu before the saved dong is looked up in the newly loaded level 3
			// list.
			MainApplication.preferOptions.setSigungu(selectInfo.getCode());
			
			code = MainApplication.preferOptions.getDong();
			
			if(code != null && code.equals("") == false){
				for(int i=0;i < infoList.size();i++){
					area_Info info = (area_Info)infoList.get(i);
					if(info.getCode().contains(code)){
						isExist = true;
						selectionPosition = i;
						break;
					}
				}
				// Same offset of one for the hint row; this selection fires the dong case, which
				// shows the go button.
				if(isExist)sp_dong.setSelection(selectionPosition + 1);
			}
			
			break;
			
		case R.id.sp_dong:
			
			// Only a real dong pick shows the go button; the hint row was already filtered out
			// above.
			view_go_kb.setVisibility(View.VISIBLE);
			
			MainApplication.preferOptions.setDong(selectInfo.getCode());
			
			break;
		}

		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Formats the typed text with commas through EditComma; the percentages are computed in a
		// posted runnable that runs after this callback returns.
		EditComma.setCommaMan(s, manwonEdit);
		Handler mHandler = new Handler();
		mHandler.post(new Runnable(){
			@Override
			public void run(){
				long input = EditTo.toLong(manwonEdit);
				// Reads the field as a whole number through EditTo and scales it with integer
				// math, which truncates toward zero.
				long result60 = (input * 60) / 100; 
				// show result
				String strResult = String.valueOf(result60);
				
				result60Edit.setText(EditComma.setCommaMan(strResult));
				
				// Example: an input of 12345 gives 864150 / 100 = 8641, so the fraction is dropped
				// and no rounding happens.
				long result70 = (input * 70) / 100; 
				// show result
				String strResult70 = String.valueOf(result70);
				
				result70Edit.setText(EditComma.setCommaMan(strResult70));
				
				long result80 = (input * 80) / 100; 
				// show result
				String strResult80 = String.valueOf(result80);
				
				result80Edit.setText(EditComma.setCommaMan(strResult80));
			}
		});
	}
}

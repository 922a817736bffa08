/*
 * Shows two consent checkboxes for a join flow and moves the host's pager forward when Next is
 * tapped. Tapping either label text clicks its matching checkbox, so the label and the box toggle
 * together. Next never stops on missing consent: any unchecked box is checked on the spot, and the
 * page change is then delayed half a second. With both boxes already checked, the page change is
 * posted with no delay.
 */
package fragment;

import activity.JoinActivity;
import activity.JoinNonMemberActivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cwsf.dapal.realestate.R;

public class ClauseFragment extends Fragment implements View.OnClickListener{
	private Button btn_next;
	private CheckBox cb_personal_info;
	private TextView tv_personal_info;
	private CheckBox cb_location_info;
	private TextView tv_location_info;

	/**
	 * Factory that attaches an empty arguments bundle; this fragment reads no arguments from it.
	 */
	public static ClauseFragment newInstance(){
		ClauseFragment f = new ClauseFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_clause, container, false);
        
		btn_next = (Button)v.findViewById(R.id.btn_next);
		btn_next.setOnClickListener(this);
		
		cb_personal_info = (CheckBox)v.findViewById(R.id.cb_personal_info);
		tv_personal_info = (TextView)v.findViewById(R.id.tv_personal_info);
		tv_personal_info.setOnClickListener(this);
		
		cb_location_info = (CheckBox)v.findViewById(R.id.cb_location_info);
		tv_location_info = (TextView)v.findViewById(R.id.tv_location_info);
		tv_location_info.setOnClickListener(this);
		
        return v;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

	@Override
	public void onClick(View v){
		int id = v.getId();
		switch(id){
		case R.id.tv_personal_info:
			// performClick toggles the box and fires its listeners, just as a direct tap on the
			// box would.
			cb_personal_info.performClick();
			
			break;
			
		case R.id.tv_location_info:
			cb_location_info.performClick();
			break;
			
		case R.id.btn_next:
			// Example: with only the personal box checked, both boxes become checked and the move
			// is posted with 500 ms; with both already checked it is posted with 0 ms.
			int delayMillis = 0;
			if(cb_personal_info.isChecked() == false || cb_location_info.isChecked() == false){
				cb_personal_info.setChecked(true);
				cb_location_info.setChecked(true);
				delayMillis = 500;
			}
			// The host must be a JoinActivity or a JoinNonMemberActivity, because the posted
			// runnable casts getActivity() to one of them.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					// The fragment may have been detached while the post was waiting, and in that
					// case the runnable does nothing.
					if(getActivity() == null){
						return;
					}
					// The target page differs by host: page 1 for the non-member join and page 2
					// for the member join.
					if(getActivity() instanceof JoinNonMemberActivity){
						((JoinNonMemberActivity)getActivity()).setPagerCurrentItem(1);
					}else{
						((JoinActivity)getActivity()).setPagerCurrentItem(2);
					}
				}
				
			}, delayMillis);
			
			
			
			break;
		}
	}
}

/*
 * Builds the side menu for the main screen. Each button either switches MainActivity to a tab by a
 * tag string, opens another activity, or changes the member login state. Login state lives in two
 * places that must agree: the user id and password stored in MainApplication.preferOptions, and
 * the selected flag and text of the login button. onActivityCreated restores the button from a
 * non-blank stored id, a sign-up result in onActivityResult writes both, and logout clears both.
 * The host reports visitor counts through the two setters at the end, which also fade the counters
 * in or out.
 */
package fragment;

import activity.ClausePagerActivity;
import activity.DashboardActivity;
import activity.JoinActivity;
import activity.JoinCustomerActivity;
import activity.MainActivity;
import activity.OptionActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import asyncTask.GetUpdateInfoTask;

import com.google.android.gms.analytics.GoogleAnalytics;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import model.Customer;

import util.EncryptUtil;
import util.ToastUtil;

/**
 * The fragment is the single click listener for every wired button, and onClick dispatches on the
 * view id.
 */
public class SlidingMenuFragment extends Fragment implements View.OnClickListener{
	private Button btn_dashboard; // 대시보드
	private Button btn_mediation; // 중개보수계산
	private Button btn_house_price; // 공동주택 공시가격
	private Button btn_dti_house_buy; // DTI,주택구입자금
	private Button btn_real_price; // 실거래가 조회 및 분석
	private Button btn_acquisition; // 취득세 계산하기
	private Button btn_interest; // 입주지정기간
	private Button btn_transfer; // 양도세 계산하기
	private Button btn_way_name; // 도로명 주소 검색
	private Button btn_investment; // 개별투자분석
	private Button btn_move_day; // 이주지원금
	private Button btn_dti_house_loan; // DTI,주택담보대출
	private Button btn_gift_tax; // 증여세 계산하기
	
	private ImageView iv_profile;
	private ImageView iv_profile_cover;
	private Button btn_store_title;
	private View view_find_store;
	private TextView tv_today_visit_count;
	private TextView tv_total_visit_count;
	private View view_visit_count;
	private Button btn_find_store;
	private ImageView iv_btn_plus;
	private Button btn_store_add;
	private LinearLayout ll_store_title;
	private Button btn_login;
	
	private LinearLayout ll_store_join_explain;
	private Button btn_view_clause;
	private Button btn_month_payment; // 월별 상환금 조회 서비스
	private Button btn_join_sponsor;
	/**
	 * Set in onAttach: true when hosted directly by MainActivity, false when hosted by
	 * DashboardActivity.
	 */
	private boolean isMain=false;
	
	private LinearLayout root;
	private View view_sliding_menu_title;
	private View view_sliding_menu_special;
	private View view_sliding_menu_top;
	private Button btn_close;
	private Button btn_update_info;
	private Button btn_option;
	private ImageView iv_option_new;
	private Button btn_join;
	/**
	 * Finds the MainActivity to drive: the host itself, or for DashboardActivity its parent
	 * activity. Any other host leaves mainActivity null. The tab, close and option presses in
	 * onClick call it, so they need one of these two hosts.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof MainActivity){	
			isMain=true;
			mainActivity=(MainActivity) activity;
		}else if(activity instanceof DashboardActivity){
			isMain=false;			
			mainActivity=(MainActivity)activity.getParent();
		}	
	}
	private MainActivity mainActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		
		View view=inflater.inflate(R.layout.fragment_sliding_menu, null);
				
		view_visit_count=view.findViewById(R.id.view_visit_count);
		tv_today_visit_count=(TextView) view.findViewById(R.id.tv_today_visit_count);
		tv_total_visit_count=(TextView) view.findViewById(R.id.tv_total_visit_count);
		
		view_sliding_menu_special=view.findViewById(R.id.view_sliding_menu_special);		
		view_sliding_menu_top=view.findViewById(R.id.view_sliding_menu_top);
		
		// Every button below registers this fragment as its listener, so a new button also needs a
		// case in onClick, or its press does nothing.
		btn_dashboard=(Button) view.findViewById(R.id.btn_dashboard);
		btn_dashboard.setOnClickListener(this);

		btn_mediation=(Button) view.findViewById(R.id.btn_mediation);
		btn_mediation.setOnClickListener(this);
				
		btn_house_price=(Button) view.findViewById(R.id.btn_house_price);
		btn_house_price.setOnClickListener(this);
		
		btn_dti_house_buy=(Button) view.findViewById(R.id.btn_dti_house_buy);
		btn_dti_house_buy.setOnClickListener(this);

		btn_real_price=(Button) view.findViewById(R.id.btn_real_price);
		btn_real_price.setOnClickListener(this);
		
		btn_acquisition=(Button) view.findViewById(R.id.btn_acquisition);
		btn_acquisition.setOnClickListener(this);
		
		btn_interest=(Button) view.findViewById(R.id.btn_interest);
		btn_interest.setOnClickListener(this);
		
		btn_transfer=(Button) view.findViewById(R.id.btn_transfer);
		btn_transfer.setOnClickListener(this);
		
		btn_way_name=(Button) view.findViewById(R.id.btn_way_name);
		btn_way_name.setOnClickListener(this);
		
		btn_investment=(Button) view.findViewById(R.id.btn_investment);
		btn_investment.setOnClickListener(this);
		
		btn_move_day=(Button) view.findViewById(R.id.btn_move_day);
		btn_move_day.setOnClickListener(this);
		
		btn_dti_house_loan=(Button) view.findViewById(R.id.btn_dti_house_loan);
		btn_dti_house_loan.setOnClickListener(this);

		btn_gift_tax=(Button) view.findViewById(R.id.btn_gift_tax);
		btn_gift_tax.setOnClickListener(this);

		btn_find_store=(Button) view.findViewById(R.id.btn_find_store);
		btn_find_store.setOnClickListener(this);

		iv_btn_plus=(ImageView) view.findViewById(R.id.iv_btn_plus);
		iv_btn_plus.setOnClickListener(this);
				
		btn_store_add=(Button) view.findViewById(R.id.btn_store_add);
		btn_store_add.setOnClickListener(this);
				
		btn_login=(Button) view.findViewById(R.id.btn_login);
		btn_login.setOnClickListener(this);
		
		btn_store_title=(Button) view.findViewById(R.id.btn_store_title);
		btn_store_title.setOnClickListener(this);
		
		btn_month_payment=(Button) view.findViewById(R.id.btn_month_payment);
		btn_month_payment.setOnClickListener(this);
		
		btn_view_clause=(Button)view.findViewById(R.id.btn_view_clause);
		btn_view_clause.setOnClickListener(this);
		
		iv_profile=(ImageView) view.findViewById(R.id.iv_profile);
		
		view_find_store=view.findViewById(R.id.view_find_store);
		
		btn_join_sponsor=(Button) view.findViewById(R.id.btn_join_sponsor);
		btn_join_sponsor.setOnClickListener(this);
		
		btn_update_info=(Button) view.findViewById(R.id.btn_update_info);
		btn_update_info.setOnClickListener(this);
		
		btn_close=(Button) view.findViewById(R.id.btn_close);
		btn_close.setOnClickListener(this);
		
		view_sliding_menu_title=view.findViewById(R.id.view_sliding_menu_title);
				
		btn_option=(Button) view.findViewById(R.id.btn_option);
		btn_option.setOnClickListener(this);
		
		btn_join=(Button) view.findViewById(R.id.btn_join);
		btn_join.setOnClickListener(this);
		btn_join.setVisibility(View.GONE);
		
		iv_option_new=(ImageView) view.findViewById(R.id.iv_option_new);
		// The new-option badge shows until btn_option sets getOptionNew to true. It is only
		// checked here, so it disappears the next time this view is created.
		if(MainApplication.preferOptions.getOptionNew()){
			iv_option_new.setVisibility(View.GONE);
		}else{
			iv_option_new.setVisibility(View.VISIBLE);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Hides the top, special and find-store sections before the login state is restored.
		view_sliding_menu_top.setVisibility(View.GONE);
		view_sliding_menu_special.setVisibility(View.GONE);
		view_find_store.setVisibility(View.GONE);	
		view_sliding_menu_top.setVisibility(View.GONE);				
		// getUserid is trimmed directly, so the preference must return a non-null string. A blank
		// id leaves the login widgets in their inflated state.
		if(!MainApplication.preferOptions.getUserid().trim().equals("")){
			autoLogin();
		}
		GoogleAnalytics.getInstance(getActivity());
		
		
	}
	public void autoLogin(){
		login(MainApplication.preferOptions.getUserid());
	}
	/**
	 * Only switches the widgets to the logged-in look and stores nothing, so callers save the id
	 * first. The selected state set here is what the btn_login case in onClick reads as logged in.
	 */
	public void login(String userName){
		btn_login.setText("로그아웃");
		btn_login.setSelected(true);
		iv_profile.setVisibility(View.VISIBLE);
		btn_store_title.setVisibility(View.VISIBLE);
		btn_store_title.setText( userName );
		iv_btn_plus.setVisibility(View.GONE);
		btn_store_add.setVisibility(View.GONE);
		btn_join_sponsor.setVisibility(View.VISIBLE);
	}
	/**
	 * Clearing the stored id and password means the next onActivityCreated skips autoLogin. The
	 * rest restores the logged-out widgets.
	 */
	public void logout(){
		btn_login.setText("로그인");
		btn_login.setSelected(false);
		MainApplication.preferOptions.setUserid("");
		MainApplication.preferOptions.setPassword("");
		iv_profile.setVisibility(View.GONE);
		btn_store_title.setVisibility(View.GONE);
		iv_btn_plus.setVisibility(View.VISIBLE);
		btn_store_add.setVisibility(View.VISIBLE);		
		btn_join_sponsor.setVisibility(View.GONE);
}
	
	@Override
	public void onClick(View view) {
		// Each tab case hands setTabByTag a name string. The dashboard tag follows
		// DashboardActivity's class name automatically, but the literal strings do not follow any
		// class rename.
		String tabTag=null;
		switch(view.getId()){
		case R.id.btn_dashboard:
			tabTag = DashboardActivity.class.getSimpleName();
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_mediation:
			tabTag = "MediationActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_house_price:
			tabTag = "HousePriceActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_dti_house_buy:
			tabTag = "DTIHouseBuyActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_real_price:
			tabTag = "RealPriceActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_acquisition:
			tabTag = "AcquisitionActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_interest:
			tabTag = "InterestActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_transfer:
			tabTag = "TransferActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_way_name:
			tabTag = "WayNameActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_investment:
			tabTag = "InvestmentActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_move_day:
			tabTag = "MoveDayActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_dti_house_loan:
			tabTag = "DTIHouseLoanActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_gift_tax:
			tabTag = "GiftTaxActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_find_store:
			break;
		// The sponsor button and the plus icon fall through to the same check. With an empty or
		// blank stored id, for example just after logout, a toast is shown and nothing opens.
		case R.id.btn_join_sponsor:
		case R.id.iv_btn_plus:
			if(MainApplication.preferOptions.getUserid().trim().equals("")){
				ToastUtil.show(getActivity(), "업체 등록 전에 회원 로그인을 해주세요.");
				return;
			}
			// The store member who joined and logged in on this device is edited; with none, a
			// store is registered.
			startActivity(new Intent(getActivity(), JoinActivity.class).putExtra("item", MainApplication.preferOptions.getUser()));
			break;
		case R.id.btn_store_add:
			// Opens store registration with no member extra, whatever the login state.
			startActivity(new Intent(getActivity(), JoinActivity.class));
			break;
		case R.id.btn_login:
			// Only a logged-in (selected) button asks to confirm logout. A press while logged out
			// opens the member sign-up, whose Customer comes back to onActivityResult.
			if(btn_login.isSelected()){
				new AlertDialog.Builder(getActivity())									        	
							.setMessage("로그아웃 하시겠습니까?")
									.setPositiveButton("로그아웃",new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
											logout();
										}
									}).setNegativeButton("취소",new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}).show();     	 
			}else{
				// Request code 1 is the only code that onActivityResult accepts, and it marks a
				// member sign-up.
				startActivityForResult(new Intent(getActivity(), JoinCustomerActivity.class), 1);
			}
			break;
		case R.id.btn_store_title:
			break;
		case R.id.btn_month_payment:
			tabTag = "MonthPaymentActivity";
			mainActivity.setTabByTag(tabTag);
			break;
		case R.id.btn_view_clause:
			startActivity(new Intent(getActivity(), ClausePagerActivity.class));
			break;
		case R.id.btn_update_info:
			GetUpdateInfoTask task=new GetUpdateInfoTask(getActivity(), true);
			task.execute();
			break;
		case R.id.btn_close:
			mainActivity.closeSlidingMenu(3);
			break;
		case R.id.btn_option:
			// Set before options open, so the badge stays hidden when this view is next inflated.
			MainApplication.preferOptions.setOptionNew(true);
			startActivity(new Intent(mainActivity, OptionActivity.class));
			break;
		case R.id.btn_join:
			// With no saved in-progress join, JoinActivity starts fresh under request code 4.
			// Otherwise the dialog passes isLoadJoinInfo true to resume or false to start over,
			// and the neutral button only dismisses.
			if(MainApplication.preferOptions.getJoinInfo()==null){
				startActivityForResult(new Intent(getActivity(), JoinActivity.class), 4);
	}else{
		new AlertDialog.Builder(getActivity())
		.setMessage("가입중인 정보가 있습니다.\n불러오시겠습니까?")
		.setPositiveButton("불러오기" , new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i=new Intent(getActivity(), JoinActivity.class);
				i.putExtra("isLoadJoinInfo", true);
				startActivity(i);
		}
		} )
			.setNegativeButton("새로 가입", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent i=new Intent(getActivity(), JoinActivity.class);
					i.putExtra("isLoadJoinInfo", false);
					startActivity(i);			
				}
			})
			.setNeutralButton("취소", null).show();
	}
			break;
		}
		
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, cancellations and null data are ignored. The Customer extra is cast
		// without a null check, so a RESULT_OK reply must carry it.
		if(requestCode==1&&resultCode==Activity.RESULT_OK&&data!=null){
			Customer customer=(Customer) data.getSerializableExtra("Customer");
			// Kept as the login that autoLogin and logout work with.
			MainApplication.preferOptions.setUserid(customer.getUserid());
			// Stored hashed, in the form the store join keeps, never as typed.
			try {
				MainApplication.preferOptions.setPassword(EncryptUtil.getEncMD5(customer.getPassword()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when hashing threw, so the logged-in widgets show while the stored
			// password keeps its earlier value.
			login(customer.getUserid());
		}
	}

	/**
	 * Groups digits for the default locale, so 1234567 becomes 1,234,567.
	 */
	public void setTotalVisitCount(long total){
		tv_total_visit_count.setText(String.format("%,d", total));
	}
	/**
	 * The sign of today picks the direction. A value of 0 or more fades both counters in over 500
	 * ms. A negative value such as -1 fades both out and leaves them INVISIBLE, which keeps their
	 * layout space. Both views share one animation object, so they fade together.
	 */
	public void setTodayVisitCount(long today){
		tv_today_visit_count.setText(String.format("%,d", today));
		if(today>=0){
			Animation alphaAni=new AlphaAnimation(0, 1);
			alphaAni.setDuration(500);
			tv_today_visit_count.setVisibility(View.VISIBLE);
			tv_total_visit_count.setVisibility(View.VISIBLE);
			tv_today_visit_count.setAnimation(alphaAni);
			tv_total_visit_count.setAnimation(alphaAni);
		}else{
			Animation alphaAni=new AlphaAnimation(1, 0);
			alphaAni.setDuration(500);
			tv_today_visit_count.setVisibility(View.INVISIBLE);
			tv_total_visit_count.setVisibility(View.INVISIBLE);
			tv_today_visit_count.setAnimation(alphaAni);
			tv_total_visit_count.setAnimation(alphaAni);
		}
	}

}

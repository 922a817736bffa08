/*
 * Keeps the host activity's title and the main scroll view's top margin in step with the TabHost's
 * current tab. setTitle maps the current tab tag to a Korean title, shows it through
 * MainActivity.setTitleString and reports the same text as a screen view through TrackerUtil.
 * initActionbar switches the dashboard tab to the alpha action bar with a zero margin and gives
 * every other tab a margin equal to the action bar's height. Both read the tag each time they run,
 * so they follow whichever tab is current at that moment.
 */
package myUtil;

import activity.MainActivity;

import android.widget.RelativeLayout;
import android.widget.TabHost;

import widget.ScrollViewHelper;

public class TabUtil {

	private MainActivity mainActivity;
	private TabHost tab_host;
	private ScrollViewHelper sv_main;
	
	public TabUtil(MainActivity mainActivity, TabHost tab_host, ScrollViewHelper sv_main) {
		this.mainActivity = mainActivity;
		this.tab_host = tab_host;
		this.sv_main = sv_main;
	}
	
	// 현재 타이틀 설정
	public void setTitle() {
		
		// A tag that matches no branch leaves both the title and the tracking untouched.
		String tabTag = tab_host.getCurrentTabTag();
		
		if (tabTag.equals("DashboardActivity")) {		
			mainActivity.setTitleString("첫화면");
			TrackerUtil.sendScreenView(mainActivity, "첫화면");
			
		} else if (tabTag.equals("MediationActivity")) {
			mainActivity.setTitleString("중개보수료");
			TrackerUtil.sendScreenView(mainActivity, "중개보수료");
			
		} else if (tabTag.equals("HousePriceActivity")) {			
			mainActivity.setTitleString("대출한도");
			TrackerUtil.sendScreenView(mainActivity, "대출한도");
			
		} else if (tabTag.equals("DTIHouseBuyActivity")) {			
			mainActivity.setTitleString("DTI계산");
			TrackerUtil.sendScreenView(mainActivity, "DTI계산");
			
		} else if (tabTag.equals("MonthPaymentActivity")) {
			mainActivity.setTitleString("월납입금계산");
			TrackerUtil.sendScreenView(mainActivity, "월납입금계산");
			
		} else if (tabTag.equals("RealPriceActivity")) {			
			mainActivity.setTitleString("실거래가");
			TrackerUtil.sendScreenView(mainActivity, "실거래가");
			
		} else if (tabTag.equals("AcquisitionActivity")) {			
			mainActivity.setTitleString("취득세");
			TrackerUtil.sendScreenView(mainActivity, "취득세");
			
		} else if (tabTag.equals("InterestActivity")) {
			mainActivity.setTitleString("평수&이자");
			TrackerUtil.sendScreenView(mainActivity, "평수&이자");
			
		} else if (tabTag.equals("TransferActivity")) {
			mainActivity.setTitleString("양도소득세");
			TrackerUtil.sendScreenView(mainActivity, "양도소득세");
		
		} else if (tabTag.equals("WayNameActivity")) {
			mainActivity.setTitleString("도로명주소");
			TrackerUtil.sendScreenView(mainActivity, "도로명주소");
			
		} else if (tabTag.equals("InvestmentActivity")) {
			mainActivity.setTitleString("투자수익률");
			TrackerUtil.sendScreenView(mainActivity, "투자수익률");
			
		} else if (tabTag.equals("MoveDayActivity")) {			
			mainActivity.setTitleString("이삿날");
			TrackerUtil.sendScreenView(mainActivity, "이삿날");
			
		} else if (tabTag.equals("DTIHouseLoanActivity")) {
			mainActivity.setTitleString("전세자금대출");
			TrackerUtil.sendScreenView(mainActivity, "전세자금대출");
			
		} else if (tabTag.equals("GiftTaxActivity")) {
			mainActivity.setTitleString("증여세");
			TrackerUtil.sendScreenView(mainActivity, "증여세");
		}
	}
	
	// 현재 actionbar alpha 설정
	public void initActionbar() { 

		String tabTag = tab_host.getCurrentTabTag();

		// Starts from the measured action bar height; only the dashboard branch replaces it.
		int actionbarHeight = mainActivity.getSupportActionBar().getHeight();
		RelativeLayout.LayoutParams helperParams = (RelativeLayout.LayoutParams)sv_main.getLayoutParams();
		
		// 투명한 액션바로 처리
		if (tabTag.equals("DashboardActivity")) {

			// The dashboard switches to the alpha action bar and sets the margin to 0, so the
			// scroll view starts at the top of its parent.
			mainActivity.initAlphaActionbar();
			
			actionbarHeight = 0;
			
		} else if (tabTag.equals("MediationActivity") || 
				tabTag.equals("HousePriceActivity") ||
				tabTag.equals("DTIHouseBuyActivity") ||
				tabTag.equals("RealPriceActivity") ||
				tabTag.equals("AcquisitionActivity") ||
				tabTag.equals("InterestActivity") ||
				tabTag.equals("TransferActivity") ||
				tabTag.equals("WayNameActivity") ||
				tabTag.equals("InvestmentActivity") ||
				tabTag.equals("MoveDayActivity") ||
				tabTag.equals("DTIHouseLoanActivity") ||
				tabTag.equals("GiftTaxActivity")) {

			// 액션바 높이 그대로 사용

		}
		
		// The listed tags keep the action bar height, and so does any unlisted tag such as
		// "MonthPaymentActivity", because the empty branch changes nothing. With a 56-pixel bar,
		// leaving the dashboard moves topMargin from 0 to 56, and returning sets it back to 0.
		// Params are reassigned only when the margin differs, which avoids a needless layout
		// request.
		if (helperParams.topMargin != actionbarHeight) {
			helperParams.topMargin = actionbarHeight;
			sv_main.setLayoutParams(helperParams);
		}
		
	}
	
	
}

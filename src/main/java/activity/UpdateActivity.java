/*
 * Shows a server-controlled notice in place of a calculator tab that has been switched off.
 * onCreate reads the current tab tag from the parent MainActivity and picks that tab's block flag
 * and message from the shared MainApplication.serverOption. A flag of 1 shows the message and
 * hides the update button, a flag of 2 shows the message and keeps the button, and each case logs
 * a screen view. Tapping the button opens the server's update URL, or this app's market page when
 * no URL is set. The back key is passed to the parent tab host.
 */
package activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import model.server_Option;

import myUtil.TrackerUtil;

import util.LogUtil;

/**
 * Must run embedded as a child of MainActivity, because onCreate and onBackPressed cast
 * getParent() to that type.
 */
public class UpdateActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate and used as the context for every TrackerUtil call.
	 */
	private Context context;
	/**
	 * The fresh instance is replaced in onCreate by the application's shared options object, so
	 * onClick reads the same flags and URL as the branches below.
	 */
	server_Option serverOption = new server_Option();

	TextView Update_Textview_01;
	Button Update_Btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_one);
		context = UpdateActivity.this;

		// 어플리케이션 정보
		serverOption = MainApplication.serverOption;

		LogUtil.e("도나??????????????", "1");

		// Both parent calls fail unless the activity is hosted by a MainActivity; the tab index is
		// only logged, while the tag drives the branch choice.
		int number = ((MainActivity) this.getParent()).getCurrentTab();
		// A tag that matches none of the names below leaves the inflated layout text and button
		// unchanged, and no screen view is sent.
		String name = ((MainActivity) this.getParent()).getCurrentTabTag();

		Update_Textview_01 = (TextView) findViewById(R.id.Update_Textview_01);
		Update_Btn = (Button) findViewById(R.id.Update_Btn);
		// The listener is registered before the branches, which can only hide the button, so it
		// stays clickable whenever it is visible.
		Update_Btn.setOnClickListener(this);

		LogUtil.i("aa", "현재탭 : " + number);

		// Every branch follows the same rule: a flag of 1 means message only, 2 means message plus
		// update button, and any other value leaves the layout as inflated. For example,
		// getBlockMediation() returning 2 sets the mediation message and keeps Update_Btn visible.
		if (name.equals("MediationActivity")) {
			if (MainApplication.serverOption.getBlockMediation() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockMediation_message());
				// The screen names differ by the "+ 버튼" suffix, so analytics can tell the
				// message-only variant from the one with a button.
				TrackerUtil
						.sendScreenView(context, "중개보수료 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockMediation() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockMediation_message());
				TrackerUtil.sendScreenView(context,
						"중개보수료 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("AcquisitionActivity")) {
			// Same 1/2 handling, keyed on the acquisition flag and message.
			if (MainApplication.serverOption.getBlockAcquisition() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockAcquisition_message());
				TrackerUtil.sendScreenView(context, "취득세 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockAcquisition() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockAcquisition_message());
				TrackerUtil.sendScreenView( context,
						"취득세 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("TransferActivity")) {
			if (MainApplication.serverOption.getBlockTransfer() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockTransfer_message());
				TrackerUtil
						.sendScreenView( context, "양도소득세 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockTransfer() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockTransfer_message());
				TrackerUtil.sendScreenView( context,
						"양도소득세 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("InterestActivity")) {
			if (MainApplication.serverOption.getBlockInterest() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockInterest_message());
				TrackerUtil.sendScreenView(context, "평수&이자 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockInterest() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockInterest_message());
				TrackerUtil.sendScreenView(context,
						"평수&이자 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("InvestmentActivity")) {
			if (MainApplication.serverOption.getBlockInvestment() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockInvestment_message());
				TrackerUtil.sendScreenView( context, "투자수익률 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockInvestment() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockInvestment_message());
				TrackerUtil.sendScreenView( context,
						"투자수익률 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("WayNameActivity")) {
			// Same handling for the WayNameActivity tag, using the Way_Name flag and message pair.
			if (MainApplication.serverOption.getBlockWay_Name() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockWay_Name_message());
				TrackerUtil.sendScreenView(context, "도로명 주소검색 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockWay_Name() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockWay_Name_message());
				TrackerUtil.sendScreenView( context,
						"도로명 주소검색 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("HousePriceActivity")) {
			if (MainApplication.serverOption.getBlockHousePrice() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockHousePrice_message());
				TrackerUtil.sendScreenView(context, "주택 시세 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockHousePrice() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockHousePrice_message());
				TrackerUtil.sendScreenView(context,
						"주택 시세 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("DTIHouseBuyActivity")) {
			// The DTI house-buy and house-loan tags below each use their own flag, so one can be
			// blocked while the other stays available.
			if (MainApplication.serverOption.getBlockDTI_house_buy() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockDTI_house_buy_message());
				TrackerUtil
						.sendScreenView(context, "주택담보대출 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockDTI_house_buy() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockDTI_house_buy_message());
				TrackerUtil.sendScreenView(context,
						"주택담보대출 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("MonthPaymentActivity")) {
			if (MainApplication.serverOption.getBlockMonthPayment() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockMonthPayment_message());
				TrackerUtil.sendScreenView(context, "월납입금계산 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockMonthPayment() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockMonthPayment_message());
				TrackerUtil.sendScreenView(context,
						"월납입금계산 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("DTIHouseLoanActivity")) {
			if (MainApplication.serverOption.getBlockDTI_house_loan() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockDTI_house_loan_message());
				TrackerUtil.sendScreenView( context,
						"전세자금대출 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockDTI_house_loan() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockDTI_house_loan_message());
				TrackerUtil.sendScreenView(context,
						"전세자금대출 업데이트 메시지 + 버튼");

			}
		} else if (name.equals("RealPriceActivity")) {

			// Same handling for the real-price tab; the blank lines around this block do not
			// change the logic.
			if (MainApplication.serverOption.getBlockReal_Price() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockReal_Price_message());
				TrackerUtil.sendScreenView(context, "실거래가 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockReal_Price() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockReal_Price_message());
				TrackerUtil.sendScreenView(context,
						"실거래가 업데이트 메시지 + 버튼");

			}

		} else if (name.equals("MoveDayActivity")) {

			if (MainApplication.serverOption.getBlockMoveDay() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockMoveDay_message());
				TrackerUtil.sendScreenView(context, "이삿날 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockMoveDay() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockMoveDay_message());
				TrackerUtil.sendScreenView(context,
						"이삿날 업데이트 메시지 + 버튼");

			}

		} else if (name.equals("GiftTaxActivity")) {

			// This is the last tag checked; there is no final else, so unmatched tags fall through
			// with no change.
			if (MainApplication.serverOption.getBlockGift() == 1) {

				Update_Btn.setVisibility(View.GONE);
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockGift_message());
				TrackerUtil.sendScreenView( context,
						"증여세 업데이트 메시지");
			} else if (MainApplication.serverOption.getBlockGift() == 2) {
				Update_Textview_01.setText(MainApplication.serverOption
						.getBlockGift_message());
				TrackerUtil.sendScreenView( context,
						"증여세 업데이트 메시지 + 버튼");

			}

		}

	}

	@Override
	public void onClick(View v) {
		// Assigned only in the Update_Btn case; clicks on any other view do nothing.
		Intent intent = null;
		switch (v.getId()) {

		case R.id.Update_Btn:
			// The URL counts as set only when it is non-null and not blank after trimming. For
			// example, "  " falls through to the market branch, while the untrimmed original
			// string is what gets parsed.
			if (serverOption != null && serverOption.getUpdateURL() != null
					&& serverOption.getUpdateURL().trim().equals("") == false) {
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse(serverOption.getUpdateURL()));
				// This path sends no tracker event, unlike the market branch below.
				startActivity(intent); // 해당 URL로 접속.
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + getPackageName()));
				// When no installed app handles the market scheme, the exception is logged and the
				// tap has no visible effect.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					LogUtil.e("UpdateActivity", e.toString());
				}
				
				// Sent after the start attempt, whether or not it succeeded.
				TrackerUtil.sendEvent(context,"업데이트", "마켓 가기");
				
			}
			break;

		}
	}

	/**
	 * Back is delegated to the parent MainActivity's exit() instead of the default finish of this
	 * child activity.
	 */
	@Override
	public void onBackPressed() {
		((MainActivity) getParent()).exit();
	}

}

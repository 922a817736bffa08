/*
 * Defines five status-bar launcher entries by overriding the NotibarConfig hooks, where the number
 * N in getNotibarIconN, getNotibarStringN and callNotibarN must refer to the same entry. Each
 * click handler opens MainActivity with a TAB_NAME_KEY extra that names the tab to show, then
 * finishes the activity that handled the click. The clickedCustomId argument is not read by any
 * handler.
 */
package com.welrilio.sap;

import activity.MainActivity;

import android.app.Activity;
import android.content.Intent;

import com.welrilio.sap.launcher.NotibarConfig;

/**
 * Huvle 자체 상태바 설정이다.
 */
public class CustomNotibarConfig extends NotibarConfig {

  @Override
  public void callNotibar1(Activity activity, String clickedCustomId) {
    Intent intent = new Intent(activity, MainActivity.class);
    // SINGLE_TOP makes an existing MainActivity at the top of the task receive this intent through
    // onNewIntent instead of a second instance being created, so MainActivity has to handle the
    // tab extra there as well as at creation.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // MainActivity must read this same key, and it must recognise this exact value, or no tab is
    // chosen.
    intent.putExtra("TAB_NAME_KEY", "MediationActivity");
    activity.startActivity(intent);
    // Finishing after the launch keeps the handling activity out of the back stack, so Back does
    // not return to it.
    activity.finish();
  }

  @Override
  public void callNotibar2(Activity activity, String clickedCustomId) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // Entry 2 maps to the acquisition tab; its icon and label come from getNotibarIcon2 and
    // getNotibarString2.
    intent.putExtra("TAB_NAME_KEY", "AcquisitionActivity");
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void callNotibar3(Activity activity, String clickedCustomId) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("TAB_NAME_KEY", "InterestActivity");
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void callNotibar4(Activity activity, String clickedCustomId) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("TAB_NAME_KEY", "InvestmentActivity");
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public void callNotibar5(Activity activity, String clickedCustomId) {
    Intent intent = new Intent(activity, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("TAB_NAME_KEY", "MoveDayActivity");
    activity.startActivity(intent);
    activity.finish();
  }

  @Override
  public int getNotibarIcon1() {
    // Returns a drawable resource ID from the app's generated R class; entry 1 pairs with
    // callNotibar1 and getNotibarString1.
    return cwsf.dapal.realestate.R.drawable.huvle_notibar_mediation;
  }

  @Override
  public int getNotibarIcon2() {
    return cwsf.dapal.realestate.R.drawable.huvle_notibar_acquisition;
  }

  @Override
  public int getNotibarIcon3() {
    return cwsf.dapal.realestate.R.drawable.huvle_notibar_interest;
  }

  @Override
  public int getNotibarIcon4() {
    return cwsf.dapal.realestate.R.drawable.huvle_notibar_investment;
  }

  @Override
  public int getNotibarIcon5() {
    return cwsf.dapal.realestate.R.drawable.huvle_notibar_moveday;
  }

  @Override
  public int getNotibarString1() {
    // Returns a string resource ID rather than text, so the caller resolves it against the current
    // locale.
    return cwsf.dapal.realestate.R.string.notibar_mediation;
  }

  @Override
  public int getNotibarString2() {
    return cwsf.dapal.realestate.R.string.notibar_acquisition;
  }

  @Override
  public int getNotibarString3() {
    return cwsf.dapal.realestate.R.string.notibar_interest;
  }

  @Override
  public int getNotibarString4() {
    return cwsf.dapal.realestate.R.string.notibar_investment;
  }

  @Override
  public int getNotibarString5() {
    // Label for entry 5, which pairs with the MoveDayActivity tab opened by callNotibar5.
    return cwsf.dapal.realestate.R.string.notibar_moveday;
  }
}

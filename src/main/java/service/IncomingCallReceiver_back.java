/*
 * Decides after each call ends whether to show the after-call popup, working from the broadcasts
 * themselves rather than from stored numbers. The static callType records whether a dialled number
 * was seen, and mLastState drops repeated states. Ringing closes any popup. Idle applies the saved
 * options for contact status, call direction and mobile-number format before starting
 * CallingService with startService.
 */
package service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import cwsf.dapal.realestate.MainApplication;

import myUtil.CustomUtil;
import myUtil.PreferOptions;

import util.LogUtil;

public class IncomingCallReceiver_back extends BroadcastReceiver {
    public static final String TAG = "PHONE STATE";
    /**
     * Set to "outgoing" when any broadcast brings a dialled number, or to "incoming" at idle when
     * none was seen but the idle broadcast has a number; reset to empty once each idle is handled.
     */
    private static String callType = "";
    /**
     * Taken from the idle broadcast's incoming-number extra, whatever the call's direction.
     */
    private static String number = "";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private static String mLastState;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.d("aa", "전화가 옵니다~~~~~~~~~~~");

        final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        final String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        final String outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);


        if (outgoingNumber != null && !outgoingNumber.equals("")) {
            callType = "outgoing";
        }

        // Broadcasts without a state, and states that repeat the last one, skip all handling here,
        // but the outgoing flag above is still recorded.
        if (state != null && !state.equals(mLastState)) {
            mLastState = state;

            // Ringing closes a popup left over from the previous call.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
                // EXTRA_STATE_RINGING, call ringing 전화가 울릴때
                context.stopService(new Intent(context, CallingService.class));
            } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
                // EXTRA_STATE_OFFHOOK, call received 전화를 받았을때
            } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                LogUtil.d("aa", "통화 종료~~~~~~~~~~~" + callType);

                //      ------------------------------
                //      !!!!!!! 옵션을 여기서 체크한다 !!!!!!
                //      ------------------------------


                number = incomingNumber;

                if (callType.equals("")) {
                    if (incomingNumber != null && !incomingNumber.equals("")) {
                        callType = "incoming";
                    }
                }
                // Captured before callType is cleared, so the filter below sees this call's
                // direction while the next call starts fresh.
                final String endedCallType = callType;
                callType = "";

                if (MainApplication.preferOptions == null) {
                    MainApplication.preferOptions = new PreferOptions(context);
                }

                if (MainApplication.preferOptions.getCallAutoMessageOptionStatus()) {
                    if (number != null && !number.equals("")) {
//              ---------------------------------
//              통화 후 자동 문자전송 옵션 미저장처리
//              ---------------------------------
                        if ("not_save".equals(MainApplication.preferOptions.getCallAutoMessageType())) {
                            String name = CustomUtil.getDisplayName(context, number.replace("-", ""));
                            if (name != null && !name.equals("")) {
                                // With "not_save", a number that has a contact name shows no
                                // popup.
                                return;
                            }
                        }

//                  ---------------------------------
//                  통화 후 자동 문자전송 옵션 통화타입 필터
//                  ---------------------------------
                        if (!endedCallType.equals(MainApplication.preferOptions.getCallAutoCallType()) &&
                                !"all_call".equals(MainApplication.preferOptions.getCallAutoCallType())) {
                            // The stored call type must equal this call's direction unless it is
                            // "all_call"; for example, a stored "outgoing" drops an idle where no
                            // dialled number was seen.
                            return;
                        }

//                  ---------------------------------
//                  통화 후 자동 문자전송 옵션 핸드폰 아닌거 필터
//                  ---------------------------------
                        if ("cell_phone".equals(MainApplication.preferOptions.getCallAutoPhoneType()) && !isCellphone(number.replace("-", ""))) {
                            // Under "cell_phone", numbers that fail isCellphone after their
                            // hyphens are removed are dropped.
                            return;
                        }

                        String callNumber = PhoneNumberUtils.formatNumber(number);
                        Intent intent2 = new Intent(context, CallingService.class);
                        intent2.putExtra(CallingService.EXTRA_CALL_NUMBER, callNumber);
                        // Starts the popup with a plain startService call, not a foreground start.
                        context.startService(intent2);
                    }
                }

                // Reached only when no filter returned; the early returns rely on the reset done
                // before the options are read.
                callType = "";
            } else if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
                // 전화를 걸때
            }
        }
    }

    /**
     * Uses the same whole-string mobile-number pattern as IncomingCallReceiver.isCellphone.
     */
    public boolean isCellphone(String phonenum) {
        String delimiter = "(01[016789])(\\d{3,4})(\\d{4})";
        return (phonenum.matches(delimiter));
    }
}

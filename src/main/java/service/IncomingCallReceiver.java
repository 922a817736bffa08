/*
 * Watches phone-state and outgoing-call broadcasts to decide when to show the after-call popup. A
 * broadcast with no state but a dialled number stores that number, and phone-state broadcasts
 * store the incoming number; the static mLastState drops repeated states. Going off the hook
 * closes any popup. Going idle schedules a check 500 ms later that reads the stored numbers,
 * applies the saved options for contact status, call direction and mobile-number format, and
 * starts CallingService as a foreground service. The outgoing number is cleared after every check.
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
import myUtil.StringUtil;

import util.LogUtil;

public class IncomingCallReceiver extends BroadcastReceiver {
    public static final String TAG = "PHONE STATE";
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Last phone state seen, kept static because each broadcast is handled by a new receiver
     * instance; a stateless broadcast resets it to null so the next state always counts as new.
     */
    private static String mLastState;
    private static final String IDLE = "IDLE";
    private static final String RINGING = "RINGING";
    private static final String OFFHOOK = "OFFHOOK";

    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtil.d("aa", "전화가 옵니다~~~~~~~~~~~");

        // A phone-state broadcast carries EXTRA_STATE and may carry the incoming number; an
        // outgoing-call broadcast carries no state but does carry the dialled number.
        final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        final String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        final String outgoingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

        if (MainApplication.preferOptions == null)
            MainApplication.preferOptions = new PreferOptions(context);

        // No state plus a dialled number marks an outgoing call: the number is kept for the idle
        // check, and any popup still showing is closed.
        if (state == null) {
            if (!StringUtil.isEmpty(outgoingNumber)) {
                MainApplication.preferOptions.setOutgoingNumber(outgoingNumber);
                context.stopService(new Intent(context, CallingService.class));
            }
        }

        // Each state comes twice from API 29 on, once without the number: a repeat of the last
        // state keeps the number the other one stored. A new state stores what it brings.
        if (incomingNumber != null || state == null || !state.equals(mLastState))
            MainApplication.preferOptions.setIncomingNumber(incomingNumber);

        LogUtil.e("MyCall", "state=" + state);
        LogUtil.e("MyCall", "상단 incomingNumber=" + incomingNumber);
        LogUtil.e("MyCall", "상단 outgoingNumber=" + outgoingNumber);

        // 상태가 연속으로 같을 경우
        if (state != null && state.equals(mLastState)) {
            LogUtil.e("MyCall", "리턴");
            return;
        } else if (state == null) {
            // A stateless broadcast stops here after resetting mLastState, so the phone state that
            // follows is not mistaken for a repeat.
            mLastState = state;
            return;
        } else {
            mLastState = state;
        }

        if (OFFHOOK.equals(state)) {
            // 전화 받음, 또는 전화검.
            context.stopService(new Intent(context, CallingService.class));
        } else if (RINGING.equals(state)) {
            // 지금 벨소리 울리고 있는 중
        } else if (IDLE.equals(state)) {
            // 대기화면으로 복귀
            // 전화 끝난거나, 벨소리 울린 후 전화를 받지 않은 상태, 또는 전화를 거부한 상태
            LogUtil.d("aa", "통화 끝, 벨소리 울리는 중에 통화 거절");

            // The check runs 500 ms later on the main thread, so a second idle broadcast carrying
            // the number can store it before it is read back.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("aa", "옵션 확인~~~");
                    // 옵션을 여기서 체크한다
                    String incomingNumber = MainApplication.preferOptions.getIncomingNumber();
                    String outgoingNumber = MainApplication.preferOptions.getOutgoingNumber();

                    // With no stored incoming number there is nobody to text, so the check ends
                    // here.
                    if (StringUtil.isEmpty(incomingNumber)) {
                        LogUtil.e("MyCall", "옵션체크시 리턴");
                        MainApplication.preferOptions.setOutgoingNumber(null);
                        return;
                    }

                    if (MainApplication.preferOptions.getCallAutoMessageOptionStatus()) {
                        //              ---------------------------------
                        //              통화 후 자동 문자전송 옵션 미저장처리
                        //              ---------------------------------
                        if ("not_save".equals(MainApplication.preferOptions.getCallAutoMessageType())) {
                            // With the "not_save" type, numbers that already have a contact name
                            // get no popup; only unsaved numbers continue.
                            String name = CustomUtil.getDisplayName(context, incomingNumber.replace("-", ""));
                            if (name != null && !name.equals("")) {
                                LogUtil.d("aa", "이름 확인 안됨~~~");
                                MainApplication.preferOptions.setOutgoingNumber(null);
                                return;
                            }
                        }

                        //                  ---------------------------------
                        //                  통화 후 자동 문자전송 옵션 부재중, 수신, 발신
                        //                  ---------------------------------
                        if ("incoming".equals(MainApplication.preferOptions.getCallAutoCallType()) && !StringUtil.isEmpty(incomingNumber) ||
                                "outgoing".equals(MainApplication.preferOptions.getCallAutoCallType()) && !StringUtil.isEmpty(outgoingNumber) ||
                                "all_call".equals(MainApplication.preferOptions.getCallAutoCallType())) {
                            //                  ---------------------------------
                            //                  통화 후 자동 문자전송 옵션 핸드폰 아닌거 필터
                            //                  ---------------------------------
                            if ("cell_phone".equals(MainApplication.preferOptions.getCallAutoPhoneType()) && !isCellphone(incomingNumber.replace("-", ""))) {
                                // Under the "cell_phone" type, a number that fails isCellphone
                                // after its hyphens are removed gets no popup.
                                LogUtil.d("aa", "핸드폰 아님~~~");
                                MainApplication.preferOptions.setOutgoingNumber(null);
                                return;
                            }

                            // Reaching here means the call type matched. "incoming" always passes
                            // because the number was found non-empty above; "outgoing" needs a
                            // dialled number stored since the last clear; "all_call" passes
                            // unconditionally.
                            String callNumber = PhoneNumberUtils.formatNumber(incomingNumber);
                            Intent CallingServiceIntent = new Intent(context, CallingService.class);
                            CallingServiceIntent.putExtra(CallingService.EXTRA_CALL_NUMBER, callNumber);

                            LogUtil.e("aa", "startForegroundService");
                            context.startForegroundService(CallingServiceIntent);
                        }
                    }

                    // Cleared on every exit so a dialled number cannot make a later incoming call
                    // look outgoing.
                    MainApplication.preferOptions.setOutgoingNumber(null);
                }
            }, 500);
        } else if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            // 전화를 걸때
        }
    }

    /**
     * Matches only the whole string: "01", then one of 0, 1, 6, 7, 8 or 9, then three or four
     * digits, then four digits. "01012345678" matches as 010, 1234, 5678; a number with hyphens,
     * or one with another prefix such as "0212345678", does not.
     */
    public boolean isCellphone(String phonenum) {
        String delimiter = "(01[016789])(\\d{3,4})(\\d{4})";
        return (phonenum.matches(delimiter));
    }

    private void checkOptionNShowPopup(Context context) {
    }
}

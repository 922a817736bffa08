/*
 * Shows a draggable overlay popup after a call that offers to text the caller a stored message,
 * with a stored image when one is set. The call receiver starts it with the number in
 * EXTRA_CALL_NUMBER. onCreate enters the foreground and builds the view once. Each onStartCommand
 * attaches the view, fills in the contact name, message and image from preferences, and restarts a
 * 30-second countdown. The countdown, every button and onDestroy all end in removePopup, which
 * detaches the view and stops the service, while the popup position and the on/off option live in
 * the shared preference holder.
 */
package service;

import activity.CallAutoMessageOptionActivity;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Telephony;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import cwsf.dapal.realestate.MainApplication;
import cwsf.dapal.realestate.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import myUtil.CustomUtil;
import myUtil.PreferOptions;
import myUtil.TrackerUtil;

/**
 * Serves as the click listener for every button in the popup, dispatching on the view id in
 * onClick.
 */
public class CallingService extends Service implements View.OnClickListener {

    public static final String EXTRA_CALL_NUMBER = "call_number";

    /**
     * Inflated once in onCreate and reused across starts; onStartCommand attaches it to the window
     * and removePopup detaches it.
     */
    protected View rootView;
    private WindowManager windowManager;
    /**
     * Shared by the window and the drag listener: the listener edits x and y in place and then
     * pushes the same object back through updateViewLayout.
     */
    private WindowManager.LayoutParams params;
    /**
     * Holds the countdown for the current start only; it is cancelled and replaced on every start
     * that has a number, and cancelled again in removePopup.
     */
    private Timer timer;
    private String call_number;
    /**
     * Loaded from preferences in onStartCommand and handed to editSMS, so a change to the stored
     * text shows up only on the next start.
     */
    private String message = "";
    private Button btn_edit_sms;
    private Button btn_send_sms;
    private Button btn_close;
    private Button btn_send_sms_add_contact;
    private Switch switch_incoming_call;
    private Button show_option;
    private ImageView iv_msg;
    private TextView tv_name;
    private TextView tv_msg;
    private TextView tv_call_number;
    private TextView tv_second;
    /**
     * Set as a side effect of getMethodDispatchMediaKey and used as the target object of the
     * reflected call.
     */
    private MediaSessionManager mSessionManager;

    /**
     * Seconds left before the popup closes; reset to 30 in onCreate and on each start because the
     * same service instance can be reused for another call.
     */
    private int second = 30;
    /**
     * Runs on the Timer's background thread, so it posts the update to the main looper, where
     * views may be touched. With ticks every 1000 ms starting from 30, the label reads 29 after
     * one second, and the tick that brings it to 0 closes the popup about 30 seconds after the
     * start.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            Handler mHandler = new Handler(Looper.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    second -= 1;
                    tv_second.setText(second + "초 후에 사라집니다.");
                    // Compares with <= so a count that has already gone below zero still closes
                    // the popup.
                    if (second <= 0)
                        removePopup();
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Started through startForegroundService, so startForeground must be called here before
        // the popup is built. API 26 and later need the notification's channel and a small icon.
        NotificationManagerCompat.from(this).createNotificationChannel(new NotificationChannelCompat.Builder(
                "call_popup", NotificationManagerCompat.IMPORTANCE_LOW).setName("통화 후 문자전송").build());
        startForeground(9900, new NotificationCompat.Builder(this, "call_popup")
                .setSmallIcon(R.drawable.ic_launcher).setContentTitle("통화 후 문자전송").build());

        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screen_width = display.getWidth();
        // The popup is 80 percent of the screen width, e.g. 864 px on a 1080 px screen, and as
        // tall as its content.
        int width = (int) ((double) screen_width * 0.8);
        // TYPE_APPLICATION_OVERLAY draws over other apps and needs the draw-over-other-apps
        // permission; FLAG_NOT_FOCUSABLE leaves key input, and touches outside the popup, with the
        // app underneath.
        params = new WindowManager.LayoutParams(
                width,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
                PixelFormat.TRANSLUCENT);

        // Restores the spot where the user last dragged the popup; the touch listener saves it on
        // every move.
        params.x = MainApplication.preferOptions.getPopupX();
        params.y = MainApplication.preferOptions.getPopupY();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        LayoutInflater layoutInfater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the overlay has none; size and position come from
        // params when the view is added.
        rootView = layoutInfater.inflate(R.layout.popup_incoming_call, null);

        switch_incoming_call = rootView.findViewById(R.id.switch_incoming_call);
        switch_incoming_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the switch state straight into the option the call receiver checks before
                // starting this service, so switching it off stops later popups.
                MainApplication.preferOptions.setCallAutoMessageOptionStatus(isChecked);
            }
        });
        tv_name = rootView.findViewById(R.id.tv_name);
        iv_msg = rootView.findViewById(R.id.iv_msg);
        tv_msg = rootView.findViewById(R.id.tv_msg);
        tv_call_number = rootView.findViewById(R.id.tv_call_number);
        btn_edit_sms = rootView.findViewById(R.id.btn_edit_sms);
        btn_edit_sms.setOnClickListener(this);
        btn_send_sms = rootView.findViewById(R.id.btn_send_sms);
        btn_send_sms.setOnClickListener(this);
        btn_close = rootView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this);
        btn_send_sms_add_contact = rootView.findViewById(R.id.btn_send_sms_add_contact);
        btn_send_sms_add_contact.setOnClickListener(this);
        tv_second = rootView.findViewById(R.id.tv_second);
        show_option = rootView.findViewById(R.id.show_option);
        show_option.setOnClickListener(this);

        // Must come after rootView and params exist, since the touch listener reads and writes
        // both.
        setDraggable();
        second = 30;
    }

    /**
     * Looks up the hidden dispatchMediaKeyEvent(KeyEvent) method on the runtime class of the media
     * session manager and makes it callable. It returns null, with the stack trace printed, when
     * the class or method cannot be found.
     */
    private Method getMethodDispatchMediaKey() {
        mSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);

        Method method = null;
        try {
            method = Class.forName(mSessionManager.getClass()
                    .getName()).getDeclaredMethod("dispatchMediaKeyEvent", KeyEvent.class);
            method.setAccessible(true);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return method;
    }


    /**
     * Simulates one press and one release of the headset hook key through the media session
     * manager; each invoke looks the method up again.
     */
    public void acceptCall() {
        try {
            getMethodDispatchMediaKey().invoke(mSessionManager,
                    new KeyEvent(KeyEvent.ACTION_DOWN,
                            KeyEvent.KEYCODE_HEADSETHOOK));
            getMethodDispatchMediaKey().invoke(mSessionManager,
                    new KeyEvent(KeyEvent.ACTION_UP,
                            KeyEvent.KEYCODE_HEADSETHOOK));

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the whole popup draggable by moving the window by how far the finger has travelled
     * since the press. Example: pressed at raw (100, 200) with the window at (10, 20), a move to
     * (130, 250) puts the window at (40, 70).
     */
    private void setDraggable() {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    // Returning true on the press is what makes the view receive the following
                    // move events; the starting window and finger positions are kept as the
                    // reference for them.
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_UP:

                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw coordinates are relative to the screen, so they stay consistent
                        // while the window itself moves under the finger.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        // The position is saved on every move so the next popup opens where this
                        // one was left.
                        MainApplication.preferOptions.setPopupX(params.x);
                        MainApplication.preferOptions.setPopupY(params.y);

                        if (rootView != null)
                            windowManager.updateViewLayout(rootView, params);

                        return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs for every start request, including repeats while the popup is already showing; the
     * countdown goes back to 30 each time.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        second = 30;
        // Adding a view that is already attached throws, so a repeat start lands in the empty
        // catch, and the existing view is kept and refilled.
        try {
            windowManager.addView(rootView, params);
        } catch (Exception exception) {
        }

        setExtra(intent);

        // Without a number, the fields keep their previous contents and no countdown is scheduled.
        if (!TextUtils.isEmpty(call_number)) {
            tv_call_number.setText(call_number);
            // The receiver passes a formatted number, so hyphens are stripped before the contact
            // lookup, e.g. "010-1234-5678" becomes "01012345678".
            String name = CustomUtil.getDisplayName(getBaseContext(), call_number.replace("-", ""));
            if (name != null && !name.equals("")) {
                tv_name.setText(name);
                tv_name.setVisibility(View.VISIBLE);
            } else {
                tv_name.setVisibility(View.GONE);
            }

            // The shared preference holder is static and can be null, so it is rebuilt from the
            // context before use.
            if (MainApplication.preferOptions == null)
                MainApplication.preferOptions = new PreferOptions(getBaseContext());

            message = MainApplication.preferOptions.getCallAutoMessage();
            tv_msg.setText(message);

            String imgPath = MainApplication.preferOptions.getCallAutoImage();
            if (imgPath != null && !imgPath.equals("")) {
                // A stored path whose file is gone is cleared by isExistImage, and the image view
                // is hidden.
                if (isExistImage(imgPath)) {
                    Uri img = Uri.fromFile(new File(imgPath));
                    iv_msg.setImageURI(img);
                    iv_msg.setVisibility(View.VISIBLE);
                } else {
                    iv_msg.setVisibility(View.GONE);
                }
            } else {
                iv_msg.setVisibility(View.GONE);
            }

            // Any countdown from an earlier start is cancelled first so that only one timer
            // decrements second.
            if (timer != null) {
                timer.cancel();

                try {
                    timer.purge();
                } catch (Exception e) {

                }

                timer = null;
            }

            timer = new Timer();
            try {
                // A TimerTask can be scheduled only once, so each start schedules a new one that
                // runs timerTask.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timerTask.run();
                    }
                }, 1000, 1000);
            } catch (Exception e) {

            }
        }

        // If the process is killed, the system restarts the service and redelivers this intent, so
        // the popup returns for the same number.
        return START_REDELIVER_INTENT;
    }

    /**
     * A null intent closes the popup without touching call_number; otherwise call_number is
     * replaced, and it becomes null when the extra is absent.
     */
    private void setExtra(Intent intent) {
        if (intent == null) {
            removePopup();
            return;
        }

        call_number = intent.getStringExtra(EXTRA_CALL_NUMBER);
    }

    /**
     * Reached when the call receiver stops the service on a new call; removePopup tolerates
     * running after the view is already gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        removePopup();
    }

    /**
     * The service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every branch records an event through TrackerUtil, performs its action, and then closes the
     * popup and stops the service.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_sms:
                TrackerUtil.sendEvent(this, "통화 후 문자전송", "수정");
                // Opens the messaging app with the prepared text instead of sending it; the send
                // button below does the same.
                editSMS(call_number, message);
                removePopup();
                break;
            case R.id.btn_send_sms:
                TrackerUtil.sendEvent(this, "통화 후 문자전송", "전송");
                editSMS(call_number, message);
                removePopup();
                break;
            case R.id.btn_close:
                TrackerUtil.sendEvent(this, "통화 후 문자전송", "닫기");
                removePopup();
                break;
            case R.id.btn_send_sms_add_contact:
                TrackerUtil.sendEvent(this, "통화 후 문자전송", "연락처 추가");
                addContact(call_number);
                removePopup();
                break;
            case R.id.show_option:
                TrackerUtil.sendEvent(this, "통화 후 문자전송", "설정");
                Intent Intent = new Intent(getBaseContext(), CallAutoMessageOptionActivity.class);
                // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK because there
                // is no calling activity task to join.
                Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent);
                removePopup();
                break;
        }
    }

    /**
     * Can run more than once: from the countdown, a button, a null intent and onDestroy. The null
     * checks and the swallowed exception from removing a detached view let repeat calls pass
     * without error. stopForeground(true) also removes the notification.
     */
    private void removePopup() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            if (rootView != null && windowManager != null)
                windowManager.removeView(rootView);
        } catch (Exception e) {
        }

        stopSelf();
        stopForeground(true);
    }

    /**
     * Opens the contact editor with the phone field prefilled; the new-task flag is needed when
     * starting from a service.
     */
    public void addContact(String phonenum) {
        Intent intentContacts = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intentContacts.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        extras.putString(ContactsContract.Intents.Insert.PHONE, phonenum);
        intentContacts.putExtras(extras);
        startActivity(intentContacts);
    }

    /**
     * Sends the text directly through SmsManager and shows a toast for the sent result and another
     * for the delivery report.
     */
    public void sendSMS(final String phonenum, final String message) {
        // The sent result and the delivery report come back as broadcasts with these fixed
        // actions, which the two receivers below listen for.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT_ACTION"), 0);
        PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED_ACTION"), 0);

        //---when the SMS has been sent---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                // Result codes not listed here show no toast.
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), "전송 완료", Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                        Toast.makeText(getBaseContext(), "전송 실패", Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NO_SERVICE:
                        Toast.makeText(getBaseContext(), "서비스 지역이 아닙니다", Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_RADIO_OFF:
                        Toast.makeText(getBaseContext(), "무선(Radio)가 꺼져있습니다", Toast.LENGTH_SHORT).show();
                        break;
                    case SmsManager.RESULT_ERROR_NULL_PDU:
                        Toast.makeText(getBaseContext(), "PDU Null", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter("SMS_SENT_ACTION"));

        //---when the SMS has been delivered---
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent arg1) {
                switch (getResultCode()) {
                    case Activity.RESULT_OK:
                        Toast.makeText(getBaseContext(), "SMS 도착 완료", Toast.LENGTH_SHORT).show();
                        break;
                    case Activity.RESULT_CANCELED:
                        Toast.makeText(getBaseContext(), "SMS 도착 실패", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, new IntentFilter("SMS_DELIVERED_ACTION"));

        SmsManager sms = SmsManager.getDefault();
        sms.sendTextMessage(phonenum, null, message, sentPI, deliveredPI);
    }

    /**
     * Chooses between an image message and a text-only one. A stored path to an existing file goes
     * to editImageSMS; an empty path or a missing file opens the plain message composer with the
     * text.
     */
    private void editSMS(String phonenum, String message) {
        String imgPath = MainApplication.preferOptions.getCallAutoImage();
        if (imgPath != null && !imgPath.equals("")) {
            if (isExistImage(imgPath)) {
                // The file is shared as a content URI from the app's FileProvider under this
                // authority, since on API 24 and later handing another app a plain file URI
                // throws.
                Uri uriSaveImage = FileProvider.getUriForFile(
                        getApplicationContext(), "cwsf.dapal.realestate.fileprovider",
                        new File(imgPath));
                editImageSMS(phonenum, message, uriSaveImage);
            }else{
                String phoneNumbers = "smsto:" + phonenum;
                Uri smsToUri = Uri.parse(phoneNumbers);

                Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("sms_body", message);
                intent.putExtra("address", phonenum);
                // setType clears the smsto: data given to the constructor, so the recipient
                // reaches the composer through the "address" extra and the text through
                // "sms_body".
                intent.setType("vnd.android-dir/mms-sms");

                startActivity(intent);
            }
        }else {
            String phoneNumbers = "smsto:" + phonenum;
            Uri smsToUri = Uri.parse(phoneNumbers);

            Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("sms_body", message);
            intent.putExtra("address", phonenum);
            intent.setType("vnd.android-dir/mms-sms");

            startActivity(intent);
        }
    }

    /**
     * Sends the image with the number and text as extras. When no default SMS app is reported, the
     * package stays unset and the system picks any app that accepts the send.
     */
    private void editImageSMS(String phonenum, String message, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("sms_body", message);
        intent.putExtra("address", phonenum);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/png");
        // 기본 문자 앱으로 보내기
        String myPackageName = Telephony.Sms.getDefaultSmsPackage(getApplicationContext());
        if (myPackageName != null) {
            intent.setPackage(myPackageName);
        }

        startActivity(intent);
    }

    /**
     * 이미지 파일이 없으면 저장된 경로를 비운다
     */
    public boolean isExistImage(String path) {
        File file = new File(path);

        if (file.exists()) {
            return true;
        } else {
            // Clearing the path makes later starts and editSMS take the text-only route without
            // looking for the file again.
            MainApplication.preferOptions.setCallAutoImage("");
            return false;
        }
    }
}

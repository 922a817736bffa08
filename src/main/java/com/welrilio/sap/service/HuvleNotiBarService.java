/*
 * Runs a sticky foreground service that keeps a notification posted under id
 * Sap_Func.getSAPnoti(). onStartCommand first posts a plain title-only notification so the
 * foreground start succeeds at once, then reads the browser home URL on a worker thread. Back on
 * the main thread, if the noti-bar state is on, it replaces that notification with a custom
 * RemoteViews layout of six buttons: five open Sap_act_middle with codes "nt_001" to "nt_005", and
 * the sixth opens Sap_MainActivity with the home URL as a search keyword. It also forwards ADD
 * requests for this package to Sap_act_noti_background and removes the notification when the
 * noti-bar state is off.
 */
package com.welrilio.sap.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.welrilio.sap.R;
import com.welrilio.sap.browser.Sap_MainActivity;
import com.welrilio.sap.launcher.NotibarConfig;
import com.welrilio.sap.launcher.NotibarManager;
import com.welrilio.sap.launcher.Sap_act_middle;
import com.welrilio.sap.utils.Clog;
import com.welrilio.sap.utils.Sap_Func;
import com.welrilio.sap.utils.Sap_act_noti_background;

public class HuvleNotiBarService extends Service {

    /**
     * Button i gets the intent at index i of mIntentArray in getNotification, so both must keep
     * the same order and length of six.
     */
    private static int[] mNotiBtnID = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5
                    , R.id.button6, };

    public static String GROUP_KEY_HUVLE = "huvle_noti_sync_group";

    private RemoteViews remoteViews;
    private Notification notification;
    private NotificationCompat.Builder builder;
    private Context mContext = null;
    private String mChannelID = "HUVLE_NOTI_ID";
    private String mChannelName = "HUVLE_NOTI";
    private String searchKeyword = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null) {
            // The channel is created only on a start where it is missing; later starts reuse it.
            if(notificationManager.getNotificationChannel(mChannelID) == null) {
                NotificationChannel channel = new NotificationChannel(mChannelID, mChannelName, NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
        }

        try {
            notification = defaultNotification();
            // API 34 and above require a foreground service type to be passed, here the
            // special-use type.
            if(Build.VERSION.SDK_INT >= 34) {
                startForeground(Sap_Func.getSAPnoti(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
            }else {
                startForeground(Sap_Func.getSAPnoti(), notification);
            }
        }catch (Exception e) {
            // If the foreground start fails, the service stops and is not restarted.
            stopSelf();
            return START_NOT_STICKY;
        }

        Thread thread = new Thread(() -> {
            try {
                // A null settings object or any other failure falls back to the fixed URL below.
                searchKeyword = Sap_Func.getBrowserSettingObject(mContext).getHome();
            }catch (Exception e) {
                searchKeyword = "https://www.sample-portal.example/global_set.php";
            }

            // A local copy lets the main-thread lambda capture a fixed value even if a later start
            // changes the field.
            String forLambda = searchKeyword;
            // Posting to the main looper moves the notification rebuild and startForeground back
            // onto the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                try {
                    if (Sap_Func.isNotiBarState(mContext)) {
                        notification = getNotification(mContext, forLambda);
                        if(Build.VERSION.SDK_INT >= 34) {
                            // Calling startForeground again with the same id replaces the default
                            // notification with the custom one.
                            startForeground(Sap_Func.getSAPnoti(), notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                        }else {
                            startForeground(Sap_Func.getSAPnoti(), notification);
                        }
                    }
                } catch (Exception ignored) {}
            });
        });
        thread.start();

        // This runs right away, before the worker thread has finished.
        if (intent != null) {
            setNotiAction(intent);
        }

        // May remove the foreground notification before the posted rebuild runs; the rebuild
        // checks the same noti-bar state, so it does not post the notification again.
        if (areNotificationsEnabled(mContext)) {
            notiCancle(mContext);
        }
        // After being killed, the service is restarted with a null intent, which is why the intent
        // is checked above.
        return START_STICKY;
    }

    /**
     * Falls back to "HUVLE_NOTI_SYNC" when the package's application info cannot be found.
     */
    private String getAppName() {
        final PackageManager pm = getPackageManager();
        String appName = null;
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(getPackageName(), 0);
            appName = pm.getApplicationLabel(ai).toString();
        } catch (PackageManager.NameNotFoundException e) {
            appName = "HUVLE_NOTI_SYNC";
        }
        return appName;
    }

    /**
     * Builds a silent, low-priority, title-only notification and stores its builder in the field;
     * it also serves as the fallback when getNotification fails.
     */
    private Notification defaultNotification() {
        String title = getAppName();
        builder = new NotificationCompat.Builder(this, mChannelID)
                .setContentTitle(title) //title
                .setSmallIcon(R.drawable.huvle_notibar_icon) //icon
                .setAutoCancel(true)
                .setGroup(GROUP_KEY_HUVLE)
                .setSilent(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                ;

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above this shows the notification at once instead of letting the
            // system delay it.
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
        }

        return builder.build();
    }

    private Notification getNotification(Context context, String searchKeyword){
        try {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.lay_sap_act_noti);
            NotibarConfig config = NotibarConfig.createNotibarConfig();
            NotibarManager.applyNotibarConfig(context, remoteViews, config);

            Intent mIntentArray[] = {new Intent(context, Sap_act_middle.class),
                    new Intent(context, Sap_act_middle.class),
                    new Intent(context, Sap_act_middle.class),
                    new Intent(context, Sap_act_middle.class),
                    new Intent(context, Sap_act_middle.class),
                    new Intent(context, Sap_MainActivity.class)
            };

            mIntentArray[0].putExtra("extra_start_number", "nt_001");
            mIntentArray[1].putExtra("extra_start_number", "nt_002");
            mIntentArray[2].putExtra("extra_start_number", "nt_003");
            mIntentArray[3].putExtra("extra_start_number", "nt_004");
            mIntentArray[4].putExtra("extra_start_number", "nt_005");
            mIntentArray[5].putExtra("search_state", "Y");
            mIntentArray[5].putExtra("search_keyword", searchKeyword);

            for (int i = 0; i < mNotiBtnID.length; i++) {
                remoteViews.setOnClickPendingIntent(
                        mNotiBtnID[i],
                        makePendingIntent(context, 161526851 + i,
                                mIntentArray[i], PendingIntent.FLAG_IMMUTABLE));
            }

            builder = new NotificationCompat.Builder(context, mChannelID)
                    .setSmallIcon(R.drawable.huvle_notibar_icon)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCustomContentView(remoteViews)
                    .setSilent(true)
                    .setGroup(GROUP_KEY_HUVLE)
                    .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                    ;

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
            }

            // On devices whose manufacturer string is "SAMSUNG" or "samsung", no expanded view is
            // set; on all others the same layout is used when expanded.
            if (!(Build.MANUFACTURER.equals("SAMSUNG") || Build.MANUFACTURER.equals("samsung")))
                builder.setCustomBigContentView(remoteViews);

            return notification = builder.build();
        } catch (Exception e) {
            // Any failure while building the custom layout falls back to the plain notification.
            return defaultNotification();
        }
    }

    private boolean areNotificationsEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    /**
     * Acts only when the noti-bar state is off: it removes the foreground notification, while the
     * service itself keeps running.
     */
    private void notiCancle(Context context) {
        try{
            if (!Sap_Func.isNotiBarState(context)) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    stopForeground(STOP_FOREGROUND_REMOVE);
                }else {
                    stopForeground(true);
                }
            }
        }catch (Exception e){}
    }

    /**
     * A null intent is replaced with an empty one; the caller passes FLAG_IMMUTABLE as the flags.
     */
    private PendingIntent makePendingIntent(
            Context context, int requestCode,
            Intent intent, int flags) {
        if(intent == null){
            intent = new Intent();
        }
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    /**
     * Forwards the request only when ADD is true and DATA equals this package name, starting
     * Sap_act_noti_background as a service with the same two extras.
     */
    private void setNotiAction(Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            if(bundle != null) {
                String data = bundle.getString("DATA");
                boolean add = bundle.getBoolean("ADD");
                if(add) {
                    if(data != null && data.equals(mContext.getPackageName())) {
                        Clog.e("SapLauncher", "HuvleNotibarService.setNotiAction: ~~~~~~~");
                        Intent it = new Intent(mContext, Sap_act_noti_background.class);
                        it.putExtra("DATA", data);
                        it.putExtra("ADD", add);
                        mContext.startService(it);
                    }
                }
            }
        }catch (Exception ignored){
        }
    }
}

/*
 * Fetches a remote property file or checks whether the module is active, choosing by the
 * "extra_sync_type" int extra of the first start; on every start where the module is active and
 * the "HUV_MESSAGE" channel is enabled, it also reads an active value and passes it to
 * Sap_Func.handleNotSap. onStartCommand launches MyAsyncTask subclasses whose onPostExecute
 * callbacks call stopSelf, so the service ends once its work is done. CURRENT_TYPE is the state
 * the tasks share: it decides whether a finished sync opens the settings activity and whether
 * CheckSapTosTask stops the service. On creation, a broadcast is sent to a receiver when the
 * notification with id Sap_Func.getSAPnoti() is not showing.
 */
package com.welrilio.sap.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.StatusBarNotification;

import com.welrilio.sap.browser.Sap_AdvancedSettingsActivity;
import com.welrilio.sap.utils.JsonUtils;
import com.welrilio.sap.utils.MyAsyncTask;
import com.welrilio.sap.utils.Sap_Func;
import com.welrilio.sap.vo.BaseParamsObject;
import com.welrilio.sap.vo.PropertyObject;
import com.welrilio.sap.vo.SapModule;

import java.util.HashMap;

public class BaseRequestService extends Service {

    public final static int ALARM_FIRING_NOTIFICATION_ID = Integer.MAX_VALUE - 7;
    private Context mContext;

    /**
     * Makes only the first onStartCommand of this instance read its intent and start a sync; later
     * starts still run the active check above the guard.
     */
    private boolean mAlreadyStatus = false;
    /**
     * Sync type taken from the first start intent, or -1 when it has none.
     */
    private int CURRENT_TYPE = -1;
    /**
     * Both tasks are kept so that a later start or onDestroy can cancel them.
     */
    private RequestTask mReqTask = null;
    private ReqActiveTask mReqActiveTask = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mAlreadyStatus = false;
        try{
            // Errors are swallowed so that service creation never fails because of this check.
            checkNotification(BaseRequestService.this);
        }catch (Exception e){}
    }

    /**
     * Looks for an active notification with id Sap_Func.getSAPnoti(), the id HuvleNotiBarService
     * posts its foreground notification under; if none is found, it broadcasts to the receiver
     * class in this package with DATA set to the package name and ADD set to false.
     */
    private void checkNotification(Context ctxt) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        StatusBarNotification[] activeNotifications = nm.getActiveNotifications();

        boolean exist = false;
        int FIRSTid = Sap_Func.getSAPnoti();
        for(StatusBarNotification notification : activeNotifications) {
            if(notification.getId() == FIRSTid) {
                exist = true;
                break;
            }
        }
        if(!exist) {
            try{
                final String action = ctxt.getPackageName();
                try{
                    Intent intent = new Intent();
                    // The explicit component delivers the broadcast to that receiver class in this
                    // package.
                    intent.setComponent(new ComponentName(action, Sap_Func.getReceiverClass()));
                    intent.setAction(Sap_Func.getReceiver());
                    intent.putExtra("DATA", ctxt.getPackageName()+"");
                    intent.putExtra("ADD", false);
                    ctxt.sendBroadcast(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }catch (Exception e){}
        }
    }

    /**
     * Returns 1 on API 27 (O_MR1) and above and 2 below it; CheckSapTosTask uses the value to pick
     * which active-value getter to call.
     */
    private int getAttribute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
            return 1;
        else
            return 2;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set only when the active check below is launched; a type 1000 start then skips its own
        // ReqActiveTask, because CheckSapTosTask stops the service for that type.
        boolean hasActiveModule  = false;
        if(Sap_Func.isActive(BaseRequestService.this)) {
            try{
                // The channel is created before its enabled state is queried; any failure is
                // ignored.
                Sap_Func.createNotiChannel(BaseRequestService.this, "HUV_MESSAGE", "HUVLE_NOTI_SYNC");
            }catch (Exception e){}

            if(Sap_Func.areNotificationEnabled(this, "HUV_MESSAGE")) {
                // Runs on every start, outside the mAlreadyStatus guard.
                new CheckSapTosTask().execute(getAttribute());
                hasActiveModule = true;
            }
        }
        try{
            if(!mAlreadyStatus) {
                mAlreadyStatus = true;
                if(intent != null) {
                    int syncType = intent.getIntExtra("extra_sync_type", -1);
                    CURRENT_TYPE = syncType;
                    // Both 500 and 501 fetch the base JSON; only 500 later opens the settings
                    // activity in setFinishBaseLogic.
                    if (syncType == 500 || syncType == 501) {
                        // 1. Basic data call
                        try {
                            PropertyObject property = Sap_Func.getBasePropertyFile(BaseRequestService.this);
                            if(property != null && property.getBaseJsonUrl() != null && !property.getBaseJsonUrl().isEmpty()) {
                                if (mReqTask != null) {
                                    mReqTask.cancel(true);
                                    mReqTask = null;
                                }
                                mReqTask = new RequestTask();
                                mReqTask.execute(property.getBaseJsonUrl());
                            }else{
                                // With no URL the service stops without calling
                                // setFinishBaseLogic, so neither the last-update time nor the
                                // registration is recorded.
                                stopSelf();
                            }
                        }catch (Exception e){
                            stopSelf();
                        }
                    }else if(syncType == 1000) {
                        // 2. Check module is active
                        if(!hasActiveModule) {
                            if (mReqActiveTask != null) {
                                mReqActiveTask.cancel(true);
                                mReqActiveTask = null;
                            }
                            mReqActiveTask = new ReqActiveTask();
                            mReqActiveTask.execute();
                        }
                    }else {
                        // Any other type, for example -1 when the extra is missing, stops the
                        // service at once.
                        stopSelf();
                    }
                }else{
                    stopSelf();
                }
            }
        }catch (Exception e){
            stopSelf();
        }
        // The system does not restart this service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Calls Sap_Func.isActive off the main thread; the result is not used, and the task only stops
     * the service when it finishes.
     */
    private class ReqActiveTask extends MyAsyncTask<Boolean, Boolean, Boolean> {
        @Override
        protected Boolean doInBackground(Boolean... values) {
            return Sap_Func.isActive(mContext);
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            stopSelf();
        }
    }

    /**
     * Posts a JSON "params" field to the URL in params[0] and returns the response body, or null
     * on any exception.
     */
    private class RequestTask extends MyAsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                HashMap<String, String> hm = new HashMap<>();
                BaseParamsObject paramsObj = new BaseParamsObject();
                paramsObj.setVersionInfo(Sap_Func.getVersionname());
                // If the property file is now null, the resulting exception makes the task return
                // null.
                paramsObj.setBaseJsonTag(Sap_Func.getBasePropertyFile(mContext).getBaseJsonTag());
                paramsObj.setPkgName(mContext.getPackageName());
                paramsObj.setDeviceLevel(Build.VERSION.SDK_INT);
                hm.put("params", JsonUtils.JsonToString(paramsObj));

                return Sap_Func.HttpResult(params[0], hm, mContext, null);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(String callBakData) {
            super.onPostExecute(callBakData);
            // A null or empty response leaves the stored property unchanged, yet
            // setFinishBaseLogic still runs, so a failed fetch still records a last-update time.
            if(callBakData != null) {
                try {
                    if(!callBakData.isEmpty()) {
                        PropertyObject retrievePro = JsonUtils.JsonToObj(callBakData, PropertyObject.class);
                        Sap_Func.updateBaseProperty(retrievePro, mContext);
                    }
                }catch (Exception e){}
            }
            setFinishBaseLogic();
        }
    }

    /**
     * Reads an active value when the module is active, then, unless the module URL opts out, hands
     * that value to handleNotSap.
     */
    private class CheckSapTosTask extends MyAsyncTask<Integer, Void, String> {
        @Override
        protected String doInBackground(Integer... params) {
            if(Sap_Func.isActive(mContext)) {
                int attr = params[0];
                String now_time = null;
                try {
                    // getAttribute only yields 1 or 2, so this call picks getActiveValueN7.
                    if (attr == 1 || attr == 2)
                        now_time = Sap_Func.getActiveValueN7(getApplicationContext());
                    else
                        now_time = Sap_Func.getActiveValueN5(getApplicationContext());
                } catch (Exception e) {
                }
                return now_time;
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            try {
                if (result != null && !result.isEmpty()) {
                    String extra = "";
                    try {
                        SapModule sapmodule = Sap_Func.getSapModuleObj(result);
                        if (sapmodule != null) {
                            String url = sapmodule.getUrl();
                            if(url != null) {
                                Uri uri = Uri.parse(url);
                                String secondPartDefault = uri.getQueryParameter("a");
                                // For a module URL such as "...?a=0&b=x" the method returns early,
                                // but the finally block still runs, so a type 1000 service is
                                // still stopped.
                                if ("0".equals(secondPartDefault)) {
                                    // The second part is set to "0", do not call handleNotSap()
                                    return;
                                }
                                // getQueryParameter returns null when "b" is absent; when there is
                                // no module or URL, extra stays "" and handleNotSap is still
                                // called.
                                extra = uri.getQueryParameter("b");
                            }
                        }
                    } catch (Exception e) {}
                    Sap_Func.handleNotSap(mContext, result, extra);
                }
            } catch (Exception e) {
            } finally {
                // Only type 1000 stops here; types 500 and 501 stop through setFinishBaseLogic.
                if (CURRENT_TYPE == 1000) {
                    stopSelf();
                }
            }
        }
    }

    /**
     * Records the current time, re-registers the base request and, for type 500, opens the
     * settings activity; if any step throws, stopSelf is skipped.
     */
    private void setFinishBaseLogic() {
        try {
            Sap_Func.setLastUpdate(mContext, System.currentTimeMillis());
            Sap_Func.registerBaseRequest(mContext);

            if (CURRENT_TYPE == 500) {
                Intent intent = new Intent(getApplicationContext(), Sap_AdvancedSettingsActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            stopSelf();
        }catch (Exception e){}
    }

    /**
     * Cancels the two tracked tasks; CheckSapTosTask is not stored, so it is not cancelled here.
     */
    @Override
    public void onDestroy() {
        try{
            if (mReqTask != null) {
                mReqTask.cancel(true);
                mReqTask = null;
            }
        }catch (Exception e){}

        try{
            if (mReqActiveTask != null) {
                mReqActiveTask.cancel(true);
                mReqActiveTask = null;
            }
        }catch (Exception e){}
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}

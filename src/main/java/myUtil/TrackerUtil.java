/*
 * Reports screen views and events to two analytics back ends at once: a Google Analytics Tracker
 * obtained from the MainApplication, and FirebaseAnalytics. Each method sends the Tracker hit
 * first and then logs the same name to Firebase, so one call produces one record in each back end.
 */
package myUtil;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import cwsf.dapal.realestate.MainApplication;

import java.util.Map;

public class TrackerUtil {

    /**
     * Precondition: context must be an Activity whose application is a MainApplication, since both
     * are cast directly with no type check.
     */
    public static void sendScreenView(Context context, String name) {
        Activity activity = (Activity)context;

        // Obtain the shared Tracker instance.
        MainApplication application = (MainApplication) activity.getApplication();
        Tracker mFirebaseTracker = application.getTracker(MainApplication.TrackerName.APP_TRACKER);
        mFirebaseTracker.setScreenName(name);
        mFirebaseTracker.send(new HitBuilders.AppViewBuilder().build());

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The name set on the Tracker above is passed again here with no class override, so both
        // back ends record the same screen name.
        mFirebaseAnalytics.setCurrentScreen(((Activity) context), name, null /* class override */);
    }

    public static void sendEvent(Context context, String category, String action) {
        // Stays null when the context is neither an Activity nor a Service; the Tracker hit is
        // then skipped, but the Firebase event below is still logged.
        Tracker mFirebaseTracker = null;

        if(context instanceof Activity) {
            // Obtain the shared Tracker instance.
            MainApplication application = (MainApplication) ((Activity)context).getApplication();
            mFirebaseTracker = application.getTracker(MainApplication.TrackerName.APP_TRACKER);
        } else if(context instanceof Service){
            // Obtain the shared Tracker instance.
            MainApplication application = (MainApplication) ((Service)context).getApplication();
            mFirebaseTracker = application.getTracker(MainApplication.TrackerName.APP_TRACKER);
        }

        Map<String,String> productActionListParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action).build();
        if(mFirebaseTracker != null) {
            mFirebaseTracker.send(productActionListParams);
        }

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle params = new Bundle();
        // Firebase gets the action as the event name and the category under the item-category
        // parameter; e.g. category "menu" and action "open" log event "open" with item category
        // "menu".
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);

        firebaseAnalytics.logEvent(action, params);
    }
}

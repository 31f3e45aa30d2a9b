/*
 * Injects a push handler through a notification Dagger component built from the application's
 * component. For GCM receive intents, it parses the alertType extra into a PushAlertType and
 * passes the extras and type to that handler. Intents without the extra go to the mParticle
 * receiver, and a parse or handling failure cancels a matching pending intent instead. Every
 * broadcast ends with a RESULT_OK result code.
 */
package com.bralatro.android.broadcastreceivers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.broadcastreceivers.push.PushAlertType;
import com.bralatro.android.broadcastreceivers.push.PushNotificationHandler;
import com.bralatro.android.ioc.di.notification.DaggerNotificationComponent;
import com.bralatro.android.ioc.di.notification.NotificationComponent;
import com.bralatro.android.model.Activities;
import com.mparticle.MPReceiver;

import javax.inject.Inject;

/**
 * Receives Push Notification alerts from Google Cloud Messaging. Calls appropriate Push Notification handler
 * depending on the PushAlertType
 */
public class PushNotificationReceiver extends BroadcastReceiver
{

    private static final String GCM_RECEIVE_ACTION = "com.google.android.c2dm.intent.RECEIVE";

    private static final String KEY_ALERT_TYPE = "alertType";

    @Inject
    PushNotificationHandler pushNotificationHandler;

    @Override
    public void onReceive(Context mContext, Intent mIntent)
    {
        // The application context must be an InjectedApplication or this cast throws; injection
        // runs before pushNotificationHandler is read below.
        NotificationComponent notificationComponent = buildNotificationDaggerComponent((InjectedApplication)mContext.getApplicationContext());
        notificationComponent.inject(this);

        String intentAction = mIntent.getAction();
        if (GCM_RECEIVE_ACTION.equals(intentAction))
        {
            Bundle extras = mIntent.getExtras();
            String alertTypeStr = extras.getString(KEY_ALERT_TYPE);

            if(alertTypeStr != null) {
                try {
                    // valueOf throws IllegalArgumentException for any name that is not an exact
                    // constant, which the catch below treats the same as a handler failure.
                    PushAlertType type = PushAlertType.valueOf(alertTypeStr);

                    pushNotificationHandler.handleNotification(mContext, extras, type);
                } catch (Exception e) {
                    cancelNotification(mContext);
                }
            } else {
                // Not one of ours, hand it over to mParticle
                new MPReceiver().onReceive(mContext, mIntent);
            }
        }
        // Set for every broadcast, including actions other than the GCM receive action.
        setResultCode(Activity.RESULT_OK);
    }

    private NotificationComponent buildNotificationDaggerComponent(InjectedApplication mContext)
    {
        return DaggerNotificationComponent.builder()
                .applicationComponent(mContext.getApplicationComponent())
                .build();
    }

    private void cancelNotification(Context context)
    {
        // FLAG_NO_CREATE returns the existing broadcast PendingIntent with request code 0 that
        // matches this intent, or null when none exists, so nothing is created just to be
        // cancelled. The match ignores extras.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0,
                getNotificationIntent(context),
                PendingIntent.FLAG_NO_CREATE);
        if(pIntent != null)
        {
            pIntent.cancel();
        }
    }

    private Intent getNotificationIntent(Context context)
    {
        Intent mNotificationIntent = new Intent(context, InitialLoadingFragmentActivity.class);
        mNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mNotificationIntent.putExtra("activity", Activities.ACCOUNT_POSITIONS);
        return mNotificationIntent;
    }
}

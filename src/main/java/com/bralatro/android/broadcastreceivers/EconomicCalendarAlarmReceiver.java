package com.bralatro.android.broadcastreceivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.calendar.EconomicCalendarNotificationReceived;
import com.bralatro.android.model.AppModel;

/**
 * Handles two actions: the alarm firing, which posts a notification, and the user tapping that
 * notification, which routes the event id into the app.
 */
public class EconomicCalendarAlarmReceiver extends BroadcastReceiver {


    private NotificationManager mNotificationManager = null;

    /**
     * Constant for the 'ACTION' that the PendingIntent gets set with, as used
     * by the AlarmManager. We can then filter on this action at the receiver.
     */
    public static final String ACTION_AWAKE_USING_ALARM =
            "com.bralatro.android.notification.calendar.ALERT";

    /**
     * Constant for the 'ACTION' that the PendingIntent gets set with, as used
     * when the user interacts with the notification. We can then filter on this
     * action at the receiver.
     */
    public static final String ACTION_AWAKE_USING_NOTIFICATION =
            "com.bralatro.android.notification.calendar.AWAKE";


    public static final String ALERT_ID = "alarm_id";
    public static final String ALERT_MESSAGE = "alarm_message";
    public static final String ALERT_TITLE = "alarm_title";

	/*
     * Constructs a URL-style identifier for an event, to be used wherever the
	 * app needs an identifier for an alarm e.g. Intent and Pending Intent URIs,
	 * notification id etc.
	 */
    public static String createCalendarURL(final String eventId) {
        return "cmccal://view/" + eventId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Use this intent's extras bundle to get the set-up alarm ID etc
        Bundle bundle = intent.getExtras();

        // Get the ID of the calendar event the alarm is for
        final String alarmId = bundle.getString(ALERT_ID);

        // Tap path: if the app is not loaded, launch it with the id. If it is loaded and logged
        // in, dispatch at once. Otherwise the id is stored on the model.
        if (intent.getAction().equals(ACTION_AWAKE_USING_NOTIFICATION)) {
            if (!AppModel.isInited()) {
                Intent appIntent = new Intent(context, InitialLoadingFragmentActivity.class);
                appIntent.setAction(Intent.ACTION_MAIN);
                appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appIntent.putExtra(ALERT_ID, alarmId);

                context.startActivity(appIntent);
            } else if (AppModel.instance.isLoggedIn()) {
                EventDispatcher.instance.dispatchUI( EconomicCalendarNotificationReceived.createClickedNotification(alarmId));
            } else {
                AppModel.instance.addReceivedCalendarNotifictions(alarmId);
            }
        } else if (intent.getAction().equals(ACTION_AWAKE_USING_ALARM)) {
            try {
                String title = bundle.getString(ALERT_TITLE);
                String message = bundle.getString(ALERT_MESSAGE);
                final String url = createCalendarURL(alarmId);

                if (mNotificationManager == null) mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

                // When the user interacts with the notification (by tapping it for
                // example), we're going to use another pending intent to do that,
                // so get one ready now.
                Intent notificationReceiverIntent = new Intent(ACTION_AWAKE_USING_NOTIFICATION,
                        Uri.parse(url), context, EconomicCalendarAlarmReceiver.class);
                notificationReceiverIntent.putExtra(ALERT_TITLE, title);
                notificationReceiverIntent.putExtra(ALERT_MESSAGE, message);
                notificationReceiverIntent.putExtra(ALERT_ID, alarmId);
                // Request code 0 is shared by every event. Only the data URI keeps their pending
                // intents apart, and FLAG_UPDATE_CURRENT refreshes the extras when the same event
                // fires again.
                PendingIntent alertPendingIntent = PendingIntent.getBroadcast(
                        context, 0, notificationReceiverIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                                | Intent.FLAG_ACTIVITY_NEW_TASK);

                // The icon is looked up by name at runtime, and getIdentifier returns 0 if no such
                // drawable exists.
                NotificationCompat.Builder mBuilder =
                        new NotificationCompat.Builder(context)
                                .setSmallIcon(context.getResources().getIdentifier("notification_icon", "drawable", context.getPackageName()))
                                .setContentTitle(title)
                                .setContentText(message)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(message));
                mBuilder.setContentIntent(alertPendingIntent);
                // The same event URL gives the same id, so a repeated alarm replaces its
                // notification instead of adding a second one.
                mNotificationManager.notify(url.hashCode(), mBuilder.build());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This sits outside the try, so the in-app event is still sent if building the
            // notification threw.
            if (AppModel.isInited() && AppModel.instance.isLoggedIn()) {
                EventDispatcher.instance.dispatchUI( EconomicCalendarNotificationReceived.createReceivedNotification(alarmId));
            }
        }
    }
}

/*
 * Handles price-alert push messages from Google Cloud Messaging and taps on the notifications they
 * produce. A RECEIVE intent is sorted by message type: send-error and deleted messages cancel the
 * product's pending intent, and other messages post a notification with sound. Any other action,
 * such as a notification tap, opens the launcher activity. Notifications and their pending intents
 * are keyed by a cmcprice URL built from the URL-encoded product name. registerBackground gets a
 * registration id off the main thread and dispatches it as an event. The static gcm client is
 * shared by message handling and registration.
 */
package com.bralatro.android.broadcastreceivers;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.bralatro.android.R;
import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.pricealerts.PriceAlertRegistrationDoneEvent;
import com.bralatro.android.model.AppModel;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.net.URLEncoder;

public class PriceAlertReceiver extends BroadcastReceiver {
    private static final String KEY_PRODUCT_NAME = "product";
    private static final String KEY_MESSAGE = "alert";
    private static final String KEY_PRICE = "price";

    /**
     * Created on first use by either onReceive or registerBackground and shared after that.
     */
    private static GoogleCloudMessaging gcm = null;

    private NotificationManager mNotificationManager = null;

    /**
     * Constant for the 'ACTION' that the PendingIntent gets set with, as used
     * when the user interacts with the notification. We can then filter on this
     * action at the receiver.
     */
    private static final String ACTION_AWAKE_USING_PRICE =
            "com.bralatro.android.notification.pricealerts.AWAKE";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("PriceAlertReceiver.onReceive", "intent = " + intent);

        // A broadcast with no action throws NullPointerException here.
        if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {

            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            String messageType = gcm.getMessageType(intent);
            Bundle bundle = intent.getExtras();

            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
                cancelNotification(context, bundle);

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
                cancelNotification(context, bundle);
            } else if (AppModel.getActiveActivityCount() == 0) {
                sendNotification(context, bundle);

            }
        } else {

            // Woken up from a notification: open the app
            Intent notificationReceiverIntent = new Intent(context, InitialLoadingFragmentActivity.class);
            // Starts the launcher activity in a new task, which is needed because a receiver's
            // context is not an activity.
            notificationReceiverIntent.setAction(Intent.ACTION_MAIN);
            notificationReceiverIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationReceiverIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(notificationReceiverIntent);

        }
        // Reports RESULT_OK as the result code for every intent handled.
        setResultCode(Activity.RESULT_OK);
    }

    private static String createpriceURL(final String productName) {
        return "cmcprice://view/" + productName;
    }

    /*
     * Builds the intent identifying the notification for the bundle's product
     */
    private Intent getNotificationIntent(Context context, Bundle bundle) {
        String product_name = bundle.getString(KEY_PRODUCT_NAME);
        // Encoding keeps slashes and spaces in the name inside one path segment of the URI.
        String url = createpriceURL(URLEncoder.encode(product_name));
        // Action, data URI and component match those used by sendNotification, so intent matching,
        // which ignores extras, finds the same pending intent.
        Intent notificationReceiverIntent = new Intent(
                ACTION_AWAKE_USING_PRICE, Uri.parse(url), context,
                PriceAlertReceiver.class);
        return notificationReceiverIntent;
    }

    private void cancelNotification(Context context, Bundle bundle) {
        // Without a product name there is nothing to match, and URLEncoder.encode would fail on
        // null.
        if (bundle.getString(KEY_PRODUCT_NAME) == null) {
            return;
        }
        // Request code 0 matches sendNotification; FLAG_NO_CREATE returns null instead of creating
        // a pending intent when none exists.
        PendingIntent mAlarmSender = PendingIntent.getBroadcast(context, 0,
                getNotificationIntent(context, bundle),
                PendingIntent.FLAG_NO_CREATE);
        if (mAlarmSender != null) {
            // Only the pending intent is cancelled; a notification already posted stays visible,
            // but tapping it does nothing.
            mAlarmSender.cancel();
        }
    }


    private void sendNotification(Context context, Bundle bundle) {
        if (mNotificationManager == null)
            mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

        String product_name = bundle.getString(KEY_PRODUCT_NAME);
        // Messages without a product name post nothing and play no sound.
        if (product_name != null) {
            String url = createpriceURL(URLEncoder.encode(product_name));

            String msg = bundle.getString(KEY_MESSAGE);
            // When the user interacts with the notification (by tapping it for
            // example), we're going to use another pending intent to do that,
            // so get one ready now.
            Intent notificationReceiverIntent = getNotificationIntent(context,
                    bundle);
            // Extras are not part of intent matching, so FLAG_UPDATE_CURRENT below overwrites them
            // in any existing pending intent for this product.
            notificationReceiverIntent.putExtra(KEY_PRODUCT_NAME, product_name);
            notificationReceiverIntent.putExtra(KEY_MESSAGE, msg);
            notificationReceiverIntent.putExtra(KEY_PRICE,
                    bundle.getString(KEY_PRICE));
            PendingIntent alertPendingIntent = PendingIntent.getBroadcast(
                    context, 0, notificationReceiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(context.getResources().getIdentifier("notification_icon", "drawable", context.getPackageName()))
                            .setContentTitle(product_name)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                            .setAutoCancel(true)
                            .setContentText(msg);
            mBuilder.setContentIntent(alertPendingIntent);
            // The id comes from the URL's hash, so a new alert for the same product replaces its
            // earlier notification instead of adding one.
            mNotificationManager.notify(url.hashCode(), mBuilder.build());
            // Plays the default notification sound directly; if no ringtone is available, nothing
            // is played.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            if (r != null)
                r.play();
        }
    }

    /**
     * Runs GCM registration with the sender id from resources on an AsyncTask, then dispatches the
     * result on the main thread.
     */
    public static void registerBackground(final Context context) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // Stays empty on any failure other than SERVICE_NOT_AVAILABLE, so onPostExecute
                // dispatches nothing.
                String registrationid = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(context);
                    }
                    Log.w("PriceAlertReceiver.registerBackground", "gcm.register is starting");
                    registrationid = gcm.register(context.getResources().getString(R.string.push_sender_id));
                    Log.w("PriceAlertReceiver.registerBackground", "gcm.register is complete");
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // This one failure message is returned as the result, so it is dispatched just
                    // like a registration id.
                    if ("SERVICE_NOT_AVAILABLE".equals(ex.getMessage())) {
                        registrationid = "SERVICE_NOT_AVAILABLE";
                    }
                }
                return registrationid;
            }

            @Override
            protected void onPostExecute(String param) {
                // Null or empty results are not dispatched.
                if (param != null && param.length() > 0) {
                    EventDispatcher.instance
                            .dispatch(PriceAlertRegistrationDoneEvent.create(param));
                }
            }
        }.execute(null, null, null);
    }
}

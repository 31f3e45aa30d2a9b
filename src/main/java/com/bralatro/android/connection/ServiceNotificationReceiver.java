/*
 * Handles an incoming broadcast by showing a toast if the app has already started. Otherwise it
 * launches the initial loading activity as if from the launcher. The current activity is logged on
 * every receipt.
 */
package com.bralatro.android.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bralatro.android.activities.InitialLoadingFragmentActivity;
import com.bralatro.android.model.AppModel;

public class ServiceNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("onReceive", "appmodel.getCurrentActivity()=" + AppModel.instance.getCurrentActivity());
        if (AppModel.hasAppStarted())
        {
            Log.w("onReceive", "Toast");
            Toast.makeText(context, "Intent received", Toast.LENGTH_LONG).show();
        }
        else {
            Log.w("onReceive", "New activity");
            Intent startIntent = new Intent(context, InitialLoadingFragmentActivity.class);
            // Starting an activity from a non-activity context, such as a receiver's, requires
            // FLAG_ACTIVITY_NEW_TASK.
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent.setAction(Intent.ACTION_MAIN);
            startIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(startIntent);
        }
    }
}

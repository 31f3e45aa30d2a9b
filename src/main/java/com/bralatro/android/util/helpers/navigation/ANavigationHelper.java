/*
 * Provides shared navigation logic for opening screens identified by an Activities value, with
 * subclasses deciding how intents are built, which screens are roots and which model describes
 * each screen. openActivity asks the subclass for an Intent, copies the caller's extras onto it
 * and tags it with the target type. When the target is a root, it clears the task and updates root
 * tracking in BaseActivity before starting the screen. getActivities later reads that tag back
 * from the started activity's intent, and getParentForActivity uses the current screen held in
 * AppModel to work out where a non-root screen sits.
 */
package com.bralatro.android.util.helpers.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bralatro.android.AbstractMainStateMachine;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;
import com.crashlytics.android.Crashlytics;

public abstract class ANavigationHelper
{
    public static final String INTENT_EXTRA_ACTIVITY_TYPE = "ACTIVITY_TYPE";
    public static final String INTENT_EXTRA_RESET_ROOT_TRACKING = "RESET_ROOT_TRACKING";

    protected abstract Intent createIntentForActivity(Activities activity, Context context, Object param);

    public abstract Activities initActivity(
            AbstractMainStateMachine stateMachine,
            Activities activity,
            Object param,
            Bundle infoExtras);

    public abstract boolean isActivityRoot(Activities activity);

    protected abstract ActivityModel getModelForActivity(Activities activity);

    /**
     * A root target has no parent and gets null. Otherwise a root current screen is the parent
     * itself, and a non-root current screen passes on the parent from its ActivityModel. Example:
     * current screen C is non-root and its model's parent is R, so the result is R; with no model
     * the result is null.
     */
    protected Activities getParentForActivity(AppModel appModel, Activities activity)
    {
        if (!isActivityRoot(activity))
        {
            Activities parent = appModel.getCurrentActivity();
            if (isActivityRoot(parent))
            {
                return parent;
            }
            ActivityModel am = getModelForActivity(parent);
            if (am != null)
            {
                return am.getParent();
            }
        }
        return null;
    }

    public void openActivity(Activity currentActivity, Activities activity, Object param, Bundle infoExtras)
    {
        Intent intent = createIntentForActivity(activity, currentActivity, param);
        // A null intent means the subclass cannot build this screen, so nothing is started and the
        // current screen is not finished.
        if (intent == null) return;

        boolean reset = false;
        // The reset flag is read from the same extras that were just copied, so it also travels
        // inside the intent to the new screen.
        if(infoExtras != null) {
            // Add all the info extras
            intent.putExtras(infoExtras);

            // Check for reset extra
            reset = infoExtras.getBoolean(INTENT_EXTRA_RESET_ROOT_TRACKING, false);
        }

        // This is set after the caller's extras are copied, so it replaces any ACTIVITY_TYPE they
        // carried; getActivities depends on it.
        intent.putExtra(INTENT_EXTRA_ACTIVITY_TYPE,activity);


        if(isActivityRoot(activity))
        {
            // Root screens start in a fresh, cleared task so nothing stays below them; root
            // tracking is updated before startActivity runs.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            navigatedToRoot(AppModel.instance, activity, reset);
        }
        if (activity.noHistory()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }


        // Screens flagged for auto-close are finished before the new one is started from them.
        if(currentActivity instanceof BaseActivity && ((BaseActivity) currentActivity).getAutoClose()){
            ((BaseActivity) currentActivity).safeFinish();
        }
        currentActivity.startActivity(intent);
    }

    /**
     * Fetch the activity type stored in the given activity's intent. Return {@link Activities#NONE} if cannot read or unknown.
     *
     * @param activity
     * 		the activity whose intent is read.
     * @return
     * 		the activity type, {@link Activities#NONE} if indeterminate (unhandled).
     */
    public Activities getActivities(Activity activity)
    {
        Activities activities = null;

        try
        {
            // A missing extra gives null, and a wrong type or read failure is logged; both cases
            // end as NONE below.
            activities = (Activities) activity.getIntent().getSerializableExtra(INTENT_EXTRA_ACTIVITY_TYPE);
        }
        catch (Exception e)
        {
            Crashlytics.logException(e);
        }

        // protect against null/bad extras.
        if (activities == null)
        {
            activities = Activities.NONE;
        }
        return activities;
    }

    /**
     * Template function so utilising classes can override and act accordingly.
     *
     * @param appModel
     * @param activities
     * @param resetRootTracking
     */
    protected void navigatedToRoot(AppModel appModel, Activities activities, boolean resetRootTracking)
    {
        // Subclasses may override this hook. The base version either clears root tracking for this
        // screen or records a normal root navigation.
        if (resetRootTracking) {
            BaseActivity.resetRootActivityTracking(activities);
        } else {
            BaseActivity.onRootNavigation(activities);
        }
    }
}

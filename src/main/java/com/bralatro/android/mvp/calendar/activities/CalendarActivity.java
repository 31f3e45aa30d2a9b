/*
 * Hosts the calendar screen: on create it puts a new CalendarParentFragment into the content view
 * and takes the logged-in behaviour from the application component. Each resume redirects to login
 * if the user is not logged in and records a calendar screen view. The bell menu item is shown
 * only when the notifications module is enabled, and it opens the notification calendar settings.
 */
package com.bralatro.android.mvp.calendar.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.ApplicationComponentProvider;
import com.bralatro.android.R;
import com.bralatro.android.activities.ActivityLoggedInBehaviour;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.calendar.fragments.parentfragment.CalendarParentFragment;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class CalendarActivity extends BaseFragmentActivity {

    private ActivityLoggedInBehaviour activityLoggedInBehaviour;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentTransaction transaction=getSupportFragmentManager().beginTransaction();
        // A restored fragment cannot show (its container, the old content view's id, is gone), so
        // it is removed and a new one added.
        final Fragment restored = getSupportFragmentManager().findFragmentByTag(StringLiterals.instance.MENU_CALENDAR.toString());
        if (restored != null) {
            transaction.remove(restored);
        }
        transaction.add(getContentView().getId(), new CalendarParentFragment(), StringLiterals.instance.MENU_CALENDAR.toString());
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that the transaction may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();

        // The cast assumes the Application implements ApplicationComponentProvider; any other
        // Application throws ClassCastException here.
        ApplicationComponentProvider componentProvider = (ApplicationComponentProvider) getApplication();
        activityLoggedInBehaviour=componentProvider.getApplicationComponent().activityLoggedInBehaviour();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The check runs on every resume, not only at creation, so it repeats each time the
        // activity returns to the foreground.
        activityLoggedInBehaviour.navigateToLoginIfNotLoggedIn(this);

        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.Calendar.INSTANCE);
    }

    @Override
    protected void showMenuItems(final Menu menu) {
        super.showMenuItems(menu);

        if (AppConfigurationUtil.instance.showNotificationsModule()) {
            setNotificationBellVisibility(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id== R.id.action_notification_bell) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.NOTIFICATIONS_CALENDAR_SETTINGS));

            // Returns true to report the bell click as handled; all other items go to the base
            // class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

/*
 * Hosts the economic calendar screen: the constructor binds the activity to the calendar model
 * held by the AppModel singleton, and onCreate installs one EconomicCalendarFragment as the root
 * fragment under the localized calendar menu title.
 */
package com.bralatro.android.activities.calendar;

import android.os.Bundle;

import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.calendar.EconomicCalendarFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class EconomicCalendarFragmentActivity extends BaseFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.calendarActivityModel;
    }

    public EconomicCalendarFragmentActivity() {
        super();

        // Assigned in the constructor, so the model is already set before the base class runs
        // onCreate.
        this.model = getModel();
    }

    @Override
    public BaseActivity.ActionBarPosition getActionBarPosition() {
        return BaseActivity.ActionBarPosition.AB_CALENDAR;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EconomicCalendarFragment fragment = new EconomicCalendarFragment();
        this.addRootFragment(fragment, StringLiterals.instance.MENU_CALENDAR.toString());
    }
}

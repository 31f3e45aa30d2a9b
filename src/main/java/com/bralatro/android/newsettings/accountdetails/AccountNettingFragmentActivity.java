/*
 * Full-screen host for the netting toggle. The constructor assigns the shared settings-detail
 * activity model from AppModel, and onCreate creates a new DetailsAccountNettingValueFragment and
 * adds it as the root fragment with the title "Account Netting Settings". showMenuItems is empty,
 * so this activity adds no menu items.
 */
package com.bralatro.android.newsettings.accountdetails;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class AccountNettingFragmentActivity extends BaseFragmentActivity {

    private DetailsAccountNettingValueFragment fragment;

    public static ActivityModel getModel() {
        return AppModel.instance.settingsDetailActivityModel;
    }

    public AccountNettingFragmentActivity() {
        this.model = getModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new DetailsAccountNettingValueFragment();
        addRootFragment(fragment, "Account Netting Settings");
    }

    @Override
    protected void showMenuItems(Menu menu) {

    }
}

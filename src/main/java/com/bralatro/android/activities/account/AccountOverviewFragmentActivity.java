/*
 * Hosts the account overview screen. The constructor binds the shared account model from AppModel,
 * and onCreate adds an AccountOverviewFragment as the root, titled with the account menu label.
 */
package com.bralatro.android.activities.account;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.account.AccountOverviewFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class AccountOverviewFragmentActivity extends BaseFragmentActivity {

    // #############  Static Methods ###############

    public static ActivityModel getModel() {

        // This is a single instance held on AppModel, so every instance of this activity uses the
        // same model.
        return AppModel.instance.accountActivityModel;
    }

    // #############  Constructors ###############

    public AccountOverviewFragmentActivity() {

        super();

        // Set the model for this Activity
        this.model = AccountOverviewFragmentActivity.getModel();
    }

    // #############  Activity Methods ###############


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title text comes from the shared string table, so it follows whatever label the
        // account menu uses.
        addRootFragment(new AccountOverviewFragment(), StringLiterals.instance.MENU_ACCOUNT.toString());
    }

}

/*
 * Shows the account closeout screen. The constructor picks the closeout activity model from
 * AppModel, and onCreate adds a new AccountCloseoutFragment as the root fragment under an "Account
 * Information" tag, with no extra menu items.
 */
package com.bralatro.android.activities.account;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.account.AccountCloseoutFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.view.model.ActivityModel;

public class AccountCloseoutFragmentActivity extends BaseFragmentActivity {

    public static ActivityModel getModel()
    {
        return AppModel.instance.accountCloseoutActivityModel;
    }

    public AccountCloseoutFragmentActivity()
    {
        model = getModel();
    }

    @Override
    protected void showMenuItems(Menu menu) {
    }

    @Override 
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addRootFragment(new AccountCloseoutFragment(), "Account Information");
    }


}

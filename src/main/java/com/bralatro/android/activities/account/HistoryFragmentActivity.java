/*
 * Hosts the trade history screen and keeps a reference to its HistoryFragment. showMenuItems turns
 * on the action bar's mail item. When that button is pressed, mailButtonClicked asks the fragment
 * to compose the email.
 */
package com.bralatro.android.activities.account;

import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.account.HistoryFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class HistoryFragmentActivity extends BaseFragmentActivity {

    /**
     * Set in onCreate. mailButtonClicked calls through it, so it must be set before the mail
     * button can be used.
     */
    private HistoryFragment fragment;

    // #############  Static Methods ###############

    public static ActivityModel getModel() {

        return AppModel.instance.historyActivityModel;
    }

    // #############  Constructors ###############

    public HistoryFragmentActivity() {

        super();

        // Set the model for this Activity
        this.model = HistoryFragmentActivity.getModel();
    }

    // #############  Activity Methods ###############

    @Override
    public ActionBarPosition getActionBarPosition() {

        // Tells the base activity which action bar entry belongs to this screen.
        return ActionBarPosition.AB_HISTORY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new HistoryFragment();
        addRootFragment(fragment, StringLiterals.instance.MENU_HISTORY.toString());
    }

    @Override
    protected void showMenuItems(Menu menu) {

        MenuItem mailItem = menu.findItem(R.id.action_mail);
        // The mail item is the only menu item this screen turns on.
        mailItem.setVisible(true);
    }

    @Override
    public void mailButtonClicked() {
        // The fragment holds the history data, so building the email is left to it.
        fragment.createEmail();
    }
}

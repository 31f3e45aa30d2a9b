/*
 * Hosts the account screen, a PositionOrdersPageViewFragment with tabs, and inherits the
 * position-action handlers. The selected tab is read from the intent extras under a fixed key.
 * That value records the last visited home screen and also sets the type field. showMenuItems
 * passes type to the fragment to decide which menu items are visible. When the fragment reports a
 * tab change, type is updated and the options menu is rebuilt. On each resume, a user who is not
 * logged in is sent to login.
 */
package com.bralatro.android.activities.positionsorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.bralatro.android.ApplicationComponentProvider;
import com.bralatro.android.R;
import com.bralatro.android.activities.ActivityLoggedInBehaviour;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.account.PositionOrdersPageViewFragment;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;

public class PositionsOrdersExecutionsHistoryActivity extends BaseFragmentPositionsActivity {

    private PositionOrdersPageViewFragment.TabTypes type;
    private PositionOrdersPageViewFragment positionOrdersPageViewFragment;
    private ActivityLoggedInBehaviour activityLoggedInBehaviour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSelectedActivityFromBundle also assigns type as a side effect. This sets the tab used
        // for menu visibility before the menu is built.
        appModel.setLastVisitedHomescreen(this, getSelectedActivityFromBundle(getIntent().getExtras()));
        getSupportActionBar().setTitle(StringLiterals.instance.TITLE_ACCOUNT.toString());

        positionOrdersPageViewFragment = new PositionOrdersPageViewFragment();
        // The fragment is given the same extras as its arguments, including the selected-tab key.
        positionOrdersPageViewFragment.setArguments(getIntent().getExtras());

        addRootFragment(positionOrdersPageViewFragment, StringLiterals.instance.MENU_POSITIONS.toString());

        positionOrdersPageViewFragment.setTabSelectionListener(new PositionOrdersPageViewFragment.TabSelectionListener() {
            @Override
            public void updateTab(PositionOrdersPageViewFragment.TabTypes type) {
                PositionsOrdersExecutionsHistoryActivity.this.type = type;
                // Invalidating the menu makes it rebuild, so showMenuItems runs again with the new
                // type.
                invalidateOptionsMenu();
            }
        });

        activityLoggedInBehaviour = ((ApplicationComponentProvider) getApplication()).getApplicationComponent()
                .activityLoggedInBehaviour();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityLoggedInBehaviour.navigateToLoginIfNotLoggedIn(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Bundle extras = intent.getExtras();
        // This runs before the null check, so an intent with no extras still records
        // ACCOUNT_POSITIONS and then leaves the current tab unchanged.
        appModel.setLastVisitedHomescreen(this, getSelectedActivityFromBundle(extras));
        if (extras == null)
            return;
        // The call above has already assigned type from the same key. This reads it again and
        // moves the pager, even when the key is absent and the value is null.
        PositionOrdersPageViewFragment.TabTypes selectedTab = type = (PositionOrdersPageViewFragment.TabTypes) extras.getSerializable("PositionOrdersPageViewFragment selectedTab");
        positionOrdersPageViewFragment.setViewPagerCurrentItem(selectedTab);
    }

    /**
     * Maps the tab in the bundle to its Activities entry. A null bundle, a missing key or an
     * unlisted tab falls back to ACCOUNT_POSITIONS. For example, EXECUTIONS maps to
     * ACCOUNT_EXECUTIONS. As a side effect, the method sets type, to null when the key is missing.
     */
    private Activities getSelectedActivityFromBundle(Bundle bundle) {
        if (bundle == null)
            return Activities.ACCOUNT_POSITIONS;

        PositionOrdersPageViewFragment.TabTypes selectedTab = type = (PositionOrdersPageViewFragment.TabTypes) bundle.getSerializable("PositionOrdersPageViewFragment selectedTab");

        if (selectedTab == null)
            return Activities.ACCOUNT_POSITIONS;

        switch (selectedTab) {
            case POSITIONS:
                return Activities.ACCOUNT_POSITIONS;

            case ORDERS:
                return Activities.ACCOUNT_ORDERS;

            case HISTORY:
                return Activities.ACCOUNT_HISTORY;

            case EXECUTIONS:
                return Activities.ACCOUNT_EXECUTIONS;

            default:
                return Activities.ACCOUNT_POSITIONS;
        }
    }

    @Override
    protected void showMenuItems(Menu menu) {
        super.showMenuItems(menu);
        positionOrdersPageViewFragment.refreshMenuItemsVisibility(menu, type);
    }

    @Override
    public void mailButtonClicked() {
        // The mail button is not handled here. It is broadcast as a global MailButtonClicked event
        // for listeners.
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.MailButtonClicked));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification bell opens the execution-alert settings. All other items go to the
        // superclass.
        if (item.getItemId() == R.id.action_notification_bell) {
            EventDispatcher.instance.dispatchUI(NavigateEvent.create(Activities.NOTIFICATIONS_EXECUTION_ALERTS_SETTINGS));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

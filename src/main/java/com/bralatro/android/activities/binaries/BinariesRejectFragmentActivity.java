/*
 * Shows a reject screen for a binaries order with two ways out: closing back to the order ticket
 * or navigating to the binaries product list. The fragment gets the action type read from the
 * launching intent, defaulting to SELL, and the same extras as its arguments. Home and up
 * navigation are turned off through the constructor flags and on the action bar, and the search
 * menu item is hidden, so the fragment's two buttons are the intended exits.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.binaries.BinariesRejectFragment;
import com.bralatro.android.model.Activities;

public class BinariesRejectFragmentActivity extends BaseFragmentActivity {
    private static final String BINARIES_REJECT_FRAGMENT = "BINARIES_REJECT_FRAGMENT";
    public static final String IN_EXTRA_ACTION_TYPE = "ACTION_TYPE";

    private BinariesRejectFragment rejectFragment;

    /**
     * These inherited flags are cleared in the constructor, before onCreate runs, to switch off
     * home and up navigation for this screen.
     */
    public BinariesRejectFragmentActivity() {
        displayHomeAsUpEnabled = false;
        homeButtonEnabled = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rejectFragment = new BinariesRejectFragment();
        rejectFragment.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGoBackToTicketClicked();
            }
        });
        rejectFragment.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackToProductListClicked();
            }
        });
        // The action type is passed separately and the whole extras bundle also becomes the
        // fragment's arguments.
        rejectFragment.setActionType(getActionTypeFromExtras(getIntent().getExtras()));
        rejectFragment.setArguments(getIntent().getExtras());
        addRootFragment(rejectFragment, BINARIES_REJECT_FRAGMENT);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    /**
     * Falls back to SELL when extras are null or lack the key; a present key is cast directly, so
     * the stored value must be an ActionType.
     */
    private BinariesOrderTicketQuoteControl.ActionType getActionTypeFromExtras(Bundle extras) {
        BinariesOrderTicketQuoteControl.ActionType actionType = BinariesOrderTicketQuoteControl.ActionType.SELL;
        if(extras != null && extras.containsKey(IN_EXTRA_ACTION_TYPE)) {
            actionType = (BinariesOrderTicketQuoteControl.ActionType) extras.getSerializable(IN_EXTRA_ACTION_TYPE);
        }
        return actionType;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);

        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            item.setVisible(false);
        }

        return result;
    }

    /**
     * Finishing only closes this screen; the ticket is shown again only if it is the activity
     * beneath this one.
     */
    private void onGoBackToTicketClicked() {
        finish();
    }

    /**
     * Navigation goes through the app-wide event dispatcher rather than an intent, and this
     * activity does not finish itself here.
     */
    private void onBackToProductListClicked() {
        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.BINARIES, this));
    }

    @Override
    public void receive(Object message) {
    }
}

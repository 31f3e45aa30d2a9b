/*
 * Hosts the binaries order ticket page fragment, passing it the launching intent's extras, and
 * titles the action bar with the selected product's abbreviated name when a product is selected.
 * Back handling is handed to the fragment: both the back key and onBackPressed forward to it
 * instead of the default behaviour. The options menu adds a factsheet action that stores the
 * selected product's code in the shared factsheet view model before opening the factsheet screen.
 * Blocking-change events from the app model are overridden with empty handlers.
 */
package com.bralatro.android.activities.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesTicketPageViewFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;

public class BinariesTicketFragmentActivity extends BaseFragmentActivity {
    public static final String IN_EXTRA_FROM_POSITIONS_LIST = "in_extra_from_positions";

    private static final String BINARIES_TICKET_FRAGMENT = "BinariesTicketFragment";
    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BinariesTicketPageViewFragment binariesTicketPageViewFragment = new BinariesTicketPageViewFragment();
        binariesTicketPageViewFragment.setArguments(getIntent().getExtras());
        addRootFragment(binariesTicketPageViewFragment, BINARIES_TICKET_FRAGMENT);

        if (getSupportActionBar() != null) {
            if (AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel() != null) {
                getSupportActionBar().setTitle(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getAbbreviatedName());
            }
        }
    }

    @Override
    public void receive(Object message) {
    }

    /**
     * The default back behaviour never runs here; the fragment decides what happens, and if no
     * fragment is found under the tag the press does nothing.
     */
    @Override
    public void onBackPressed() {
        BinariesTicketPageViewFragment frag = (BinariesTicketPageViewFragment) getSupportFragmentManager().findFragmentByTag(BINARIES_TICKET_FRAGMENT);
        if (frag != null) {
            frag.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;

        // The back key is consumed and reported as handled, so it always goes through
        // onBackPressed above rather than the framework's own handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // The ticket menu is inflated first; the base method's return value then decides whether
        // the menu is displayed.
        menuInflater.inflate(R.menu.speedbet_orderticket, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_factsheet:
                openBinariesFactsheetActivity();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires a selected product: its code is read without the null check that onCreate uses for
     * the title.
     */
    private void openBinariesFactsheetActivity() {
        AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel.setSelectedProductCode(AppModel.instance.binariesAppParentModel.binariesProductsModel.getSelectedProductModel().getCode());

        Intent i = new Intent(this, BinariesFactsheetFragmentActivity.class);
        startActivity(i);
    }

    @Override
    protected void showMenuItems(Menu menu) {
        this.menu = menu;

        // This item is not null-checked, so the menu in use must contain it.
        MenuItem settings = menu.findItem(R.id.action_binaries_settings);
        settings.setVisible(true);
    }

    /**
     * Both blocking handlers have empty bodies and do not call the base class, so blocking changes
     * trigger no handling on this screen.
     */
    @Override
    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent e) {
    }

    @Override
    public void blockingChanged(BaseAppModel.BlockingChangedEvent e) {
    }
}

/*
 * Hosts the SpeedBet order ticket container fragment. It stores the launching intent's extras so
 * fragments can read them through SpeedBetSharedBundle. Its options menu adds a factsheet item.
 * Selecting that item, or calling displayTenorSelector, first loads the product for the state
 * machine's current product id into a shared view model, then opens the factsheet or filter
 * screen.
 */
package com.bralatro.android.activities.speedbet;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.SpeedBetTicketStateMachine;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.fragments.speedbet.SpeedBetOrderTicketsContainerFragment;
import com.bralatro.android.interfaces.speedbet.SpeedBetSharedBundle;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

public class SpeedBetOrderTicketFragmentActivity extends BaseFragmentActivity implements SpeedBetSharedBundle {
    /**
     * Holds the intent extras rather than a saved-instance bundle. It is null if the intent
     * carried no extras.
     */
    private Bundle intentExtras;

    public SpeedBetOrderTicketFragmentActivity(){
        model = getModel();
    }

    public static ActivityModel getModel() {
        return AppModel.instance.speedBetTabbedTicketContainerActivity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.speedbet_orderticket, menu);
        MenuItem speedBetFactsheet = menu.findItem(R.id.action_factsheet);
        speedBetFactsheet.setTitle(StringLiterals.instance.FACTSHEET.toString());
        speedBetFactsheet.setVisible(true);
        // The factsheet item is titled and shown before the base class adds its own handling.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returns true once the factsheet has been opened, and otherwise returns the base class's
        // answer.
        boolean showFactsheet = false;
        switch (item.getItemId()) {
            case R.id.action_factsheet: {
                openFactsheetActivity();
                showFactsheet = true;
                break;
            }
            default:
                showFactsheet = super.onOptionsItemSelected(item);
        }
        return showFactsheet;
    }

    private void openFactsheetActivity()
    {
        // The factsheet view model has to hold the current product before the navigate event
        // fires, so the factsheet screen can read it.
        AppModel.instance.speedBetFactsheetViewModel.setProductModel(AppModel.instance.getProductModel(SpeedBetTicketStateMachine.instance.getProductId()));

        eventDispatcher.dispatch(NavigateEvent.create(Activities.SPEED_BET_FACTSHEET));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Extras are stored before the container fragment is added, so the fragment can read them
        // through getActivitySavedBundle.
        this.setActivitySavedBundle(getIntent().getExtras());
        addRootFragment(new SpeedBetOrderTicketsContainerFragment(), "SpeedBetOrderTicket");
    }

    private void openSortActivity()
    {
        Intent i = new Intent(this, SpeedBetProductSortFragmentActivity.class);
        startActivity(i);
    }


    /**
     * Takes a View so that it matches the signature of a click handler. It sets the product on the
     * filter view model, which the filter screens read through getModel().
     */
    public void displayTenorSelector(View view)
    {
        AppModel.instance.speedBetProductFilterViewModel.setProductModel(AppModel.instance.getProductModel(SpeedBetTicketStateMachine.instance.getProductId()));
        Intent i = new Intent(this, SpeedBetProductFilterFragmentActivity.class);
        startActivity(i);
    }

    /**
     * Left empty, so blocking events from the app model do not affect the ticket.
     */
    @Override
    public void blockingChanged(BaseAppModel.BlockingChangedEvent event){

    }

    @Override
    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent event){

    }

    @Override
    protected void showMenuItems(Menu menu){
        // Besides the factsheet item added in onCreateOptionsMenu, this screen shows the SpeedBet
        // settings item.
        menu.findItem(R.id.action_speedbet_settings).setVisible(true);
    }

    public Bundle getActivitySavedBundle() {
        return intentExtras;
    }

    public void setActivitySavedBundle(Bundle intentExtras) {
        this.intentExtras = intentExtras;
    }
}

/*
 * Main SpeedBet home screen. Its constructor installs a fresh SpeedBetProductModel on the shared
 * speedbetActivityModel. It adds SpeedBetFragment under a fixed tag and records SpeedBet as the
 * last visited home screen. It keeps the options menu that showMenuItems receives, so the
 * factsheet item can be toggled later. Page changes are relayed through IPageView to the fragment,
 * which is found by the same tag.
 */
package com.bralatro.android.activities.speedbet;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.fragments.settings.SpeedBetsSettingsLearnMoreEvent;
import com.bralatro.android.fragments.speedbet.SpeedBetFragment;
import com.bralatro.android.listeners.speedbet.IPageView;
import com.bralatro.android.listeners.speedbet.ITenorChanged;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.BaseAppModel;
import com.bralatro.android.model.speedbet.SpeedBetActivityModelImpl;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.view.model.ActivityModel;

import java.util.HashMap;
import java.util.Map;

public class SpeedBetFragmentActivity extends BaseFragmentActivity implements IPageView{


    /**
     * The fragment tag used both when adding the fragment and when goToPage looks it up; the two
     * must match.
     */
    private String SpeedBetMenu = "SpeedBetMenu";
    /**
     * Set only in showMenuItems, and read by changeMenuItemFactsheetVisibility.
     */
    private Menu menu;

    Map<Integer, ITenorChanged> tenorChangeListeners = new HashMap<>();
    private int listenerCounter = 0;

    public SpeedBetFragmentActivity()
    {
        ((SpeedBetActivityModelImpl) (SpeedBetFragmentActivity.getModel())).setSpeedBetProductsModel(new SpeedBetProductModel());
        model = getModel();
    }

    public static ActivityModel getModel()
    {
        return AppModel.instance.speedbetActivityModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        addRootFragment(new SpeedBetFragment(), SpeedBetMenu);

        // Stores SpeedBet as the home screen the app last opened.
        appModel.setLastVisitedHomescreen(this, Activities.SPEED_BET);

    }

    @Override
    protected void showMenuItems(Menu menu)
    {
        this.menu = menu;
        menu.findItem(R.id.action_speedbet_settings).setVisible(true);
    }


    /**
     * Left empty, so blocking events from the app model cause no UI change on this screen.
     */
    @Override
    public void fragmentBlockingChanged(BaseAppModel.FragmentBlockingChangedEvent event) {

    }
    @Override
    public void blockingChanged(BaseAppModel.BlockingChangedEvent event) {

    }


    /**
     * Because super is skipped, the framework does not store view or fragment state in outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // intentionally does not call super
    }

    /**
     * Change the "Factsheet" item in the menu to be either visible or invisible
     * @param visible whether the item is shown
     */
    public void changeMenuItemFactsheetVisibility(boolean visible) {
        menu.findItem(R.id.action_factsheet).setVisible(visible);
    }

    @Override
    public void goToPage(int position) {
        // Finding the fragment by tag returns null if it is not attached, and the call is then
        // skipped.
        SpeedBetFragment fragment =  (SpeedBetFragment) getSupportFragmentManager().findFragmentByTag(SpeedBetMenu);
        if (fragment!=null) {
            fragment.goToPage(position);
        }
    }

    /**
     * Takes a View so that it matches the signature of a click handler. It dispatches the
     * learn-more event before opening the help URL outside the app.
     */
    public void learnMoreClicked(View view)
    {
        EventDispatcher.instance.dispatch(SpeedBetsSettingsLearnMoreEvent.create());
        String url = AppConfigurationUtil.instance.speedBetHelpURL();
        openExternalURL(url);
    }
}

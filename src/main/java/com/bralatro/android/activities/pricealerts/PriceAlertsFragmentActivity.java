/*
 * Hosts the phone price-alerts screen, with one expanding alerts fragment as its root. Alert rows
 * call back into the activity with the alert stored in the clicked view's tag. A row click asks to
 * display an untriggered alert. The row's action button opens a popup whose delete, duplicate and
 * reset choices are each dispatched as an event carrying a one-element alert list. The main menu's
 * right button is forwarded to the fragment.
 */
package com.bralatro.android.activities.pricealerts;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DeletePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DisplayPriceAlertActionEvent;
import com.bralatro.android.events.pricealerts.ResetPriceAlertsActionEvent;
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragmentExpanding;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

import java.util.ArrayList;
import java.util.List;

public class PriceAlertsFragmentActivity extends BaseFragmentActivity {

    public static ActivityModel getModel() {
        return AppModel.instance.priceAlertsDetailsActivityModel;
    }

    public PriceAlertsFragmentActivity() {
        super();

        this.model = getModel();
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_PRICE_ALERTS;
    }

    private PriceAlertsFragmentExpanding fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = new PriceAlertsFragmentExpanding();
        this.addRootFragment(fragment, StringLiterals.instance.MENU_PRICE_ALERTS.toString());
    }

    public void priceAlertClicked(View v) {

        // The row view's tag carries its alert; a missing tag or a triggered alert produces no
        // event.
        PriceAlertModel priceAlertModel = (PriceAlertModel) v.getTag();

        if (priceAlertModel != null && !priceAlertModel.isTriggered()) {
            this.eventDispatcher.dispatch(DisplayPriceAlertActionEvent.create(priceAlertModel));
        }
    }

    public void priceAlertActionButtonClicked(View v) {

        // The popup is built by the base class helper from the info menu resource, anchored on the
        // clicked view.
        PopupMenu popup = this.setupPopupMenu(R.menu.price_alert_info_view_popup_menu, v);

        // The reset case calls isTriggered on this value, so the button's tag must hold an alert.
        PriceAlertModel alertModel = (PriceAlertModel) v.getTag();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            switch (item.getItemId()) {
                case R.id.price_alert_info_menu_delete:
                    item.setTitle(StringLiterals.instance.PRICE_ALERTS_DELETE.toString());
                    break;
                case R.id.price_alert_info_menu_copy:
                    item.setTitle(StringLiterals.instance.PRICE_ALERTS_DUPLICATE.toString());
                    break;
                // Reset is offered only for triggered alerts; for other alerts the item stays in
                // the menu but is hidden, so it cannot be chosen.
                case R.id.price_alert_info_menu_reset:
                    if (alertModel.isTriggered()) {
                        item.setTitle(StringLiterals.instance.PRICE_ALERTS_RESET.toString());
                    } else {
                        item.setVisible(false);
                    }
                    break;
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handlePriceAlertInfoMenuItemSelect(item, v);
                // Returning true marks every popup click as handled, including ids that match none
                // of the branches.
                return true;
            }
        });
        popup.show();
    }


    /**
     * Each action wraps the single tagged alert in a fresh list because the event factories take
     * lists; an item id that matches no branch dispatches nothing.
     */
    private void handlePriceAlertInfoMenuItemSelect(MenuItem item, View view) {
        PriceAlertModel alertModel = (PriceAlertModel) view.getTag();
        if (item.getItemId() == R.id.price_alert_info_menu_delete) {
            List<PriceAlertModel> alerts = new ArrayList<>();
            alerts.add(alertModel);

            this.eventDispatcher.dispatch(DeletePriceAlertsActionEvent.create(alerts));
        } else if (item.getItemId() == R.id.price_alert_info_menu_copy) {
            List<PriceAlertModel> alerts = new ArrayList<>();
            alerts.add(alertModel);
            // Duplicating goes through the create event, tagged with the price-alerts screen as
            // its source action.
            this.eventDispatcher.dispatch(CreatePriceAlertsActionEvent
                    .createForPriceAlerts(alerts, CreatePriceAlertsActionEvent.SourceAction.PRICE_ALERTS));
        } else if (item.getItemId() == R.id.price_alert_info_menu_reset) {
            List<PriceAlertModel> alerts = new ArrayList<>();
            alerts.add(alertModel);
            this.eventDispatcher.dispatch(ResetPriceAlertsActionEvent.create(alerts));
        }
    }

    /**
     * The base showMenuItems is not called, so only the search item's visibility is changed here.
     */
    protected void showMenuItems(Menu menu) {
        // Show the button on the main menu.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(true);
    }

    @Override
    public void rightButtonClicked() {
        // The right button's action is left entirely to the fragment.
        this.fragment.mainMenuRightButtonClicked();
    }
}

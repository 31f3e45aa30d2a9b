/*
 * Hosts the tablet price-alerts screen as two panes. The left pane shows the alert list, or a
 * no-content message when there are no alerts; the right pane shows the detail of one selected
 * alert. The selected alert lives in the shared details view model, and onCreate, row clicks and
 * fragmentFinished each set it alongside changing the right pane. Alert actions are read from the
 * clicked view's tag and dispatched as events on one-element lists.
 */
package com.bralatro.android.activities.pricealerts.tablet;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DeletePriceAlertsActionEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.basic.NoContentFragment;
import com.bralatro.android.fragments.pricealerts.PriceAlertDetailFragment;
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragmentExpanding;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.view.model.ActivityModel;

import java.util.ArrayList;
import java.util.List;

public class PriceAlertsFragmentTabletActivity extends BaseFragmentActivityTablet {

    public static ActivityModel getModel() {
        return AppModel.instance.priceAlertsDetailsActivityModel;
    }

    public PriceAlertsFragmentTabletActivity() {
        super();

        this.model = getModel();
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_PRICE_ALERTS;
    }

    /**
     * Left pane content: either the alert list or a NoContentFragment, so only BaseFragment
     * methods are used on it.
     */
    private BaseFragment fragment;
    /**
     * Right pane content: null until a detail is first shown, later a PriceAlertDetailFragment, or
     * a NoContentFragment after fragmentFinished.
     */
    private BaseFragment detailFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setInitialViewState(ViewState.L_BIG_R_SMALL);

        List<PriceAlertModel> priceAlertsList = this.appModel.priceAlertsViewModel.getPriceAlertsList();

        // A null or empty list gives a no-content left pane; its message and icon are set on the
        // shared no-content view model before the fragment is added.
        if (priceAlertsList == null || priceAlertsList.isEmpty()) {
            this.fragment = new NoContentFragment();
            AppModel.instance.noContentViewModel.setMessage(StringLiterals.instance.PRICE_ALERTS_NO_ALERTS.toString());
            AppModel.instance.noContentViewModel.setMessageIcon(R.drawable.no_content);
            this.addRootLeftFragment(this.fragment, StringLiterals.instance.MENU_PRICE_ALERTS.toString());
        } else {
            this.fragment = new PriceAlertsFragmentExpanding();
            this.addRootLeftFragment(this.fragment, StringLiterals.instance.MENU_PRICE_ALERTS.toString());
        }

        // An alert already held by the details view model is kept as the candidate; the list is
        // scanned only when there is none.
        PriceAlertModel firstAlertModel = this.appModel.priceAlerDetailsViewModel.getPriceAlert();
        if (firstAlertModel == null && priceAlertsList != null) {

            // Picks the first alert whose product passes the check and that is not triggered.
            // Example: for [A triggered and passing, B untriggered and failing, C untriggered and
            // passing], the loop skips A and B and stops at C; if no alert qualifies, the
            // candidate stays null.
            for (PriceAlertModel alertModel : priceAlertsList) {
                boolean enabledAndExpired =
                        ProductDetailsStateMachine.instance.checkProduct(alertModel.getProduct(), true, false, false);

                if (enabledAndExpired) {
                    if (!alertModel.isTriggered()) {
                        firstAlertModel = alertModel;
                        break;
                    }
                }
            }
        }

        // The check is repeated because a candidate taken from the view model did not go through
        // the loop; with no candidate, the result is false.
        boolean enabledAndExpired = firstAlertModel != null ? ProductDetailsStateMachine.instance
                .checkProduct(firstAlertModel.getProduct(), true, false, false) : false;

        // Only a passing candidate gets a detail pane and row highlighting; otherwise the stored
        // alert is cleared and no right root fragment is added.
        if (firstAlertModel != null && enabledAndExpired) {
            this.appModel.priceAlerDetailsViewModel.setPriceAlert(firstAlertModel);

            this.detailFragment = new PriceAlertDetailFragment();
            this.appModel.priceAlertsViewModel.setHightlightSelectedRows(true);
            this.addRootRightFragment(detailFragment, "Price Alert Detail");
        } else {
            this.appModel.priceAlerDetailsViewModel.setPriceAlert(null);
        }
    }

    public void priceAlertClicked(View v) {

        PriceAlertModel priceAlertModel = (PriceAlertModel) v.getTag();
        boolean enabledAndExpired = priceAlertModel != null
                && ProductDetailsStateMachine.instance.checkProduct(priceAlertModel.getProduct(), true, false);

        // check if click on same contract

        if (priceAlertModel != null && enabledAndExpired) {
            if (!priceAlertModel.isTriggered()) {
                // Clicking the alert already shown, compared with equals, does nothing; null,
                // failing and triggered alerts are ignored as well.
                if (!priceAlertModel.equals(this.appModel.priceAlerDetailsViewModel.getPriceAlert())) {
                    // Is there a fragment already there
                    if (this.detailFragment != null) {
                        // The outgoing detail fragment is locked before it is replaced, when its
                        // class check passes.
                        if (this.detailFragment.getClass().isAssignableFrom(PriceAlertDetailFragment.class)) {
                            ((PriceAlertDetailFragment) this.detailFragment).setLocked(true);
                        }
                    }
                    this.detailFragment = new PriceAlertDetailFragment();
                    this.replaceRightFragment(this.detailFragment, "Price Alert Detail", true, false);
                    this.appModel.priceAlerDetailsViewModel.setPriceAlert(priceAlertModel);
                }
            }
        }
    }

    public void priceAlertActionButtonClicked(View v) {
        // The popup is built directly here: a support PopupMenu anchored on the clicked view and
        // inflated from the info menu resource.
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.price_alert_info_view_popup_menu, popup.getMenu());
        // The reset case calls isTriggered on this value, so the button's tag must hold an alert.
        PriceAlertModel alertModel = (PriceAlertModel) v.getTag();
        for (int position = 0; position < popup.getMenu().size(); position++) {
            MenuItem menyItem = popup.getMenu().getItem(position);
            switch (menyItem.getItemId()) {
                case R.id.price_alert_info_menu_delete:
                    menyItem.setTitle(StringLiterals.instance.PRICE_ALERTS_DELETE.toString());
                    break;
                case R.id.price_alert_info_menu_copy:
                    menyItem.setTitle(StringLiterals.instance.PRICE_ALERTS_DUPLICATE.toString());
                    break;
                case R.id.price_alert_info_menu_reset:
                    if (alertModel.isTriggered()) {
                        menyItem.setTitle(StringLiterals.instance.PRICE_ALERTS_RESET.toString());
                    } else {
                        menyItem.setVisible(false);
                    }
                    break;
            }
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                handlePriceAlertInfoMenuItemSelect(item, v);
                return true;
            }
        });
        popup.show();
    }

    /**
     * Each branch wraps the tagged alert in a new one-element list for the event factories; an
     * unmatched id dispatches nothing.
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
            this.eventDispatcher.dispatch(CreatePriceAlertsActionEvent
                    .createForPriceAlerts(alerts, CreatePriceAlertsActionEvent.SourceAction.PRICE_ALERTS));
        } else if (item.getItemId() == R.id.price_alert_info_menu_reset) {
            // Reset is carried out as two events on the same list, in this order: the same create
            // event the duplicate branch sends, then a delete event.
            List<PriceAlertModel> alerts = new ArrayList<>();
            alerts.add(alertModel);
            this.eventDispatcher.dispatch(CreatePriceAlertsActionEvent
                    .createForPriceAlerts(alerts, CreatePriceAlertsActionEvent.SourceAction.PRICE_ALERTS));
            this.eventDispatcher.dispatch(DeletePriceAlertsActionEvent.create(alerts));
        }
    }

    /**
     * Called when a fragment reports it is done. The finished fragment is not inspected: the right
     * pane is always replaced by a no-content fragment with a tick icon and no message, and the
     * selected alert is cleared.
     */
    @Override
    public void fragmentFinished(BaseFragment finishedFragment) {

        this.detailFragment = new NoContentFragment();
        AppModel.instance.noContentViewModel.setMessage(null);
        AppModel.instance.noContentViewModel.setMessageIcon(R.drawable.tick);
        this.replaceRightFragment(this.detailFragment, "Price Alert Detail", true, false);
        this.appModel.priceAlerDetailsViewModel.setPriceAlert(null);
    }

    /**
     * The base showMenuItems is not called, so only the search item's visibility is changed.
     */
    protected void showMenuItems(Menu menu) {
        // Show the button on the main menu.
        MenuItem menuItem = menu.findItem(R.id.action_search);
        menuItem.setVisible(true);
    }

    @Override
    public void rightButtonClicked() {
        // Forwarded to whichever left-pane fragment onCreate installed, either the list or the
        // no-content one.
        this.fragment.mainMenuRightButtonClicked();
    }
}

/*
 * Runs the two-pane price alerts screen: the left pane shows the alert list or a no-content
 * message, and the right pane shows the detail of the selected alert. The selection lives in the
 * shared detail view model. When that model's change port fires, priceAlertChanged rebuilds the
 * right pane through updateDetailFragment. A selection whose product fails the product check
 * empties the right pane and resets the selection to null. When a detail fragment finishes, the
 * right pane shows a tick confirmation, and pending price-alert notifications are cleared whenever
 * notifications update.
 */
package com.bralatro.android.activities.pricealerts;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;

import com.bralatro.android.ProductDetailsStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.activities.BaseFragmentActivityTablet;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.fragments.basic.EmptyBaseFragment;
import com.bralatro.android.fragments.basic.NoContentFragment;
import com.bralatro.android.fragments.pricealerts.PriceAlertDetailFragment;
import com.bralatro.android.fragments.pricealerts.PriceAlertsFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.notifications.NotificationManager;
import com.bralatro.android.notifications.NotificationType;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;
import com.bralatro.android.view.model.ActivityModel;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.fsbarata.behaviors.framework.BehaviorFragment;

import java.util.List;

public class PriceAlertsFragmentTabletActivity extends BaseFragmentActivityTablet {

    public static ActivityModel getModel() {return AppModel.instance.priceAlertsActivityModel;}

    /**
     * Holds the fragment currently shown in the right pane. When it is null, updateDetailFragment
     * skips swapping in an empty fragment, because there is nothing to remove.
     */
    private BaseFragment detailFragment;

    public PriceAlertsFragmentTabletActivity() {
        model = getModel();
    }

    @Override
    public ActionBarPosition getActionBarPosition() {
        return ActionBarPosition.AB_PRICE_ALERTS;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_PRICE_ALERTS.toString());
        setInitialViewState(ViewState.L_BIG_R_SMALL);
        initContent();

        // The second argument names the handler method priceAlertChanged defined below.
        connectObject(AppModel.instance.priceAlerDetailsViewModel.priceAlertChangedPort, "priceAlertChanged");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground logs a screen view and records PRICE_ALERT as both the
        // current activity and the last visited home screen.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.PriceAlerts.INSTANCE);
        AppModel.instance.setCurrentActivity(Activities.PRICE_ALERT);
        AppModel.instance.setLastVisitedHomescreen(this,Activities.PRICE_ALERT);
    }

    private void initContent() {

        // The left pane is chosen only once, at creation. A null or empty list shows the
        // no-content fragment instead of the list.
        List<PriceAlertModel> priceAlertModels = appModel.priceAlertsViewModel.getPriceAlertsList();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        BehaviorFragment fragment;

        if (priceAlertModels != null && !priceAlertModels.isEmpty()) {
            fragment =new PriceAlertsFragment();
        }
        else {
            // The shared no-content view model gets its message and icon before the fragment is
            // created.
            AppModel.instance.noContentViewModel.setMessage(StringLiterals.instance.PRICE_ALERTS_NO_ALERTS.toString());
            AppModel.instance.noContentViewModel.setMessageIcon(R.drawable.no_content);
            fragment = new NoContentFragment();
        }

        ft.replace(R.id.left_pane, fragment, StringLiterals.instance.MENU_PRICE_ALERTS.toString());
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the transaction can then be lost on restore.
        ft.commitAllowingStateLoss();
        // The right pane is decided after the left one, from whatever selection the detail view
        // model already holds.
        updateDetailFragment();
    }

    private void updateDetailFragment() {
        // Each valid change creates a fresh detail fragment rather than reusing the one already
        // shown.
        if (isCurrentSelectedProductValid()) {
            detailFragment = new PriceAlertDetailFragment();
            replaceRightFragment(detailFragment, "priceAlertDetail");
            appModel.priceAlertsViewModel.setHightlightSelectedRows(true);
        } else {
            // The pane is replaced only if a detail or finished fragment was shown before, so the
            // first load with no selection does no transaction.
            if (detailFragment != null) {
                replaceRightFragment(new EmptyBaseFragment(), "priceAlertDetail", true, false);
                detailFragment = null;
            }
            appModel.priceAlerDetailsViewModel.setPriceAlert(null);
        }
    }

    private boolean isCurrentSelectedProductValid() {
        // A null alert short-circuits before getProduct is called, so the selection is valid only
        // when an alert exists and its product passes the check.
        PriceAlertModel priceAlertModel = appModel.priceAlerDetailsViewModel.getPriceAlert();
        return (priceAlertModel != null) && isProductValid(priceAlertModel.getProduct());
    }

    private boolean isProductValid(ProductModel model) {
        return ProductDetailsStateMachine.instance.checkProduct(model, true, false, false);
    }

    @Override
    public void fragmentFinished(BaseFragment fragment) {
        // The finished state leaves detailFragment non-null, so a later invalid update will
        // replace the tick screen with an empty fragment.
        detailFragment = new NoContentFragment();
        AppModel.instance.noContentViewModel.setMessage(null);
        AppModel.instance.noContentViewModel.setMessageIcon(R.drawable.tick);
        replaceRightFragment(detailFragment, "Price Alert Detail", true, false);

        appModel.priceAlerDetailsViewModel.setPriceAlert(null);
    }

    @Override
    protected void showMenuItems(Menu menu) {
        // Search is enabled directly here; the base showMenuItems is not called.
        menu.findItem(R.id.action_search).setVisible(true);
        if (AppConfigurationUtil.instance.showNotificationsModule()) {
            setNotificationBellVisibility(true);
        }

    }

    @Override
    public  void notificationsUpdated(){
        // Pending price-alert notifications are cleared while this screen is active, before the
        // base handling runs.
        if (NotificationManager.getInstance().getNumberOfNotificationsFor(NotificationType.PRICE_ALERT) > 0) {
            NotificationManager.getInstance().cleanNotificationListFor(NotificationType.PRICE_ALERT);
        }
        super.notificationsUpdated();
    }

    /**
     * The event payload is ignored; any change re-checks the current selection.
     */
    public void priceAlertChanged(PriceAlertDetailViewModel.RefreshedChangedEvent event) {
        updateDetailFragment();
    }
}

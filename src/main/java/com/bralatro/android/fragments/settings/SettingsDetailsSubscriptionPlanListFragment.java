/*
 * Shows the subscription plans from the shared app model as a settings detail list, with a
 * subscribed or not-subscribed value for each plan. The constructor binds the fragment to the
 * shared plan list view model. onCreateView links the subscription plan model's update port to
 * handleSettingsChangeValue, which rebuilds settingsValues through refreshList and then reloads
 * the list. For ANDROID_SB clients each plan becomes one row titled with its long name. For every
 * other client type each plan becomes a separator header row plus a value row, made by splitting
 * the long name at its first parenthesis. objectCreated and getCellSizeAtIndex style and size
 * those rows, and they treat separator headers differently only on ANDROID_CFD.
 */
package com.bralatro.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.activities.settings.SettingsMethodHandler;
import com.bralatro.android.activities.settings.SettingsObject;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.SettingsDetailType;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.SubscriptionPlanModel;
import com.bralatro.android.util.helpers.PlanSubscriptionHelper;
import com.bralatro.android.view.model.SubscriptionPlanListViewModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.ListItemWidget;
import com.bralatro.android.widgets.settings.SettingsDetailsItemWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.model.enums.ClientAppType;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;

public class SettingsDetailsSubscriptionPlanListFragment extends SettingsDetailsActivityTemplateFragment<SubscriptionPlanListViewModel> {

    /**
     * Static so the constructor can assign the shared view model before any view exists.
     */
    public static SubscriptionPlanListViewModel getModel() {
        return AppModel.instance.subscriptionPlanList;
    }

    public SettingsDetailsSubscriptionPlanListFragment() {
        model = getModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The handler is named by a string literal, so renaming handleSettingsChangeValue means
        // changing this literal as well.
        connectObject(appModel.subscriptionPlan.updatedChangedPort, "handleSettingsChangeValue");
        return getContentView();
    }

    @Override
    protected Integer getCellSize(ListItemWidget listWidget) {
        return null;
    }

    @Override
    protected int getCellSizeAtIndex(ListItemWidget listWidget, int index) {
        // Non-CFD clients always get WRAP_CONTENT. On CFD, separator headers also wrap their
        // content, and every other row takes the base class height.
        int height = AWidget.WRAP_CONTENT;
        if (appModel.getClientAppType() == ClientAppType.ANDROID_CFD) {
            // The index is read straight from settingsValues, so it must lie within the list that
            // refreshList last built; the null checks cover a missing entry or handler.
            SettingsObject settingsObject = settingsValues.get(index);
            if (settingsObject != null && settingsObject.handler != null &&
                    (settingsObject.handler.getSettingType() == SettingsDetailType.SEPARATOR_HEADER ||
                            settingsObject.handler.getSettingType() == SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)) {
                return AWidget.WRAP_CONTENT;
            }
            height = super.getCellSizeAtIndex(listWidget, index);
        }
        return height;
    }

    @Override
    public void objectCreated(SettingsDetailsItemWidget widget, SettingsObject settingsObject) {
        // On CFD a separator header gets the separator label style and a wrapping container pinned
        // to bottom 0. A value row gets the main label style, a full-height container and a
        // cleared bottom constraint. Other clients give the title 5 units of top and bottom
        // spacing and center the container vertically. Each branch calls invalidateLayout so these
        // changes are laid out again.
        LabelWidget title = widget.getMainLabel();
        if (appModel.getClientAppType() == ClientAppType.ANDROID_CFD) {
            if (settingsObject != null && settingsObject.handler != null &&
                    (settingsObject.handler.getSettingType() == SettingsDetailType.SEPARATOR_HEADER ||
                            settingsObject.handler.getSettingType() == SettingsDetailType.SEPARATOR_HEADER_FLEXIBLE_SIZE)) {
                title.setStyle(CSSStyles.instance.settingsDetailsMarketDataSeparatorLabel);
                widget.getContainer().setHeight(AWidget.WRAP_CONTENT);
                widget.getContainer().setBottom(0);
                widget.getContainer().invalidateLayout(true);
            } else {
                title.setStyle(CSSStyles.instance.settingsDetailsMarketDataMainLabel);
                widget.getContainer().setHeight(AWidget.MATCH_PARENT);
                widget.getContainer().setBottom(null);
                widget.getContainer().invalidateLayout(true);
            }
        } else {
            title.setStyle(CSSStyles.instance.settingsDetailsMarketDataMainLabel);
            title.setHeight(AWidget.WRAP_CONTENT);
            title.setTop(5);
            title.setBottom(5);

            widget.getBackground().setHeight(AWidget.MATCH_PARENT);

            widget.getContainer().setHeight(AWidget.MATCH_PARENT);
            widget.getContainer().setVerticalCenter(0);
            widget.getContainer().invalidateLayout(true);
        }
    }

    private void refreshList() {
        SubscriptionPlanModel subscriptionPlanModel = appModel.subscriptionPlan;

        // The list is rebuilt from scratch on each call, so a plan removed from the model also
        // drops out of the list.
        settingsValues.clear();
        if (appModel.getClientAppType() == ClientAppType.ANDROID_SB) {
            for (SubscriptionPlanGroupProto subscriptionPlanGroup : subscriptionPlanModel.getGroupList()) {
                for (SubscriptionPlanDetailsProto subPlan : subscriptionPlanGroup.subscriptionPlanDetails) {
                    settingsValues.add(new SettingsObject(PlanSubscriptionHelper.getPlanLongName(subPlan),
                            SettingsMethodHandler.newMethodHandler("value", new SubscriptionPlan(subPlan), SettingsDetailType.SUBSCRIPTION_PLAN, SettingsDetailType.NONE, subPlan)));
                }
            }
        } else {
            for (SubscriptionPlanGroupProto subscriptionPlanGroup : subscriptionPlanModel.getGroupList()) {
                for (SubscriptionPlanDetailsProto subPlan : subscriptionPlanGroup.subscriptionPlanDetails) {
                    String longName = PlanSubscriptionHelper.getPlanLongName(subPlan);

                    String left = longName;
                    String right = "-";

                    // Everything before the first "(" becomes the header and the text inside
                    // becomes the value row. For example, "Basic (Monthly)" gives index 6, left =
                    // substring(0, 5) = "Basic" and right = "Monthly)" with ")" removed, which is
                    // "Monthly". Without a parenthesis the whole name is the header and the value
                    // row shows "-". A name that starts with "(" makes index - 1 negative, and
                    // substring throws.
                    int index = longName.indexOf("(");
                    if (index != -1) {
                        left = longName.substring(0, index - 1).trim();
                        right = longName.substring(index + 1).replace(")", "").trim();
                    }
                    // Rows are added in pairs, a header followed by its plan's value row, so on
                    // these clients the list holds two entries per plan.
                    settingsValues.add(new SettingsObject(left, SettingsMethodHandler.newMethodHandler(null, null, SettingsDetailType.SEPARATOR_HEADER)));
                    settingsValues.add(new SettingsObject(right, SettingsMethodHandler.newMethodHandler("value", new SubscriptionPlan(subPlan), SettingsDetailType.SUBSCRIPTION_PLAN, SettingsDetailType.NONE, subPlan)));
                }
            }
        }
    }

    @EventHandler
    public void handleSettingsChangeValue(SubscriptionPlanModel.UpdatedChangedEvent e) {
        // The data must be rebuilt before reloadDataSet, or the reload would show the old entries.
        refreshList();
        reloadDataSet();
    }

    /**
     * Wraps one plan proto for its value row. getValue returns the subscribed text when isActive
     * is set, the not-subscribed text otherwise, and an empty string when the plan is null.
     */
    public class SubscriptionPlan {

        SubscriptionPlanDetailsProto plan;

        public SubscriptionPlan(SubscriptionPlanDetailsProto plan) {
            this.plan = plan;
        }

        public String getValue() {
            String value = "";
            if (plan != null) {
                if (plan.isActive)
                    value = StringLiterals.instance.SETTINGS_PLANS_SUBSCRIBED.toString();
                else
                    value = StringLiterals.instance.SETTINGS_PLANS_NOTSUBSCRIBED.toString();
            }
            return value;
        }
    }

}

/*
 * Logs in as a live account, opens the market data plans from the settings list and waits for
 * three plans. It then picks the second row, confirms the subscription in the detail dialog and
 * its yes prompt, and waits until the model marks UKEQ-L2 active. planActive reads the model's
 * plan groups rather than the list rows, so the before and after checks test model state.
 */
package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanDetailsProto;
import com.bralatro.iphone.api.protos.attributes.SubscriptionPlanGroupProto;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Market-data subscription plans, from the settings list of a live user; one is subscribed to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PlansJobTest {

    /**
     * Scans each group's plan details for the first plan whose id matches. Boolean.TRUE.equals
     * counts a null isActive as inactive. An id found in no group also gives false.
     */
    private static boolean planActive(String planId) {
        for (SubscriptionPlanGroupProto g : AppModel.instance.subscriptionPlan.getGroupList()) {
            for (SubscriptionPlanDetailsProto p : g.subscriptionPlanDetails) {
                if (planId.equals(p.subPlanId)) {
                    return Boolean.TRUE.equals(p.isActive);
                }
            }
        }
        return false;
    }

    @Test
    public void listAndSubscribe() throws Exception {
        // The plans are offered to live accounts.
        try (AppHarness app = JobSteps.loggedIn("live@example.com", "Live1234", true)) {
            app.dispatch(NavigateEvent.create(Activities.SETTINGS));
            app.tap(JobSteps.shown(app, R.id.settings_market_data_item));
            ListView list = JobSteps.shown(app, R.id.list_view);
            // Waiting for the adapter count guarantees the rows exist before the click at index 1
            // below.
            app.waitUntil("the server's three plans", () -> list.getAdapter().getCount() == 3);
            assertFalse(planActive("UKEQ-L2"));

            // The assertions that follow take index 1, the second row, to be UKEQ-L2: the prompt
            // names its level 2 data and the final wait checks that id.
            AppHarness.click(list, 1);
            // Lets the click's queued work run before the dialog wait starts polling.
            app.idle();
            // The plan's details open in a dialog.
            app.waitUntil("the plan's details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog()
                    .findViewById(R.id.settings_detail_subscription_plan_detail_footer_validate_button) != null);
            app.tap(JobSteps.shown(app, R.id.settings_detail_subscription_plan_detail_footer_validate_button));
            assertEquals("Subscribe to LSE Level 2?", app.read(JobSteps.shown(app, android.R.id.message)));
            // Confirms with the localized yes label. Activation is then awaited from the model,
            // not from any dialog state.
            JobSteps.tapText(app, StringLiterals.instance.DIALOG_YES.toString());
            app.waitUntil("the plan to be active", () -> planActive("UKEQ-L2"));
        }
    }
}

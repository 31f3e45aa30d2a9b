package com.bralatro.android.newsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.pricealerts.PriceAlertDetailFragmentActivity;
import com.bralatro.android.base.events.IEvent;
import com.bralatro.android.events.pricealerts.CreatePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DeletePriceAlertsActionEvent;
import com.bralatro.android.events.pricealerts.DisplayPriceAlertActionEvent;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.iphone.api.protos.attributes.ProductCodeProto;
import com.bralatro.testing.AppHarness;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 16: a price alert made on a product (with no level yet), its level set in its details, and
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class PriceAlertsJobTest {

    static List<PriceAlertModel> alerts() {
        return AppModel.instance.priceAlertsViewModel.getPriceAlertsList();
    }

    /** Opens the alert's details, types the level and taps set. */
    static void setLevel(AppHarness app, PriceAlertModel alert, String level) {
        app.dispatch(DisplayPriceAlertActionEvent.create(alert));
        PriceAlertDetailFragmentActivity details = app.follow(PriceAlertDetailFragmentActivity.class);
        EditText price = details.findViewById(R.id.alertPriceValue);
        price.setText(level);
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((Button) details.findViewById(R.id.setAlertButton)).performClick();
        app.idle();
    }

    @Test
    public void createSetLevelDelete() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            ProductModel uk100 = AppModel.instance.getProductModel(new ProductCodeProto.Builder().instrumentCode("UK100").build());
            app.dispatch(CreatePriceAlertsActionEvent.createForPoducts(Collections.singletonList(uk100),
                    CreatePriceAlertsActionEvent.SourceAction.FACTSHEET));
            app.waitUntil("the alert made on UK 100", () -> alerts().size() == 1);
            PriceAlertModel alert = alerts().get(0);
            assertNull(alert.getPrice());
            JobSteps.clickDialogButton(app, StringLiterals.instance.DIALOG_DONE.toString());

            setLevel(app, alert, "7700");
            app.waitUntil("the level to be stored", () -> alerts().get(0).getPrice() != null
                    && new BigDecimal("7700").compareTo(alerts().get(0).getPrice()) == 0);

            app.dispatch(DeletePriceAlertsActionEvent.create(new java.util.ArrayList<>(alerts())));
            app.waitUntil("the alert deleted", () -> alerts().isEmpty());
            assertEquals(0, AppModel.instance.getPriceAlertCount());
        }
    }
}

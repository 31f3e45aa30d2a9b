/*
 * Payments screen that sets a localized action bar title, hosts a single payments fragment as its
 * root, and records a payments screen view on each resume.
 */
package com.bralatro.android.activities.payments;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.payments.NewPaymentsFragment;
import com.bralatro.android.ioc.di.InjectorProviderKt;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.analytics.events.ScreenViewEvent;

public class NewPaymentsFragmentActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(StringLiterals.instance.MENU_TAG_WEBPAYMENT.toString());
        this.addRootFragment(new NewPaymentsFragment(), "newPaymentsRootFragment");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Called on every resume, so each return to this screen is tracked again.
        InjectorProviderKt.getApplicationComponent().analytics().trackEvent(ScreenViewEvent.Payments.INSTANCE);
    }

    /**
     * Left empty so this screen adds no menu items.
     */
    @Override
    protected void showMenuItems(Menu menu) {
    }

}

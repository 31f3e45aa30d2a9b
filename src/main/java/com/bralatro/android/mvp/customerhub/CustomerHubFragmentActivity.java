/*
 * Hosts a single CustomerHubWebFragment, created in onCreate from the launching intent's extras
 * and added as the root fragment under a fixed tag. Navigation bundles that arrive later, back
 * presses and picture-provider permission results are all passed to that fragment. The static
 * helpers only delegate to the fragment, so callers can build this activity's extras without
 * depending on the fragment class.
 */
package com.bralatro.android.mvp.customerhub;

import android.os.Bundle;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.customerhub.pictureprovider.PictureProviderMethodSelectorKt;
import com.bralatro.android.mvp.customerhub.webfragment.CustomerHubWebFragment;

/**
 * The only responsibility for this {@link android.app.Activity} is to hold a single Customer Hub web fragment.
 */
public class CustomerHubFragmentActivity extends BaseFragmentActivity {
    private final static String CUSTOMER_HUB_FRAG = "customer_hub_frag";
    /**
     * Assigned only in loadCustomerHubWebFragment, so it stays null until onCreate has run.
     */
    private CustomerHubWebFragment customerHubWebFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras become the fragment's arguments; getExtras() gives null when the
        // intent carries none, and that null is passed on unchanged.
        loadCustomerHubWebFragment(getIntent().getExtras());
    }

    private void loadCustomerHubWebFragment(Bundle bundle) {
        customerHubWebFragment = CustomerHubWebFragment.newInstance(bundle);
        addRootFragment(customerHubWebFragment, CUSTOMER_HUB_FRAG);
    }

    @Override
    protected void onNewBundle(Bundle bundle) {
        // A bundle delivered before the fragment exists is dropped rather than queued.
        if (customerHubWebFragment != null) {
            customerHubWebFragment.onAdditionalNavigationBundleProvided(bundle);
        }
    }

    public static Bundle createCustomerHubNavigationBundle(final ActionBarPosition actionBarPosition) {
        return CustomerHubWebFragment.createCustomerHubNavigationBundle(actionBarPosition);
    }

    public static Bundle createCustomerHubNavigationBundle(final String viewId) {
        return CustomerHubWebFragment.createCustomerHubNavigationBundle(viewId);
    }


    @Override
    public boolean goBackInternal() {
        // Whether the back press was consumed is decided entirely by the fragment's own back
        // handling.
        return customerHubWebFragment.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Permission requests made by the web fragment
            case PictureProviderMethodSelectorKt.REQUEST_PICTURE_PROVIDER_PERMISSIONS:
                customerHubWebFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            // Any other request code is left to the base activity.
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

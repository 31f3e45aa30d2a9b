/*
 * Bridge object whose annotated methods page JavaScript can call, forwarding tab switches and
 * reloads to a listener supplied by the host.
 */
package com.bralatro.android.controls.payments;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.bralatro.android.fragments.payments.NewPaymentTabs;

public class PaymentsWebAppInterface {
    public static final String INTERFACE_NAME = "PaymentsWAI";
    private final WebInterfaceListener listener;
    Context mContext;

    /**
     * Instantiate the interface and set the context
     */
    public PaymentsWebAppInterface(Context c, WebInterfaceListener listener) {
        mContext = c;
        this.listener = listener;
    }

    @JavascriptInterface
    public void showToast(String toast) {
    }

    @JavascriptInterface
    public void switchTab(String tabName) {
        // The tab name must match a NewPaymentTabs constant exactly; any other string makes
        // valueOf throw IllegalArgumentException.
        listener.switchToTab(NewPaymentTabs.valueOf(tabName));
    }

    @JavascriptInterface
    public void reloadActivity() {
        listener.reloadActivity();
    }

    public interface WebInterfaceListener {
        public void switchToTab(NewPaymentTabs newTab);
        public void reloadActivity();
    }
}

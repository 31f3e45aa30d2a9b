/*
 * Callbacks for page events, one per message type, plus onTryLoadingUrl, which returns a boolean
 * decision for a URL.
 */
package com.bralatro.android.mvp.customerhub.javascriptinterface;

public interface CustomerHubEventListener {

    void onCustomerHubReady();

    void onInitSuccess();

    void onSessionInvalid();

    void onTransitionedTo(String pageName);

    void onSwitchAccountsClicked(long tradingAccountId);

    void onBackPressed();

    boolean onTryLoadingUrl(String url);

}

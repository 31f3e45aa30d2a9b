/*
 * Read and write contract for the shared hub state: session, drawer and init-ready flags,
 * available and visible view lists, session id, last page, hub and loaded URLs, and a web view
 * error flag.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

import java.util.List;

public interface ICustomerHubData {

    boolean getSessionInitialized();

    boolean getIsInitReadyEventReceived();

    void setInitReadyEventReceived(boolean isInitReadyEventReceived);

    boolean getDrawerInitialized();

    void setDrawerInitialized(boolean isDrawerInitialized);

    List<CustomerHubViewData> getAvailableViews();

    List<CustomerHubViewData> getVisibleViews();

    void setSessionInitialized(boolean isSessionInitialized);

    String getSessionId();

    String getLastTransitionedToPageName();

    void setLastTransitionedToPageName(String lastTransitionedToPageName);

    String getCustomerHubUrl();

    String getWebviewLoadedUrl();

    boolean getWebviewUrlLoaded();

    void setWebviewLoadedUrl(String url);

    void setWebviewUrlLoaded(boolean webviewUrlLoaded);

    /**
     * getSuccess has no setter here, unlike the error flag below, so how it is set is left
     * entirely to the implementer.
     */
    boolean getSuccess();

    boolean isWebViewErrorState();

    void setWebViewErrorState(boolean isWebViewErrorState);

}

/*
 * Keeps the customer hub session data and a single WebView that shows the hub, and links that page
 * to the app. initialize must run first, because it creates the main-thread handler, the load
 * timeout timer, the LoginFinalized subscription and the context wrapper that later steps use. On
 * login it requests a session, and the response replaces data, builds the WebView on the main
 * thread and loads the hub URL once. The page talks back through the "AndroidDevice" JavaScript
 * bridge: ready, init success, invalid session and page transitions update the flags in data. When
 * both init success and login finalization have happened, it may navigate to the application form.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.customerhub.GetCustomerHubSessionResponseEvent;
import com.bralatro.android.events.customerhub.StreamingCustomerHubSessionUpdateEvent;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.GetCustomerHubSessionsRequestEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.actiondrawer.DrawerItemCreator;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.customerhub.CustomerHubFragmentActivity;
import com.bralatro.android.mvp.customerhub.IWebViewHolder;
import com.bralatro.android.mvp.customerhub.interactors.CustomerHubJavascriptComposer;
import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubEventListener;
import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubJavascriptInterface;
import com.bralatro.android.mvp.utils.ClientReportSender;
import com.bralatro.android.tasks.GetCustomerHubSessionTask;
import com.bralatro.android.util.analytics.Analytics;
import com.crashlytics.android.Crashlytics;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.CompletableSubject;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class CustomerHubDataManager {

    /**
     * Default timeout to wait for webview to be ready to use javascript
     * (if no ready event is received in time, the webview load is treated as failed)
     */
    private static final int DEFAULT_TIMEOUT_MS = 5000;
    /**
     * Starts as the shared empty instance, and the reset paths assign it back; many methods
     * compare against CustomerHubData.empty() to mean "no session yet".
     */
    ICustomerHubData data = CustomerHubData.empty();
    /**
     * An empty sentinel, not null; createWebview builds a WebView only while the holder equals
     * this sentinel, so assigning it back on logout or account switch lets the next session
     * response build a new one.
     */
    IWebViewHolder webViewHolder = WebViewHolder.Companion.getEmpty();
    /**
     * Created in initialize, restarted on every loadWebViewUrl and cancelled by the page's ready
     * event; if it finishes first, onWebviewLoadError runs.
     */
    CountDownTimer webviewLoadErrorTimer;
    /**
     * Optional. When set, bridge callbacks are forwarded to it, and on the ready event it is
     * called instead of the manager sending the init event itself.
     */
    CustomerHubEventListener externalListener = null;
    /**
     * Null until initialize; WebViews are built on this wrapper, so setWebViewContext can later
     * swap the context underneath them.
     */
    private MutableContextWrapper webViewContext;
    private CustomerHubJavascriptComposer jsComposer = new CustomerHubJavascriptComposer();
    /**
     * Bound to the main looper in initialize; all WebView calls made from callbacks are posted
     * through it.
     */
    Handler mainThreadHandler;
    private ClientReportSender errorReporter = new ClientReportSender();
    private boolean loginFinalized = false;

    /**
     * Whether the assessment dialog has been shown for the current data;
     * reset whenever the data changes
     */
    private boolean assessmentDialogShownForData = false;

    /**
     * Runs with each session response: it replaces data outright, clears the assessment flag, ends
     * the blocking state added in dispatchCustomerHubTask, then on the main thread creates the
     * WebView if none exists and loads the hub URL.
     */
    private Consumer<GetCustomerHubSessionResponseEvent> responseAction = new Consumer<GetCustomerHubSessionResponseEvent>() {
        @Override
        public void accept(GetCustomerHubSessionResponseEvent event) {
            data = CustomerHubDataMapper.map(event);
            assessmentDialogShownForData = false;
            AppModel.instance.removeBlocking(CustomerHubDataManager.this);
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    createWebview();
                    // The flag is set before loading, so a second post for the same data object
                    // does not load the URL again.
                    if (data.getCustomerHubUrl() != null && !data.getWebviewUrlLoaded()) {
                        data.setWebviewUrlLoaded(true);
                        loadWebViewUrl(data.getCustomerHubUrl());
                    }
                }
            });
            // Sent right after posting, so listeners may hear of new data before the WebView step
            // has run.
            GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.CustomerHubDataUpdated));
        }
    };

    private Consumer<GlobalEvent> finalizeLoginAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) {
            onLoginFinalized();
        }
    };
    /**
     * A non-null placeholder so onAccountLogout can dispose it even if initialize never
     * subscribed.
     */
    private Disposable eventBusSub = Disposables.empty();

    /**
     * Completing both this subject and onLoginFinalisedSubject fires the merged subscriber set up
     * in initialize; a CompletableSubject completes only once, so initialize makes new ones.
     */
    CompletableSubject onInitSuccessSubject = CompletableSubject.create();
    private CompletableSubject onLoginFinalisedSubject = CompletableSubject.create();
    /**
     * Already disposed, so disposing it on logout or switch before initialize does nothing.
     */
    private Disposable onInitSuccessDisposable = Disposables.disposed();

    /**
     * Sends a refresh-page event only when a WebView exists, its URL has been loaded and the
     * session is initialized; in any other state the update is not pushed to the page.
     */
    private void onDataUpdated() {
        if (WebViewHolder.Companion.getEmpty().equals(webViewHolder) || !data.getWebviewUrlLoaded() || !data.getSessionInitialized()) {
            return;
        }
        String refreshPageEvent = jsComposer.createRefreshPageEvent(data.getWebviewLoadedUrl());
        runAsJavascript(refreshPageEvent);
    }

    /**
     * Called when the timer finishes and when the session is invalid. Clearing the loaded, ready
     * and initialized flags makes onDataUpdated skip refreshes and lets the same data object load
     * its URL again.
     */
    final void onWebviewLoadError() {
        data.setWebviewUrlLoaded(false);
        data.setInitReadyEventReceived(false);
        data.setSessionInitialized(false);
        data.setWebViewErrorState(true);
        webViewHolder.onWebViewLoadError();
    }

    /**
     * Replays the last page the hub moved to, so a listener attached late still learns the current
     * page.
     */
    public void setExternalListener(CustomerHubEventListener externalListener) {
        this.externalListener = externalListener;
        updateExternalListenerOnJoin();
    }

    private void updateExternalListenerOnJoin() {
        if (externalListener == null) {
            return;
        }
        String lastTransitionedToPageName = data.getLastTransitionedToPageName();
        if (lastTransitionedToPageName != null) {
            externalListener.onTransitionedTo(lastTransitionedToPageName);
        }
    }

    /**
     * Returns early with nothing set up when the hub is disabled, leaving the handler, timer and
     * context wrapper null.
     */
    public void initialize(Context context) {
        if (notNeeded()) {
            return;
        }
        mainThreadHandler = new Handler(context.getMainLooper());
        int customerHubTimeout = AppConfigurationUtil.instance.getCustomerHubTimeout(DEFAULT_TIMEOUT_MS);
        // The tick interval equals the total time, so onTick does nothing useful and onFinish
        // fires once after the timeout, e.g. 5000 ms with the default.
        webviewLoadErrorTimer = new CountDownTimer(customerHubTimeout, customerHubTimeout) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Do nothing
            }

            @Override
            public void onFinish() {
                onWebviewLoadError();
            }
        };
        eventBusSub = GlobalEventBus.instance.subscribe(finalizeLoginAction, GlobalEventType.LoginFinalized);
        webViewContext = new MutableContextWrapper(context);
        onInitSuccessSubject = CompletableSubject.create();
        onLoginFinalisedSubject = CompletableSubject.create();
        // mergeArray completes only after both subjects complete, in either order, so the form
        // check runs after both JS init success and LoginFinalized. observeOn moves it to the main
        // thread for navigation.
        onInitSuccessDisposable = Completable
                .mergeArray(onInitSuccessSubject, onLoginFinalisedSubject)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (shouldShowCustomerHubApplicationForm()) {
                        // If the application form position can't be found, AB_CUSTOMER_HUB_POS_01
                        // is used.
                        Bundle bundle = CustomerHubFragmentActivity.createCustomerHubNavigationBundle(getCustomerHubApplicationFormPos(ActionBarPosition.AB_CUSTOMER_HUB_POS_01));
                        EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.CUSTOMER_HUB, this, bundle, null));
                    }
                });
    }

    /**
     * The response arrives through responseAction, which replaces data instead of updating it.
     */
    final void reinitialize() {
        // dispatch initialisation task to load new session ID and stuff
        dispatchCustomerHubTask();
    }

    /**
     * Ignored until a session response has filled data. It updates in place, so the WebView flags
     * survive and onDataUpdated can refresh the loaded page.
     */
    public void updateDataFrom(StreamingCustomerHubSessionUpdateEvent event) {
        if (data.equals(CustomerHubData.empty())) {
            return;
        }
        CustomerHubDataMapper.updateData(data, event);
        assessmentDialogShownForData = false;
        onDataUpdated();
        GlobalEventBus.instance.send(new GlobalEvent(GlobalEventType.CustomerHubDataUpdated));
    }

    /**
     * Counts from 1 over visible views with an exact, case-sensitive match. If the assessment is
     * the third visible view the result is for 3; if it is absent, -1 is passed on.
     */
    private ActionBarPosition getClientAssessmentListPosition() {
        List<CustomerHubViewData> visibleViews = getData().getVisibleViews();
        int pos = 1;
        for (CustomerHubViewData item : visibleViews) {
            String name = (item).getName();
            if (name.equals(CustomerHubViewNames.CUSTOMER_HUB_ASSESSMENT)) {
                return DrawerItemCreator.getActionBarPositionFromInt(pos);
            }
            ++pos;
        }
        return DrawerItemCreator.getActionBarPositionFromInt(-1);
    }

    /**
     * When the hub is disabled this returns the empty data whatever is stored, so every query
     * built on it reports no views.
     */
    @NonNull
    public ICustomerHubData getData() {
        if (notNeeded()) {
            return CustomerHubData.empty();
        }
        return data;
    }

    /**
     * True only for non-empty data with a non-null, non-empty visible view list.
     */
    public boolean customerHubHasAnyItems() {
        return !getData().equals(CustomerHubData.empty()) &&
                getData().getVisibleViews() != null &&
                getData().getVisibleViews().size() > 0;
    }

    /**
     * Partial when there is no My Accounts view, or there is one but it is hidden.
     */
    public boolean isPartialHubIntegration() {
        return !customerHubHasMyAccountPage() || isMyAccountPageHidden();
    }

    public boolean customerHubHasMyAccountPage() {
        return customerHubHasViewNamed(CustomerHubViewNames.CUSTOMER_HUB_MY_ACOUNTS);
    }

    public boolean customerHubHasPrivacySettings() {
        return customerHubHasViewNamed(CustomerHubViewNames.CUSTOMER_HUB_PRIVACY_SETTINGS);
    }

    /**
     * The first case-insensitive match decides. If no view matches, the result is false.
     */
    private boolean isMyAccountPageHidden() {
        for (CustomerHubViewData viewData : getData().getAvailableViews()) {
            if (viewData.getName().equalsIgnoreCase(CustomerHubViewNames.CUSTOMER_HUB_MY_ACOUNTS)) {
                return viewData.isHidden();
            }
        }
        return false;
    }

    private boolean customerHubHasAssessment() {
        return customerHubHasViewNamed(CustomerHubViewNames.CUSTOMER_HUB_ASSESSMENT);
    }

    /**
     * Case-insensitive match over available views, hidden ones included, since isHidden is not
     * checked.
     */
    private boolean customerHubHasViewNamed(String name) {
        if (getData().equals(CustomerHubData.empty()) || getData().getAvailableViews() == null) {
            return false;
        }
        for (CustomerHubViewData item : getData().getAvailableViews()) {
            if (name.equalsIgnoreCase(item.getName())) {
                return true;
            }
        }
        return false;
    }

    private boolean notNeeded() {
        return !AppConfigurationUtil.instance.getCustomerHubEnabled();
    }

    /**
     * Does nothing if a holder already exists. The WebView is built on the context wrapper, so
     * later calls to setWebViewContext change its base context.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void createWebview() {
        if (!WebViewHolder.Companion.getEmpty().equals(webViewHolder)) {
            return;
        }
        WebView webView = new WebView(webViewContext);
        webViewHolder = new WebViewHolder(webView, new CustomerHubWebViewContainer(webViewContext));
        Analytics.instance().registerWebView(webView);
    }

    /**
     * Called before each URL load and again from onPageFinished. Each call re-injects the message
     * handler and installs a new client, because script run through javascript: URLs only lives in
     * the current page.
     */
    private void initWebviewListeners() {
        initWebviewJsListener();
        webViewHolder.setWebViewClient(new WebViewClient() {
            // Held per client instance; each call to initWebviewListeners starts a new one.
            String loadedUrl;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The external listener decides; without one the default WebViewClient handling
                // applies.
                return externalListener != null ? externalListener.onTryLoadingUrl(url) : super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadedUrl = url;
                // Returns early when data is empty, e.g. after logout, so listeners are not set up
                // again.
                if (data.equals(CustomerHubData.empty())) {
                    return;
                }
                initWebviewListeners();
                data.setWebviewLoadedUrl(loadedUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (data.equals(CustomerHubData.empty())) {
                    return;
                }
                loadedUrl = url;
                data.setWebviewLoadedUrl(loadedUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only reported; the load goes on, and failure is still decided by the timeout
                // timer.
                String errorMessage = "request [" + request.toString() + "] failed with response [" + error.toString() + "]";
                errorReporter.sendWebError(errorMessage, loadedUrl);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                String errorMessage = "request [" + request.toString() + "] failed with response [" + errorResponse.toString() + "]";
                errorReporter.sendWebError(errorMessage, loadedUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                errorReporter.sendWebError(error.toString(), error.getUrl());
                // cancel stops the load on any SSL error; it never proceeds.
                handler.cancel();
            }
        });
    }

    /**
     * The injected script forwards each window "message" event's data to
     * AndroidDevice.handleEventJson. The interface name passed below must match "AndroidDevice" in
     * the script.
     */
    private void initWebviewJsListener() {
        webViewHolder.loadUrl("javascript:function receiveMessage(event){ AndroidDevice.handleEventJson(event.data); }");
        webViewHolder.loadUrl("javascript:window.addEventListener('message', receiveMessage, false);");
        CustomerHubJavascriptInterface chji = new CustomerHubJavascriptInterface(createJavascriptListener());
        webViewHolder.addJavascriptInterface(chji, "AndroidDevice");
    }

    /**
     * Turns bridge callbacks into changes on data and the WebView, and forwards them to
     * externalListener when one is set.
     */
    private CustomerHubEventListener createJavascriptListener() {
        return new CustomerHubEventListener() {

            @Override
            public void onCustomerHubReady() {
                // The ready event arrived in time, so the timeout no longer applies.
                webviewLoadErrorTimer.cancel();
                data.setInitReadyEventReceived(true);
                if (externalListener != null) {
                    externalListener.onCustomerHubReady();
                } else {
                    // With a listener set, this method does not send the init event itself.
                    sendWebViewInitEvent();
                }
            }

            @Override
            public void onInitSuccess() {
                data.setSessionInitialized(true);
                // Posted because view changes must happen on the main thread.
                mainThreadHandler.post(() -> webViewHolder.setOverlaysVisible(false));
                if (externalListener != null) {
                    externalListener.onInitSuccess();
                }
                // Completes one half of the merge built in initialize; calling onComplete again on
                // a completed subject has no effect.
                onInitSuccessSubject.onComplete();
            }

            @Override
            public void onSessionInvalid() {
                // Requests a new session first, then marks the current data as failed.
                reinitialize();
                onWebviewLoadError();
                if (externalListener != null) {
                    externalListener.onSessionInvalid();
                }
            }

            @Override
            public void onTransitionedTo(String pageName) {
                // The page name is stored only when available views exist. A name matching one of
                // them, case-insensitively, also counts as an initialized session and hides the
                // overlays.
                if (pageName != null && data.getAvailableViews() != null) {
                    data.setLastTransitionedToPageName(pageName);
                    for (CustomerHubViewData viewData : data.getAvailableViews()) {
                        if (pageName.equalsIgnoreCase(viewData.getName())) {
                            data.setSessionInitialized(true);
                            mainThreadHandler.post(() -> webViewHolder.setOverlaysVisible(false));
                            break;
                        }
                    }
                }
                if (externalListener != null) {
                    externalListener.onTransitionedTo(pageName);
                }
            }

            @Override
            public void onSwitchAccountsClicked(long accountId) {
                if (externalListener != null) {
                    externalListener.onSwitchAccountsClicked(accountId);
                }
            }

            @Override
            public void onBackPressed() {
                if (externalListener != null) {
                    externalListener.onBackPressed();
                }
            }

            @Override
            public boolean onTryLoadingUrl(String url) {
                // Always false, so the bridge never claims URL loads.
                return false;
            }
        };
    }

    /**
     * On the main thread, builds the init event from the session id and the WebView's current URL,
     * with null as the third argument, and runs it as a javascript: load.
     */
    final void sendWebViewInitEvent() {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                String initEvent = jsComposer.createInitializeEvent(data.getSessionId(), webViewHolder.getUrl(), null);
                webViewHolder.loadUrl(initEvent);
            }
        });
    }

    /**
     * Does nothing before initialize or for a null context; otherwise only the wrapper's base
     * context changes, and the WebView itself stays the same.
     */
    public void setWebViewContext(Context context) {
        if (webViewContext == null || context == null) {
            return;
        }
        webViewContext.setBaseContext(context);
    }

    /**
     * Starts the session fetch, then completes the login half of the merge in initialize.
     */
    private void onLoginFinalized() {
        dispatchCustomerHubTask();
        onLoginFinalisedSubject.onComplete();
        loginFinalized = true;
    }

    /**
     * addBlocking is undone by removeBlocking in responseAction when the response arrives.
     */
    private void dispatchCustomerHubTask() {
        GetCustomerHubSessionTask getCustomerHubSessionTask = new GetCustomerHubSessionTask(GetCustomerHubSessionsRequestEvent.create(), responseAction);
        getCustomerHubSessionTask.dispatch();
        AppModel.instance.addBlocking(this);
    }

    @NonNull
    private ActionBarPosition getCustomerHubApplicationFormPos(ActionBarPosition defaultPosition) {
        ActionBarPosition position = customerHubPositionForName(CustomerHubViewNames.CUSTOMER_HUB_APPLICATION_FORM);
        if (position == null) {
            Crashlytics.logException(new IllegalStateException("CustomerHub Application Form not found"));
            return defaultPosition;
        }
        return position;
    }

    private ActionBarPosition customerHubPositionForName(String name) {
        if (getData().equals(CustomerHubData.empty()) || getData().getAvailableViews() == null) {
            return null;
        }
        // customer hub positions start at 101
        int pos = CollectionsKt.indexOfFirst(getData().getAvailableViews(), t -> name.equalsIgnoreCase(t.getName())) + 101;
        return ActionBarPosition.Companion.valueOf(pos);
    }

    /**
     * All four must hold: the form view exists, login is token based, there is no live account and
     * the sign-up model is not in demo.
     */
    private boolean shouldShowCustomerHubApplicationForm() {
        return customerHubHasViewNamed(CustomerHubViewNames.CUSTOMER_HUB_APPLICATION_FORM) &&
                AppModel.instance.isTokenBasedLogin() &&
                !AppModel.instance.getHasLiveAccount() &&
                !AppModel.instance.webBasedSignUpActivityViewModel.getDemo();
    }

    /**
     * Drops the holder so the next response builds a new WebView, rebases the context and clears
     * data. It also disposes the login subscription and the merge, so initialize must run again to
     * restore them.
     */
    public void onAccountLogout(Context context) {
        webViewHolder = WebViewHolder.Companion.getEmpty();
        setWebViewContext(context);
        loginFinalized = false;
        data = CustomerHubData.empty();
        eventBusSub.dispose();
        onInitSuccessDisposable.dispose();
    }

    /**
     * Like logout, but the LoginFinalized subscription stays, so the next LoginFinalized still
     * fetches a session.
     */
    public void onAccountSwitch(Context context) {
        webViewHolder = WebViewHolder.Companion.getEmpty();
        // reset data & update context
        data = CustomerHubData.empty();
        setWebViewContext(context);
        onInitSuccessDisposable.dispose();
    }

    public void addWebViewTo(ViewGroup container) {
        if (container == null) {
            return;
        }
        webViewHolder.addWebViewTo(container);
    }

    /**
     * Installs listeners and clears the error state before the load is posted, shows loading and
     * then restarts the timer, so each load gets the full timeout.
     */
    public void loadWebViewUrl(final String url) {
        initWebviewListeners();
        data.setWebViewErrorState(false);
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewHolder.loadUrl(url);
            }
        });
        webViewHolder.showLoading();
        webviewLoadErrorTimer.cancel();
        webviewLoadErrorTimer.start();
    }

    /**
     * Runs the script as a javascript: URL, posted to the main thread.
     */
    public void runAsJavascript(final String preparedJavascript) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                webViewHolder.loadUrl(preparedJavascript);
            }
        });
    }

    /**
     * Always reports the back press as handled and leaves navigation to the hub page.
     */
    public boolean onBackPressed() {
        String jsNavigateBack = jsComposer.createNavigateBackEvent(data.getWebviewLoadedUrl());
        runAsJavascript(jsNavigateBack);
        return true;
    }

    public void setWebChromeClient(WebChromeClient webClient) {
        webViewHolder.setWebChromeClient(webClient);
    }
}

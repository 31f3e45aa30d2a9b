/*
 * Fragment that shows the hub web view, which is held by a data manager taken from AppModel rather
 * than by the fragment. On resume it attaches that web view to its holder, routes page JavaScript
 * events to the presenter, and subscribes to hub data updates; on pause it undoes all three. The
 * presenter answers through the ICustomerHubWebViewModel methods here: setting the title, running
 * JavaScript, loading pages, switching accounts, emailing and dialing. Navigation bundles carry
 * either an action bar position or a page name. File chooser requests from the page go to a
 * picture provider selector, which also receives permission and activity results.
 */
package com.bralatro.android.mvp.customerhub.webfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.ioc.di.customerhub.CustomerHubComponent;
import com.bralatro.android.ioc.di.customerhub.CustomerHubModule;
import com.bralatro.android.ioc.di.customerhub.DaggerCustomerHubComponent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.actiondrawer.ActionBarPosition;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.customerhub.datamanager.CustomerHubDataManager;
import com.bralatro.android.mvp.customerhub.javascriptinterface.CustomerHubEventListener;
import com.bralatro.android.mvp.customerhub.pictureprovider.PictureProviderMethodSelector;
import com.bralatro.android.mvp.customerhub.pictureprovider.PictureProviderMethodSelectorKt;
import com.bralatro.android.tasks.LoginTask;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class CustomerHubWebFragment extends BaseFragment implements ICustomerHubWebViewModel {

    /**
     * Bus callback for hub data updates. It ignores the event's contents and reads the data
     * manager's current data instead.
     */
    private Consumer<GlobalEvent> dataChangedAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) {
            onCustomerHubDataChanged();
        }
    };

    /**
     * Bundle keys for the two navigation targets. Each bundle factory below sets only one key, so
     * a bundle names either a position or a page.
     */
    private static final String IN_EXTRA_ACTIONBAR_POS = "actionbar_pos";
    private static final String CUSTOMER_HUB_PAGE = "customer_hub_page";

    /**
     * Live only between onResume and onPause; any earlier subscription is disposed before a new
     * one is made, so at most one is active.
     */
    private Disposable eventBusSubscription;

    private ViewGroup webviewHolder;
    private CustomerHubDataManager dataManager;
    /**
     * Main-thread handler used by setTitlebarTitle, so the action bar is only touched on the UI
     * thread whatever thread the call arrives on.
     */
    private Handler handler;

    /**
     * Filled by buildCustomerHubComponent in onCreateView; null before that, which
     * setDataToPresenter checks.
     */
    @Inject
    CustomerHubWebFragmentPresenter presenter;
    @Inject PictureProviderMethodSelector pictureProviderMethodSelector;

    /**
     * setDataToPresenter reads getArguments() without a null check, so the fragment must be
     * created here with a bundle from createCustomerHubNavigationBundle.
     */
    public static CustomerHubWebFragment newInstance(@NonNull Bundle navigationBundle) {
        CustomerHubWebFragment fragment = new CustomerHubWebFragment();
        fragment.setArguments(navigationBundle);
        return fragment;
    }

    public static Bundle createCustomerHubNavigationBundle(@NonNull ActionBarPosition actionBarPosition) {
        Bundle navigationBundle = new Bundle();
        navigationBundle.putSerializable(IN_EXTRA_ACTIONBAR_POS, actionBarPosition);
        return navigationBundle;
    }

    public static Bundle createCustomerHubNavigationBundle(@NonNull String pageName) {
        Bundle navigationBundle = new Bundle();
        navigationBundle.putSerializable(CUSTOMER_HUB_PAGE, pageName);
        return navigationBundle;
    }

    /**
     * A position takes precedence if both keys are present; with neither, nothing happens. The
     * presenter must already be injected, so this only works after onCreateView.
     */
    public void onAdditionalNavigationBundleProvided(@NonNull Bundle navigationBundle){
        String pageName = navigationBundle.getString(CUSTOMER_HUB_PAGE);
        ActionBarPosition actionBarPosition = (ActionBarPosition) navigationBundle.getSerializable(IN_EXTRA_ACTIONBAR_POS);
        if (actionBarPosition != null) {
            presenter.onCustomerHubNavigationEvent(actionBarPosition);
        }
        else if (pageName != null) {
            presenter.onCustomerHubNavigationEvent(pageName);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.customer_hub_web_fragment_layout, container, false);
        webviewHolder = (ViewGroup) view.findViewById(R.id.customer_hub_webview_holder);
        handler = new Handler(Looper.getMainLooper());

        // Injection has to come before setDataToPresenter, which silently does nothing while the
        // presenter is still null.
        buildCustomerHubComponent().inject(this);
        dataManager = AppModel.instance.getCustomerHubDataManager();
        dataManager.setWebViewContext(getActivity());
        setDataToPresenter();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView because its callbacks build views and dialogs from
        // getActivity().
        dataManager.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView newWebView = new WebView(getActivity());
                view.addView(newWebView);

                WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                newWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url, "    "));
                        return true;
                    }
                });
                return true;
            }

            // File chooser on Lollipop and above
            @Override
            public boolean onShowFileChooser (WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Under the WebChromeClient contract, returning true commits to invoking
                // filePathCallback later; the selector decides this and owns that callback.
                boolean closeMenu = pictureProviderMethodSelector.openFileChooserLollipopAndAbove(CustomerHubWebFragment.this, filePathCallback, getActivity());
                return closeMenu;
            }

            // File chooser before Lollipop
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                pictureProviderMethodSelector.openFileChooserPreLollipop(CustomerHubWebFragment.this, uploadMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only the selector's own permission request code is routed to it; every other code goes
        // to the base class.
        if (requestCode == PictureProviderMethodSelectorKt.REQUEST_PICTURE_PROVIDER_PERMISSIONS) {
            pictureProviderMethodSelector.onRequestPermissionsResult(this, grantResults);
        }
        else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds a new component each time the view is created, with the module bound to this
     * fragment.
     */
    private CustomerHubComponent buildCustomerHubComponent(){
        return DaggerCustomerHubComponent.builder()
                .customerHubModule(new CustomerHubModule(this))
                .build();
    }

    @Override
    public void onPause() {
        // Clearing the listener stops page events from reaching the presenter while paused.
        // Removing the web view from the holder lets the shared view be attached to a new holder
        // on resume, since a view can have only one parent.
        super.onPause();
        if (eventBusSubscription != null) {
            eventBusSubscription.dispose();
        }
        dataManager.setExternalListener(null);
        webviewHolder.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before the web view is reattached, so events from the page are
        // routed as soon as it is visible.
        dataManager.setExternalListener(createJavascriptListener());
        dataManager.addWebViewTo(webviewHolder);
        if (eventBusSubscription != null) {
            eventBusSubscription.dispose();
        }
        eventBusSubscription = GlobalEventBus.instance.subscribe(dataChangedAction,
                new GlobalEventType[] { GlobalEventType.CustomerHubDataUpdated });
    }

    private void onCustomerHubDataChanged() {
        presenter.onHubDataChanged(dataManager.getData());
    }

    /**
     * Both fields are set in onCreateView before this runs. Either bundle value may be null,
     * depending on which navigation bundle created the fragment.
     */
    private void setDataToPresenter() {
        if (presenter != null && dataManager != null) {
            ActionBarPosition actionBarPosition = (ActionBarPosition) getArguments().getSerializable(IN_EXTRA_ACTIONBAR_POS);
            String pageName = getArguments().getString(CUSTOMER_HUB_PAGE);
            presenter.setData(dataManager.getData(), actionBarPosition, pageName);
        }
    }

    @Override
    public void setTitlebarTitle(final String text) {
        // getActivity() is read when the runnable runs, and the cast requires the host to be a
        // BaseActivity.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(text);
                }
            }
        });
    }

    @Override
    public void runAsJavascript(String jsScript) {
        dataManager.runAsJavascript(jsScript);
    }

    @Override
    public void switchAccounts(long tradingAccountId) {

        // The saved login type and last account are reset even when no switch follows. A login
        // only starts if the target differs from the current account: with the current account 100
        // and the target 100, only the resets happen. Navigation to the loading screen is
        // dispatched before the login task.
        appModel.loginModel.setLoginType(UserTypeProto.Unknown);
        appModel.loginModel.setLastLoggedInLoginType(UserTypeProto.Unknown);
        appModel.loginModel.setLastLoggedInTradingAccountId(-1L);
        if (appModel.getCurrentTradingAccountDetails().accountId.longValue() != tradingAccountId) {
            LoginTask task = new LoginTask(tradingAccountId, appModel.getUsername(), appModel.getPassword(), null);
            task.setUsedFastAuthenticationLogin(appModel.isUsedFastAuthenticationLogin());
            eventDispatcher.dispatch(NavigateEvent.create(Activities.INITIAL_LOADING));
            task.dispatch();
        }
    }

    @Override
    public void loadPage(String newUrl) {
        dataManager.loadWebViewUrl(newUrl);
    }

    private CustomerHubEventListener createJavascriptListener() {
        // A fresh listener is made on each resume, and each callback simply forwards to the
        // matching presenter method.
        return new CustomerHubEventListener() {

            @Override
            public void onCustomerHubReady() {
                presenter.onCustomerHubReady();
            }

            @Override
            public void onInitSuccess() {
                presenter.onInitSuccess();
            }

            @Override
            public void onSessionInvalid() {
                presenter.onSessionInvalid();
            }

            @Override
            public void onTransitionedTo(String pageName) {
                presenter.onTransitionedTo(pageName);
            }

            @Override
            public void onSwitchAccountsClicked(long tradingAccountId) {
                presenter.onSwitchAccountsClicked(tradingAccountId);
            }

            @Override
            public void onBackPressed() {
                presenter.onBackPressed();
            }

            @Override
            public boolean onTryLoadingUrl(String url) {
                return presenter.onTryLoadingUrl(url);
            }
        };
    }

    @Override
    public void composeEmail(String emailList) {
        // Splits on commas without trimming, so "a,b" gives two recipients and any spaces stay in
        // the addresses.
        composeEmail(emailList.split(","), null, null, false, StringLiterals.instance.CONTACT_EMAIL_LBL.toString());
    }

    @Override
    public void callPhoneNumber(String number) {
        dialNumber(number);
    }

    @Override
    public void finishActivity() {
        // The activity can be null once the fragment is detached.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public CustomerHubWebFragmentPresenter getPresenter() {
        return presenter;
    }

    /**
     * Not a fragment callback; the host has to call this itself, and the result comes from the
     * data manager.
     */
    public boolean onBackPressed() {
        return dataManager.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its request code, and the selector decides which
        // ones it handles.
        pictureProviderMethodSelector.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // The chrome client is an inner class holding this fragment, and the data manager outlives
        // the view, so clearing the client here drops that reference. The null check covers a view
        // that was destroyed before onCreateView assigned dataManager.
        super.onDestroyView();
        if (dataManager != null) {
            dataManager.setWebChromeClient(null);
        }
    }
}

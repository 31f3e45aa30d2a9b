/*
 * Hosts the payments web page under a row of deposit, withdrawal and help tabs, and keeps the
 * native tabs and the page in step through window messages. On activation it either asks a Live
 * user for the password or requests a one-time transfer token. handleToken then reloads the page
 * at the payments URL plus the token, or returns to the last home screen if the token is empty.
 * Injected JavaScript forwards the page's tab changes and session-invalid messages to the
 * PaymentsWAI bridge, and selecting a native tab posts a transitionTo message back. A load timeout
 * is armed on each page start and reports an error unless switchToTab or onStop cancels it first.
 */
package com.bralatro.android.fragments.payments;

import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.controls.payments.PaymentsAlertFactory;
import com.bralatro.android.controls.payments.PaymentsWebAppInterface;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.events.request.PaymentGetTransferTokenActionEvent;
import com.bralatro.android.fragments.PaymentsWebFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.tasks.PostClientReportTask;
import com.bralatro.android.util.webview.WebViewUtilsKt;
import com.bralatro.android.view.model.PaymentsActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

public class NewPaymentsFragment
extends PaymentsWebFragment<PaymentsActivityViewModel>
implements PaymentsWebAppInterface.WebInterfaceListener {

    /**
     * Hidden for non-Live logins; its tabs are only added lazily by setupTabs on the first delayed
     * switch.
     */
    TabLayout tabLayout;
    /**
     * Set at the end of onCreateView; handleToken ignores tokens until then because reloading
     * touches the web view.
     */
    private boolean viewLoaded;
    /**
     * Makes setupTabs run once, so repeated switchToTab calls do not add duplicate tabs.
     */
    private boolean isTabsSetUp = false;

    /**
     * Posts tab switches on the main looper; switchToTab clears it first, so it also debounces
     * them.
     */
    private Handler switchHandler = new Handler(Looper.getMainLooper());
    /**
     * Default only; onCreateView replaces it with the configured payments loading timeout.
     */
    private int delay = 10_000; //milliseconds
    private final Handler timeOutHandler = new Handler();
    /**
     * Reports a synthetic 408 error after delay unless onPageStarted re-arms it or switchToTab or
     * onStop removes it first.
     */
    private final Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            webPageLoadingError( 408, "time out", model.getPaymentsURL());
        }
    };

    /**
     * Fixed at construction and true only for Live logins; it controls tab visibility and whether
     * a switch does more than cancel the timeout.
     */
    private final boolean shouldTabsVisible;

    public NewPaymentsFragment() {
        // The view model comes from AppModel, the same source PaymentsFragment uses, so loaded
        // state and token outlive this fragment instance.
        model = getModel();
        shouldTabsVisible = this.appModel.loginModel.getLoginType() == UserTypeProto.Live;
    }

    public static PaymentsActivityViewModel getModel() {
        return AppModel.instance.getPaymentsActivityViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View fragmentView = inflater.inflate(R.layout.new_payment_view, container,false);

        tabLayout = (TabLayout) fragmentView.findViewById(R.id.tab_layout);

        WebViewUtilsKt.acceptCookies(webView);

        // The web view stays hidden until reloadContent shows it, which happens once a token has
        // arrived.
        webView.setVisibility(View.GONE);

        setWebViewBackgroundTransparent();
        delay = AppConfigurationUtil.instance.getPaymentsLoadingTimeoutMs();
        // Index 0 puts the tab bar before the children that content already holds.
        content.addView(fragmentView,0);

        setWebInteface();

        // The handler is bound by method name, so renaming handleToken requires changing this
        // string too.
        connectObject(model.oneTimeTokenChangedPort, "handleToken");

        // Installed here and again in onPageFinished, because each page load discards previously
        // injected script.
        setUpJSCallbacks();

        if (shouldTabsVisible) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }

        viewLoaded = true;

        return getContentView();
    }

    /**
     * Adds the three tabs in enum order so each tab's index equals its NewPaymentTabs ordinal,
     * which switchToTab relies on; the tag carries the enum back to the listener.
     */
    private void setupTabs() {
        if (isTabsSetUp) {
            return;
        }

        tabLayout.addTab(tabLayout.newTab()
                .setText(StringLiterals.instance.PAYMENTS_DEPOSITS.toString())
                .setTag(NewPaymentTabs.deposits)
        );
        tabLayout.addTab(tabLayout.newTab()
                .setText(StringLiterals.instance.PAYMENTS_WITHDRAWALS.toString())
                .setTag(NewPaymentTabs.withdrawals)
        );
        tabLayout.addTab(tabLayout.newTab()
                .setText(StringLiterals.instance.PAYMENTS_HELP.toString())
                .setTag(NewPaymentTabs.help)
        );

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (model == null) {
                    return;
                }
                // Example: selecting withdrawals loads
                // javascript:postMessage(JSON.stringify({type: 'transitionTo', to:
                // 'withdrawals'}), '<payments URL>'); the payments URL acts as target origin, so
                // only a page from that origin receives it.
                String command = "javascript:postMessage(JSON.stringify({" +
                        "type: 'transitionTo', " +
                        "to: '" + ((NewPaymentTabs)tab.getTag()).name() + "'" +
                        "}), '" + model.getPaymentsURL() + "');";
                webView.loadUrl(command);
            }

            // Reselection sends nothing, so switching to the tab already selected posts no extra
            // message.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        isTabsSetUp = true;
    }

    private void setWebViewBackgroundTransparent() {
        webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onPageStarted(String url) {
        // Removing first makes each page start restart the countdown instead of stacking several
        // timers.
        timeOutHandler.removeCallbacks(timeOutRunnable);
        timeOutHandler.postDelayed(timeOutRunnable , delay);
    }

    private void askForPassword() {
        // The keyboard listener is removed before the password dialog opens, so the keyboard it
        // brings up does not trigger the injected key press.
        removeKeyboardHack();
        PaymentsAlertFactory.showAskPasswordDialog(getActivity(), this.eventDispatcher);
        showKeyBoard();
    }

    private void showKeyBoard() {
        // very hacky way to show soft keyboard
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED toggles, so if the keyboard is already showing this call hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    @Override
    protected void activate() {
        ((CachingActionPort)model.oneTimeTokenChangedPort).clear();

        // Clearing the caching port before this call keeps a token from an earlier visit from
        // being delivered again.
        super.activate();

        // Only when the page has not loaded: Live users with the prompt flag get the password
        // dialog, everyone else gets a token request right away.
        if (!model.getLoaded()) {
            if (AppModel.instance.loginModel.getLoginType() == UserTypeProto.Live
                    && model.getPromptForPasswordIfLoggedIn()) {
                askForPassword();
            } else {
                eventDispatcher.dispatch(PaymentGetTransferTokenActionEvent.create());
            }
        }
    }

    @Override
    protected void deactivate() {
        super.deactivate();

        // Leaving before the page loaded sends the user back to their last home screen.
        if (!model.getLoaded()) {
            EventDispatcher.instance.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen((BaseActivity) getActivity())));
        }
    }

    public void handleToken(PaymentsActivityViewModel.OneTimeTokenChangedEvent event) {
        if (!viewLoaded) return;

        // Null is ignored; an empty token sends the user home; any other value sets the prompt
        // flag, so a later unloaded activation asks for the password, and reloads the page.
        if (event.value != null){
            if ( event.value.length() == 0){
                eventDispatcher.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen((BaseActivity) getActivity())));
            }else {
                model.setPromptForPasswordIfLoggedIn(true);
                reloadContent();
            }
        }
    }

    @Override
    public void webPageLoadingError(int errorCode, String description, String failingUrl) {

        // The failure is reported with its description and URL before the dialog; Close returns to
        // the last home screen and Contact dials the support number.
        PostClientReportTask.createWebErrorTask("Payment Error: \"" + description + "\" for request \"" + failingUrl + "\"").dispatch();
        AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                .setTitle(StringLiterals.instance.PAYMENTS_ERROR_TITLE)
                .setBody(StringLiterals.instance.PAYMENTS_ERROR_BODY.format(StringLiterals.instance.ABOUTUS_CONTACT_PHONE))
                .addButton(StringLiterals.instance.DIALOG_CLOSE.toString(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        EventDispatcher.instance.dispatch(NavigateEvent.create(AppModel.instance.getLastVisitedHomescreen(AppModel.getContext().getApplicationContext())));
                    }
                })
                .addButton(StringLiterals.instance.DIALOG_CONTACT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        dialNumber( StringLiterals.instance.ABOUTUS_CONTACT_PHONE );
                    }
                });
        eventDispatcher.dispatch(alertDialogEvent);
    }

    @Override
    public String getWebURL() {
        // Returns null until the model is loaded and both parts exist; otherwise the token is
        // appended as is, so '.../pay?t=' plus 'abc' gives '.../pay?t=abc'.
        if (model.getLoaded()) {
            String url = model.getPaymentsURL();
            String oneTimeToken = model.getOneTimeToken();
            if (url != null && oneTimeToken != null){
                return url.concat(oneTimeToken);
            }
        }
        return null;
    }

    @Override
    public void reloadContent() {
        super.reloadContent();
        // Shows the web view that onCreateView hid, now that content is loading.
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void switchToTab(final NewPaymentTabs tab) {
        // Dropping pending posts debounces switches: if several arrive within 100 ms, only the
        // last one runs.
        this.switchHandler.removeCallbacksAndMessages(null);
        final NewPaymentsFragment $this = this;
        // Runs on the main looper because TabLayout and the web view must be touched from the main
        // thread.
        this.switchHandler.postDelayed(() -> {

            // A switch request shows the page has answered, so the load timeout is cancelled even
            // when tabs stay hidden.
            $this.timeOutHandler.removeCallbacks($this.timeOutRunnable);
            if (!$this.shouldTabsVisible) {
                return;
            }

            $this.setupTabs();

            switch (tab) {
                case deposits:
                    // getTabAt uses the ordinal as index, valid only because setupTabs adds tabs
                    // in enum order; select() then fires onTabSelected, which posts transitionTo
                    // to the page.
                    $this.tabLayout.getTabAt(NewPaymentTabs.deposits.ordinal()).select();
                    break;
                case withdrawals:
                    $this.tabLayout.getTabAt(NewPaymentTabs.withdrawals.ordinal()).select();
                    break;
                case help:
                    $this.tabLayout.getTabAt(NewPaymentTabs.help.ordinal()).select();
                    break;
            }
        }, 100);
        // Runs on every call, outside the delayed task and regardless of login type; its flag
        // keeps the listener from being added twice.
        addKeyboardHack();
    }

    /**
     * Tracks whether keyboardVisibilityListener is registered so adding and removing stay paired.
     */
    private boolean keyboardHackAdded;

    private void addKeyboardHack() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // removeOnGlobalLayoutListener requires API 16
            return;
        }
        if (keyboardHackAdded) {
            return;
        }
        this.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardVisibilityListener);
        keyboardHackAdded = true;
    }

    private void removeKeyboardHack() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            // removeOnGlobalLayoutListener requires API 16
            return;
        }
        if (!keyboardHackAdded) {
            return;
        }
        this.getContentView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener);
        keyboardHackAdded = false;
    }

    /**
     * Sends one backslash key press each time the soft keyboard goes from hidden to visible.
     */
    ViewTreeObserver.OnGlobalLayoutListener keyboardVisibilityListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        boolean eventFired = false;

        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);
            int screenHeight = content.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            // Example: root height 2000 and visible bottom 1200 give a keypad of 800, above the
            // 300 threshold, so the keyboard counts as visible; a bottom of 1950 gives 50 and
            // counts as hidden.
            boolean keyboardVisible = keypadHeight > screenHeight * 0.15; // 0.15 ratio is perhaps enough to determine keypad height.

            // eventFired limits this to one press per appearance and is reset once the keyboard
            // hides.
            if (keyboardVisible && !eventFired) {
                eventFired = true;
                // sendKeyDownUpSync blocks and may not be called on the main thread, hence the
                // separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Instrumentation inst = new Instrumentation();
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACKSLASH);
                        } catch (SecurityException e) {
                            // Injecting keys throws SecurityException when the focused window
                            // belongs to another app; the failure is only logged.
                            Log.e("", "security exception on payments keyboard hack");
                        }
                    }
                }).start();
            }
            if(!keyboardVisible) eventFired = false;
        }
    };

    @Override
    public void reloadActivity() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Marking the model unloaded makes the restarted screen request a fresh token; the
                // intent is read before finish() so the same screen is relaunched.
                NewPaymentsFragment.this.model.setLoaded(false);
                // Unbinding stops this instance from reacting to tokens meant for the restarted
                // screen.
                disconnectObject(model.oneTimeTokenChangedPort, "handleToken");
                Intent intent = getActivity().getIntent();
                finish();
                startActivity(intent);
            }
        });
    }

    private void setWebInteface() {
        PaymentsWebAppInterface wai = new PaymentsWebAppInterface(getActivity(), this);
        // The bridge name must match the PaymentsWAI calls made by the injected receiveMessage
        // script.
        webView.addJavascriptInterface(wai, "PaymentsWAI");
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        setUpJSCallbacks();
    }

    private void setUpJSCallbacks() {
        // Every message is parsed as JSON: type 'session-invalid' calls reloadActivity, and a 'to'
        // of deposits, withdrawals or help calls switchTab; other values are ignored.
        String receiveMessage = new StringBuilder()
            .append("function receiveMessage(event){")
            .append("   var parsedData = JSON.parse(event.data);")
            .append("   if(parsedData.type == 'session-invalid'){")
            .append("       PaymentsWAI.reloadActivity();")
            .append("   }")
            .append("   var to = parsedData.to;")
            .append("   if(to == 'deposits' || to == 'withdrawals' || to == 'help' ) {")
            .append("       PaymentsWAI.switchTab(to);")
            .append("   }")
            .append("}")
            .toString();

        webView.loadUrl(
            new StringBuilder()
                .append("javascript:")
                .append(receiveMessage)
                .toString()
        );
        // Registers the function defined by the previous load, so the two loads must stay in this
        // order.
        webView.loadUrl("javascript:window.addEventListener('message', receiveMessage, false);");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels a pending timeout and any queued tab switch so neither runs against a stopped
        // fragment.
        timeOutHandler.removeCallbacks(timeOutRunnable);
        switchHandler.removeCallbacksAndMessages(null);
    }
}

/*
 * Shows a disclaimer document with a three-button footer, and opens fundamentals content as a PDF.
 * onCreateView builds a header title, a footer with lines and buttons, and a web view placed in a
 * vertical layout inside a scroll view, optionally between header and footer views. The HTML from
 * getWebContent is loaded against a randomly built base URL. The footer buttons stay hidden until
 * loading turns on, then appear 250 ms later. While the fragment is active, it listens for the
 * option click and for fundamentals content from the news model. Content that arrives then is
 * saved to a file and opened as a PDF.
 */
package com.bralatro.android.fragments.factsheet;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bralatro.android.events.signin.LoginDocumentAnswerActionEvent;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.fragments.registerandconnect.LoginDocumentFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.util.helpers.HardwareAccelerationHelper;
import com.bralatro.android.view.model.LoginDocumentActivityViewModel;
import com.bralatro.android.view.model.NewsViewModel;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.mainmenu.MainMenuBlackHeaderHelper;
import com.bralatro.android.widgets.signin.SigninThreeButtonsWidget;
import com.bralatro.android.widgets.signin.SigninTwoButtonsWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

import java.io.File;

public class FundamentalsDisclaimerFragment extends LoginDocumentFragment {

    /**
     * Set true at the end of activate and false at the start of deactivate;
     * onFundamentalsBodyContentLoaded drops content while it is false.
     */
    private boolean activateComplete;

    public FundamentalsDisclaimerFragment() {
        super();
        model = getModel();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.signInHeader = new ContainerWidget();

        signInHeader = new ContainerWidget();
        // The header is 60 units tall; its side margins come from MainMenuBlackHeaderHelper, as do
        // the button and web-view margins below, so their edges line up.
        signInHeader.setLayout(Layout.HORIZONTAL_LAYOUT);

        signInHeader.setHeight(60);
        signInHeader.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        signInHeader.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
        signInHeader.setRight(MainMenuBlackHeaderHelper.getHeadingRight());

        signInHeaderTitle = (LabelWidget) signInHeader.addWidget(new LabelWidget(CSSStyles.instance.LoginDocumentTitle));
        // The title is read from the model once, at view creation.
        signInHeaderTitle.setText(model.getTitle());
        signInHeaderTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        signInHeaderTitle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        signInHeaderTitle.setGravity(android.view.Gravity.CENTER);

        signInfooter = new ContainerWidget();
        signInfooter.setTargetLayoutClass(LinearLayout.LayoutParams.class);
        signInfooter.setLayout(Layout.VERTICAL_LAYOUT);
        signInfooter.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        signInfooter.setBottom(10);
        signInfooter.setTop(8);

        ImageWidget lines = new ImageWidget(CSSStyles.instance.loginLines);
        signInfooter.addWidget(lines);

        // getFooterButtonsWidget builds a SigninThreeButtonsWidget, and activate and deactivate
        // cast to that type; an override that returns another widget type breaks those casts.
        bottomButtons = (SigninTwoButtonsWidget) signInfooter.addWidget(getFooterButtonsWidget());
        bottomButtons.setLeft(MainMenuBlackHeaderHelper.getHeadingLeft());
        bottomButtons.setRight(MainMenuBlackHeaderHelper.getHeadingRight());
        bottomButtons.setTop(10);
        // Kept hidden until changeLoading(true) shows the buttons after a delay.
        bottomButtons.setVisible(false);

        this.addWidget(     signInHeader  );
        this.addWidget(     signInfooter  );

        webView = new WebView(getActivity());
        webView.setDrawingCacheEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebFragment.innerWebViewClient());
        webView.setBackgroundColor(Color.TRANSPARENT);

        // Height 0 with weight 1 lets the web view take the vertical space left beside the header
        // and footer views in the vertical LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
        layoutParams.weight = 1.0f;
        // Widget-unit margins are multiplied by getScaleRatio and truncated to int pixels.
        layoutParams.leftMargin = (int)(MainMenuBlackHeaderHelper.getHeadingLeft() * getScaleRatio());
        layoutParams.rightMargin = (int)(MainMenuBlackHeaderHelper.getHeadingRight() * getScaleRatio());
        webView.setLayoutParams(layoutParams);

        // Hardware acceleration is turned off separately on the web view, the scroll view and its
        // content layout.
        HardwareAccelerationHelper.disableHardwareAcceleration(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes each load skip the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setScrollContainer(true);
        scrollView.setBackgroundColor(0xFF000000);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        HardwareAccelerationHelper.disableHardwareAcceleration(scrollView);

        LinearLayout scrollContent = new LinearLayout(getActivity());
        scrollContent.setOrientation(LinearLayout.VERTICAL);
        scrollContent.setLayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        HardwareAccelerationHelper.disableHardwareAcceleration(scrollContent);

        scrollView.addView(scrollContent);

        View footerView = getFooterView();
        View headerView = getHeaderView();

        // The header and footer views are optional; the web view is always added, between them
        // when either is present.
        if (footerView == null && headerView == null) {
            scrollContent.addView(webView);
        }
        else {
            if (headerView != null) {
                scrollContent.addView(headerView);
            }

            scrollContent.addView(webView);

            if (footerView != null) {
                scrollContent.addView(footerView);
            }
        }

        this.setContentView(scrollView);

        String data = this.getWebContent();
        if (data != null) {
            loadingURL =  "fake" + String.valueOf((int)(Math.random() * 10.0)) + "://ur/" +
                    String.valueOf((int)(Math.random() * 1000.0)) + "/";
            webView.loadDataWithBaseURL(loadingURL, data, "text/html", "utf-8", null);
        }

        // Bound by method-name strings; model updates arrive at dataUpdated through the model's
        // updatedChangedPort.
        connectObject(bottomButtons.getResetClick(), "resetClicked");
        connectObject(bottomButtons.getCommitClick(), "commitClicked");
        connectObject(((LoginDocumentActivityViewModel) model).updatedChangedPort,
                "dataUpdated");

        // Labels are applied after the widgets exist, using the model's current strings.
        refreshLabels();

        return getContentView();
    }

    protected void activate() {
        super.activate();

        // These two bindings exist only while the fragment is active; deactivate removes them, and
        // the flag is set only after both are connected.
        connectObject(AppModel.instance.newsViewModel.fundamentalsContentLoadedChangedPort, "onFundamentalsBodyContentLoaded");
        connectObject(((SigninThreeButtonsWidget) bottomButtons).getOptionClick(), "optionClicked");

        activateComplete = true;
    }

    protected void deactivate() {
        super.deactivate();

        // Cleared before disconnecting, so content delivered during teardown is ignored.
        activateComplete = false;

        disconnectObject(AppModel.instance.newsViewModel.fundamentalsContentLoadedChangedPort, "onFundamentalsBodyContentLoaded");
        disconnectObject(((SigninThreeButtonsWidget) bottomButtons).getOptionClick(), "optionClicked");
    }

    protected IWidget getFooterButtonsWidget() {
        return new SigninThreeButtonsWidget(this.isTablet(), CSSStyles.instance.fundamentalsDisclaimerButtons);
    }

    protected void refreshLabels() {
        // Footer labels come in this order: accept, cancel, then the option label from
        // LoginDocumentActivityViewModel.
        bottomButtons.refreshLabels(model.getAcceptButtonString(), model.getCancelButtonString(),
                ((LoginDocumentActivityViewModel)model).getOptionButtonString());
    }

    protected void changeLoading(boolean value) {
        super.changeLoading(value);
        // Only true schedules anything: buttons appear 250 ms later, and passing false never hides
        // them again.
        if (value) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    bottomButtons.setVisible(true);
                }
            }, 250);
        }
    }

    public void optionClicked(ClickEvent clickEvent) {
        // With no delegate, the option answer goes out as an event; a delegate that is not a
        // LoginDocumentExtDelegate gets nothing, so the click has no effect.
        if (((LoginDocumentActivityViewModel) model).getDelegate() == null) {
            eventDispatcher.dispatch( LoginDocumentAnswerActionEvent.option());
        }
        else {
            if(((LoginDocumentActivityViewModel) model).getDelegate() instanceof LoginDocumentActivityViewModel.LoginDocumentExtDelegate ) {
                ((LoginDocumentActivityViewModel.LoginDocumentExtDelegate)((LoginDocumentActivityViewModel) model).getDelegate()).
                        optionPressed(getActivity());
            }
        }
    }

    public void onFundamentalsBodyContentLoaded(NewsViewModel.FundamentalsContentLoadedChangedEvent event) {

        NewsModel fundamentalsModel = event.value;
        // Null content, or content arriving while the fragment is not active, is ignored.
        if (fundamentalsModel == null || !activateComplete) return;

        // Every PDF is saved under this same fixed name.
        String AD_PDF_NAME = "bralatro_temp.pdf";
        byte[] pdfData = fundamentalsModel.getContentBodyBytes();

        File pdf = savePDFData(AD_PDF_NAME, pdfData);
        // The saved file is opened through a file URI built by Uri.fromFile.
        openPDF(Uri.fromFile(pdf));
    }
}

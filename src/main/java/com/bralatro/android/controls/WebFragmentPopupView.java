/*
 * Hosts, as a popup with a close button, a WebView that a page opens as a new window. setup()
 * takes the window-creation Message, builds a fresh WebView, attaches this popup to the given
 * parent, and hands the WebView back through the message's WebViewTransport. The popup is removed
 * by the close button or when the page closes its window, and both paths detach the popup before
 * destroying the WebView. At most one WebView is held at a time.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralatro.android.R;

public class WebFragmentPopupView extends LinearLayout {
    ImageView webFragPopupViewClose;
    FrameLayout webFragPopupViewContent;
    private WebView webView;

    public WebFragmentPopupView(Context context) {
        super(context);
        init(context);
    }

    public WebFragmentPopupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebFragmentPopupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors share this setup of the layout and the close button.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.web_frag_popup_view, this);
        webFragPopupViewClose = (ImageView) findViewById(R.id.web_frag_popup_view_close);
        webFragPopupViewContent = (FrameLayout) findViewById(R.id.web_frag_popup_view_content);

        // Tapping close detaches the view and destroys the hosted WebView.
        webFragPopupViewClose.setOnClickListener(v -> {
            removePopupView();
            destroyWebView();
        });
    }

    public void setup(ViewGroup parent, Message resultMsg) {
        // Any earlier WebView is destroyed first, so repeated setup() calls keep only the newest
        // one.
        destroyWebView();
        webView = new WebView(getContext());
        // The message's obj must be a WebViewTransport, as in a WebChromeClient.onCreateWindow()
        // request. Any other object fails this cast.
        WebView.WebViewTransport transport = (WebView.WebViewTransport)resultMsg.obj;

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onCloseWindow(WebView view) {
                super.onCloseWindow(view);
                removePopupView();
                destroyWebView();
            }
        });

        webFragPopupViewContent.removeAllViews();
        webFragPopupViewContent.addView(webView);

        // Detaching first matters because ViewGroup.addView throws if the view already has a
        // parent.
        removePopupView();

        parent.addView(this);
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // The transport must hold the WebView before the message is sent, since the opener loads
        // the new window into the view the transport carries.
        transport.setWebView(webView);
        resultMsg.sendToTarget();
    }

    /**
     * The WebView is removed from the container before destroy() and the field is nulled, so later
     * calls do nothing.
     */
    private void destroyWebView() {
        if (webView != null) {
            webFragPopupViewContent.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    private void removePopupView() {
        if(getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup)getParent()).removeView(this);
        }
    }
}

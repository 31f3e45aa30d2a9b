/*
 * Base for payment screens that show a WebView inside an optional header and footer and load
 * either a remote URL or an inline HTML string. Subclasses choose the source through getIsDataURL,
 * getWebURL and getWebContent. onCreateView and reloadContent apply the same rule: PDF links go
 * through the Google Docs embedded viewer, inline HTML gets a random made-up base URL, and the
 * result is kept in loadingURL. Page events arrive from WebViewClientInterceptor at listener
 * methods that do nothing here, and windows opened by pages are handed to WebFragmentPopupView.
 * onDestroyView destroys the WebView and leaves the field null.
 */
package com.bralatro.android.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.controls.WebFragmentPopupView;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.WebPageLoadingEvent;
import com.bralatro.android.util.URLUtils;
import com.bralatro.android.view.model.FragmentModel;

import java.util.Date;

public abstract class PaymentsWebFragment<T extends FragmentModel> extends BaseFragment<T> implements WebViewClientInterceptor.WebViewEventsListener
{
    /**
     * Viewer prefix; the target link is appended as is after url=, without encoding.
     */
    private static final String GOOGLE_DOC_URL_EMBEDED = "http://docs.google.com/gview?embedded=true&url=";

    protected LinearLayout content = null;
    protected WebView webView;

    private ViewGroup popupView;

    protected URLUtils urlUtils = new URLUtils();

    protected String loadingURL;

    /**
     * True only for links on docs.google.com over http or https; null gives false. Used so a
     * document already on the viewer host is not wrapped twice.
     */
    protected static boolean isGoogleDocURL(String link)
    {
        boolean isGoogleDocURL = false;

        if (link != null)
        {
            if (true == link.startsWith("http://docs.google.com/") ||
                    true == link.startsWith("https://docs.google.com/"))
            {
                isGoogleDocURL = true;
            }
        }

        return isGoogleDocURL;
    }

    /**
     * Null stays null; any other link is returned with the viewer prefix placed in front of it.
     */
    protected static String embedInGoogleDoc(String link)
    {
        if (link != null)
            link = GOOGLE_DOC_URL_EMBEDED + link;
        return link;
    }


    public boolean getIsDataURL()
    {
        return true;
    }

    public String getWebURL()
    {
        return null;
    }

    public String getWebContent()
    {
        return null;
    }

    /**
     * Keeps a message visible for about a second in total. E.g. shown 200 ms ago gives 800; shown
     * 900 ms ago gives max(100, 500) = 500; a null shownTime counts as 0 and gives 1000.
     */
    public static long getHidingDelay(Date shownTime)
    {
        long MIN_MSG_SHOWING_TIME_MS = 1000;
        long showingTime = (shownTime == null) ? 0 : (new Date().getTime() - shownTime.getTime());


        // always wait at least 500 ms
        long delay = Math.max(MIN_MSG_SHOWING_TIME_MS - showingTime, 500);

        return delay;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        View v =  inflater.inflate(R.layout.webview_layout, container, false);

        content = (LinearLayout) v.findViewById(R.id.content_view);
        webView = (WebView) content.findViewById(R.id.webview);

        setHardwareAcceleration();

        webView.setDrawingCacheEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // The interceptor reports page events back through this fragment's WebViewEventsListener
        // methods below.
        webView.setWebViewClient(new WebViewClientInterceptor(this));

        // Because setSupportMultipleWindows(true) is set below, WebView asks this client to create
        // a window whenever a page opens one.
        webView.setWebChromeClient(new PopupHandlingWebChromeClient(this.getContext()));

        WebSettings webSettings = webView.getSettings();

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        // Pages are always fetched from the network, never from the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        final View footerView = getFooterView();
        final View headerView = getHeaderView();
        if (footerView != null || headerView != null)
        {
            // The header goes at index 0, above the WebView; the footer is appended after it.
            if (headerView != null)
                content.addView(headerView, 0);

            if (footerView != null)
                content.addView(footerView);
        }

        setContentView(v);

        setBackgroundColor(android.graphics.Color.WHITE);

        if (getIsDataURL())
        {
            final String url = getWebURL();

            if (url != null)
            {
                String googleDocURL = null;
                // Only PDF links not already on the docs host get wrapped. E.g. a PDF on a payment
                // host becomes a viewer URL, while a docs.google.com PDF or any non-PDF page loads
                // unchanged.
                if (urlUtils.isPDFFileLink(url))
                {
                    if (false == isGoogleDocURL(url))
                    {
                        googleDocURL = embedInGoogleDoc(url);
                    }
                }
                loadingURL = (googleDocURL != null) ? googleDocURL : url;
                webView.loadUrl(loadingURL);
            }
        }
        else
        {
            final String content = getWebContent();

            if (content != null)
            {
                loadingURL = "fake" + (int) (Math.random()*10.0)+ "://ur/"+(int) (Math.random()*1000.0)+"/";
                webView.loadDataWithBaseURL(loadingURL, content, "text/html", "utf-8", null);
            }
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches the WebView from its parent; a failure here, such as when there is no parent,
        // is ignored so the WebView is still destroyed.
        try { ((ViewGroup) webView.getParent()).removeView(webView); } catch (Exception ex) {}
        webView.removeAllViews();
        webView.destroy();
        // Later calls see null here: setBackgroundColor and goBackInternal check for it.
        webView = null;
    }

    private void setHardwareAcceleration()
    {
    }

    protected void setBackgroundColor(int color)
    {
        if (webView != null)
            webView.setBackgroundColor(color);
    }

    public View getHeaderView()
    {
        return null;
    }

    public View getFooterView()
    {
        return null;
    }

    public String getLoadingURL()
    {
        return loadingURL;
    }

    public void setLoadingURL(String value)
    {
        loadingURL = value;
    }

    /**
     * The default listener callbacks do nothing.
     */
    @Override
    public void changeLoading(boolean showLoading)
    {
    }

    @Override
    public void onPageStarted(String loadingURL)
    {
    }

    @Override
    public void onPageFinished(String loadingURL)
    {
    }

    @Override
    public boolean openURL(String url)
    {
        return false;
    }

    /**
     * Uses the same URLUtils check that decides PDF wrapping when loading.
     */
    @Override
    public boolean isPDFFileLink(String url)
    {
        return urlUtils.isPDFFileLink(url);
    }

    @Override
    public void webPageLoadingError(int errorCode, String description, String failingUrl)
    {
        Log.i("Web Error", "Code: "+errorCode+" || Description: "+description+", failed URL: "+failingUrl);
    }

    @Override
    public boolean isListenerInactive()
    {
        // Inactive when there is no host activity, the fragment is detached, or its view is gone,
        // as after onDestroyView.
        return (getActivity()==null)||(isDetached())||(getView()==null);
    }

    public boolean goBackInternal()
    {
        // True only when the WebView exists and had history to go back to; false otherwise,
        // including after the view was destroyed.
        boolean goBackSucceeded = false;

        if (webView != null)
        {
            if (webView.canGoBack())
            {
                webView.goBack();
                goBackSucceeded = true;
            }
        }
        return goBackSucceeded;
    }

    public void reloadContent()
    {
        // As on the first load, PDF links not already on the docs host are shown through the viewer.
        // History is cleared so Back cannot return to pages from before the reload.
        loadingURL = null;
        // Because loadingURL is cleared first, it stays null if the subclass returns no URL or
        // content; webView is used without a null check, so this runs between onCreateView and
        // onDestroyView.
        if (getIsDataURL())
        {
            final String url = getWebURL();

            if (url != null)
            {
                webView.clearHistory();
                loadingURL = (urlUtils.isPDFFileLink(url) && false == isGoogleDocURL(url)) ? embedInGoogleDoc(url) : url;
                webView.loadUrl(loadingURL);
            }
        }
        else
        {
            final String content = getWebContent();

            if (content != null)
            {
                // A new random base URL is drawn on every reload.
                loadingURL = "fake" + (int) (Math.random()*10.0)+ "://ur/"+(int) (Math.random()*1000.0)+"/";
                webView.clearHistory();
                webView.loadDataWithBaseURL(loadingURL, content, "text/html", "utf-8", null);
            }
        }
    }

    public static class PopupHandlingWebChromeClient extends WebChromeClient {

        private final Context context;

        PopupHandlingWebChromeClient(Context context) {
            this.context = context;
        }

        @Override
        public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Returning true tells WebView the host is creating the window; the popup view
            // receives resultMsg to complete that.
            new WebFragmentPopupView(context).setup(view, resultMsg);
            return true;
        }
    }

    @Override
    protected void deactivate()
    {
        // Announces that no page is loading before the base deactivation runs.
        EventDispatcher.instance.dispatch(WebPageLoadingEvent.create(false));
        super.deactivate();
    }
}

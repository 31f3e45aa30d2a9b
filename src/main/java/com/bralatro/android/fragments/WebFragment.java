/*
 * Base fragment that hosts a TermsAndConditionsWebView with optional header and footer views and
 * loads either a remote URL or inline HTML. Layout is wired in onCreateView through
 * configureLayout. onViewCreated then configures the WebView and loads the source picked by
 * getIsDataURL, getWebURL and getWebContent, so it relies on that order. PDF links not on the
 * Google Docs host are shown through the embedded viewer, inline HTML gets a random placeholder
 * base URL, and either address is kept in loadingURL. Page events come back from
 * WebViewClientInterceptor to the listener methods here, and helpers for dialling, email and
 * cookies are exposed.
 */
package com.bralatro.android.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bralatro.android.R;
import com.bralatro.android.base.MLString;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.WebPageLoadingEvent;
import com.bralatro.android.fragments.registerandconnect.TermsAndConditionsWebView;
import com.bralatro.android.util.URLUtils;
import com.bralatro.android.util.extensions.view.ActivityExtensionsKt;
import com.bralatro.android.util.helpers.DialogActivityHelper;
import com.bralatro.android.util.webview.WebViewUtilsKt;

import java.io.File;
import java.util.Objects;

public abstract class WebFragment extends Fragment implements WebViewClientInterceptor.WebViewEventsListener
{
    private static final String GOOGLE_DOC_URL_EMBEDDED =
            "http://docs.google.com/gview?embedded=true&url=";

    protected LinearLayout content = null;
    /**
     * Assigned in configureLayout and set to null in onDestroyView.
     */
    protected TermsAndConditionsWebView webView;
    protected View headerView;
    protected View footerView;
    protected URLUtils urlUtils = new URLUtils();
    protected String loadingURL;

    /**
     * Read each time a page title arrives, so changing it affects titles received afterwards.
     */
    private boolean useTitleFromWebPage = false;

    protected static boolean isGoogleDocURL(String link)
    {
        boolean isGoogleDocURL = false;
        // True only for http or https links on docs.google.com; null gives false.
        if (link != null && (link.startsWith("http://docs.google.com/") ||
                link.startsWith("https://docs.google.com/")))
        {
                isGoogleDocURL = true;
        }
        return isGoogleDocURL;
    }

    protected static String embedInGoogleDoc(String link)
    {
        // Null stays null; any other link is appended as is after the viewer prefix's url=
        // parameter.
        return link != null ? GOOGLE_DOC_URL_EMBEDDED + link : null;
    }

    public void setUseTitleFromWebPage(boolean useTitleFromWebPage)
    {
        this.useTitleFromWebPage = useTitleFromWebPage;
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.  The fragment should not add the view itself, but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as given here.
     * @return Return the View for the fragment's UI, or null.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.webview_layout, container, false);
        // An overriding configureLayout must leave content and webView set, because onViewCreated
        // uses webView without a null check.
        configureLayout(inflater, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Runs after layout so the WebView found by configureLayout exists; clients and settings
        // are applied before the first load below.
        configureWebView();

        setBackgroundColor(Color.WHITE);

        // URL mode is the default; a subclass returning false must supply HTML through
        // getWebContent. A null URL or null content loads nothing and leaves loadingURL unchanged.
        if (getIsDataURL())
        {
            final String url = getWebURL();

            if (url != null)
            {
                String googleDocURL = null;
                // E.g. a PDF on another host is wrapped in the viewer, while a docs.google.com PDF
                // or a non-PDF page loads unchanged.
                if (urlUtils.isPDFFileLink(url))
                {
                    if (!isGoogleDocURL(url))
                        googleDocURL = embedInGoogleDoc(url);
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
                loadingURL = "fake" + (int) (Math.random() * 10.0) + "://ur/" + (int) (Math.random() * 1000.0) + "/";
                webView.loadDataWithBaseURL(loadingURL, content,
                        "text/html", "utf-8",
                        null);
            }
        }
    }

    /**
     * Using always default layout. Override this to change inflater
     *
     * @param inflater
     * @param view
     */
    protected void configureLayout(LayoutInflater inflater, View view)
    {
        content = view.findViewById(R.id.content_view);
        webView = content.findViewById(R.id.webview);

        // The footer is created before the header, but the header is inserted at index 0 and the
        // footer appended, so the final order is header, existing children, footer.
        footerView = createFooterView(inflater, content);
        headerView = createHeaderView(inflater, content);

        if (headerView != null)
        {
            content.addView(headerView, 0);
        }
        if (footerView != null)
        {
            content.addView(footerView);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void configureWebView()
    {
        webView.setDrawingCacheEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClientInterceptor(this));

        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
                // The action bar is only touched while the fragment is attached and the flag is
                // on; the cast requires the host to be an AppCompatActivity.
                if (useTitleFromWebPage && getActivity() != null)
                {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    if (activity.getSupportActionBar() != null)
                        activity.getSupportActionBar().setTitle(title);
                }
            }
        });

        WebSettings webSettings = webView.getSettings();

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // DOM storage lets pages use localStorage and sessionStorage.
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Detaching can fail, e.g. when there is no parent; the error is ignored so destroy still
        // runs.
        try
        {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        catch (Exception ex)
        {
        }
        webView.removeAllViews();
        webView.destroy();
        // After this, setBackgroundColor and goBackInternal check for null and do nothing.
        webView = null;
    }

    protected void setBackgroundColor(int color)
    {
        if (webView != null)
            webView.setBackgroundColor(color);
    }

    /**
     * Default footer is always null. Over override this for custom footers
     *
     * @param inflater
     * @param container
     * @return default is null
     */
    @Nullable
    public View createFooterView(LayoutInflater inflater, ViewGroup container)
    {
        return null;
    }

    /**
     * Default header is null. You should override this for custom headers
     *
     * @param inflater
     * @param container
     * @return
     */
    @Nullable
    public View createHeaderView(LayoutInflater inflater, ViewGroup container)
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
     * The listener callbacks from the interceptor do nothing by default.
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

    @Override
    public boolean isPDFFileLink(String url)
    {
        return urlUtils.isPDFFileLink(url);
    }

    @Override
    public void webPageLoadingError(int errorCode, String description, String failingUrl)
    {
        Log.i("Web Error", "Code: " + errorCode + " || Description: " + description + ", failed URL: " + failingUrl);
    }

    @Override
    public boolean isListenerInactive()
    {
        // True when there is no host activity, the fragment is detached, or its view has been
        // destroyed.
        return (getActivity() == null) || (isDetached()) || (getView() == null);
    }

    public boolean goBackInternal()
    {
        // True only when the WebView exists and has history; false leaves Back handling to the
        // caller.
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
        // Cleared first so it stays null when no source is returned. History is cleared before
        // loading so Back cannot return to pages shown before the reload, and PDF links get the
        // same viewer wrapping as on the first load.
        loadingURL = null;
        if (getIsDataURL())
        {
            final String url = getWebURL();

            if (url != null)
            {
                webView.clearHistory();
                loadingURL = (urlUtils.isPDFFileLink(url) && !isGoogleDocURL(url)) ? embedInGoogleDoc(url) : url;
                webView.loadUrl(loadingURL);
            }
        }
        else
        {
            final String content = getWebContent();

            if (content != null)
            {
                // A new random base URL is drawn on every reload.
                loadingURL = "fake" + (int) (Math.random() * 10.0) + "://ur/" + (int) (Math.random() * 1000.0) + "/";
                webView.clearHistory();
                webView.loadDataWithBaseURL(loadingURL, content,
                        "text/html", "utf-8",
                        null);
            }
        }
    }

    @Override
    public void onPause()
    {
        // Dispatched before super.onPause, so listeners are told that no page is loading whenever
        // this fragment pauses.
        EventDispatcher.instance.dispatch(WebPageLoadingEvent.create(false));
        super.onPause();
    }

    public boolean getIsDataURL()
    {
        return true;
    }

    @Nullable
    public String getWebURL()
    {
        return null;
    }

    @Nullable
    public String getWebContent()
    {
        return null;
    }

    public boolean dialNumber(MLString callingNumber)
    {
        // Converts with toString and delegates to the String overload.
        return dialNumber(callingNumber.toString());
    }

    @Override
    public boolean dialNumber(String callingNumber)
    {
        // requireNonNull throws NullPointerException when the fragment has no activity, rather
        // than passing null to dial.
        return ActivityExtensionsKt.dial(Objects.requireNonNull(getActivity()), callingNumber);
    }

    @Override
    public boolean composeEmail(String[] addresses, String subject, String body, boolean isHtml, String chooserTitle)
    {
        // Forwards everything, together with the current activity, to the shared helper; the
        // overload below adds an attachment file.
        return DialogActivityHelper.instance.composeEmail(getActivity(), addresses, subject, body, isHtml, chooserTitle);
    }

    public boolean composeEmail(String[] addresses, String subject, String body, boolean isHtml, String chooserTitle, File attach)
    {
        return DialogActivityHelper.instance.composeEmail(getActivity(), addresses, subject, body, isHtml, chooserTitle, attach);
    }

    public void acceptCookies()
    {
        // Applies to the current webView, which onDestroyView sets to null.
        WebViewUtilsKt.acceptCookies(webView);
    }
}

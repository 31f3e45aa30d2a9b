/*
 * Loads a message page in a WebView with JavaScript enabled and exposes an object named "Device"
 * that the page calls with JSON. A display request carrying action, defer and close labels cancels
 * the timeout and tells the listener to show the message. If no such request arrives within
 * pageTimeout ms, a CountDownTimer calls onLoadTimeout instead. Load, HTTP and SSL errors go to
 * the reporter along with the last known URL. The WebView sits on a MutableContextWrapper so the
 * loader can rebase it onto the current activity.
 */
package com.bralatro.android.mvp.richinplatformmessaging;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatro.android.mvp.utils.ClientReportSender;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

class RIPMessagingWebViewHandler {
  private final int pageTimeout;
  /**
   * Set by the loader once a show has been forwarded; later display requests from the same page
   * are then ignored.
   */
  private final AtomicBoolean showMessageHandled = new AtomicBoolean(false);
  /**
   * One-way; only the script interface checks it, and it then drops every call.
   */
  private final AtomicBoolean disabled = new AtomicBoolean(false);
  private CountDownTimer timeoutTimer;
  private WebView webView = null;
  private MutableContextWrapper webViewContext = null;
  /**
   * Placeholder until the first page event; it is updated on both start and finish, so redirects
   * leave the latest URL.
   */
  private String loadedUrl = "<nothing loaded>";
  private RIPMWebViewListener listener;
  private ClientReportSender errorReporter;

  interface RIPMWebViewListener {
    void onShowRIPMCalled(String action, String defer, String close);
    void onLoadTimeout();
  }

  RIPMessagingWebViewHandler(Context context, int pageTimeout, RIPMWebViewListener listener, ClientReportSender reporter) {
    // The wrapper lets setContext swap the underlying context without recreating the WebView.
    webViewContext = new MutableContextWrapper(context);
    this.listener = listener;
    this.pageTimeout = pageTimeout;
    this.errorReporter = reporter;

    webView = new WebView(webViewContext);
    initWebViewListeners();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void initWebViewListeners() {
    WebSettings wset = webView.getSettings();
    wset.setJavaScriptEnabled(true);

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadedUrl = url;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loadedUrl = url;
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The super call keeps WebViewClient's default handling, which cancels the load; the error
        // is only reported here.
        super.onReceivedSslError(view, handler, error);
        errorReporter.sendWebError(error.toString(), error.getUrl());
      }

      @Override
      public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        String msg = "request [" + webResourceRequestToString(request) + "] failed with response [" + webResourceResponseToString(errorResponse) + "]";
        errorReporter.sendWebError(msg, loadedUrl);
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        String msg = "request [" + webResourceRequestToString(request) + "] failed with response [" + webResourceErrorToString(error) + "]";
        errorReporter.sendWebError(msg, loadedUrl);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String msg = "request [" + failingUrl + "] failed with response [(errorCode=" + errorCode + ", description=" + description + ")]";
        errorReporter.sendWebError(msg, loadedUrl);
      }
    });

    // The page reaches handleMessage as Device.handleMessage(json).
    webView.addJavascriptInterface(new NudgeJavaScriptInterface(), "Device");
  }

  public void load(String url) {
    webView.loadUrl(url);
    // Any earlier timer is cancelled, so each load gets a fresh pageTimeout window.
    cancelTimeoutTimer();
    startTimeoutTimer();
  }

  private void startTimeoutTimer() {
    // The tick interval equals the total time, so only onFinish matters; with the default 10000 it
    // fires once, after 10 seconds.
    timeoutTimer = new CountDownTimer(pageTimeout, pageTimeout) {
      @Override
      public void onTick(long millisUntilFinished) {}

      @Override
      public void onFinish() {
        if (listener != null) {
          listener.onLoadTimeout();
        }
      }
    };
    timeoutTimer.start();
  }

  private void cancelTimeoutTimer() {
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
      timeoutTimer = null;
    }
  }

  public WebView getWebView() {
    return webView;
  }

  public Context getContext() {
    return webViewContext;
  }

  public void setContext(Context newContext) {
    webViewContext.setBaseContext(newContext);
  }

  void notifyShowMessageHasBeenHandled() {
    showMessageHandled.set(true);
  }

  public void disable() {
    disabled.set(true);
  }

  String getLoadedUrl() {
    return loadedUrl;
  }

  public void clearWebView() {
    if (webView != null) {
      webView.clearHistory();
      webView.clearFormData();
      webView.clearCache(true);
      // Loading a blank page drops the old content so it is not shown again when the WebView is
      // reused.
      webView.loadUrl("about:blank");
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private String webResourceRequestToString(WebResourceRequest request) {
    return "(url=" + request.getUrl() + ", method=" + request.getMethod() + ")";
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private String webResourceResponseToString(WebResourceResponse errorResponse) {
    return "(status=" + errorResponse.getStatusCode() + ", reason=" + errorResponse.getReasonPhrase() + ")";
  }

  @TargetApi(Build.VERSION_CODES.M)
  private String webResourceErrorToString(WebResourceError error) {
    return "(errorCode=" + error.getErrorCode() + ", description=" + error.getDescription() + ")";
  }

  private class NudgeJavaScriptInterface {
    @JavascriptInterface
    public void handleMessage(String jsonString) {
      // Runs on the WebView's script thread, not the main thread.
      if (disabled.get()) return;
      if (null == listener) return;

      try {
        JSONObject result = new JSONObject(jsonString);
        // Expected shape:
        // {"type":"display-rich-inplatform-message","labels":{"action":...,"defer":...,"close":...}}.
        // A missing key throws JSONException, which is caught and printed, so a malformed request
        // is ignored and the timer keeps running.
        if (result.getString("type").equalsIgnoreCase("display-rich-inplatform-message")) {
          JSONObject labels = result.getJSONObject("labels");
          String action = labels.getString("action");
          String defer = labels.getString("defer");
          String close = labels.getString("close");
          // The timer is cancelled even when a show was already handled, so a repeated request
          // still stops a pending timeout.
          cancelTimeoutTimer();
          if (!showMessageHandled.get()) {
            listener.onShowRIPMCalled(action, defer, close);
          }
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}

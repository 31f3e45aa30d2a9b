/*
 * Relays WebView navigation and loading events to a listener held only through a weak reference.
 * Each callback first checks that the listener still exists and is active. If not, it does
 * nothing, or for URL loading falls back to the default WebViewClient decision.
 * shouldOverrideUrlLoading sends mailto and tel links to email and dial actions, rewrites PDF
 * links with WebFragment.embedInGoogleDoc, and offers http(s) links to openURL. The listener
 * stores the loading URL: it is set while routing a link and cleared in onPageFinished when the
 * finished page matches it.
 */
package com.bralatro.android.fragments;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class WebViewClientInterceptor extends WebViewClient {
	/**
	 * Callbacks this client delivers. isListenerInactive lets the host silence all of them, and
	 * getLoadingURL/setLoadingURL keep the in-flight URL on the listener side, where this client
	 * reads and writes it.
	 */
	interface WebViewEventsListener {
		boolean dialNumber(String number);

		boolean composeEmail(String[] to, String cc, String subject, boolean hasAttachment, String messageBody);

		void changeLoading(boolean isLoading);

		void webPageLoadingError(int errorCode, String description, String failingUrl);

		boolean isPDFFileLink(String url);

		boolean openURL(String url);

		void onPageStarted(String url);

		void onPageFinished(String url);

		boolean isListenerInactive();

		void setLoadingURL(String url);

		String getLoadingURL();
	}

	/**
	 * A WeakReference does not keep the listener reachable, so a WebView that outlives its host
	 * does not hold the host in memory.
	 */
	private WeakReference<WebViewEventsListener> eventsListenerWeakReference;

	WebViewClientInterceptor(WebViewEventsListener eventsListener) {
		eventsListenerWeakReference = new WeakReference<>(eventsListener);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String host, String realm) {
		// Every HTTP authentication challenge is answered with an empty user name and password,
		// without prompting.
		handler.proceed("", "");
	}

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
		// The load is cancelled before the listener check, so this happens even when no listener
		// is active.
		handler.cancel();
		if (isEventsListenerInactive()) {
			return;
		}
		WebViewEventsListener eventsListener = eventsListenerWeakReference.get();
		// The message names the certificate's subject and expiry only when the error carries a
		// certificate; otherwise it is just "SSL error".
		StringBuilder description = new StringBuilder("SSL error");
		if (error.getCertificate() != null) {
			description.append(" for certificate issued to: ");
			description.append(error.getCertificate().getIssuedTo().getDName());
			description.append(" with expiry: ");
			description.append(error.getCertificate().getValidNotAfterDate());
		}

		// The URL reported is the listener's recorded loading URL, not one taken from the error,
		// so it is null if none was recorded.
		eventsListener.webPageLoadingError(error.getPrimaryError(), description.toString(), eventsListener.getLoadingURL());
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (isEventsListenerInactive()) {
			return super.shouldOverrideUrlLoading(webView, url);
		}
		WebViewEventsListener eventsListener = eventsListenerWeakReference.get();
		String linkToInterceptEmail = "mailto:";
		String linkToInterceptTelNumber = "tel:";
		// mailto and tel links are consumed here and never loaded. The rest of the URL is passed
		// on unchanged, e.g. "tel:123" dials "123"; a mailto link's query ("?subject=...") is left
		// out of the address.
		if (url.startsWith(linkToInterceptEmail)) {
			// Only the part after "mailto:" and before any "?" is kept. The same address is also
			// passed as composeEmail's last argument.
			String emailAddress = url.substring(linkToInterceptEmail.length()).split("\\?")[0];
			String[] emailAddresses = new String[]{emailAddress};
			eventsListener.composeEmail(emailAddresses, null, "", false, emailAddress);
			return true;
		} else if (url.startsWith(linkToInterceptTelNumber)) {
			String phoneNumber = url.substring(linkToInterceptTelNumber.length());
			eventsListener.dialNumber(phoneNumber);
			return true;
		} else if (eventsListener.isPDFFileLink(url) && !WebFragment.isGoogleDocURL(url)) {
			url = WebFragment.embedInGoogleDoc(url);
			// When the listener does not open the link itself, it is recorded as the loading URL
			// so onPageFinished can clear it. Both branches return true because the unwrapped PDF
			// URL must not load.
			if (!eventsListener.openURL(url)) {
				eventsListener.setLoadingURL(url);
				webView.loadUrl(url);
				return true; // The loading event will go via the interceptor
			}
			return true;
		}
		// Only web links are offered to openURL. Other schemes skip this block and return false.
		if (url.startsWith("http:") || url.startsWith("https:")) {
			if (eventsListener.openURL(url)) {
				return true;
			}
			// @TODO Check when we really need this action.
			eventsListener.setLoadingURL(url);
		}

		// false lets the WebView load the URL itself.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (isEventsListenerInactive()) {
			return;
		}
		WebViewEventsListener eventsListener = eventsListenerWeakReference.get();
		eventsListener.changeLoading(true);
		eventsListener.onPageStarted(url);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		if (isEventsListenerInactive()) {
			return;
		}
		WebViewEventsListener eventsListener = eventsListenerWeakReference.get();
		eventsListener.changeLoading(false);
		eventsListener.onPageFinished(url);
		// The recorded URL is cleared only on an exact string match, so a page that finishes under
		// a different URL (for example after a redirect) leaves it set.
		if (eventsListener.getLoadingURL() != null && url != null && eventsListener.getLoadingURL().equals(url)) {
			eventsListener.setLoadingURL(null); // completed loading
		}
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		if (isEventsListenerInactive()) {
			return;
		}
		WebViewEventsListener eventsListener = eventsListenerWeakReference.get();
		// An error also ends the loading state before it is reported.
		eventsListener.changeLoading(false);
		eventsListener.webPageLoadingError(errorCode, description, failingUrl);
	}

	private boolean isEventsListenerInactive() {
		// true when the listener has been collected or reports itself inactive. Callers then call
		// get() again for the listener.
		return eventsListenerWeakReference.get() == null || eventsListenerWeakReference.get().isListenerInactive();
	}
}

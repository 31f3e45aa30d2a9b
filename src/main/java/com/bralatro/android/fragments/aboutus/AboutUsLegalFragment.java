/*
 * Shows legal text from AppConfigurationUtil as a locally built HTML page in the inherited
 * WebView, on a black background with hardware acceleration turned off for that view. A custom
 * WebViewClient takes over every link tap. Mailto links open an email compose, http and https
 * links go to each registered AboutUsLegalFragmentListener, and no link is ever loaded inside the
 * page.
 */
package com.bralatro.android.fragments.aboutus;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatro.android.fragments.FragmentListener;
import com.bralatro.android.fragments.WebFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.util.CMCWebView;
import com.bralatro.android.util.helpers.HardwareAccelerationHelper;
import com.bralatro.android.view.model.AboutUsLegalViewModel;

import java.util.ArrayList;
import java.util.List;

public class AboutUsLegalFragment extends WebFragment {
	/**
	 * Filled through addListener and removeListener; LegalWebViewClient notifies these on web link
	 * taps.
	 */
	private final List<AboutUsLegalFragmentListener> listeners = new ArrayList<>();
	/**
	 * Read once, at construction, from the AppModel singleton.
	 */
	private final AboutUsLegalViewModel model = getModel();

	public interface AboutUsLegalFragmentListener extends FragmentListener {
		void onURLClicked(String url);
	}

	private class LegalWebViewClient extends WebViewClient {

		public LegalWebViewClient() {
			super();
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			if (url.startsWith("mailto:")) {
				// As with other mailto handling, any "?" query is dropped, and the address doubles
				// as composeEmail's last argument.
				String emailAddress = url.substring("mailto:".length()).split("\\?")[0];
				String[] emailAddresses = new String[]{emailAddress};
				composeEmail(emailAddresses, null, "", false, emailAddress);
			} else if (url.startsWith("http://")
					|| url.startsWith("https://")) {

				for (FragmentListener listener : listeners) {
					((AboutUsLegalFragmentListener) listener).onURLClicked(url);
				}
			}
			// Returning true for every URL keeps the WebView on the legal page. Links with other
			// schemes are dropped with no action.
			return true;
		}
	}

	public static AboutUsLegalViewModel getModel() {
		return AppModel.instance.aboutUsLegalViewModel;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		webView.setBackgroundColor(Color.BLACK);
		// The client is set before the content loads, so link taps go through LegalWebViewClient.
		webView.setWebViewClient(new LegalWebViewClient());
		HardwareAccelerationHelper.disableHardwareAcceleration(webView);
		// The HTML comes from a string with a null base URL, not from the network.
		webView.loadDataWithBaseURL(null, getLegalHTMLContent(), "text/html", "utf-8", null);
	}

	public void addListener(AboutUsLegalFragmentListener listener) {
		listeners.add(listener);
	}

	public void removeListener(AboutUsLegalFragmentListener listener) {
		listeners.remove(listener);
	}

	private String getLegalHTMLContent() {
		String cssLinkStyles =
				"<style type='text/css'>a:link {font-size:14px;font-family:Helvetica;color:#01a6ec;text-decoration:none;}a:visited {font-size:14px;font-family:Helvetica;color:#01a6ec;text-decoration:none;}a:hover {font-size:14px;font-family:Helvetica;color:#01a6ec;text-decoration:none;}a:active {font-size:14px;font-family:Helvetica;color:#01a6ec;text-decoration:none;}b {font-size:17px;}h1 {font-size:18px;font-family:Helvetica;color:white;text-decoration:none;font-weight:bold;padding:10px 0 0;margin:0;}h2 {font-size:18px;font-family:Helvetica;color:white;text-decoration:none;font-weight:normal;padding:0 0 10px;margin:0;}h3 {font-size:17px;font-family:Helvetica;color:white;text-decoration:none;font-weight:bold;padding:10px 0 0;margin:0;}</style>";
		// The style string also closes the head and opens the body, so the head meta tags, styles
		// and body text join in that order in the returned page.
		cssLinkStyles += "</head><body style=\"font-size:14px;font-family:Helvetica;color:white;\">";
		// Newlines in the legal text become <br/> before link detection, so line breaks survive in
		// the HTML.
		return "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /><meta name=\"format-detection\" content=\"telephone=yes\" /><meta name=\"format-detection\" content=\"email=yes\" /><meta name=\"format-detection\" content=\"address=yes\" />" + cssLinkStyles + CMCWebView.textToHTMLWithLinkDetection(AppConfigurationUtil.instance.getLegalContent().replaceAll("\n", "<br/>")) + "</body></html>";
	}
}

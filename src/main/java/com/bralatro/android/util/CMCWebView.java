/*
 * Wraps a WebView in a LinearLayout to show either an HTML string or a URL and hands link taps to
 * a delegate. createView builds and configures the WebView, then loads whatever setContent or
 * setURL stored before it existed, content first; after that, those setters load at once. The
 * WebViewClient sends mailto, tel, PDF and other links to the delegate and, once a page finishes,
 * scrolls to the top on the first page after setContent and notifies every listener.
 * textToHTMLWithLinkDetection is a static helper that wraps web and email links found in plain
 * text in anchor tags.
 */
package com.bralatro.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bralatro.android.R;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class CMCWebView extends LinearLayout
{
	// Delegate
	public interface webViewDelegate
	{
		boolean openURL(String URL);
		boolean openPDF(String URL);
		boolean composeEmail(String theEmail);
		boolean dialNumber(String theNumber);
	}



	public interface webViewListener
	{
		void pageLoadFinished();
	}



	private WebView webView;
	private webViewDelegate delegate;
	private List<webViewListener> listeners = new ArrayList<>();
	private String url;
	private String content;
	protected URLUtils urlUtils = new URLUtils();
	private boolean contentSet = false;


	public static final String HTML_TAG_VALUE = "<html xmlns=\"http://www.w3.org/1999/xhtml\">";
	public static final String META_TAG_VALUE = "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /><meta name=\"format-detection\" content=\"telephone=yes\" /><meta name=\"format-detection\" content=\"email=yes\" /><meta name=\"format-detection\" content=\"address=yes\" />";



	/**
	 * Linkify finds the links; spans are rewritten last to first so growing the text never moves
	 * the offsets of spans still to be done, since content starts as a copy of theText.
	 */
	public static String textToHTMLWithLinkDetection(String theText)
	{
		if((theText == null) || (theText.length() == 0))
			return "";

		StringBuilder content = new StringBuilder(theText);

		Spannable span = new SpannableString(theText);
		Linkify.addLinks(span, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);

		URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);

		for(int i = spans.length - 1; i > -1; i--)
		{
			URLSpan currentSpan = spans[i];

			int start = span.getSpanStart(currentSpan);
			int end = span.getSpanEnd(currentSpan);

			int fastStart = Math.min(end + 10, span.length());
			int hardStart = Math.max(start - 6, 0); // 6 is the length of href="

			String fastEnd = span.subSequence(end, fastStart).toString().toLowerCase();
			String hardStartContainer = span.subSequence(hardStart, start).toString().toLowerCase();

			// Skips text already inside markup: a link followed within 10 characters by "</a>", or
			// directly preceded by href=".
			if(!fastEnd.contains("</a>") && !hardStartContainer.equals("href=\""))
			{
				String linkText = span.subSequence(start, end).toString();
				String linkURL  = currentSpan.getURL();

				String newLinkText = "<A href=\"" + linkURL + "\">";

				try
				{
					URI uri = new URI(linkText);

					if(uri.getScheme() != null && uri.getHost() != null)
					{
						linkText = uri.getHost() + uri.getPath();
					}
				}
				catch (Exception e)
				{

				}

				newLinkText += linkText + "</A>";

				content.replace(start, end, newLinkText);
			}
		}

		return content.toString();
	}



	public CMCWebView(Context context) {
		// create the webview
		super(context);
		createView();
	}



	public CMCWebView(Context context, AttributeSet attrs)
	{
		// create the webview
		super(context, attrs);
		createView();
	}



	public CMCWebView(Context context, AttributeSet attrs, int defStyle)
	{
		// create the webview
		super(context, attrs, defStyle);
		createView();
	}



	public void addListener(webViewListener theListener)
	{
		// Keeps the list free of duplicates, so each listener is told once per page.
		if(!listeners.contains(theListener))
			listeners.add(theListener);
	}



	public void removeListener(webViewListener theListener)
	{
		if(listeners.contains(theListener))
			listeners.remove(theListener);
	}



	/**
	 * Called on page start, finish and error; it does nothing here.
	 */
	private void changeLoading(boolean loading)
	{
	}



	//////////////////
	// Set methods //
	//////////////////
	public void setContent(String theContent)
	{
		content = theContent;

		if(content != null)
		{
			// Clearing the flag makes the next finished page scroll to the top; a null theContent
			// is stored but loads nothing.
			contentSet = false;

			if(webView != null)
				loadContent(content);
		}
	}



	public void setURL(String theURL)
	{
		url = theURL;

		// Before createView has built the WebView, the URL is only stored and loaded there, unless
		// content is also set.
		if(url != null)
		{
			if(webView != null)
				loadURL(url);
		}
	}



	/////////////////
	// Web methods //
	/////////////////
	public boolean canGoBack()
	{
		boolean canGoBack = false;

		// Requires at least two history entries behind the current page.
		if(webView != null && webView.canGoBackOrForward(-2))
			canGoBack  = true;

		return canGoBack;
	}



	public void goBack()
	{
		if(canGoBack() == true)
		{
			// With three entries back it steps back once; otherwise it reloads the stored HTML
			// string.
			if(webView.canGoBackOrForward(-3))
				webView.goBack();
			else if(content != null)
				loadContent(content);
		}
	}



	public void clearView()
	{
		if(webView != null)
		{
			webView.clearHistory();
			webView.getSettings().setSupportZoom(false);
			webView.loadUrl("about:blank");
		}
	}



	@Override
	public void scrollTo(int x, int y)
	{
		if(webView != null)
			webView.scrollTo(x, y);
	}



	public void scrollToTop()
	{
		if(webView != null)
			webView.scrollTo(0, 0);
	}



	// Creator
	@SuppressLint("SetJavaScriptEnabled")
	protected void createView()
	{
		// In the layout editor no WebView is made, so webView stays null; most methods check for
		// that.
		if (isInEditMode())
		{
			return;
		}

		webView = new WebView(getContext());
		webView.setBackgroundColor(getResources().getColor(R.color.C7));
		webView.setDrawingCacheEnabled(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// A scale of 0 leaves the zoom to the WebView's default.
		webView.setInitialScale(0);

		WebSettings settings = webView.getSettings();
		settings.setSavePassword(false);
		settings.setSaveFormData(false);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// With no delegate, false lets the WebView load the link itself.
				if(delegate != null)
				{
					if(url.startsWith("mailto:"))
						return delegate.composeEmail(url.substring("mailto:".length()).split("\\?")[0]);
					else if(url.startsWith("tel:"))
						return delegate.dialNumber(url.substring(("tel:").length()));
					else if(urlUtils.isPDFFileLink(url))
						return delegate.openPDF(url);
					else
					{
	 					// Zoom is switched on before the delegate decides what to do with a web
	 					// link.
	 					view.getSettings().setSupportZoom(true);
	 					view.getSettings().setBuiltInZoomControls(true);
						return delegate.openURL(url);
					}
				}

				return false;
			}



			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				changeLoading(true);
			}



			@Override
			public void onPageFinished(WebView view, final String url)
			{
				changeLoading(false);

				// Posted to the view's thread so the scroll and the listener calls run after this
				// callback returns.
				view.post(new Runnable()
				{
					@Override
					public void run()
					{
						// only the first page gets scrolled to the top
						if(!contentSet)
						{
							contentSet = true;

							scrollToTop();
						}

						for(webViewListener listener : listeners)
							listener.pageLoadFinished();
					}
				});
			}
			
			
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{
				changeLoading(false);
			}
		});

		webView.setWebChromeClient(new WebChromeClient());

		// Loads whatever the setters stored before the WebView existed; content wins over url.
		if(!contentSet)
		{
			if(content != null)
				loadContent(content);
			else if(url != null)
				loadURL(url);
		}

		removeAllViews();
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}



	protected void destroyView()
	{
		// After this webView is null, so the setters only store values until createView runs
		// again.
		webView.destroy();
		webView = null;
	}



	@Override
	public void setBackgroundColor(int color)
	{
 		webView.setBackgroundColor(color);
	}



	private void loadURL(String theURL)
	{
		// URLs get zoom and a wide viewport, while loadContent turns both off.
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setInitialScale(0);

		webView.loadUrl(theURL);
	}



	private void loadContent(String theContent)
	{
		String fakeURL = "fake" + String.valueOf((int)(Math.random() * 10))
				+ "://ur/" + String.valueOf((int)(Math.random() * 1000)) + "/";

		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(false);
		webView.setInitialScale(0);

		// History is cleared before the HTML loads, so the new page starts a fresh back stack.
		webView.clearHistory();
		webView.loadDataWithBaseURL(fakeURL, theContent, "text/html", "utf-8", null);
	}



	public webViewDelegate getDelegate()
	{
		return delegate;
	}



	public void setDelegate(webViewDelegate delegate)
	{
		this.delegate = delegate;
	}
}

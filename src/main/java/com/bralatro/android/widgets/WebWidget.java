/*
 * Widget wrapping a WebView that shows either an HTML string or a URL. A value set while the view
 * exists loads at once; otherwise it loads when the view is created. Tapped links are routed by
 * mailto:, tel: or .pdf, or else as a general URL, to a delegate whose true result keeps the
 * WebView from loading the link itself. Page start, finish and error post a loading event through
 * the global EventDispatcher. Each finished page notifies the listeners, and the first finish
 * after new content scrolls to the top. A static helper turns plain text into HTML with linked
 * URLs and e-mail addresses.
 */
package com.bralatro.android.widgets;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.WebPageLoadingEvent;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.ICSS;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class WebWidget extends AWidget<WebView> {
	
	public interface WebWidgetListener {
		public void pageLoadFinished();
	}
	
	public interface WebWidgetDelegate {		
		public boolean openURL(String url);		
		public boolean composeEmail(String email);
		public boolean askToCallNumber(String phoneNumber);
		public boolean openPDF(String url);
	}
	
	public static final String HTML_TAG_VALUE =
			"<html xmlns=\"http://www.w3.org/1999/xhtml\">";	
	
	public static final String META_TAG_VALUE =
			"<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"+
			"<meta name=\"format-detection\" content=\"telephone=yes\" />"+
			"<meta name=\"format-detection\" content=\"email=yes\" />"+
			"<meta name=\"format-detection\" content=\"address=yes\" />";	
	
    private List<WebWidgetListener> listeners;
    private String url;
    private String content;
    
    private WebWidgetDelegate delegate;
    
    /**
     * False until the first page finishes after setContent; it gates the scroll to the top, and
     * once true a recreated view does not reload the content or URL.
     */
    private boolean contentSet;
    
    public WebWidget() {
    	super();
    	listeners = new ArrayList<WebWidgetListener>();
    	contentSet = false;
	}
    
    public WebWidget(ICSS style) {
    	this();
    	setStyle(style);
    }
    
	/**
	 * Converts plain text to HTML, wrapping detected web URLs and e-mail
	 * addresses in anchor tags.
	 * 
	 * @param stringValue - A raw string value with possible URLS
	 */
	public static String textToHTMLWithLinkDetection(String stringValue) {
		
		String s;
		
		// Null or empty input returns an empty string.
		if (stringValue != null && stringValue.length() != 0) {
			StringBuilder sb = new StringBuilder(stringValue);
			Spannable sp = new SpannableString(stringValue);
			
			Linkify.addLinks(sp, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
			
			URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
			
			for (int i=urlSpans.length-1; i>-1; i--) { // iterate in reverse so earlier offsets stay valid
				URLSpan s2 = urlSpans[i];
				
				int start = sp.getSpanStart(s2);
				int end = sp.getSpanEnd(s2);
				
				// Looks 10 characters past the match and 6 before it to skip links already in
				// markup: a following "</a>" or a preceding href=" (exactly 6 characters) leaves
				// the text alone.
				int testend = Math.min(end+10, sp.length());
				int teststart = Math.max(start-6, 0);

				String endString = sp.subSequence(end, testend).toString().toLowerCase();
				String startString = sp.subSequence(teststart, start).toString().toLowerCase();

				if (endString.indexOf("</a>") == -1 && !startString.equals("href=\"")) {
					
					String urlString = sp.subSequence(start, end).toString();

					// The anchor target is the span's URL, which Linkify may complete with a
					// scheme, while the visible text may be shortened below.
					String newString = "<A href=\"" + s2.getURL() + "\">";
					
					try {
						URI u = new URI(urlString);

						if (u.getScheme() != null && u.getHost() != null) {
							urlString = u.getHost() + u.getPath();
						}
					}
					catch (Exception e) { }

					sb.replace(start, end, newString + urlString + "</A>");
				}
			}

			s = sb.toString();
		}
		else {
			s = "";
		}
		
		return s;
	}

    @Override
	protected void applyStyles() {		
		super.applyStyles();		
		if (view != null) {
			// Uses the default-state background color from the style, or white when the style
			// gives none.
			Integer v = getStyle().getBackgroundColor(CSSStates.getDefault());
			if (v != null) {			
				view.setBackgroundColor(v);
			} else {
				view.setBackgroundColor(Color.WHITE);
			}
		}
	}
	
	public void addListener(WebWidgetListener listener) {
		// Adding a listener that is already registered does nothing, so each listener is notified
		// once per page.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(WebWidgetListener listener) {
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}		
	}
	
	public void setContent(String content) {
		this.content = content;
		if (content != null) {
			// Resetting the flag makes the next page finish scroll to the top; setContent(null)
			// stores null but loads nothing.
			contentSet = false;
			if (view != null) {
				loadContent(content);
			}
		}
	}
	
	public void setURL(String url) {
		this.url = url;
		// A null URL is stored but triggers no load.
		if (url != null && view != null) {
			loadURL(url);
		}
	}
	
	public boolean canGoBack() {
		boolean v = false;
		if (view != null) {
			// True only when the history holds at least two entries behind the current page.
			v = view.canGoBackOrForward(-2);
		}
		return v;
	}

	public void goBack() {
		if (canGoBack()) {
			// With three entries back it steps back one page; with exactly two it reloads the
			// stored HTML instead, and loadContent clears the history.
			if (view.canGoBackOrForward(-3)) {
				view.goBack();
			} else {
				if (content != null) {
					loadContent(content);
				}
			}
		}
	}

	public void clearView() {
		if (view != null) {
	        view.clearHistory();
	        view.getSettings().setSupportZoom(false);
	        // Loads a blank page after clearing the history and zoom support.
	        view.loadUrl("about:blank");
		}
	}
	public void scrollTo(int x, int y) {
		if (view != null) {
			view.scrollTo(x, y);
		}
	}
	
	public void scrollToTop() {		
		if (view != null) {
			view.scrollTo(0, 0);
		}
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void createView() {	
		
		// Starts black; applyStyles later sets the style's color or white.
		view = new WebView(context);
		view.setBackgroundColor(Color.BLACK);
		view.setDrawingCacheEnabled(true);
		view.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		// An initial scale of 0 leaves the scale to the WebView's default.
		view.setInitialScale(0);
		
        WebSettings webSettings = view.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        
        view.setWebViewClient(new WebViewClient() {
        	
        	@Override
        	public boolean shouldOverrideUrlLoading(WebView view, String url) {		
				// With no delegate this stays false, so the WebView loads every link itself.
				boolean allow = false;
				if (delegate != null) {

					if (url.startsWith("mailto:")) {
						// Drops the scheme and any query, e.g. "mailto:a@b?subject=x" passes
						// "a@b".
						allow = delegate.composeEmail(url.substring("mailto:".length()).split("\\?")[0]);   						
					}
					else if (url.startsWith("tel:")) {
						allow = delegate.askToCallNumber(url.substring("tel:".length()));
					}
					else if (url.endsWith(".pdf")) {
						allow = delegate.openPDF(url);
					} else {
						// Zoom is switched on before a general link is handed to the delegate.
						view.getSettings().setSupportZoom(true);
				        view.getSettings().setBuiltInZoomControls(true);						
						allow = delegate.openURL(url);
					}
				}				
				return allow;
			}

        	@Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		changeLoading(true);
            }
        	
        	@Override
        	public void onPageFinished(WebView view, String url) {
        		changeLoading(false);
        		// Posted to the view's thread, so the scroll and the listener calls run after this
        		// callback returns.
        		view.post(new Runnable() {
        			@Override
        			public void run() {
        				if (!contentSet) {
        					contentSet = true;
	        				WebWidget.this.scrollToTop();
        				}
        				for (WebWidgetListener listener : listeners) {
        					listener.pageLoadFinished();  
        				}
        			}
				});

        	}
        	
        	@Override
    	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    	        changeLoading(false);
    	    }
        });
        
        view.setWebChromeClient(new WebChromeClient());
        
        // Pending HTML content takes priority over a URL when both are set.
        if (!contentSet) {
	        if (content != null) {
	        	loadContent(content);
	        } else if (url != null) {
	        	loadURL(url);
	        }
        }
	}
	
	@Override
	protected void destroyView() {
		// Assumes the view exists; calling this with no view would fail on view.destroy.
		view.destroy();
		view = null;
	}	

	
	private void loadURL(String url) {
		view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setUseWideViewPort(true);
        view.setInitialScale(0);
		view.loadUrl(url);
	}

	private void loadContent(String content) {
		
		// Builds a base URL from one of ten "fake" schemes and one of a thousand paths, chosen at
		// random for each load.
		String baseURL = "fake" +
				String.valueOf((int)(Math.random()*10.0)) +
				"://ur/" +
				String.valueOf((int)(Math.random()*1000.0)) + "/"; 

		view.getSettings().setSupportZoom(false);
		view.getSettings().setBuiltInZoomControls(false);
		view.getSettings().setLoadWithOverviewMode(true);
		view.getSettings().setUseWideViewPort(false);
		view.setInitialScale(0);
		// History is cleared before loading, so after new content canGoBack starts from an empty
		// history.
		view.clearHistory();
		view.loadDataWithBaseURL(baseURL, content, "text/html", "utf-8", null);
	}
	
	public WebWidgetDelegate getDelegate() {
		return delegate;
	}

	public void setDelegate(WebWidgetDelegate delegate) {
		this.delegate = delegate;
	}
	
	private void changeLoading(boolean value)
	{
		final boolean loadingValue = value;
		// Dispatch is posted through the view, so this needs a live view and the event fires later
		// on the view's thread.
		view.post(new Runnable() {			
			@Override
			public void run() {
				EventDispatcher.instance.dispatch(WebPageLoadingEvent.create(loadingValue));				
			}
		});
	}
}

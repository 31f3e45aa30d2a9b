/*
 * A RelativeLayout that stacks a web view under a loading overlay inflated from a layout resource.
 * Each constructor runs init, which inflates the overlay and looks up its group, progress bar and
 * error text. The setters then show, hide or fill those views, while the web view added through
 * addWebView stays beneath them.
 */
package com.bralatro.android.mvp.customerhub.datamanager;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class CustomerHubWebViewContainer extends RelativeLayout {

    RelativeLayout overlayGroup;
    ProgressBar progressBar;
    TextView errorText;

    public CustomerHubWebViewContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomerHubWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomerHubWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflating with this as the root attaches the overlay as children, so the findViewById
     * lookups below only succeed after it.
     */
    private void init(Context context) {
        inflate(context, R.layout.customer_hub_web_view_loading_layout, this);
        overlayGroup = (RelativeLayout) findViewById(R.id.customer_hub_web_view_overlay);
        progressBar = (ProgressBar) findViewById(R.id.customer_hub_web_view_loading_progress_bar);
        errorText = (TextView) findViewById(R.id.customer_hub_web_view_loading_error_text);
    }

    public void addWebView(WebView view) {
        // Index 0 makes the web view the first child, so RelativeLayout draws it first and the
        // overlay stays on top of it.
        this.addView(view, 0,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setLoading(boolean isLoading) {
        // INVISIBLE keeps the bar's layout space, while setOverlaysVisible uses GONE to drop the
        // whole group from layout.
        progressBar.setVisibility(isLoading ? VISIBLE : INVISIBLE);
    }

    public void setMessage(String message) {
        ViewHelper.setTextValue(errorText, message);
    }

    public void setOverlaysVisible(boolean isVisible) {
        overlayGroup.setVisibility(isVisible ? VISIBLE : GONE);
    }

}

package com.bralatro.android.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.activities.WebViewFragmentActivity;
import com.bralatro.android.fragments.WebViewFragment;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.util.CMCWebView;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.util.extensions.view.ActivityExtensionsKt;
import com.bralatro.android.view.model.WebViewActivityViewModel;
import com.bralatro.iphone.api.protos.attributes.ContentSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.StringUtils;

import java.util.Date;

public class NewsContentControl extends LinearLayout
        implements CMCWebView.webViewListener, CMCWebView.webViewDelegate, View.OnTouchListener {

    /**
     * Pseudo-URLs placed in the generated HTML; openURL matches them by exact string and swaps in
     * configured addresses instead of loading them in the embedded view.
     */
    private static final String INTERNAL_URL_LOAD_WEBSITE = "news://website";
    private static final String INTERNAL_URL_LOAD_RESTRICTIONS = "news://restriction";

    /**
     * Three %s slots, in order: the h2 colour, then the white-space rule for pre, then the one for
     * div; setContent passes the same white-space value to both, so adding or removing a %s here
     * means changing that format call.
     */
    private static final String STYLE_TEMPLATE = "<style type=\"text/css\">"
                                                 + "body {font-family:Helvetica;color:white;margin:6px 6px 0 6px;background-color:#141414;}"
                                                 + "h1 {font-size:18px; color:#ffffff; padding:0; margin:0 0 6px 0;}"
                                                 + "h2 {font-size:12px; color:%s; padding:0; margin: 0;}"
                                                 + ".h3-span {font-size:12px; color:white; padding:0}"
                                                 + "pre {padding:0; margin:6px 0 0 0; %s font-family:monospace; font-size:12px}"
                                                 + "div {padding:0; margin:6px 0 0 0; %s }"
                                                 + "p {font-size:12px;}"
                                                 + "a:link, a:visited, a:active {color:#01a6ec; text-decoration:none; word-wrap: break-word;}"
                                                 + "hr { border:none; height:1px; background-color:#505050; ;margin:0; padding: 0; }"
                                                 + "div.copyrightFooter {font-size:12px; padding: 3px 6px 3px ; background-color: #4D4D4D;}.copyrightFooter a:link, a:visited, a:active {color:white;}"
                                                 + "</style>";


    /**
     * Six %s slots, in order: style block, logo link, sub-headline span, display date, headline,
     * body; the sub-headline and date share the h2 with nothing between them.
     */
    private static final String PAGE_TEMPLATE = "<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /><meta name=\"format-detection\" content=\"telephone=yes\" /><meta name=\"format-detection\" content=\"email=yes\" /><meta name=\"format-detection\" content=\"address=yes\" />%s</head><body>%s<h2>%s%s</h2><h1>%s</h1><hr/><div>%s</div></body></html>";

    /**
     * Bound in init; stays null when the view is built in edit mode.
     */
    CMCWebView customWebView;

    public NewsContentControl(Context context) {
        super(context);
        init(context);
    }

    public NewsContentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewsContentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * In the layout editor preview this returns before inflating, so every view field stays null;
     * methods that dereference them without checking depend on this having inflated.
     */
    public void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        inflate(context, R.layout.news_content_layout, this);
        customWebView = findViewById(R.id.news_content_web_view);
        prevImageButton = findViewById(R.id.news_content_prev_image);
        nextImageButton = findViewById(R.id.news_content_next_image);
        prevButton = findViewById(R.id.news_content_nav_prev_button);
        nextButton = findViewById(R.id.news_content_nav_next_button);
        navHeadlinesLabel = findViewById(R.id.new_content_nav_headlines_label);
        navLayout = findViewById(R.id.news_content_nav_layout);

        // All five clickable views share one handler that dispatches on view id, so the image and
        // text button on the same side fire the same action.
        prevImageButton.setOnClickListener(this::onClick);
        prevButton.setOnClickListener(this::onClick);
        navHeadlinesLabel.setOnClickListener(this::onClick);
        nextButton.setOnClickListener(this::onClick);
        nextImageButton.setOnClickListener(this::onClick);

        ViewHelper.setTextValue(prevButton, StringLiterals.instance.PAGINATION_PREVIOUS.toString());
        ViewHelper.setTextValue(nextButton, StringLiterals.instance.PAGINATION_NEXT.toString());
        ViewHelper.setTextValue(navHeadlinesLabel, StringLiterals.instance.PAGINATION_HEADLINES.toString());

        customWebView.addListener(this);
        customWebView.setDelegate(this);

        // includeNavWidget is still false here, so the nav bar starts hidden until
        // setIncludeNavWidget(true) is called.
        setNavVisible(includeNavWidget);
    }

    /**
     * Each action is optional: a null Runnable makes the click do nothing, and ids not listed are
     * ignored.
     */
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.news_content_prev_image:
            case R.id.news_content_nav_prev_button:
                if (leftClickImageButtonAction != null) {
                    leftClickImageButtonAction.run();
                }
                break;
            case R.id.new_content_nav_headlines_label:
                if (this.headlinesClickAction != null) {
                    this.headlinesClickAction.run();
                }
                break;
            case R.id.news_content_nav_next_button:
            case R.id.news_content_next_image:
                if (rightClickImageButtonACtion != null) {
                    rightClickImageButtonACtion.run();
                }
                break;
        }
    }

    TextView navHeadlinesLabel;
    LinearLayout navLayout;
    Button prevButton;
    Button nextButton;

    ImageView prevImageButton;
    ImageView nextImageButton;

    /**
     * When true, the body always uses pre-wrap even if it contains long runs of spaces.
     */
    private boolean preserveOriginalFormatting = false;
    private boolean includeNavWidget = false;
    /**
     * Tracks whether the arrow images are showing; hidePaginationControls(true) only re-shows them
     * when this is false.
     */
    private boolean areImageButtonsIncludedInLayout = true;

    /**
     * Indexes are treated as 1-based: previous is enabled above 1 and next below maxItems, so -1
     * and 0 leave both unset until the setters run.
     */
    private int currentItemIndex = -1;
    private int maxItems = 0;

    private void setNavVisible(boolean visible) {
        if (navLayout != null) {
            navLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * Stores the flag and shows or hides the nav bar now; showPaginationControls does nothing
     * while the flag is false.
     */
    public void setIncludeNavWidget(boolean includeNavWidget) {
        this.includeNavWidget = includeNavWidget;
        setNavVisible(includeNavWidget);
    }

    /**
     * Builds the whole page and hands it to the web view; headline and sub-headline are
     * HTML-escaped, the body goes through link detection, and displayDate is inserted as given.
     * body must not be null because of the contains check.
     */
    public void setContent(String headline, String displayDate, String body, String subHeadline, boolean includeLogo, ContentSubTypeProto subType) {
        String highLightColor = "#ff8000";

        String whiteSpace = "white-space: pre-wrap;";
        // A run of seven spaces suggests column-aligned text, so it switches to pre to stop
        // wrapping, e.g. a table with wide gaps keeps its columns; preserveOriginalFormatting
        // keeps pre-wrap regardless.
        if (body.contains("       ") && !preserveOriginalFormatting) {
            whiteSpace = "white-space: pre;";
        }

        // With the logo (news) the default highlight is kept; without it, special bulletins get
        // one colour and every other subtype, including null, gets another.
        if (!includeLogo) {
            if (subType == ContentSubTypeProto.INSIGHTS_SPECIAL_BULLETIN) {
                highLightColor = "#bf1d76";
            } else {
                highLightColor = "#1ca6ca";
            }
        }

        String styleRef = String.format(STYLE_TEMPLATE, highLightColor, whiteSpace, whiteSpace);
        String bodyHtml = CMCWebView.textToHTMLWithLinkDetection(body);
        String headlineTitle = headline == null ? null : TextUtils.htmlEncode(headline);
        String subType1 = "";
        if (subHeadline != null) {
            subType1 = "<span class=\"h3-span\">" + TextUtils.htmlEncode(subHeadline) + "</span>" + "<br/>";
        }
        String logo = "";
        // The logo links to INTERNAL_URL_LOAD_WEBSITE, so tapping it goes through openURL and
        // opens the configured site in a separate screen.
        if (includeLogo) {
            logo = "<a href=\"" + NewsContentControl.INTERNAL_URL_LOAD_WEBSITE + "\" border=0><img src=\"file:///android_asset/images/logo_reuters.png\" align=right width=102 height=30></a>";
        }
        // Argument order must match the six PAGE_TEMPLATE slots.
        String html = String.format(PAGE_TEMPLATE, styleRef, logo, subType1 == null ? "" : subType1, displayDate, headlineTitle, bodyHtml);
        customWebView.setContent(html);
    }

    @Override
    public void pageLoadFinished() {
        ViewHelper.setViewToVisibility(customWebView, VISIBLE);
    }

    /**
     * isNews also serves as includeLogo, so news items get the logo and default highlight, while
     * every other content type is handled as an insight with a subtype-based header.
     */
    public void setContent(NewsModel newsItem, String newsSubTitle) {
        boolean isNews = newsItem.getType() == ContentTypeProto.NEWS;
        String displayDate = newsItem.getDisplayDate();
        String body = newsItem.getContentBody();
        String newsHeader = newsSubTitle;
        String headline = newsItem.getHeadline();

        // A blank or whitespace-only body is replaced by the localized no-content text.
        if (StringUtils.isEmptyTrim(body)) {
            body = StringLiterals.instance.NEWS_NO_CONTENT.toString();
        }

        // Stays null for news; the string overload only reads it when no logo is shown.
        ContentSubTypeProto insightSubType = null;
        if (newsItem.getType() != ContentTypeProto.NEWS) {
            // A missing subtype is treated as a morning call for both the header and the highlight
            // colour.
            if (newsItem.getSubType() == null) {
                newsHeader = StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString();
                insightSubType = ContentSubTypeProto.INSIGHTS_MORNING_CALL;
            } else {
                insightSubType = newsItem.getSubType();

                switch (newsItem.getSubType()) {
                    case INSIGHTS_PRICE_MOVERS:
                        newsHeader = StringLiterals.instance.MODULE_INSIGHTS_PRICE_MOVER.toString();
                        break;
                    case INSIGHTS_MORNING_CALL:
                        newsHeader = StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString();
                        break;
                    case INSIGHTS_AFTERNOON_CALL:
                        newsHeader = StringLiterals.instance.MODULE_INSIGHTS_AFTERNOON_CALL.toString();
                        break;
                    case INSIGHTS_EVENING_CALL:
                        newsHeader = StringLiterals.instance.MODULE_INSIGHTS_EVENING_CALL.toString();
                        break;
                    case INSIGHTS_BREAKING_NEWS:
                        newsHeader = StringLiterals.instance.MODULE_INSIGHTS_BREAKING_NEWS.toString();
                        break;
                    case INSIGHTS_SPECIAL_BULLETIN:
                        newsHeader = StringLiterals.instance.MODULE_INSIGHTS_SPECIAL_BULLETIN.toString();
                        break;
                    // Other subtypes keep the caller's newsSubTitle as header but still pass their
                    // subtype on.
                    default:
                        break;
                }
            }
        }

        if (newsItem.getType() == ContentTypeProto.NEWS) {
            String displayDateyyyy = DateTimeUtils.getDateyyyyString(new Date());
            body = body + "<p/><div class=\"copyrightFooter\"><A href=\"" + NewsContentControl.INTERNAL_URL_LOAD_RESTRICTIONS + "\" border=0>"
                   + StringLiterals.instance.NEWS_COPYRIGHT_TEXT.format(displayDateyyyy)
                   + "</A></div>";
        }

        setContent(headline, displayDate, body, newsHeader, isNews, insightSubType);
    }

    public void clearView() {
        customWebView.clearView();
    }

    /**
     * Shows the nav bar and cancels any pending fade, then hides the arrow images and detaches
     * their touch listener so touches no longer restart the fade.
     */
    public void showPaginationControls() {
        if (!includeNavWidget) {
            return;
        }

        setNavVisible(true);
        removeCallbacks(hideAlphaRunnable);

        prevImageButton.setVisibility(GONE);
        prevImageButton.setOnTouchListener(null);
        nextImageButton.setVisibility(GONE);
        nextImageButton.setOnTouchListener(null);
        areImageButtonsIncludedInLayout = false;
    }

    public void hidePaginationControls() {
        hidePaginationControls(false);
    }

    /**
     * The nav bar is hidden either way; with showImagesButton the arrows are re-shown only if
     * currently hidden, with the fade timer restarted and touch tracking attached, otherwise they
     * are hidden.
     */
    public void hidePaginationControls(boolean showImagesButton) {
        setNavVisible(false);
        removeCallbacks(hideAlphaRunnable);
        if (showImagesButton) {
            if (!areImageButtonsIncludedInLayout) {
                resetAlphaButton();
                prevImageButton.setOnTouchListener(this);
                nextImageButton.setOnTouchListener(this);
                setImageButtonsVisible(true);
            }
        } else {
            prevImageButton.setOnTouchListener(null);
            nextImageButton.setOnTouchListener(null);
            setImageButtonsVisible(false);
        }
    }

    /**
     * Keeps areImageButtonsIncludedInLayout in step with the actual visibility.
     */
    private void setImageButtonsVisible(boolean visible) {
        prevImageButton.setVisibility(visible ? VISIBLE : GONE);
        nextImageButton.setVisibility(visible ? VISIBLE : GONE);
        areImageButtonsIncludedInLayout = visible;
    }

    /**
     * Runs after the fade delay: an enabled arrow drops to alpha 30/255 (about 0.12) and a
     * disabled one to 0; touching it again calls resetAlphaButton and restores full alpha.
     */
    private Runnable hideAlphaRunnable = new Runnable() {
        @Override
        public void run() {
            if (prevImageButton != null) {
                prevImageButton.setAlpha(prevImageButton.isEnabled() ? 30 / 255f : 0f);
            }
            if (nextImageButton != null) {
                nextImageButton.setAlpha(nextImageButton.isEnabled() ? 30 / 255f : 0f);
            }
        }
    };

    /**
     * Enabled sides get full opacity and disabled ones half; the text buttons copy the enabled
     * state of the image button on their side.
     */
    private void refreshAlphaButton() {
        float left = prevImageButton.isEnabled() ? 1f : 0.5f;
        prevImageButton.setAlpha(left);
        prevButton.setAlpha(left);

        float right = nextImageButton.isEnabled() ? 1f : 0.5f;
        nextImageButton.setAlpha(right);
        nextButton.setAlpha(right);
    }

    /**
     * Cancelling before posting means repeated touches push the fade back by 1500 ms each time
     * instead of stacking several pending fades.
     */
    private void resetAlphaButton() {
        removeCallbacks(hideAlphaRunnable);
        postDelayed(hideAlphaRunnable, 1500);

        refreshAlphaButton();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                resetAlphaButton();
                break;
            case MotionEvent.ACTION_MOVE:
                resetAlphaButton();
                break;
            case MotionEvent.ACTION_UP:
                resetAlphaButton();
                break;
        }
        return false;
    }

    /**
     * Example with maxItems 5: index 1 disables previous and enables next, index 5 enables
     * previous and disables next.
     */
    public void setItemIndex(int i) {
        currentItemIndex = i;
        prevImageButton.setEnabled(currentItemIndex > 1);
        nextImageButton.setEnabled(currentItemIndex < maxItems);
        refreshAlphaButton();
    }

    /**
     * Recomputes both arrows with the current index, so setItemIndex and setMaxItems can be called
     * in either order.
     */
    public void setMaxItems(int i) {
        maxItems = i;
        prevImageButton.setEnabled(currentItemIndex > 1);
        nextImageButton.setEnabled(currentItemIndex < maxItems);
        refreshAlphaButton();
    }


    /**
     * Supplied by the host; onClick runs them on the matching button taps.
     */
    private Runnable headlinesClickAction = null;
    private Runnable leftClickImageButtonAction = null;
    private Runnable rightClickImageButtonACtion = null;

    public void setHeadlinesClickAction(Runnable headlinesClickAction) {
        this.headlinesClickAction = headlinesClickAction;
    }

    public void connectLeftClick(Runnable arrow_left_black) {
        this.leftClickImageButtonAction = arrow_left_black;
    }

    public void connectRightClick(Runnable arrow_right_black) {
        this.rightClickImageButtonACtion = arrow_right_black;
    }

    /**
     * Refers to history inside the embedded web view; reports false when the view was never
     * inflated.
     */
    public boolean canGoBack() {
        return customWebView != null && customWebView.canGoBack();
    }

    public void goBack() {
        if (customWebView != null) {
            customWebView.goBack();
        }
    }

    @Override
    public boolean composeEmail(String emailAddress) {
        if (getContext() != null && BaseActivity.class.isInstance(getContext())) {
            ((BaseActivity) getContext()).composeEmail(new String[] {emailAddress}, null, "", false, emailAddress);
            return true;
        }
        return false;
    }

    @Override
    public boolean dialNumber(String phoneNumber) {
        // Dialling goes through an Activity extension function whose result is returned as-is.
        if (getContext() != null && getContext() instanceof Activity) {
            return ActivityExtensionsKt.dial((Activity) getContext(), phoneNumber);
        }
        return false;
    }

    @Override
    public boolean openPDF(String s) {
        if (getContext() != null && BaseActivity.class.isInstance(getContext())) {
            ((BaseActivity) getContext()).openPDF(s);
            return true;
        }
        return false;
    }

    @Override
    public boolean openURL(String videoId) {
        Log.w("openURL","videoId="+videoId
                + " URL1=" +AppConfigurationUtil.instance.reutersWebSiteURL() +
                " URL2="+AppConfigurationUtil.instance.reutersRestrictionURL());

        if(!videoId.equals(INTERNAL_URL_LOAD_RESTRICTIONS) && !videoId.equals(INTERNAL_URL_LOAD_WEBSITE))
        {
            Log.w("openURL","doing the loading internally");
            customWebView.setURL(videoId);
            return true;
        }
        else {
            Log.w("openURL","doing the loading externally");
            if(videoId.equals(INTERNAL_URL_LOAD_RESTRICTIONS)) {
                videoId = AppConfigurationUtil.instance.reutersRestrictionURL();
            } else {
                videoId = AppConfigurationUtil.instance.reutersWebSiteURL();
            }
            // The shared static models are filled in before launching so the new screen can read
            // the title, link and menu settings when it starts.
            WebViewActivityViewModel viewmodel  = WebViewFragment.getModel();
            WebViewFragmentActivity.getModel().setTitle("");
            viewmodel.setTitle("");
            viewmodel.setWebPageLinkToShow(videoId);
            viewmodel.setDisplayMenu(true);
            viewmodel.setDisplayMenuButton(true);

            Intent intent = new Intent(this.getContext(), WebViewFragmentActivity.class);

            ((Activity) getContext()).startActivityForResult(intent, WEB_VIEW_REQUEST_CODE);
        }
        return true;
    }
    /**
     * Request code passed to startActivityForResult so the host activity can recognise the web
     * view screen's result.
     */
    public static final int WEB_VIEW_REQUEST_CODE = 78;


    public boolean getPreserveOriginalFormatting() {
        return preserveOriginalFormatting;
    }

    /**
     * Does not re-render; the flag only affects the next setContent call.
     */
    public void setPreserveOriginalFormatting(boolean preserveOriginalFormatting) {
        this.preserveOriginalFormatting = preserveOriginalFormatting;
    }
}

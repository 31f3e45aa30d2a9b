package com.bralatro.android.widgets;

import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.OpenInternalWebPageEvent;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.NewsModel;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.iphone.api.protos.attributes.ContentSubTypeProto;
import com.bralatro.iphone.api.protos.attributes.ContentTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;

@SuppressWarnings("ucd")
public class NewsContentWidget extends StyleableContainerWidget implements WebWidget.WebWidgetListener, WebWidget.WebWidgetDelegate,
        View.OnTouchListener
{
    /**
     * Placeholder href written into generated pages; openURL matches it by exact string equality
     * and loads the configured restrictions address instead.
     */
    private static final String INTERNAL_URL_LOAD_RESTRICTIONS = "news://restriction";
    /**
     * Placeholder href behind the logo on news pages; openURL maps it to the configured website
     * address.
     */
    private static final String INTERNAL_URL_LOAD_WEBSITE = "news://website";
    /**
     * Filled by String.format with three arguments in order: the h2 colour, then the same
     * white-space rule for pre and for div. Any literal percent sign added to this CSS must be
     * written as %% or formatting will fail.
     */
    private static final String STYLE_TEMPLATE = "<style type=\"text/css\">"
            + "body {font-family:Helvetica;color:white;margin:6px 6px 0 6px;}"
            + "h1 {font-size:18px; color:#ffffff; padding:0; margin:0 0 6px 0;}"
            + "h2 {font-size:12px; color:%s; padding:0; margin: 0;}"
            + ".h3-span {font-size:12px; color:white; padding:0}"
            + "pre {padding:0; margin:6px 0 0 0; %s font-family:monospace; font-size:12px}"
            + "div {padding:0; margin:6px 0 0 0; %s }"
            + "p {font-size:12px;}"
            + "a:link, a:visited, a:active {color:#01a6ec; text-decoration:none; word-wrap: break-word;}"
            + "hr { border:none; height:1px; background-color:#505050; ;margin:0; padding: 0; }"
            + "div.copyrightFooter {font-size:12px; padding: 3px 6px 3px ; background-color: #4D4D4D;}"
            + ".copyrightFooter a:link, a:visited, a:active {color:white;}"
            + "</style>";

    /**
     * Six slots in order: style block, logo, watchlist span, subhead (these two share the h2),
     * headline for the h1, and body for the div.
     */
    private static final String PAGE_TEMPLATE = "<html xmlns=\"http://www.w3.org/1999/xhtml\">"
            + "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" />"
            + "<meta name=\"format-detection\" content=\"telephone=yes\" />"
            + "<meta name=\"format-detection\" content=\"email=yes\" />"
            + "<meta name=\"format-detection\" content=\"address=yes\" />" + "%s" + "</head>" + "<body>" + "%s"
            + "<h2>%s%s</h2>" + "<h1>%s</h1><hr/>"
            + "<div>%s</div>"
            + "</body></html>";

    /**
     * When false, a body containing seven consecutive spaces is laid out with white-space: pre, so
     * column-aligned text keeps its alignment without wrapping; when true, pre-wrap is always
     * used.
     */
    private boolean preserveOriginalFormatting = false;

    private WebWidget webWidget;

    private NavWidget nav;

    private ImageButtonWidget prevButton;

    private ImageButtonWidget nextButton;

    /**
     * Fixed at construction; showPaginationControls does nothing unless it is true.
     */
    private boolean includeNavWidget = false;

    /**
     * Posted 1500 ms after the last touch by resetAlphaButton. It fades enabled arrows to alpha 30
     * and hides disabled ones at 0, so idle overlay arrows stay faint instead of covering the
     * page.
     */
    private Runnable hideAlphaRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            if(null != prevButton) {
                prevButton.getStyle().setAlpha(CSSStates.normal, prevButton.isEnabled() ? 30 : 0);
                prevButton.invalidateState();
            }
            if(null != nextButton) {
                nextButton.getStyle().setAlpha(CSSStates.normal, nextButton.isEnabled() ? 30 : 0);
                nextButton.invalidateState();
            }
        }
    };

    /**
     * The web widget fills the container top to bottom. The nav bar is pinned to the bottom, and
     * both arrows are left out of layout until a show or hide pagination call. The arrows are
     * 40x60, inset 15 from each side, vertically centred and fully opaque.
     */
    public NewsContentWidget(boolean includeNavWidget) {

        setLayout(Layout.BASIC_LAYOUT);

        this.includeNavWidget = includeNavWidget;

        webWidget = addWidget(new WebWidget());
        webWidget.setTop(0);
        webWidget.setBottom(0);
        webWidget.setWidth(MATCH_PARENT);
        webWidget.addListener(this);
        webWidget.setDelegate(this);
        // Colour 0 is fully transparent ARGB, so the web widget paints no background of its own.
        webWidget.getStyle().setBackgroundColor(CSSStates.getDefault(), 0);

        nav = addWidget(new NavWidget());
        nav.setBottom(0);
        nav.setWidth(MATCH_PARENT);
        nav.setIncludeInLayout(false);

        prevButton = addWidget(new ImageButtonWidget());
        prevButton.setIncludeInLayout(false);
        prevButton.setLeft(15);
        prevButton.setWidth(40);
        prevButton.setHeight(60);
        prevButton.setVerticalCenter(0);
        prevButton.getStyle().setAlpha(CSSStates.normal, 255);
        prevButton.getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.swipe_left_arrow);

        nextButton = addWidget(new ImageButtonWidget());
        nextButton.setIncludeInLayout(false);
        nextButton.setRight(15);
        nextButton.setWidth(40);
        nextButton.setHeight(60);
        nextButton.setVerticalCenter(0);
        nextButton.getStyle().setAlpha(CSSStates.normal, 255);
        nextButton.getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.swipe_right_arrow);

    }

    public void setContent(String headline, String subhead, String bodyHTML, String watchlist, boolean isNews,
            ContentSubTypeProto subType)
    {
        // Hidden until pageLoadFinished, so a partly rendered page is never shown; bodyHTML must
        // be non-null because contains is called on it next.
        webWidget.setVisible(false);

        String whiteSpace;
        // Example: a body with "Price       Change" and formatting not preserved gets pre, so the
        // columns stay lined up; a body without such a run gets pre-wrap.
        if(bodyHTML.contains("       ") && !preserveOriginalFormatting) {
            whiteSpace = "white-space: pre;";
        }
        else {
            whiteSpace = "white-space: pre-wrap;";
        }

        // News uses one colour, special bulletins another, and every other non-news item a third,
        // including a null subType.
        String subHeadlineColor;
        if(isNews) {
            subHeadlineColor = "#ff8000";
        }
        else {
            if(subType == ContentSubTypeProto.INSIGHTS_SPECIAL_BULLETIN) {
                subHeadlineColor = "#bf1d76";
            }
            else {
                subHeadlineColor = "#1ca6ca";
            }
        }

        // whiteSpace is passed twice because the template applies it to both pre and div.
        String style = String.format(STYLE_TEMPLATE, subHeadlineColor, whiteSpace, whiteSpace);

        String logo = "";

        // Only the headline, subhead and watchlist are HTML-escaped; the body goes through link
        // detection instead, which is why markup appended by the model overload reaches the page.
        String linkifiedBody = WebWidget.textToHTMLWithLinkDetection(bodyHTML);
        if(watchlist != null) {
            // Wrapped in a span with a line break so the label sits on its own line inside the h2,
            // ahead of the subhead.
            watchlist = "<span class=\"h3-span\">" + htmlText(watchlist) + "</span><br/>";
        }

        // The logo links to the internal website placeholder, which openURL intercepts.
        if(isNews) {
            logo = "<a href=\"" + INTERNAL_URL_LOAD_WEBSITE
                    + "\" border=0><img src=\"file:///android_asset/images/logo_reuters.png\" align=right width=102 height=30></a>";
        }

        String content = String.format(PAGE_TEMPLATE, style, logo, (watchlist == null ? "" : watchlist), htmlText(subhead),
                htmlText(headline), linkifiedBody);

        webWidget.setContent(content);
    }

    /**
     * Escapes HTML special characters, for example "A & B <c>" becomes "A &amp; B &lt;c&gt;"; null
     * in gives null out.
     */
    private static String htmlText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    @Override
    public void pageLoadFinished() {
        // WebWidgetListener callback that reveals the page hidden at the start of setContent.
        webWidget.setVisible(true);
    }

    @Override
    protected void childrenCreated() {
        super.childrenCreated();

        // An included prevButton marks overlay mode. The fade timer is restarted here because it
        // needs a view to post on, and one may not exist when the overlay was turned on.
        if(isVisible() && prevButton.isIncludeInLayout())
            resetAlphaButton();
    }

    @Override
    public void setVisible(Boolean value) {

        // Acts only on a hidden-to-visible change in overlay mode; it runs before super.setVisible
        // so isVisible still reports the old state.
        if(value != null && value && !isVisible() && prevButton.isIncludeInLayout())
            resetAlphaButton();

        super.setVisible(value);
    }

    /**
     * Uses the display date as the subhead. For non-news items the caller's watchlist is replaced
     * by the insights module label for the subtype, and a null subtype is treated as a morning
     * call.
     */
    public void setContent(NewsModel news, String watchlist) {

        String headline = news.getHeadline();
        String subHeadline = news.getDisplayDate();
        String body = news.getContentBody();
        ContentSubTypeProto subType = null;

        if(news.getType() != ContentTypeProto.NEWS) {
            if(news.getSubType() == null) {
                watchlist = StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString();
                subType = ContentSubTypeProto.INSIGHTS_MORNING_CALL;
            }
            else {
                subType = news.getSubType();
                switch(news.getSubType()) {
                    case INSIGHTS_MORNING_CALL:
                        watchlist = StringLiterals.instance.MODULE_INSIGHTS_MORNING_CALL.toString();
                        break;
                    case INSIGHTS_AFTERNOON_CALL:
                        watchlist = StringLiterals.instance.MODULE_INSIGHTS_AFTERNOON_CALL.toString();
                        break;
                    case INSIGHTS_EVENING_CALL:
                        watchlist = StringLiterals.instance.MODULE_INSIGHTS_EVENING_CALL.toString();
                        break;
                    case INSIGHTS_SPECIAL_BULLETIN:
                        watchlist = StringLiterals.instance.MODULE_INSIGHTS_SPECIAL_BULLETIN.toString();
                        break;
                    // Other subtypes keep the caller's watchlist text but still pass their subType
                    // on for colouring.
                    default:
                        break;
                }
            }
        }

        if(news.getType() == ContentTypeProto.NEWS) {
            // The footer link targets the restrictions placeholder and shows the current year. It
            // is added to the body before the string overload, so it passes through the same link
            // detection.
            body += "<p/>" + "<div class=\"copyrightFooter\"><A href=\"" + INTERNAL_URL_LOAD_RESTRICTIONS
                    + "\" border=0>" + StringLiterals.instance.NEWS_COPYRIGHT_TEXT.format(DateTimeUtils.getDateyyyyString(new Date())) + "</A></div>";
        }

        setContent(headline, subHeadline, body, watchlist, news.getType() == ContentTypeProto.NEWS, subType);
    }

    public void clearView() {
        webWidget.clearView();
    }

    /**
     * Switches to nav-bar mode: the web view ends at the nav bar's height so the bar does not
     * cover the page, any pending fade is cancelled, and the overlay arrows are removed with their
     * touch listeners.
     */
    public void showPaginationControls() {

        if(includeNavWidget) {

            // The check skips a redundant relayout when the bar is already showing.
            if(!nav.isIncludeInLayout()) {
                nav.setIncludeInLayout(true);
                webWidget.setTop(0);
                webWidget.setBottom(nav.getHeight());
                webWidget.invalidateLayout();
            }

            // Before a view exists, nothing can have been posted, so there is nothing to cancel.
            if(getView() != null)
                getView().removeCallbacks(hideAlphaRunnable);

            prevButton.setIncludeInLayout(false);
            prevButton.setOnTouchListener(null);

            nextButton.setIncludeInLayout(false);
            nextButton.setOnTouchListener(null);
        }
    }

    public void hidePaginationControls() {
        hidePaginationControls(false);
    }

    /**
     * Always removes the nav bar and restores full height. With overlay true the arrows appear
     * with touch listeners that restart the fade; the alpha reset happens only on the first switch
     * into overlay mode. With false the arrows are removed.
     */
    public void hidePaginationControls(boolean overlay) {

        if(nav.isIncludeInLayout()) {
            nav.setIncludeInLayout(false);
            webWidget.setTop(0);
            webWidget.setBottom(0);
            webWidget.invalidateLayout();
        }

        if(getView() != null)
            getView().removeCallbacks(hideAlphaRunnable);

        if(overlay) {

            if(!prevButton.isIncludeInLayout()) {
                resetAlphaButton();

                prevButton.setOnTouchListener(this);
                prevButton.setIncludeInLayout(true);

                nextButton.setOnTouchListener(this);
                nextButton.setIncludeInLayout(true);
            }
        }
        else {
            prevButton.setIncludeInLayout(false);
            prevButton.setOnTouchListener(null);

            nextButton.setIncludeInLayout(false);
            nextButton.setOnTouchListener(null);
        }
    }

    /**
     * Enabled arrows get alpha 255 and disabled ones 0. The button is invalidated only when the
     * value changes, so repeated calls cause no redraw; the constructor sets an alpha, so getAlpha
     * is non-null.
     */
    private void refreshAlphaButton() {

        int alpha = prevButton.isEnabled() ? 255 : 0;
        if(prevButton.getStyle().getAlpha(CSSStates.normal).intValue() != alpha) {
            prevButton.getStyle().setAlpha(CSSStates.normal, alpha);
            prevButton.invalidateState();
        }

        alpha = nextButton.isEnabled() ? 255 : 0;
        if(nextButton.getStyle().getAlpha(CSSStates.normal).intValue() != alpha) {
            nextButton.getStyle().setAlpha(CSSStates.normal, alpha);
            nextButton.invalidateState();
        }
    }

    /**
     * Cancels the pending fade before posting a new one, so each touch pushes the fade another
     * 1500 ms out. Without a view, only the alpha refresh runs.
     */
    private void resetAlphaButton() {

        if(getView() != null) {
            getView().removeCallbacks(hideAlphaRunnable);
            getView().postDelayed(hideAlphaRunnable, 1500);
        }

        refreshAlphaButton();
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        switch(e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                resetAlphaButton();
                break;
        }

        return false;
    }

    public void setItemIndex(int index) {
        // The enabled states are computed from nav's stored values after the setter runs. Example:
        // index 1 of 5 disables prev (alpha 0) and enables next.
        nav.setItemIndex(index);

        prevButton.setEnabled(nav.itemIndex > 1);
        nextButton.setEnabled(nav.itemIndex < nav.maxItems);

        refreshAlphaButton();
    }

    public void setMaxItems(int max) {
        // Example: with index 3, setting max to 3 disables next.
        nav.setMaxItems(max);

        prevButton.setEnabled(nav.itemIndex > 1);
        nextButton.setEnabled(nav.itemIndex < nav.maxItems);

        refreshAlphaButton();
    }

    public void connectHeadlines(Object cls, String mtd) {
        nav.headlinesButton.click.connectObject(cls, mtd);
    }

    public void disconnectHeadlines(Object cls, String mtd) {
        nav.headlinesButton.click.disconnectObject(cls, mtd);
    }

    public void connectLeftClick(Object cls, String mtd) {
        // The nav bar's left button and the overlay prev arrow share one handler, so both modes
        // page the same way; disconnect with the same object and method pair.
        nav.leftButton.click.connectObject(cls, mtd);
        prevButton.click.connectObject(cls, mtd);
    }

    public void disConnectLeftClick(Object cls, String mtd) {
        nav.leftButton.click.disconnectObject(cls, mtd);
        prevButton.click.disconnectObject(cls, mtd);
    }

    public void connectRightClick(Object cls, String mtd) {
        // Same as the left pair, for the nav bar's right button and the overlay next arrow.
        nav.rightButton.click.connectObject(cls, mtd);
        nextButton.click.connectObject(cls, mtd);
    }

    public void disConnectRightClick(Object cls, String mtd) {
        nav.rightButton.click.disconnectObject(cls, mtd);
        nextButton.click.disconnectObject(cls, mtd);
    }

    public boolean canGoBack() {
        // Reports whether the web widget has history to return to; false if there is no web
        // widget.
        return webWidget != null ? webWidget.canGoBack() : false;
    }

    public void goBack() {
        if(webWidget != null)
            webWidget.goBack();
    }

    @Override
    public boolean composeEmail(String email) {

        boolean ret = false;

        // Handled only when the context is a BaseActivity. The address is the sole recipient and
        // is also passed as the last argument. Returning false tells the web widget the request
        // was not handled.
        if(context != null && BaseActivity.class.isInstance(context)) {

            BaseActivity activity = (BaseActivity)context;

            String[] param = new String[1];
            param[0] = email;

            activity.composeEmail(param, null, "", false, email);

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean askToCallNumber(String number) {

        boolean ret = false;

        // Passes the number to the activity when the context is a BaseActivity; otherwise returns
        // false, meaning not handled.
        if(context != null && BaseActivity.class.isInstance(context)) {

            BaseActivity activity = (BaseActivity)context;

            activity.askToCallNumber(number);

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean openPDF(String url) {

        boolean ret = false;

        // Passes the URL to the activity when the context is a BaseActivity; otherwise returns
        // false, meaning not handled.
        if(context != null && BaseActivity.class.isInstance(context)) {

            BaseActivity activity = (BaseActivity)context;

            activity.openPDF(url);

            ret = true;
        }

        return ret;
    }

    @Override
    public boolean openURL(String url) {

        Log.w("openURL", "url=" + url + " URL1=" + AppConfigurationUtil.instance.reutersWebSiteURL() + " URL2=" + AppConfigurationUtil.instance.reutersRestrictionURL());

        // url must be non-null. Both placeholders are dispatched as an OpenInternalWebPageEvent
        // with an empty second argument, and any other URL replaces the current page. In every
        // case true is returned, so the web widget treats the link as handled.
        if(url.equals(INTERNAL_URL_LOAD_RESTRICTIONS) || url.equals(INTERNAL_URL_LOAD_WEBSITE)) {

            Log.w("openURL", "doing the loading externally");

            BaseActivity baseActivity = (BaseActivity)context;

            url = (INTERNAL_URL_LOAD_RESTRICTIONS.equals(url)) ? AppConfigurationUtil.instance.reutersRestrictionURL()
                    : AppConfigurationUtil.instance.reutersWebSiteURL();

            EventDispatcher.instance.dispatch(OpenInternalWebPageEvent.create(url, ""));
        }
        else {
            Log.w("openURL", "doing the loading internally");

            webWidget.setURL(url);
        }

        return true;
    }

    public boolean getPreserveOriginalFormatting() {
        return preserveOriginalFormatting;
    }

    /**
     * Takes effect on the next setContent call; the page already shown is not re-rendered.
     */
    public void setPreserveOriginalFormatting(boolean preserveOriginalFormatting) {
        this.preserveOriginalFormatting = preserveOriginalFormatting;
    }
}

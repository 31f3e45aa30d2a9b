/*
 * Inflates the client sentiment panel layout into this frame and acts as the passive view for the
 * main-product presenter and for the four info-tile presenters, which call back into its setters.
 * Construction binds every child view and sets the fixed header and overlay texts. Only then does
 * it build the presenter graph, handing itself to each tile presenter and reusing the donut graph
 * control's own presenter. The control holds no sentiment data, only view references. Outside code
 * reaches the presenter through getPresenter, and every visual change arrives through the quadrant
 * setters and the show, hide and overlay methods.
 */
package com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.factsheetsentiment.ClientSentimentUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.combineddonutgraph.ClientSentimentCombinedDonutGraphControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoBottomLeftPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoBottomRightPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoTopLeftPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoTopRightPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.ClientSentimentMainProductInfoUtils;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.infotexts.IClientSentimentMainProductInfoViewModel;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;
import com.bralatro.android.util.ViewHelper;

/**
 * Implements two view-model interfaces, so one object serves both the panel-level presenter and
 * the tile presenters, and each receives this same instance.
 */
public class ClientSentimentMainProductControl extends FrameLayout implements IClientSentimentMainProductViewModel, IClientSentimentMainProductInfoViewModel {
    /**
     * Column headers, filled once during init from StringLiterals and never changed afterwards.
     */
    TextView leftTitleLabel;
    TextView rightTitleLabel;
    /**
     * Container whose visibility the presenter toggles to show or hide the quadrant labels as a
     * group.
     */
    View infoLabelsWrapper;
    /**
     * Each quadrant has four text lines and an icon beside the fourth line, and all four quadrants
     * follow the same naming pattern.
     */
    TextView topLeftInfo1;
    TextView topLeftInfo2;
    TextView topLeftInfo3;
    TextView topLeftInfo4;
    ImageView topLeftInfo4Icon;
    TextView topRightInfo1;
    TextView topRightInfo2;
    TextView topRightInfo3;
    TextView topRightInfo4;
    ImageView topRightInfo4Icon;
    TextView bottomRightInfo1;
    TextView bottomRightInfo2;
    TextView bottomRightInfo3;
    TextView bottomRightInfo4;
    ImageView bottomRightInfo4Icon;
    TextView bottomLeftInfo1;
    TextView bottomLeftInfo2;
    TextView bottomLeftInfo3;
    TextView bottomLeftInfo4;
    ImageView bottomLeftInfo4Icon;
    /**
     * Bound from the inflated layout; its presenter is handed to the main-product presenter rather
     * than created here.
     */
    ClientSentimentCombinedDonutGraphControl graphControl;
    /**
     * Overlay shown over the panel when the presenter asks for it, carrying a fixed message set in
     * init.
     */
    View liveAccountOnlyOverlay;
    TextView liveAccountOnlyText;

    /**
     * Created once in initPresenter and reused for the life of the view.
     */
    private ClientSentimentMainProductPresenter presenter;

    /**
     * All three constructors defer to init, so a view created in code or inflated from XML ends up
     * in the same state.
     */
    public ClientSentimentMainProductControl(Context context) {
        super(context);
        init(context);
    }

    public ClientSentimentMainProductControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClientSentimentMainProductControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflation must come first because every findViewById below searches the children that it
     * adds. The lookups assume the layout defines each id with the matching view type, otherwise a
     * cast fails here.
     */
    private void init(Context context) {
        inflate(context, R.layout.client_sentiment_main_product_layout, this);
        leftTitleLabel = (TextView)findViewById(R.id.sentiment_left_title_label);
        rightTitleLabel = (TextView)findViewById(R.id.sentiment_right_title_label);
        topLeftInfo1 = (TextView)findViewById(R.id.sentiment_top_left_info1);
        topLeftInfo2 = (TextView)findViewById(R.id.sentiment_top_left_info2);
        topLeftInfo3 = (TextView)findViewById(R.id.sentiment_top_left_info3);
        topLeftInfo4Icon = (ImageView)findViewById(R.id.sentiment_top_left_info4_icon);
        topLeftInfo4 = (TextView)findViewById(R.id.sentiment_top_left_info4);
        topRightInfo1 = (TextView)findViewById(R.id.sentiment_top_right_info1);
        topRightInfo2 = (TextView)findViewById(R.id.sentiment_top_right_info2);
        topRightInfo3 = (TextView)findViewById(R.id.sentiment_top_right_info3);
        topRightInfo4Icon = (ImageView)findViewById(R.id.sentiment_top_right_info4_icon);
        topRightInfo4 = (TextView)findViewById(R.id.sentiment_top_right_info4);
        bottomRightInfo1 = (TextView)findViewById(R.id.sentiment_bottom_right_info1);
        bottomRightInfo2 = (TextView)findViewById(R.id.sentiment_bottom_right_info2);
        bottomRightInfo3 = (TextView)findViewById(R.id.sentiment_bottom_right_info3);
        bottomRightInfo4Icon = (ImageView)findViewById(R.id.sentiment_bottom_right_info4_icon);
        bottomRightInfo4 = (TextView)findViewById(R.id.sentiment_bottom_right_info4);
        bottomLeftInfo1 = (TextView)findViewById(R.id.sentiment_bottom_left_info1);
        bottomLeftInfo2 = (TextView)findViewById(R.id.sentiment_bottom_left_info2);
        bottomLeftInfo3 = (TextView)findViewById(R.id.sentiment_bottom_left_info3);
        bottomLeftInfo4Icon = (ImageView)findViewById(R.id.sentiment_bottom_left_info4_icon);
        bottomLeftInfo4 = (TextView)findViewById(R.id.sentiment_bottom_left_info4);
        infoLabelsWrapper = findViewById(R.id.sentiment_info_labels_wrapper);
        graphControl = (ClientSentimentCombinedDonutGraphControl)findViewById(R.id.sentiment_graph_object);
        liveAccountOnlyOverlay = findViewById(R.id.sentiment_live_only_overlay);
        liveAccountOnlyText = (TextView)findViewById(R.id.sentiment_live_only_text);
        // The headers and the overlay message are set once and are not touched by any presenter
        // callback.
        ViewHelper.setTextValue(leftTitleLabel, StringLiterals.instance.SENTIMENT_HEADER_COUNT.toString());
        ViewHelper.setTextValue(rightTitleLabel, StringLiterals.instance.SENTIMENT_HEADER_EXPOSURE.toString());
        ViewHelper.setTextValue(liveAccountOnlyText, StringLiterals.instance.SENTIMENT_MESSAGE_LIVE_ONLY.toString());
        // Must stay last, since building the presenter reads graphControl, which is only assigned
        // by the lookups above.
        initPresenter();
    }

    /**
     * One ClientSentimentUtils and one ClientSentimentMainProductInfoUtils instance are shared by
     * all four tile presenters, and each tile presenter receives this control as its view.
     */
    private void initPresenter() {
        ClientSentimentUtils utils = new ClientSentimentUtils();
        ClientSentimentMainProductInfoUtils tiles = new ClientSentimentMainProductInfoUtils();
        presenter = new ClientSentimentMainProductPresenter(this, new ClientSentimentMainProductInfoTopRightPresenter(this, tiles, utils),new ClientSentimentMainProductInfoTopLeftPresenter(this, tiles, utils),new ClientSentimentMainProductInfoBottomLeftPresenter(this, tiles, utils),new ClientSentimentMainProductInfoBottomRightPresenter(this, tiles, utils),  graphControl.getPresenter(), SchedulerHelper.getInstance());
    }

    /**
     * Callers use this to push product and sentiment data into the panel; the control itself never
     * calls setData.
     */
    public ClientSentimentMainProductPresenter getPresenter() {
        return this.presenter;
    }

    /**
     * A null string hides its line with GONE and a non-null string shows it. For example, calling
     * with str4 null hides both the fourth line and its icon, while str1 to str3 stay visible.
     */
    public void setTopLeftData( final String  str1, final String  str2, final String  str3, final String  str4, int ico, int col1, int col2) {
        topLeftInfo1.setVisibility(str1 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topLeftInfo1, str1);
        topLeftInfo2.setVisibility(str2 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topLeftInfo2, str2);
        // col1 and col2 are resource ids resolved through getResources().getColor. They are
        // applied even when their line is hidden, so callers must pass valid color ids in every
        // case.
        topLeftInfo2.setTextColor(getResources().getColor(col1));
        topLeftInfo3.setVisibility(str3 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topLeftInfo3, str3);
        topLeftInfo3.setTextColor(getResources().getColor(col2));
        topLeftInfo4.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topLeftInfo4, str4);
        // The icon's visibility follows str4, not ico. setImageResource is still called with ico
        // when str4 is null, so ico must be a valid drawable id even for a hidden line.
        topLeftInfo4Icon.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        topLeftInfo4Icon.setImageResource(ico);
    }

    /**
     * Same contract as setTopLeftData, applied to the top-right quadrant.
     */
    public void setTopRightData(final String  str1, final String  str2, final String  str3, final String  str4, int ico, int col1, int col2) {
        topRightInfo1.setVisibility(str1 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topRightInfo1, str1);
        topRightInfo2.setVisibility(str2 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topRightInfo2, str2);
        topRightInfo2.setTextColor(getResources().getColor(col1));
        topRightInfo3.setVisibility(str3 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topRightInfo3, str3);
        topRightInfo3.setTextColor(getResources().getColor(col2));
        topRightInfo4.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(topRightInfo4, str4);
        topRightInfo4Icon.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        topRightInfo4Icon.setImageResource(ico);
    }

    /**
     * Same contract as setTopLeftData, applied to the bottom-right quadrant.
     */
    public void setBottomRightData(final String  str1, final String  str2, final String  str3, final String  str4, int ico, int col1, int col2) {
        bottomRightInfo1.setVisibility(str1 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomRightInfo1, str1);
        bottomRightInfo2.setVisibility(str2 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomRightInfo2, str2);
        bottomRightInfo2.setTextColor(getResources().getColor(col1));
        bottomRightInfo3.setVisibility(str3 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomRightInfo3, str3);
        bottomRightInfo3.setTextColor(getResources().getColor(col2));
        bottomRightInfo4.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomRightInfo4, str4);
        bottomRightInfo4Icon.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        bottomRightInfo4Icon.setImageResource(ico);
    }

    /**
     * Same contract as setTopLeftData, applied to the bottom-left quadrant.
     */
    public void setBottomLeftData(final String  str1, final String  str2, final String  str3, final String  str4, int ico, int col1, int col2) {
        bottomLeftInfo1.setVisibility(str1 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomLeftInfo1, str1);
        bottomLeftInfo2.setVisibility(str2 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomLeftInfo2, str2);
        bottomLeftInfo2.setTextColor(getResources().getColor(col1));
        bottomLeftInfo3.setVisibility(str3 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomLeftInfo3, str3);
        bottomLeftInfo3.setTextColor(getResources().getColor(col2));
        bottomLeftInfo4.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        ViewHelper.setTextValue(bottomLeftInfo4, str4);
        bottomLeftInfo4Icon.setVisibility(str4 == null ? View.GONE : View.VISIBLE);
        bottomLeftInfo4Icon.setImageResource(ico);
    }

    /**
     * INVISIBLE rather than GONE keeps the wrapper's space in the layout, so the graph and headers
     * keep their positions in teaser mode.
     */
    public void hideInfoLabels() {
        infoLabelsWrapper.setVisibility(View.INVISIBLE);
    }

    public void showInfoLabels() {
        infoLabelsWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Hidden with GONE, so the overlay takes no space when it is turned off.
     */
    public void setLiveAccountOnlyOverlayVisible(boolean visible) {
        liveAccountOnlyOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows client sentiment for the active factsheet product. It inflates a phone or tablet layout,
 * looks up its views, and sends clicks, scroll and fling gestures and pager changes to a
 * FactsheetSentimentFragmentPresenter. The presenter calls back through the
 * IFactsheetSentimentViewModel methods to toggle overlays, sections and pane weights. The graph
 * type is chosen with a ViewPager whose adapter reports a huge page count but serves one shared
 * empty view, so only the position modulo 3 matters. Product changes and sentiment update events
 * reach the presenter through setData and handleClientSentimentUpdated. The presenter is created
 * inside onCreateView and destroyed in onDestroyView.
 */
package com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.base.binding.ModelDataBinding;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.product.ClientSentimentUpdatedEvent;
import com.bralatro.android.events.settings.SettingsSaveQueryEvent;
import com.bralatro.android.fragments.factsheet.BaseFactsheetFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.common.GestureDetectingFrameLayout;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductControl;
import com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.ClientSentimentRelatedProductsControl;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.BaseFactsheetViewModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;

import java.util.Date;

/**
 * Acts as the passive view for the presenter. Each setter below only changes visibility or layout,
 * and all decisions about when to call them stay in the presenter.
 */
public class FactsheetSentimentFragment extends BaseFactsheetFragment implements IFactsheetSentimentViewModel
{
    /**
     * Returns the shared sentiment view model held by AppModel. The constructor assigns it to
     * model before any view exists.
     */
    public static BaseFactsheetViewModel getModel() {
        return AppModel.instance.factsheetSentimentViewModel;
    }

    /**
     * Nullable because findViewById gives null when the inflated layout lacks the id, so
     * scrollToTop checks it before use.
     */
    @Nullable
    ScrollView mainScrollView;
    GestureDetectingFrameLayout gestureLayout;

    @Nullable
    View mainProductHolderView;
    ClientSentimentMainProductControl mainProductControl;
    ClientSentimentRelatedProductsControl relatedProductsControl;

    View sentimentOptionsBarDisableOverlay;
    @Nullable
    View sentimentOptionsBar;
    View graphViewHolder;
    ViewPager viewPagerWrapper;
    PagerTabStrip titleStrip;

    /**
     * These three views may be missing from the inflated layout. setAlsoTradedSectionVisible and
     * setTabletPaneWeights check them for null.
     */
    @Nullable
    View tabletSpacer;
    @Nullable
    View optionBarSpacer;
    @Nullable
    View optionBarFiller;

    View infoOverlay;
    View sentimentDisclaimerOverlay;
    View disclaimerOverlay;

    /**
     * Stays null until initPresenter runs from initViews during onCreateView, so nothing here may
     * use it earlier.
     */
    private FactsheetSentimentFragmentPresenter presenter;

    LinearLayout infoTextHolder;
    TextView clickToActivateText;
    Button activateButton;
    Button showInfoButton;
    TextView disclaimerPageTitle;
    TextView disclaimerPageSubtitle;
    TextView disclaimerPageContent;
    Button disclaimerAcceptButton;
    Button disclaimerDeclineButton;
    ImageButton sentimentInfoButton;

    /**
     * Created in initViews before the adapter is attached, because instantiateItem returns it for
     * every position.
     */
    private View emptyView;
    /**
     * Every page object is the same emptyView, so the pager carries no per-page content. Only the
     * selected position and the titles shown by titleStrip matter.
     */
    private final PagerAdapter mockedViewPagerAdapter = new PagerAdapter()
    {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Do nothing, the single shared view is never removed.
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions are never negative, so the remainder is 0, 1 or 2. For example, position 4
            // gives 1, TOP CLIENTS, and position 5 gives 2, COMBINED.
            switch (position % 3) {
                case 1:
                    return StringLiterals.instance.SENTIMENT_TOP_CLIENTS.toString().toUpperCase();
                case 2:
                    return StringLiterals.instance.SENTIMENT_VIEW_COMBINED.toString().toUpperCase();
                default:
                    return StringLiterals.instance.SENTIMENT_ALL_CLIENTS.toString().toUpperCase();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return emptyView; // Every page shares the one dummy view
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == emptyView;
        }

        @Override
        public int getCount() {
            // A near-endless count lets the user keep swiping either way from the middle start
            // without reaching an edge.
            return Integer.MAX_VALUE;
        }
    };
    /**
     * Holds the raw pager position, not the modulo 3 value, so moving between two pages with the
     * same graph type still counts as a change.
     */
    private int lastPagerPosition = 0;
    private final ViewPager.OnPageChangeListener viewPagerChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every settled page selection, from a swipe or from changeCurrentGraphTypeBy, goes
            // through onPagerTitleChanged.
            onPagerTitleChanged(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * The model and its price subscriptions are bound at construction, before onCreateView
     * inflates anything.
     */
    public FactsheetSentimentFragment() {
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called first because the code below uses fsview as the parent for inflation and then
        // adds the new view to it.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false, so the view gets fsview's layout params but is only added after
        // initViews has finished setting it up.
        View view  = inflater.inflate(getLayoutId(), fsview, false);
        initInjections(view);

        // The lambdas read the presenter field when clicked, not now, so they work even though
        // initViews creates the presenter after this.
        sentimentInfoButton.setOnClickListener(v -> presenter.onInfoButtonClick());
        showInfoButton.setOnClickListener(v -> presenter.onInfoCloseButtonClick());
        activateButton.setOnClickListener(v -> presenter.onActivateClick());
        disclaimerAcceptButton.setOnClickListener(v -> presenter.onDisclaimerAcceptClick());
        disclaimerDeclineButton.setOnClickListener(v -> presenter.onDisclaimerDeclineClick());

        // Must follow initInjections, because initViews and the presenter it builds use the views
        // that were just looked up.
        initViews();
        fsview.addView(view);

        // Returns the base fragment's content view rather than the inflated layout, which now sits
        // inside fsview.
        return getContentView();
    }

    @Override public void onDestroyView() {
        // The presenter is torn down before the base class destroys the view it talks to.
        presenter.destroy();
        super.onDestroyView();
    }

    private int getLayoutId()
    {
        // The tablet layout provides the spacer, filler and options bar views that
        // setTabletPaneWeights and setAlsoTradedSectionVisible look for.
        return BuildConfigProvider.instance.isTablet() ? R.layout.factsheet_sentiment_tablet_fragment_layout : R.layout.factsheet_sentiment_fragment_layout;
    }

    /**
     * An id absent from the chosen layout leaves its field null, which the nullable fields and the
     * later null checks rely on.
     */
    private void initInjections(View view) {
        sentimentOptionsBarDisableOverlay = view.findViewById(R.id.sentiment_options_bar_disable_overlay);
        viewPagerWrapper = (ViewPager) view.findViewById(R.id.sentiment_view_pager_wrapper);
        mainProductHolderView = view.findViewById(R.id.factsheet_sentiment_fragment_main_product_holder);
        mainProductControl = (ClientSentimentMainProductControl) view.findViewById(R.id.factsheet_sentiment_fragment_main_product_control);
        relatedProductsControl = (ClientSentimentRelatedProductsControl) view.findViewById(R.id.factsheet_sentiment_fragment_related_products_control);
        gestureLayout = (GestureDetectingFrameLayout) view.findViewById(R.id.sentiment_gesture_detector_layout);
        tabletSpacer = view.findViewById(R.id.factsheet_sentiment_fragment_main_product_tablet_spacer);
        sentimentOptionsBar = view.findViewById(R.id.factsheet_sentiment_options_bar);
        optionBarSpacer = view.findViewById(R.id.factsheet_sentiment_fragment_options_bar_spacer);
        optionBarFiller = view.findViewById(R.id.factsheet_sentiment_fragment_options_bar_filler);
        titleStrip = (PagerTabStrip) view.findViewById(R.id.sentiment_pager_title_strip);
        graphViewHolder = view.findViewById(R.id.sentiment_graph_view_holder);
        showInfoButton = (Button) view.findViewById(R.id.sentiment_info_close_button);
        infoOverlay = view.findViewById(R.id.sentiment_info_overlay);
        sentimentDisclaimerOverlay = view.findViewById(R.id.sentiment_click_to_activate_overlay);
        disclaimerOverlay = view.findViewById(R.id.sentiment_disclaimer_overlay);
        infoTextHolder = (LinearLayout) view.findViewById(R.id.sentiment_info_text_holder);
        clickToActivateText = (TextView) view.findViewById(R.id.sentiment_click_to_activate_text);
        activateButton = (Button) view.findViewById(R.id.sentiment_activate_button);
        disclaimerPageTitle = (TextView) view.findViewById(R.id.sentiment_disclaimer_title_text);
        disclaimerPageSubtitle = (TextView) view.findViewById(R.id.sentiment_disclaimer_subtitle_text);
        disclaimerPageContent = (TextView) view.findViewById(R.id.sentiment_disclaimer_content_text);
        disclaimerAcceptButton = (Button) view.findViewById(R.id.sentiment_disclaimer_accept_button);
        disclaimerDeclineButton = (Button) view.findViewById(R.id.sentiment_disclaimer_decline_button);
        mainScrollView = (ScrollView) view.findViewById(R.id.factsheet_sentiment_main_scroll_view);
        sentimentInfoButton = (ImageButton) view.findViewById(R.id.sentiment_info_button);
    }

    private void initViews() {
        // Texts are filled first. The presenter is then created from the two controls' presenters,
        // and the pager is set up only after that.
        initActivateView();
        initDisclaimerView();
        initInfoView();
        initPresenter();

        // Must exist before setAdapter, since the pager asks the adapter for items as soon as it
        // lays out.
        emptyView = new View(getActivity());

        viewPagerWrapper.setAdapter(mockedViewPagerAdapter);
        // The listener is added before the jump to the middle page. Any selection the jump reports
        // therefore reaches onPagerTitleChanged and the presenter, which is why initPresenter runs
        // earlier.
        viewPagerWrapper.addOnPageChangeListener(viewPagerChangeListener);
        // Half of getCount leaves about a billion pages on each side. Integer.MAX_VALUE / 2 is
        // 1073741823 and 1073741823 % 3 == 0, so the start is ALL. One swipe back is 1073741822 % 3 == 2, COMBINED.
        viewPagerWrapper.setCurrentItem(Integer.MAX_VALUE / 2, false); // align the 0 to the "ALL" which at the moment is first (a multiple of 3)

        // The strip shows only the indicator under the current title, in colour C21.
        titleStrip.setDrawFullUnderline(false);
        titleStrip.setTabIndicatorColor(getResources().getColor(R.color.C21));
        // On tablets the strip gets a dimension-based left and right padding. Elsewhere all
        // padding is cleared.
        if (BuildConfigProvider.instance.isTablet()) {
            int horizPadding = getResources().getDimensionPixelSize(R.dimen.sentiment_tab_strip_tablet_left_right_padding);
            titleStrip.setPadding( horizPadding, 0, horizPadding , 0);
        }
        else {
            titleStrip.setPadding(0, 0, 0 , 0);
        }

        // Hook up so we can scroll through the view pager
        gestureLayout.setGestureListener(new GestureDetector.OnGestureListener()
        {
            // Only scroll and fling are forwarded. The presenter's return value tells the detector
            // whether that gesture was consumed.
            @Override public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override public void onShowPress(MotionEvent e) { }

            @Override public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return presenter.onScroll(distanceX, distanceY);
            }

            @Override public void onLongPress(MotionEvent e) { }

            @Override public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return presenter.onFling(velocityX, velocityY);
            }
        });
    }

    /**
     * Converts the raw pager position into a graph type index and notifies only on a real move.
     * For example, 1073741823 to 1073741824 sends 1, TOP CLIENTS, while reselecting 1073741824
     * sends nothing.
     */
    private void onPagerTitleChanged(int position) {
        int adapterPosition = position % 3;
        if (this.lastPagerPosition != position) {
            presenter.onGraphTypeSelected(adapterPosition);
            this.lastPagerPosition = position;
        }
    }

    private void initActivateView() {
        // Fills the activation overlay's message and button text from the localized string
        // literals.
        ViewHelper.setTextValue(clickToActivateText, StringLiterals.instance.SENTIMENT_MESSAGE_ACTIVATE_MESSAGE.toString());
        ViewHelper.setTextValue(activateButton, StringLiterals.instance.SENTIMENT_BUTTON_ACTIVATE.toString());
    }

    private void initDisclaimerView() {
        // Sets the five disclaimer texts: title, header, body, and the accept and decline button
        // labels.
        ViewHelper.setTextValue(disclaimerPageTitle, StringLiterals.instance.SENTIMENT_TITLE.toString());
        ViewHelper.setTextValue(disclaimerPageSubtitle, StringLiterals.instance.SENTIMENT_DISCLAIMER_HEADER.toString());
        ViewHelper.setTextValue(disclaimerPageContent, StringLiterals.instance.SENTIMENT_DISCLAIMER_BODY.toString());
        ViewHelper.setTextValue(disclaimerAcceptButton, StringLiterals.instance.TERMS_AND_CONDITION_ACCEPT.toString());
        ViewHelper.setTextValue(disclaimerDeclineButton, StringLiterals.instance.TERMS_AND_CONDITION_DECLINE.toString());

    }

    private void initInfoView() {
        ViewHelper.setTextValue(showInfoButton, StringLiterals.instance.DIALOG_CLOSE.toString());

        // Clears any children the layout declares, so the holder contains exactly the seven blocks
        // below, in this order.
        infoTextHolder.removeAllViews();
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_DISCLAIMER_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_DISCLAIMER_BODY.toString()
        );
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_BODY.toString()
        );
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_ALL_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_ALL_BODY.toString()
        );
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_TOP_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_TOP_BODY.toString()
        );
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_COMBINED_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_COMBINED_BODY.toString()
        );
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_ALSO_TRADED_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_ALSO_TRADED_BODY.toString()
        );
        addInfoTextBlock(
            infoTextHolder,
            StringLiterals.instance.SENTIMENT_INFO_POPULAR_HEADER.toString(),
            StringLiterals.instance.SENTIMENT_INFO_POPULAR_BODY.toString()
        );
    }

    private void addInfoTextBlock(LinearLayout parent, String headerText, String contentText) {
        // Inflating with a null root drops the block's own layout attributes, so addView gives it
        // the LinearLayout's default params.
        View textBlock = View.inflate(parent.getContext(), R.layout.client_sentiment_info_text_block, null);
        TextView header = (TextView) textBlock.findViewById(R.id.sentiment_info_block_header);
        TextView body = (TextView) textBlock.findViewById(R.id.sentiment_info_block_content);
        ViewHelper.setTextValue(header, headerText);
        ViewHelper.setTextValue(body, contentText);

        parent.addView(textBlock);
    }

    private void initPresenter() {
        // The presenter receives the login type, the stored acceptance value and the smallest
        // screen width in dp, and decides visibility from them.
        presenter = new FactsheetSentimentFragmentPresenter(
            this,
            mainProductControl.getPresenter(),
            relatedProductsControl.getPresenter(),
            AppModel.instance.loginModel.getLoginType(),
            AppModel.instance.settings.order.getClientSentimentAccepted(),
            GlobalEventBus.instance,
            getSmallestScreenWidthDp()
        );
    }

    @Override
    public FactsheetSentimentFragmentPresenter getPresenter() {
        return presenter;
    }

    @ModelDataBinding
    @Override public void receive(BaseFactsheetViewModel.ProductChangedEvent e) {
        // The base class handles the event first, and onProductChanged then reads the
        // activeProduct field.
        super.receive(e);
        onProductChanged(activeProduct);
    }

    private void onProductChanged(@Nullable ProductModel newProduct) {
        // A null product is ignored, so the presenter keeps its previous data.
        if (newProduct != null)
        {
            // The stored acceptance setting is passed with every product, so the presenter can
            // choose between the activation overlay and the graph.
            presenter.setData(newProduct, AppModel.instance.settings.order.getClientSentimentAccepted());
        }
    }

    @EventHandler
    public void handleClientSentimentUpdatedEvent(ClientSentimentUpdatedEvent event) {
        // An event without a product is dropped before it reaches the presenter.
        if (event.product != null) {
            presenter.handleClientSentimentUpdated(event.product);
        }
    }

    ///////// public interface

    @Override
    public void setGraphTypeText(String toString) {

    }

    @Override
    public void setSentimentVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden graph area takes no space in the layout.
        graphViewHolder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setActivationOverlayVisible(boolean visible) {
        sentimentDisclaimerOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setInfoOverlayVisible(boolean visible) {
        infoOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The info button stands above the activation message only: under a sheet it is hidden.
        sentimentInfoButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setDisclaimerOverlayVisible(boolean visible) {
        disclaimerOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Toggles the info button the same way as for the info overlay, hiding it while the
        // disclaimer is shown.
        sentimentInfoButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void acceptClientSentimentTAC() {
        // Stores the current time as a formatted string as the acceptance value. It then asks for
        // a forced settings save to the server and passes the value read back from settings to the
        // presenter.
        appModel.settings.order.setClientSentimentAccepted(DateTimeUtils.getDateddMMMyyyTimeh24MinutesAMPMString(new Date()));
        eventDispatcher.dispatch(SettingsSaveQueryEvent.createForForceServerSave());
        presenter.clientSentimentAcceptedChanged(AppModel.instance.settings.order.getClientSentimentAccepted());
    }

    @Override
    public void scrollToTop() {
        if (mainScrollView != null) {
            // A large negative delta reaches the top for any scroll offset up to 10000 px, because
            // ScrollView clamps the target into its scroll range. The horizontal part has no
            // effect on a vertical ScrollView.
            mainScrollView.smoothScrollBy(-10000,-10000);
        }
    }

    @Override
    public void setOptionsBarEnabled(boolean status) {
        // Not enabled then cover the pane with a view and remove interaction.
        sentimentOptionsBarDisableOverlay.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setAlsoTradedSectionVisible(boolean visible) {
        // Returns early if the control is absent from the layout.
        if (relatedProductsControl == null) return;

        relatedProductsControl.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The filler follows the section's visibility only when both filler and spacer exist,
        // which is the case in layouts that have the options bar column.
        if (optionBarFiller != null && optionBarSpacer != null) {
            optionBarFiller.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void changeCurrentGraphTypeBy(int posneg) {
        // The step is added to the raw position. For example, -1 from 1073741823 gives 1073741822,
        // COMBINED, and the animated move then selects that graph through onPageSelected.
        int newPosition = viewPagerWrapper.getCurrentItem() + posneg;
        viewPagerWrapper.setCurrentItem(newPosition);
    }

    /**
     * Sets the left weight on the options bar and the main product holder, and the right weight on
     * the filler and the related products control. The casts require LinearLayout parents, as in
     * the tablet layout.
     */
    @Override
    public void setTabletPaneWeights(float left, float right) {
        // Only the tablet layout has all of these panes.
        if (sentimentOptionsBar == null || mainProductHolderView == null || optionBarFiller == null || relatedProductsControl == null) {
            return;
        }

        ((LinearLayout.LayoutParams)sentimentOptionsBar.getLayoutParams()).weight = left;
        ((LinearLayout.LayoutParams)optionBarFiller.getLayoutParams()).weight = right;
        ((LinearLayout.LayoutParams)mainProductHolderView.getLayoutParams()).weight = left;
        ((LinearLayout.LayoutParams)relatedProductsControl.getLayoutParams()).weight = right;
    }
}

/*
 * Drives the client-sentiment screen: it turns the current product and the sentiment-acceptance
 * string into one overlay state, and from that state and the chosen graph type it derives the
 * flags passed to the main-product and related-products presenters. The constructor subscribes to
 * right-pane hidden and shown events on the global event bus and asks the bus once for the pane's
 * current state, so the "also traded" section starts out matching the pane. Horizontal scroll and
 * fling gestures are turned into graph-type steps on the view model. destroy() must be called to
 * drop the bus subscriptions.
 */
package com.bralatro.android.mvp.factsheetsentiment.fragments.sentiment;

import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEvent;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventBus;
import com.bralatro.android.mvp.common.GlobalEventBus.GlobalEventType;
import com.bralatro.android.mvp.factsheetsentiment.controls.mainproduct.ClientSentimentMainProductPresenter;
import com.bralatro.android.mvp.factsheetsentiment.controls.relatedproducts.ClientSentimentRelatedProductsPresenter;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

public class FactsheetSentimentFragmentPresenter extends BasePresenter<IFactsheetSentimentViewModel> {

    /**
     * Pane weights chosen by initWeights; the narrower the screen, the larger the small pane's
     * weight relative to the fixed large weight of 2.
     */
    public static final float SMALL_WEIGHT_LARGE_SCREEN = 1.18f;
    public static final float SMALL_WEIGHT_MLARGE_SCREEN = 1.06f;
    public static final float SMALL_WEIGHT_XLARGE_SCREEN = 0.95f;
    public static final float LARGE_WEIGHT = 2f;

    private final ClientSentimentMainProductPresenter mainProductPresenter;
    private final ClientSentimentRelatedProductsPresenter relatedProductsPresenter;
    /**
     * Last product given to setData; null until the first call, and compared against each new
     * product to decide whether to scroll to the top.
     */
    private ProductModel activeProduct = null;
    /**
     * Starts as UNKNOWN so that the first determineState with a non-empty acceptance string moves
     * to SHOW_NORMAL and setState pushes visibility to the view.
     */
    private OverlayState currentState = OverlayState.UNKNOWN;
    private GraphType graphType = GraphType.ALL;
    private final UserTypeProto loginType;
    private String clientSentimentAccepted;
    private float largeWeight;
    private float smallWeight;

    /**
     * Both handlers route bus events into onRightPaneVisibilityChanged; the event payload is not
     * read.
     */
    private final Consumer<GlobalEvent> onRightPaneHiddenAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) {
            onRightPaneVisibilityChanged(false);
        }
    };

    private final Consumer<GlobalEvent> onRightPaneShownAction = new Consumer<GlobalEvent>() {
        @Override
        public void accept(GlobalEvent event) {
            onRightPaneVisibilityChanged(true);
        }
    };

    /**
     * Set 1000 ms after the epoch so the first gesture is always far outside the 300 ms deadzone.
     */
    private Date lastScrollTime = new Date(1000);
    private long scrollTimeDeadzone = 300;

    /**
     * Minimum horizontal distance for a scroll and minimum horizontal velocity for a fling before
     * either counts as a graph-type swipe.
     */
    private float scrollThreshold = 25;
    private float flingThreshold = 15;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FactsheetSentimentFragmentPresenter(
            final IFactsheetSentimentViewModel viewModel,
            final ClientSentimentMainProductPresenter mainProductPresenter,
            final ClientSentimentRelatedProductsPresenter relatedProductsPresenter,
            final UserTypeProto loginType,
            final String clientSentimentAccepted,
            final GlobalEventBus eventBus,
            int screenWidth
    ) {
        // initView runs before the bus work so the graph-type label is already set when a pane
        // event arrives.
        super(viewModel);
        this.mainProductPresenter = mainProductPresenter;
        this.relatedProductsPresenter = relatedProductsPresenter;
        this.loginType = loginType;
        this.clientSentimentAccepted = clientSentimentAccepted;
        this.initView();
        compositeDisposable.addAll(
                eventBus.subscribe(onRightPaneHiddenAction, new GlobalEventType[]{GlobalEventType.TabletViewRightPaneHidden}),
                eventBus.subscribe(onRightPaneShownAction, new GlobalEventType[]{GlobalEventType.TabletViewRightPaneShown})
        );
        // The response is expected to carry a Boolean; a null or non-Boolean payload throws inside
        // the try and is ignored, leaving the section as it is.
        eventBus.sendRequest(new GlobalEvent(GlobalEventType.TabletViewRightPaneStateRequest), new Consumer<GlobalEvent>() {
            @Override
            public void accept(GlobalEvent responseEvent) {
                try {
                    final boolean payLoad = (Boolean) responseEvent.getData();
                    onRightPaneVisibilityChanged(payLoad);
                } catch (Exception ignored) {
                }
            }
        });
        // Weights are computed first and then pushed to the view; setViewWeights alone would send
        // two zero weights.
        initWeights(screenWidth);
        setViewWeights();
    }

    public void destroy(){
        // Disposes both bus subscriptions; until this runs, the handlers keep calling into the
        // view model.
        compositeDisposable.clear();
    }

    /**
     * Thresholds are checked from widest down, e.g. width 750 fails ">= 800" and passes ">= 700",
     * giving 1.06; width 699 falls through to 1.18.
     */
    private void initWeights(int screenWidth) {
        if (screenWidth >= 800) {
            smallWeight = SMALL_WEIGHT_XLARGE_SCREEN;
        } else if (screenWidth >= 700) {
            smallWeight = SMALL_WEIGHT_MLARGE_SCREEN;
        } else {
            smallWeight = SMALL_WEIGHT_LARGE_SCREEN;
        }
        largeWeight = LARGE_WEIGHT;
    }

    private void setViewWeights(){
        viewModel.setTabletPaneWeights(largeWeight, smallWeight);
    }

    private void initView() {
        updateViewWithCurrentInfo();

    }

    /**
     * State must be set before setupPresenters, because the flags it sends to the child presenters
     * are read from currentState.
     */
    public void setData(final ProductModel product, final String clientSentimentAccepted) {
        if (areProductsDifferent(activeProduct, product)) viewModel.scrollToTop();
        activeProduct = product;
        this.clientSentimentAccepted = clientSentimentAccepted;
        setState(determineState());
        setupPresenters(product);
    }

    /**
     * Both null gives false; exactly one null gives true; otherwise the result is the negation of
     * equals, so an equal product never triggers scrollToTop.
     */
    private boolean areProductsDifferent(final ProductModel lhs, final ProductModel rhs) {
        return !(lhs == null && rhs == null) && (lhs == null || rhs == null || !lhs.equals(rhs));
    }

    /**
     * A null or empty acceptance string always gives REQUIRES_ACVITATION; once accepted, a state
     * of UNKNOWN or REQUIRES_ACVITATION moves to SHOW_NORMAL, and any other state is kept.
     */
    private OverlayState determineState() {
        if (clientSentimentAccepted == null || clientSentimentAccepted.length() == 0) {
            return OverlayState.REQUIRES_ACVITATION;
        }

        if (currentState == OverlayState.UNKNOWN || currentState == OverlayState.REQUIRES_ACVITATION) {
            return OverlayState.SHOW_NORMAL;
        }

        return currentState;
    }

    /**
     * The view is updated only when the state actually changes; UNKNOWN is first mapped to
     * LIVE_ACCOUNT_ONLY, so UNKNOWN is never stored by this method. The sentiment itself stays
     * visible in every state, and only the overlay and options bar differ.
     */
    private void setState(OverlayState state) {
        if (state == OverlayState.UNKNOWN) state = OverlayState.LIVE_ACCOUNT_ONLY;

        if (currentState != state) {
            currentState = state;

            switch (currentState) {
                case SHOW_NORMAL:
                    viewModel.setSentimentVisible(true);
                    viewModel.setActivationOverlayVisible(false);
                    viewModel.setOptionsBarEnabled(true);
                    break;
                case LIVE_ACCOUNT_ONLY:
                    viewModel.setSentimentVisible(true);
                    viewModel.setActivationOverlayVisible(false);
                    viewModel.setOptionsBarEnabled(false);
                    break;
                case REQUIRES_ACVITATION:
                    viewModel.setSentimentVisible(true);
                    viewModel.setActivationOverlayVisible(true);
                    viewModel.setOptionsBarEnabled(false);
                    break;
            }
        }
    }

    /**
     * Sentiment is locked in both LIVE_ACCOUNT_ONLY and REQUIRES_ACVITATION; COMBINED sets both
     * client flags, while ALL and TOP each set one. A null product is passed on with a null
     * sentiment.
     */
    private void setupPresenters(final ProductModel product) {
        final boolean practiceAccountOnly = this.currentState == OverlayState.LIVE_ACCOUNT_ONLY;
        final boolean sentimentLocked = this.currentState == OverlayState.LIVE_ACCOUNT_ONLY
                || this.currentState == OverlayState.REQUIRES_ACVITATION;
        final boolean showAllClients = this.graphType == GraphType.ALL || this.graphType == GraphType.COMBINED;
        final boolean showTopClients = this.graphType == GraphType.TOP || this.graphType == GraphType.COMBINED;

        final ClientSentimentModel clientSentiment = (product == null) ? null : product.getClientSentiment();
        this.relatedProductsPresenter.setData(product, clientSentiment, sentimentLocked, showAllClients, showTopClients);
        this.mainProductPresenter.setData(product, clientSentiment, sentimentLocked, showAllClients, showTopClients, practiceAccountOnly);
    }

    private void onRightPaneVisibilityChanged(final boolean paneIsShown) {
        viewModel.setAlsoTradedSectionVisible(!paneIsShown);
    }

    /**
     * Index 1 gives TOP and 2 gives COMBINED; 0 and every other value, including negatives, fall
     * back to ALL. The label and the child presenters are refreshed without touching the overlay
     * state.
     */
    public void onGraphTypeSelected(final int index) {
        switch (index) {
            case 1:
                this.graphType = GraphType.TOP;
                break;
            case 2:
                this.graphType = GraphType.COMBINED;
                break;
            default:
                this.graphType = GraphType.ALL;
                break;
        }

        updateViewWithCurrentInfo();
        setupPresenters(activeProduct);
    }

    public void onInfoButtonClick() {
        viewModel.setInfoOverlayVisible(true);
    }

    public void onInfoCloseButtonClick() {
        viewModel.setInfoOverlayVisible(false);
    }

    public void onActivateClick() {
        viewModel.setDisclaimerOverlayVisible(true);
    }

    /**
     * Only hides the disclaimer; the state changes later, when the new acceptance value comes back
     * through clientSentimentAcceptedChanged.
     */
    public void onDisclaimerAcceptClick() {
        viewModel.acceptClientSentimentTAC();
        viewModel.setDisclaimerOverlayVisible(false);
    }

    public void onDisclaimerDeclineClick() {
        viewModel.setDisclaimerOverlayVisible(false);
    }

    public void clientSentimentAcceptedChanged(final String clientSentimentAccepted) {
        setData(activeProduct, clientSentimentAccepted);
    }

    private void updateViewWithCurrentInfo() {
        viewModel.setGraphTypeText(getCurrentGraphTypeText());
    }

    private String getCurrentGraphTypeText() {
        // The null check comes first because a switch on a null enum would throw.
        if (this.graphType == null) return "";
        switch (this.graphType) {
            case ALL:
                return StringLiterals.instance.SENTIMENT_ALL_CLIENTS.toString();
            case TOP:
                return StringLiterals.instance.SENTIMENT_TOP_CLIENTS.toString();
            case COMBINED:
                return StringLiterals.instance.SENTIMENT_VIEW_COMBINED.toString();
        }
        return "";
    }

    private enum OverlayState {
        UNKNOWN, LIVE_ACCOUNT_ONLY, REQUIRES_ACVITATION, SHOW_NORMAL
    }

    private enum GraphType {
        ALL, TOP, COMBINED
    }

    public boolean onScroll(float distanceX, float distanceY) {
        return handleMotion(distanceX, distanceY, scrollThreshold);
    }

    public boolean onFling(Float velocityX, Float velocityY) {
        return handleMotion(velocityX, velocityY, flingThreshold);
    }

    /**
     * lastScrollTime is updated before the direction test, so a rejected vertical gesture still
     * opens a new 300 ms deadzone. Example: a scroll of (30, 10) against threshold 25 is
     * horizontal, 30 > 25 and positive, so it steps the graph type by +1; a scroll of (-30, 10)
     * steps it by -1.
     */
    private boolean handleMotion(float horizontalMotion, float verticalMotion, float threshold) {
        final Date now = new Date();
        if (now.getTime() - lastScrollTime.getTime() < scrollTimeDeadzone) {
            return false;
        }
        lastScrollTime = now;

        boolean horizontal = Math.abs(horizontalMotion) > Math.abs(verticalMotion);
        boolean gestureSizeCorrect = Math.abs(horizontalMotion) > threshold;
        if (!horizontal || !gestureSizeCorrect) {
            return false;
        }

        if (horizontalMotion > 0) {
            viewModel.changeCurrentGraphTypeBy(1);
            return true;
        } else {
            viewModel.changeCurrentGraphTypeBy(-1);
            return true;
        }
    }

    /**
     * setData runs again only when there is no active product, the update is null, or it is the
     * active product; both child presenters are always notified, so they can refresh related
     * products too.
     */
    public void handleClientSentimentUpdated(ProductModel product) {
        if (activeProduct == null || product == null || activeProduct.equals(product))
            setData(product, clientSentimentAccepted);

        this.mainProductPresenter.handleClientSentimentUpdated(product);
        this.relatedProductsPresenter.handleClientSentimentUpdated(product);
    }

    @Override
    public void setData(BaseData data) {
    }
}

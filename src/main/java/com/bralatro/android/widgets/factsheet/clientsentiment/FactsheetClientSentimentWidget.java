/*
 * Builds a client sentiment panel for a product factsheet. It has a title bar with left and right
 * cycle buttons, a centred title and an info toggle, and below that a product-and-related
 * sentiment view and an info view, plus three overlays for activation, live-account-only and
 * reload. The inner InternalStateMachine picks a state from the login type, the stored acceptance
 * setting and the active product's sentiment data, then moves each part in or out of layout
 * through the show helpers. Evaluation runs from activate and setProduct; until a product with a
 * factsheet is set, it returns early and the panel stays as built, with the content view, info
 * view and overlays excluded from layout. Clicks reach the state machine through handlers
 * connected by name in setContext, and price and sentiment updates are passed straight to the
 * product view.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.content.Context;
import android.view.Gravity;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.UserTypeProto;

import java.util.Collection;

/**
 * Holds the active product and the child widgets that the state machine shows or hides; outside
 * code connects to the exposed click ports to react to related-item, reload and activate taps.
 */
public class FactsheetClientSentimentWidget extends StyleableContainerWidget {

    private static final boolean DEBUG = false;
    /**
     * Inset in layout units applied to both the left and the right side of the title-and-detail
     * box.
     */
    private static final int MARGIN = 5;


    private ImageButtonWidget infoButton;
    private LabelButtonWidget rightCycleButton;
    private LabelButtonWidget leftCycleButton;
    private ClientSentimentInfoWidget clientSentimentInfoWidget;
    private LabelWidget topTitle;
    /**
     * Null until setProduct runs; the state machine returns early while this or its factsheet is
     * null, and showClientSentimentData hands it to the product view.
     */
    private ProductModel activeProduct;
    private ClientSentimentProductAndRelatedWidget clientSentimentProductAndRelatedWidget;
    private ImageButtonWidget debugButton;

    /**
     * Created at field initialisation, so it exists before the constructor body runs and before
     * activate or setProduct can reach it.
     */
    private InternalStateMachine internalStateMachine = new InternalStateMachine();
    private StyleableContainerWidget titleAndDetailBox;
    private ClientSentimentActivationOverlayWidget clientSentimentActivationOverlayWidget;
    private ClientSentimentReloadWidget clientSentimentReloadWidget;
    private ClientSentimentLiveOnlyOverlayWidget clientSentimentLiveOnlyOverlayWidget;
    /**
     * Read only while building in the constructor: the product and info views sit 28 below the box
     * top, and each overlay is given 28 + 45 = 73, so changing this field later moves nothing.
     */
    private Integer detailTopMargin = 28;

    public FactsheetClientSentimentWidget() {
        super();
        setLayout(Layout.BASIC_LAYOUT);
        setScrollDirection(ScrollDirection.VERTICAL);

        setStyle(CSSStyles.instance.factsheetClientSentimentBackground);

        // Title and Detail Box
        {
            // First child of this widget, holding the title bar and the two detail views that
            // share the same top offset.
            titleAndDetailBox = (StyleableContainerWidget) addWidget(new StyleableContainerWidget());
            titleAndDetailBox.setLayout(Layout.BASIC_LAYOUT);
            titleAndDetailBox.setLeft(MARGIN);
            titleAndDetailBox.setRight(MARGIN);
            // -1 fills the parent, -2 wraps the content
            titleAndDetailBox.setWidth(-1);
            titleAndDetailBox.setHeight(-2);
            titleAndDetailBox.setStyle(CSSStyles.instance.factsheetClientSentimentBackground);

            // Add title box
            {
                StyleableContainerWidget titleAndControlsBox = (StyleableContainerWidget) titleAndDetailBox.addWidget(new StyleableContainerWidget());
                {
                    titleAndControlsBox.setLayout(Layout.BASIC_LAYOUT);
                    titleAndControlsBox.setWidth(-1);
                    titleAndControlsBox.setTop(3);
                    titleAndControlsBox.setBottom(1);
                    titleAndControlsBox.getStyle().setBackgroundColor(CSSStates.normal, CSSStyles.FACTSHEET_CLIENT_SENTIMENT_TITLE_BG_DARK_BLUE_COLOR);


                    // add left cycle button
                    {
                        leftCycleButton = (LabelButtonWidget) titleAndControlsBox.addWidget(new LabelButtonWidget(CSSStyles.instance.factsheetClientSentimentLeftCycleButton));
                        leftCycleButton.setLeft(0);
                        leftCycleButton.setTop(0);
                        leftCycleButton.setBottom(0);
                        leftCycleButton.setPadding(-1, 0, -1, 0);
                    }

                    // add right cycle button
                    {
                        rightCycleButton = (LabelButtonWidget) titleAndControlsBox.addWidget(new LabelButtonWidget(CSSStyles.instance.factsheetClientSentimentRightcycleButton));
                        // Fixed left offset of 155; the title width below is derived from it, so
                        // moving this button also resizes the title.
                        rightCycleButton.setLeft(155);
                        rightCycleButton.setTop(0);
                        rightCycleButton.setBottom(0);
                        rightCycleButton.setPadding(-1, 0, -1, 0);
                    }

                    // add top title
                    {
                        topTitle = (LabelWidget) titleAndControlsBox.addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentTitleLabel));
                        topTitle.setTop(0);
                        topTitle.setGravity(Gravity.CENTER);
                        // The title fills the gap between the left button's right edge and the
                        // right button: with a left button 30 wide, the title would be 155 - 30 =
                        // 125 wide, starting at 30.
                        topTitle.setWidth(rightCycleButton.getLeft() - leftCycleButton.getWidth());
                        topTitle.setHeight(leftCycleButton.getHeight());
                        topTitle.setLeft(leftCycleButton.getWidth());
                    }

                    // add info button
                    {
                        // Anchored to the right edge; showInfoScreen switches its state between
                        // normal and customState1 to mark whether the info view is open.
                        infoButton = (ImageButtonWidget) titleAndControlsBox.addWidget(new ImageButtonWidget(CSSStyles.instance.factsheetClientSentimentInfoButton));
                        infoButton.setRight(0);
                        infoButton.setTop(0);
                        infoButton.setBottom(0);
                    }
                }}


            // Product And Related Widget
            {
                clientSentimentProductAndRelatedWidget = (ClientSentimentProductAndRelatedWidget) titleAndDetailBox.addWidget(new ClientSentimentProductAndRelatedWidget());
                clientSentimentProductAndRelatedWidget.setTop(detailTopMargin);
                // Starts out of layout; only the state machine brings it in once a product has
                // been evaluated.
                clientSentimentProductAndRelatedWidget.setIncludeInLayout(false);
            }

            // Info Widget
            {
                clientSentimentInfoWidget = (ClientSentimentInfoWidget) titleAndDetailBox.addWidget(new ClientSentimentInfoWidget());
                clientSentimentInfoWidget.setTop(detailTopMargin);
                clientSentimentInfoWidget.setIncludeInLayout(false);
            }
        }


        // Activation Overlay Widget
        {
            // The overlays are added to this widget itself rather than to the title-and-detail
            // box, so they are placed from this widget's top; each is constructed with the offset
            // 73.
            clientSentimentActivationOverlayWidget = (ClientSentimentActivationOverlayWidget) addWidget(new ClientSentimentActivationOverlayWidget(detailTopMargin + 45));
            clientSentimentActivationOverlayWidget.setTop(0);
            clientSentimentActivationOverlayWidget.setIncludeInLayout(false);
        }


        // Live only Overlay Widget
        {
            clientSentimentLiveOnlyOverlayWidget = (ClientSentimentLiveOnlyOverlayWidget) addWidget(new ClientSentimentLiveOnlyOverlayWidget(detailTopMargin + 45));
            clientSentimentLiveOnlyOverlayWidget.setTop(0);
            clientSentimentLiveOnlyOverlayWidget.setIncludeInLayout(false);
        }


        // Reload Overlay Widget
        {
            clientSentimentReloadWidget = (ClientSentimentReloadWidget) addWidget(new ClientSentimentReloadWidget(detailTopMargin + 45));
            clientSentimentReloadWidget.setTop(0);
            clientSentimentReloadWidget.setIncludeInLayout(false);
        }
    }


    /**
     * Re-evaluates the state on every activation; with no product set it returns early and leaves
     * the UI as it is.
     */
    @Override
    public void activate() {
        super.activate();
        internalStateMachine.onSetInitialState();
    }


    @Override
    public void setContext(Context context) {
        super.setContext(context);
        // The strings must match the public handler method names below, because the connection is
        // made by name; renaming a handler silently cuts off its click without any compile error.
        infoButton.click.connectObject(this, "infoButtonClicked");
        leftCycleButton.click.connectObject(this, "leftButtonClicked");
        rightCycleButton.click.connectObject(this, "rightButtonClicked");
    }

    public ActionPort<ClickEvent> getRelatedItemClick() {
        // Exposes the click port of the nested related view, so outside code can react to taps on
        // related items.
        return clientSentimentProductAndRelatedWidget.clientSentimentRelatedWidget.click;
    }

    public ActionPort<ClickEvent> getReloadClick() {
        return clientSentimentReloadWidget.reloadButtonClick;
    }

    public ActionPort<ClickEvent> getActivateClick() {
        return clientSentimentActivationOverlayWidget.activateButtonClick;
    }

    public void debugButtonClicked(ClickEvent e) {
        // Advances to the next state in enum order, wrapping at the end, and redraws the UI for
        // it.
        internalStateMachine.onNextState();
    }

    public void infoButtonClicked(ClickEvent e) {
        internalStateMachine.onInfoSelectionToggled();
    }


    public void leftButtonClicked(ClickEvent e) {
        // true marks the left button; the state machine reverses the cycle direction for it.
        internalStateMachine.onLeftRightCycleButtonClick(true);
    }


    public void rightButtonClicked(ClickEvent e) {
        internalStateMachine.onLeftRightCycleButtonClick(false);
    }



    /**
     * The product must be stored before the state machine runs, because evaluation and
     * showClientSentimentData both read activeProduct; the box is scrolled back to its top for the
     * new product.
     */
    public void setProduct(ProductModel product) {
        this.activeProduct = product;
        titleAndDetailBox.scrollTo(0, 0);
        internalStateMachine.onSetInitialState();
    }

    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        // Forwarded whether or not the product view is currently in layout.
        clientSentimentProductAndRelatedWidget.handlePriceUpdates(toUpdate);
    }

    public void handleClientSentimentUpdates(ProductModel toUpdate) {
        clientSentimentProductAndRelatedWidget.handleClientSentimentUpdates(toUpdate);
    }


    // Internal state machine control methods
    private class InternalStateMachine {
        /**
         * currentState drives the UI; previousState is what the info toggle returns to and what
         * onSetInitialState uses to keep a user's chosen view.
         */
        private InternalStates currentState = InternalStates.UNKNOWN;
        private InternalStates previousState = InternalStates.UNKNOWN;

        /**
         * Entering info remembers the state being left, and leaving swaps back: SHOW_TOP then
         * SHOW_INFO then SHOW_TOP again, with previousState left as SHOW_INFO.
         */
        public void onInfoSelectionToggled() {
            if (currentState.equals(InternalStates.SHOW_INFO)) {
                    currentState = previousState;
                    previousState = InternalStates.SHOW_INFO;
                } else {
                    previousState = currentState;
                    currentState = InternalStates.SHOW_INFO;
                }
            setUIToCurrentState();
        }

        /**
         * Cycles the three data views without calling setUIToCurrentState. Right goes ALL, TOP,
         * COMBINED, then back to ALL, and left runs the reverse. In any other state a click
         * changes nothing. Only the product view and the title text are updated, because these
         * three states share the same settings for the tabs, info button and overlays.
         */
        public void onLeftRightCycleButtonClick(boolean isLeft) {
            if (isLeft && currentState.equals(InternalStates.SHOW_ALL)) {
                previousState = currentState;
                currentState = InternalStates.SHOW_COMBINED;
                showClientSentimentData(true, false, true, true);
            } else if (!isLeft && currentState.equals(InternalStates.SHOW_ALL)) {
                previousState = currentState;
                currentState = InternalStates.SHOW_TOP;
                showClientSentimentData(true, false, false, true);
            } else if (isLeft && currentState.equals(InternalStates.SHOW_TOP)) {
                previousState = currentState;
                currentState = InternalStates.SHOW_ALL;
                showClientSentimentData(true, false, true, false);
            } else if (!isLeft && currentState.equals(InternalStates.SHOW_TOP)) {
                previousState = currentState;
                currentState = InternalStates.SHOW_COMBINED;
                showClientSentimentData(true, false, true, true);
            } else if (!isLeft && currentState.equals(InternalStates.SHOW_COMBINED)) {
                previousState = currentState;
                currentState = InternalStates.SHOW_ALL;
                showClientSentimentData(true, false, true, false);
            } else if (isLeft && currentState.equals(InternalStates.SHOW_COMBINED)) {
                previousState = currentState;
                currentState = InternalStates.SHOW_TOP;
                showClientSentimentData(true, false, false, true);
            }
        }

        /**
         * previousState is not updated here. With eight states, SHOW_INFO at ordinal 7 steps to 8,
         * which equals values.length and wraps to UNKNOWN, whose UI case changes nothing.
         */
        public void onNextState() {
            int ordinal = currentState.ordinal();
            ordinal++;
            InternalStates[] values = InternalStates.values();
            if (ordinal == values.length) {
                ordinal = 0;
            }

            currentState = values[ordinal];
            setUIToCurrentState();
        }

        public void onSetInitialState() {

            // Saved before the early return so that the prior view can be restored below; on that
            // return both fields end up holding the same state.
            previousState = currentState;


            // Without a product and a factsheet nothing is evaluated and the UI stays as it was.
            if (activeProduct == null || activeProduct.getFactsheet() == null) {
                return;
            }

            // A null or empty setting counts as not yet accepted and leads to REQUIRES_ACVITATION.
            String csAcceptStr = AppModel.instance.settings.order.getClientSentimentAccepted();

            // A demo login takes priority over the acceptance and data checks.
            if (UserTypeProto.Demo.equals(AppModel.instance.getLoginType())) {
                currentState = InternalStates.LIVE_ACCOUNT_ONLY;
            } else {
                if (csAcceptStr != null && csAcceptStr.length() != 0) {
                    // Both the sentiment and its related details must be present; otherwise
                    // NO_DATA brings up the reload view.
                    if (activeProduct.getClientSentiment() != null && activeProduct.getClientSentiment().getRelatedClientSentimentDetails() != null) {
                        // A user's chosen view, such as SHOW_TOP or SHOW_INFO, survives
                        // re-evaluation. A fresh start, a just-completed activation or the reload
                        // view falls back to SHOW_ALL. SHOW_INFO is kept and toggles back to
                        // SHOW_ALL. Any other prior state is kept as it is.
                        if (previousState.equals(InternalStates.UNKNOWN) || previousState.equals(InternalStates.REQUIRES_ACVITATION)
                                || previousState.equals(InternalStates.NO_DATA)) {
                            currentState = InternalStates.SHOW_ALL;
                        } else if (previousState.equals(InternalStates.SHOW_INFO)) {
                            currentState = InternalStates.SHOW_INFO;
                            previousState = InternalStates.SHOW_ALL;
                        } else {
                            currentState = previousState;
                        }
                    } else {
                        currentState = InternalStates.NO_DATA;
                    }
                } else {
                    currentState = InternalStates.REQUIRES_ACVITATION;
                }
            }
            setUIToCurrentState();
        }

        /**
         * Each case below calls all eight show helpers, so the result does not depend on what was
         * shown before; UNKNOWN falls to default and leaves every part as it is.
         */
        private void setUIToCurrentState() {
            switch (currentState) {
                case LIVE_ACCOUNT_ONLY:
                    // Teaser data with neither the all nor the top flag, so the title falls to the
                    // top-clients text while the live-only overlay is shown.
                    showClientSentimentData(true, true, false, false);
                    showTabs(true);
                    showInfoButton(true);
                    showLiveOnlyOverlay(true);
                    showTopTitle(true);
                    showActivationOverlay(false);
                    showReload(false);
                    showInfoScreen(false);
                    break;


                case REQUIRES_ACVITATION:
                    // Same teaser view and title as the live-only case, but with the activation
                    // overlay in place of the live-only one.
                    showClientSentimentData(true, true, false, false);
                    showTabs(true);
                    showInfoButton(true);
                    showActivationOverlay(true);
                    showTopTitle(true);
                    showLiveOnlyOverlay(false);
                    showReload(false);
                    showInfoScreen(false);
                    break;

                case NO_DATA:
                    // Hiding the data leaves the title untouched, so it is the showTopTitle(false)
                    // call below that removes it.
                    showClientSentimentData(false, false, false, false);
                    showTabs(false);
                    showInfoButton(false);
                    showLiveOnlyOverlay(false);
                    showActivationOverlay(false);
                    showInfoScreen(false);
                    showTopTitle(false);
                    showReload(true);
                    break;

                case SHOW_ALL:
                    // showClientSentimentData(true, …) puts the title back in layout itself, so a
                    // case that shows data cannot also hide the title.
                    showClientSentimentData(true, false, true, false);
                    showTabs(true);
                    showInfoButton(true);
                    showTopTitle(true);
                    showLiveOnlyOverlay(false);
                    showReload(false);
                    showActivationOverlay(false);
                    showInfoScreen(false);
                    break;

                case SHOW_TOP:
                    showClientSentimentData(true, false, false, true);
                    showTabs(true);
                    showInfoButton(true);
                    showTopTitle(true);
                    showLiveOnlyOverlay(false);
                    showReload(false);
                    showActivationOverlay(false);
                    showInfoScreen(false);
                    break;

                case SHOW_COMBINED:
                    showClientSentimentData(true, false, true, true);
                    showTabs(true);
                    showInfoButton(true);
                    showTopTitle(true);
                    showLiveOnlyOverlay(false);
                    showReload(false);
                    showActivationOverlay(false);
                    showInfoScreen(false);
                    break;

                case SHOW_INFO:
                    // The info button stays so that the user can toggle back; the data, tabs and
                    // title make way for the info view.
                    showInfoScreen(true);
                    showInfoButton(true);
                    showTopTitle(false);
                    showClientSentimentData(false, false, false, false);
                    showTabs(false);
                    showLiveOnlyOverlay(false);
                    showReload(false);
                    showActivationOverlay(false);
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * The button gets customState1 only when the info view was out of layout, while hiding always
     * resets it to normal.
     */
    public void showInfoScreen(boolean showInfo) {
        if (showInfo) {
            if (!clientSentimentInfoWidget.isIncludeInLayout()) {
                clientSentimentInfoWidget.setIncludeInLayout(true);
                infoButton.setCurrentState(CSSStates.customState1);
            }
        } else {
            infoButton.setCurrentState(CSSStates.normal);
            if (clientSentimentInfoWidget.isIncludeInLayout()) {
                clientSentimentInfoWidget.setIncludeInLayout(false);
            }
        }
    }

    /**
     * The title text comes from the two flags: both give combined, all alone gives all clients,
     * and top alone or neither gives top clients. When shown, the product view is always handed
     * the current product and flags, even if already in layout, so each call refreshes its
     * content; hiding skips that call.
     */
    public void showClientSentimentData(boolean show, boolean showTeaserData, boolean showAll, boolean showTop) {
        if (show) {
            topTitle.setIncludeInLayout(true);
            if (showAll && showTop) {
                topTitle.setText(StringLiterals.instance.SENTIMENT_VIEW_COMBINED);
            } else if (showAll) {
                topTitle.setText(StringLiterals.instance.SENTIMENT_VIEW_ALL_CLIENTS);
            } else {
                topTitle.setText(StringLiterals.instance.SENTIMENT_VIEW_TOP_CLIENTS);
            }
            if (!clientSentimentProductAndRelatedWidget.isIncludeInLayout()) {
                clientSentimentProductAndRelatedWidget.setIncludeInLayout(true);
            }
            clientSentimentProductAndRelatedWidget.setProduct(activeProduct, showTeaserData, showAll, showTop);
        } else {
            clientSentimentProductAndRelatedWidget.setIncludeInLayout(false);
        }
    }

    /**
     * Like the other show helpers, this changes inclusion only when it differs from the requested
     * value.
     */
    public void showReload(boolean show) {
        if (show) {
            if (!clientSentimentReloadWidget.isIncludeInLayout()) {
                clientSentimentReloadWidget.setIncludeInLayout(true);
            }
        } else {
            if (clientSentimentReloadWidget.isIncludeInLayout()) {
                clientSentimentReloadWidget.setIncludeInLayout(false);
            }
        }
    }

    public void showActivationOverlay(boolean show) {
        if (show) {
            if (!clientSentimentActivationOverlayWidget.isIncludeInLayout()) {
                clientSentimentActivationOverlayWidget.setIncludeInLayout(true);
            }
        } else {
            if (clientSentimentActivationOverlayWidget.isIncludeInLayout()) {
                clientSentimentActivationOverlayWidget.setIncludeInLayout(false);
            }
        }
    }

    public void showLiveOnlyOverlay(boolean show) {
        if (show) {
            if (!clientSentimentLiveOnlyOverlayWidget.isIncludeInLayout()) {
                clientSentimentLiveOnlyOverlayWidget.setIncludeInLayout(true);
            }
        } else {
            if (clientSentimentLiveOnlyOverlayWidget.isIncludeInLayout()) {
                clientSentimentLiveOnlyOverlayWidget.setIncludeInLayout(false);
            }
        }
    }

    public void showInfoButton(boolean show) {
        if (show) {
            if (!infoButton.isIncludeInLayout()) {
                infoButton.setIncludeInLayout(true);
            }
        } else {
            if (infoButton.isIncludeInLayout()) {
                infoButton.setIncludeInLayout(false);
            }
        }
    }

    public void showTopTitle(boolean show) {
        if (show) {
            if (!topTitle.isIncludeInLayout()) {
                topTitle.setIncludeInLayout(true);
            }
        } else {
            if (topTitle.isIncludeInLayout()) {
                topTitle.setIncludeInLayout(false);
            }
        }
    }

    public void showTabs(boolean show) {
        // Only the left button's flag is checked while both buttons are switched together, so the
        // two must stay in the same inclusion state.
        if (show) {
            if (!leftCycleButton.isIncludeInLayout()) {
                leftCycleButton.setIncludeInLayout(true);
                rightCycleButton.setIncludeInLayout(true);
            }
        } else {
            if (leftCycleButton.isIncludeInLayout() ) {
                leftCycleButton.setIncludeInLayout(false);
                rightCycleButton.setIncludeInLayout(false);
            }
        }
    }

    /**
     * Declaration order matters, because onNextState steps through these by ordinal and wraps from
     * the last back to the first.
     */
    private enum InternalStates {
        UNKNOWN,
        LIVE_ACCOUNT_ONLY,
        REQUIRES_ACVITATION,
        SHOW_TOP,
        SHOW_ALL,
        SHOW_COMBINED,
        NO_DATA,
        SHOW_INFO
    }


}

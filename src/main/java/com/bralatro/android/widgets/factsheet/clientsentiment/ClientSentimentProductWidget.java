/*
 * Builds a client-sentiment panel for one product: a doughnut graph centred in a fixed box, four
 * description blocks in its corners, and a divider image. setProduct picks one of three modes.
 * With no sentiment model it shows the teaser mode, with a model but no data it shows insufficient
 * data, and otherwise it shows normal mode, which updates the graph first and then each corner
 * block. Left blocks show position (count) figures and right blocks show notional (exposure)
 * figures. Each block tracks its own layout state and switches which labels take part in layout; a
 * nested widget shows the change against the end-of-day value. handleClientSentimentUpdates
 * replays the last display flags when the active product changes.
 */
package com.bralatro.android.widgets.factsheet.clientsentiment;

import android.view.Gravity;

import com.bralatro.android.base.MLString;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.ClientSentimentDataModel;
import com.bralatro.android.model.product.ClientSentimentModel;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.ScrollDirection;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class ClientSentimentProductWidget extends StyleableContainerWidget
{
    /**
     * The graph is fed before the blocks in normal mode, because its isPositionsLong and
     * isNotionalLong results choose what the left and right blocks show.
     */
    private ClientSentimentDoughnutGraphPlusLabelWidget doughnutGraphPlusLabels;

    /**
     * These hold the flags from the last normal-mode call only. Teaser and insufficient modes
     * leave them unchanged, so later updates replay the last normal flags, or false/false if there
     * was none.
     */
    private boolean showAllData;
    private boolean showTopData;

    /**
     * In combined mode the top blocks show all-clients figures and the bottom blocks show
     * top-clients figures. Otherwise top blocks show the long share and bottom blocks show the
     * short share.
     */
    SentimentDescriptionBlockWidget topLeftDesc;
    SentimentDescriptionBlockWidget topRightDesc;

    SentimentDescriptionBlockWidget bottomLeftDesc;
    SentimentDescriptionBlockWidget bottomRightDesc;

    /**
     * Set on every setProduct call, whatever the mode. Updates for any product not equal to it are
     * ignored.
     */
    ProductModel activeProduct;

    /**
     * Added to every offset below. At 0 each offset is just its literal number.
     */
    private static final int DESC_BLOCK_MARGIN = 0;

    public ClientSentimentProductWidget()
    {
        setLayout(Layout.BASIC_LAYOUT);
        setScrollDirection(ScrollDirection.VERTICAL);
        setWidth(MATCH_PARENT);

        // The box is 320 wide and 220 high. The graph inside it uses top 39 + height 160 + bottom
        // 21 = 220, which leaves bands above and below it for the corner blocks.
        ContainerWidget box = addWidget(new ContainerWidget());
        box.setLayout(Layout.BASIC_LAYOUT);
        box.setTop(0);
        box.setHeight(220);
        box.setWidth(320);
        box.setHorizontalCenter(0);

        doughnutGraphPlusLabels = box.addWidget(new ClientSentimentDoughnutGraphPlusLabelWidget(true, 2));
        doughnutGraphPlusLabels.setWidth(310);
        doughnutGraphPlusLabels.setHeight(160);
        doughnutGraphPlusLabels.setTop(39 + DESC_BLOCK_MARGIN);
        doughnutGraphPlusLabels.setBottom(21 + DESC_BLOCK_MARGIN);
        doughnutGraphPlusLabels.setHorizontalCenter(0);
        doughnutGraphPlusLabels.layoutSubviews(2);

        // Each block is 140 wide and pinned to one side of the 320 box, which leaves a 40-pixel
        // gap between the left and right blocks.
        topLeftDesc = box.addWidget(new SentimentDescriptionBlockWidget(true, true));
        topLeftDesc.setTop(DESC_BLOCK_MARGIN);
        topLeftDesc.setLeft(DESC_BLOCK_MARGIN);
        topRightDesc = box.addWidget(new SentimentDescriptionBlockWidget(true, false));
        topRightDesc.setTop(DESC_BLOCK_MARGIN);
        topRightDesc.setRight(DESC_BLOCK_MARGIN);

        bottomLeftDesc =box.addWidget(new SentimentDescriptionBlockWidget(false, true));
        // The bottom blocks sit 10 above the box bottom, inside the 21-pixel band under the graph.
        bottomLeftDesc.setBottom(10 + DESC_BLOCK_MARGIN);
        bottomLeftDesc.setLeft(DESC_BLOCK_MARGIN);
        bottomRightDesc = box.addWidget(new SentimentDescriptionBlockWidget(false, false));
        bottomRightDesc.setBottom(10 + DESC_BLOCK_MARGIN);
        bottomRightDesc.setRight(DESC_BLOCK_MARGIN);

        // Added to the outer widget, not the box, so it is positioned against the whole panel, 5
        // from its top.
        ImageWidget graphDiv = addWidget(new ImageWidget(CSSStyles.instance.factsheetClientSentimentGraphDiv));
        graphDiv.setHorizontalCenter(0);
        graphDiv.setTop(5 + DESC_BLOCK_MARGIN);
    }

    public void setProduct(ProductModel product, ClientSentimentModel csm, boolean showAllData, boolean showTopData)
    {
        this.activeProduct = product;
        // A null model means teaser mode. A model whose data is null means insufficient data. Only
        // non-null data reaches normal mode, which dereferences it without checks.
        if (csm != null) {
            if(csm.getClientSentimentData() == null) {
                showInsufficientDataMode();
            }
            else {
                showNormalMode(showAllData, showTopData, csm);
            }
        } else {
            showTeaserMode();
        }
    }

    /**
     * The graph is cleared with null values. The no-argument block overload passes false flags, so
     * only the top blocks show the no-value label, and the bottom blocks end up with no labels in
     * layout.
     */
    private void showInsufficientDataMode() {
        doughnutGraphPlusLabels.setValues(null, false, false);
        topLeftDesc.showInsufficientDataMode();
        topRightDesc.showInsufficientDataMode();
        bottomLeftDesc.showInsufficientDataMode();
        bottomRightDesc.showInsufficientDataMode();
    }

    /**
     * The graph is cleared and the blocks only switch layout state. Their texts are left as they
     * were, and every label except the header drops out of layout.
     */
    private void showTeaserMode() {
        doughnutGraphPlusLabels.setValues(null, false, false);
        topLeftDesc.showTeaserMode();
        topRightDesc.showTeaserMode();
        bottomLeftDesc.showTeaserMode();
        bottomRightDesc.showTeaserMode();
    }

    private void showNormalMode(boolean showAllData, boolean showTopData, ClientSentimentModel model) {
        // True when either flag differs from the previous normal call. It forces blocks already in
        // insufficient-data state to redo their layout for the new flags. On the first call with
        // false/false it is false, because the fields start false.
        boolean showDataChanged = (this.showAllData != showAllData) || (this.showTopData != showTopData);
        this.showAllData = showAllData;
        this.showTopData = showTopData;

        // Must run before the block updates below, because isPositionsLong and isNotionalLong are
        // read from the graph's new values.
        doughnutGraphPlusLabels.setValues(model.getClientSentimentData(), showAllData, showTopData);

        // Each block checks its own value before choosing a mode. Left blocks receive the graph's
        // positions direction and right blocks its notional direction. In combined mode these pick
        // long versus short wording and the percentage.
        if(topLeftDesc.canShowNormalMode(showAllData, showTopData, model.getClientSentimentData()))
            topLeftDesc.showNormalMode(showAllData, showTopData, showDataChanged, doughnutGraphPlusLabels.isPositionsLong(), model);
        else
            topLeftDesc.showInsufficientDataMode(showAllData, showTopData, showDataChanged);

        if(topRightDesc.canShowNormalMode(showAllData, showTopData, model.getClientSentimentData()))
            topRightDesc.showNormalMode(showAllData, showTopData, showDataChanged, doughnutGraphPlusLabels.isNotionalLong(), model);
        else
            topRightDesc.showInsufficientDataMode(showAllData, showTopData, showDataChanged);

        if(bottomLeftDesc.canShowNormalMode(showAllData, showTopData, model.getClientSentimentData()))
            bottomLeftDesc.showNormalMode(showAllData, showTopData, showDataChanged, doughnutGraphPlusLabels.isPositionsLong(), model);
        else
            bottomLeftDesc.showInsufficientDataMode(showAllData, showTopData, showDataChanged);

        if(bottomRightDesc.canShowNormalMode(showAllData, showTopData, model.getClientSentimentData()))
            bottomRightDesc.showNormalMode(showAllData, showTopData, showDataChanged, doughnutGraphPlusLabels.isNotionalLong(), model);
        else
            bottomRightDesc.showInsufficientDataMode(showAllData, showTopData, showDataChanged);

        // Runs once after all four blocks have changed their heights and label positions.
        invalidateLayout(true);
    }

    public void handleClientSentimentUpdates(ProductModel updatedProduct)
    {
        // A null product means setProduct has never been called, so there is nothing to refresh.
        if(activeProduct == null) return;
        if(updatedProduct.equals(activeProduct))
        {
            // Reuses the stored flags, so the display choice survives data updates. The mode is
            // still chosen again from the new sentiment model.
            setProduct(updatedProduct, updatedProduct.getClientSentiment(), showAllData, showTopData);
        }
    }

    private enum LayoutState
    {
        /**
         * UNKNOWN is only the starting value. It differs from every real mode, so the first teaser
         * or insufficient-data call always applies its layout.
         */
        UNKNOWN, NORMAL_MODE, TEASER_MODE, INSUFFICIENT_DATA_MODE;
    }

    /**
     * One corner description block. Its top/left position is fixed at construction and decides
     * which data and which label order it uses. The header label is added only to top blocks, and
     * the other labels are shown or hidden through setIncludeInLayout.
     */
    private class SentimentDescriptionBlockWidget extends StyleableContainerWidget
    {
        /**
         * Starting offsets for the label stacks: top blocks stack downward from 28, bottom blocks
         * from 2.
         */
        private static final int TOP_POS_LABEL_TOP = 28;
        private static final int BOTTOM_POS_LABEL_TOP = 2;

        private static final int H1_TOP_POS_LABEL_TOP = 5;

        private LabelWidget h1Label;
        private LabelWidget h2Label;
        private LabelWidget h3Label;
        private LabelWidget h4Label;
        private SentimentPerformanceWidget perfWidget;

        private boolean isTopPos = true;
        private boolean isLeftPos = true;

        private ClientSentimentProductWidget.LayoutState currentLayoutState = ClientSentimentProductWidget.LayoutState.UNKNOWN;

        public SentimentDescriptionBlockWidget(boolean isTopPos, boolean isLeftPos)
        {
            this.isTopPos = isTopPos;
            this.isLeftPos = isLeftPos;

            setLayout(Layout.BASIC_LAYOUT);
            setWidth(140);
            setHeight(WRAP_CONTENT);

            // The header is created for every block but added only to top blocks. Bottom blocks
            // still get its gravity and text, but never show it.
            h1Label = new LabelWidget(CSSStyles.instance.factsheetClientSentimentDescH1Label);

            if (isTopPos) {
                addWidget(h1Label);
                h1Label.setTop(H1_TOP_POS_LABEL_TOP);
            }

            h2Label = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentDescH2Label));
            h3Label = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentDescH3Label));
            h4Label = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentDescH4Label));

            perfWidget = addWidget(new SentimentPerformanceWidget());
            perfWidget.setGravity(Gravity.CENTER_VERTICAL);

            if (isLeftPos) {
                h1Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                h2Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                h3Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                h4Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                perfWidget.setLeft(0);
            }
            else {
                h1Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                h2Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                h3Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                h4Label.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                perfWidget.setRight(0);
            }

            if (isLeftPos) {
                h1Label.setText(StringLiterals.instance.SENTIMENT_HEADER_COUNT);
            } else {
                h1Label.setText(StringLiterals.instance.SENTIMENT_HEADER_EXPOSURE);
            }
        }

        /**
         * Reads one value through getValue, with the third argument always false. In combined mode
         * the first two arguments are the block's top and left flags. Otherwise they are
         * showAllData and the left flag. For example, a bottom-right block with only showAllData
         * set calls getValue(true, false, false). A null or -1 result means there is no value to
         * show.
         */
        private boolean canShowNormalMode(boolean showAllData, boolean showTopData, ClientSentimentDataModel clientSentimentDataModel) {
            Integer val;
            if (isCombinedMode(showAllData, showTopData)) {
                if (isTopPos && isLeftPos) {
                    val = clientSentimentDataModel.getValue(true, true, false);
                } else if (isTopPos && !isLeftPos) {
                    val = clientSentimentDataModel.getValue(true, false, false);
                } else if (!isTopPos && isLeftPos) {
                    val = clientSentimentDataModel.getValue(false, true, false);
                } else {
                    val = clientSentimentDataModel.getValue(false, false, false);
                }
            } else {
                if (showAllData && isLeftPos) {
                    val = clientSentimentDataModel.getValue(true, true, false);
                } else if (showAllData && !isLeftPos) {
                    val = clientSentimentDataModel.getValue(true, false, false);
                } else if (!showAllData && isLeftPos) {
                    val = clientSentimentDataModel.getValue(false, true, false);
                } else {
                    val = clientSentimentDataModel.getValue(false, false, false);
                }
            }
            return val != null && val != -1;
        }

        /**
         * Combined top block stacks h3 at 28, h2 at 44, h4 at 68 and perf at 85, with height 99.
         * Combined bottom block stacks perf at 2, h4 at 16, h2 at 30 and h3 at 54, with height 72.
         * Outside combined mode the long/short direction is the block's top flag, not the graph's.
         */
        private void showNormalMode(boolean showAllData, boolean showTopData, boolean showDataChanged, boolean isLong, ClientSentimentModel model) {
            String labelStr;
            MLString csLabelStr;
            boolean combinedMode = isCombinedMode(showAllData, showTopData);

            int perf = 0;

            // Insufficient-data mode leaves h3 disabled, so normal mode resets it before reusing
            // the label.
            h3Label.setCurrentState(CSSStates.normal);

            // Decides which labels are in layout before texts and positions are set. Outside
            // combined mode the perf widget stays in layout only where the graph's direction
            // matches the block's row.
            setLayoutForState(combinedMode, isLong, LayoutState.NORMAL_MODE);

            if (combinedMode) {
                if (isTopPos) {
                    h3Label.setText(StringLiterals.instance.SENTIMENT_ALL_CLIENTS);

                    labelStr = getStringForValue(model, true, isLeftPos, isLong);
                    h2Label.setText(labelStr);
                    setCustomStateForLabel(h2Label, true, isLong);

                    csLabelStr = getH4LabelTxt(isLong, isLeftPos);
                    h4Label.setText(csLabelStr);
                    setCustomStateForLabel(h4Label, true, isLong);

                    int top = TOP_POS_LABEL_TOP;
                    h3Label.setTop(top);
                    top += 16;
                    h2Label.setTop(top);
                    top += 24;
                    h4Label.setTop(top);
                    top += 17;
                    perfWidget.setTop(top);
                    top += 14;
                    setHeight(top);

                    if (isLeftPos) {
                        perf = getPerfValue(model.getClientSentimentData().getLongPercentPositionsAllClients(), model.getClientSentimentData().getEodLongPercentPositionsAllClients(), isLong);
                    } else {
                        perf = getPerfValue(model.getClientSentimentData().getLongPercentNotionalAllClients(), model.getClientSentimentData().getEodLongPercentNotionalAllClients(), isLong);
                    }
                } else {
                    csLabelStr = getH4LabelTxt(isLong, isLeftPos);
                    h4Label.setText(csLabelStr);
                    setCustomStateForLabel(h4Label, false, isLong);

                    labelStr = getStringForValue(model, false, isLeftPos, isLong);
                    h2Label.setText(labelStr);
                    setCustomStateForLabel(h2Label, false, isLong);

                    h3Label.setText(StringLiterals.instance.SENTIMENT_TOP_CLIENTS);

                    int top = BOTTOM_POS_LABEL_TOP;
                    perfWidget.setTop(top);
                    top += 14;
                    h4Label.setTop(top);
                    top += 14;
                    h2Label.setTop(top);
                    top += 24;
                    h3Label.setTop(top);
                    top += 18;
                    setHeight(top);

                    if (isLeftPos) {
                        perf = getPerfValue(model.getClientSentimentData().getLongPercentPositionsTopClients(), model.getClientSentimentData().getEodLongPercentPositionsTopClients(), isLong);
                    } else {
                        perf = getPerfValue(model.getClientSentimentData().getLongPercentNotionalTopClients(), model.getClientSentimentData().getEodLongPercentNotionalTopClients(), isLong);
                    }
                }
            } else {
                labelStr = getStringForValue(model, showAllData, isLeftPos, isTopPos);
                h2Label.setText(labelStr);
                setCustomStateForLabel(h2Label, showAllData, isTopPos);

                csLabelStr = getH4LabelTxt(isTopPos, isLeftPos);

                h4Label.setText(csLabelStr);
                setCustomStateForLabel(h4Label, showAllData, isTopPos);

                // Outside combined mode the offsets depend on measured heights. For a top block,
                // perf sits at 28 + 24 + h4 height, and the block height adds the perf height to
                // that.
                int top;

                if (isTopPos) {
                    top = TOP_POS_LABEL_TOP;
                    h2Label.setTop(top);
                    top += 24;
                    h4Label.setTop(top);
                    top = 24 + h4Label.getHeight() + TOP_POS_LABEL_TOP;
                    perfWidget.setTop(top);
                    top += perfWidget.getHeight();
                } else {
                    top = BOTTOM_POS_LABEL_TOP;
                    perfWidget.setTop(top);
                    top += perfWidget.getHeight();
                    h4Label.setTop(top);
                    top += 13;
                    h2Label.setTop(top);
                    top += h2Label.getHeight();
                }

                // Data choice goes by showAllData first. When neither flag is set, no branch
                // matches and perf stays 0.
                if (showAllData && isLeftPos) {
                    perf = getPerfValue(model.getClientSentimentData().getLongPercentPositionsAllClients(), model.getClientSentimentData().getEodLongPercentPositionsAllClients(), isTopPos);
                } else if (showAllData && !isLeftPos) {
                    perf = getPerfValue(model.getClientSentimentData().getLongPercentNotionalAllClients(), model.getClientSentimentData().getEodLongPercentNotionalAllClients(), isTopPos);
                } else if (showTopData && isLeftPos) {
                    perf = getPerfValue(model.getClientSentimentData().getLongPercentPositionsTopClients(), model.getClientSentimentData().getEodLongPercentPositionsTopClients(), isTopPos);
                } else if (showTopData && !isLeftPos) {
                    perf = getPerfValue(model.getClientSentimentData().getLongPercentNotionalTopClients(), model.getClientSentimentData().getEodLongPercentNotionalTopClients(), isTopPos);
                }

                setHeight(top);
            }
            // The change-today suffix is added only outside combined mode.
            perfWidget.setValue(perf, !combinedMode);
        }

        /**
         * Long with positions gives LONG, long with notional gives BUY, short with positions gives
         * SHORT, and short with notional gives SELL.
         */
        private MLString getH4LabelTxt(boolean isLongStr, boolean isPositionStr) {
            MLString csLabelStr;
            if (isLongStr && isPositionStr) {
                csLabelStr = StringLiterals.instance.SENTIMENT_LONG;
            } else if (isLongStr && !isPositionStr) {
                csLabelStr = StringLiterals.instance.SENTIMENT_BUY;
            } else if (!isLongStr && isPositionStr) {
                csLabelStr = StringLiterals.instance.SENTIMENT_SHORT;
            } else {
                csLabelStr = StringLiterals.instance.SENTIMENT_SELL;
            }
            return csLabelStr;
        }

        private boolean isCombinedMode(boolean showAllData, boolean showTopData) {
            // Combined mode needs both flags. With only one set, the four blocks split into long
            // and short for that client group.
            return showAllData && showTopData;
        }

        private void showTeaserMode() {
            // Only the layout is switched, and only on a state change. No texts are touched.
            if (!currentLayoutState.equals(LayoutState.TEASER_MODE)) {
                setLayoutForState(false, false, LayoutState.TEASER_MODE);
            }
        }

        private void showInsufficientDataMode() {
            showInsufficientDataMode(false, false, false);
        }

        private void showInsufficientDataMode(boolean showAllData, boolean showTopData, boolean showDataChanged) {
            boolean combinedMode = isCombinedMode(showAllData, showTopData);

            // The layout is redone on a state change, or when the flags changed while the block
            // stayed in this state. The combined flag decides whether bottom blocks show h3.
            if(!currentLayoutState.equals(LayoutState.INSUFFICIENT_DATA_MODE) || showDataChanged)
                setLayoutForState(combinedMode, false, LayoutState.INSUFFICIENT_DATA_MODE);

            // Top blocks always show the no-value label at 28 and fit their height to it. Bottom
            // blocks show it only in combined mode, at 2. Otherwise their height is left
            // unchanged.
            if (isTopPos) {
                h3Label.setText(StringLiterals.instance.SENTIMENT_NO_VALUE);
                h3Label.setCurrentState(CSSStates.disabled);

                h3Label.setTop(TOP_POS_LABEL_TOP);
                setHeight(h3Label.getTop() + h3Label.getHeight());
            } else if (combinedMode) {
                h3Label.setText(StringLiterals.instance.SENTIMENT_NO_VALUE);
                h3Label.setCurrentState(CSSStates.disabled);

                h3Label.setTop(BOTTOM_POS_LABEL_TOP);
                setHeight(h3Label.getTop() + h3Label.getHeight());
            }
        }

        /**
         * Maps all/top clients and long/short to one of four custom states. The final else-if
         * covers the one remaining case, so every call sets a state.
         */
        private void setCustomStateForLabel(LabelWidget label, boolean isAll, boolean isLongPos) {
            if (isAll && isLongPos) {
                label.setCurrentState(CSSStates.customState1);
            }
            else if (isAll && !isLongPos ) {
                label.setCurrentState(CSSStates.customState2);
            }
            else if (!isAll && isLongPos) {
                label.setCurrentState(CSSStates.customState3);
            }
            else if (!isAll && !isLongPos) {
                label.setCurrentState(CSSStates.customState4);
            }
        }

        /**
         * Picks the long percentage for the client group and measure, and turns it into the short
         * share when isLongPos is false. For example, 63 gives "63%" for long and "37%" for short.
         * A null model, a null value or -1 gives "--%". A non-null model must hold non-null data.
         */
        private String getStringForValue(ClientSentimentModel clientSentimentModel, boolean isAllClients, boolean isPositions, boolean isLongPos) {
            String str;
            if(clientSentimentModel == null) {
                str = "--%";
            } else {
                Integer val = null;
                if (isAllClients && isPositions) {
                    val = clientSentimentModel.getClientSentimentData().getLongPercentPositionsAllClients();
                } else if (!isAllClients && isPositions) {
                    val = clientSentimentModel.getClientSentimentData().getLongPercentPositionsTopClients();
                } else if (isAllClients && !isPositions) {
                    val = clientSentimentModel.getClientSentimentData().getLongPercentNotionalAllClients();
                } else if (!isAllClients && !isPositions) {
                    val = clientSentimentModel.getClientSentimentData().getLongPercentNotionalTopClients();
                }

                if (val != null && val != -1) {
                    if(!isLongPos) val = 100 - val;
                    str = String.format("%d", val) + "%";
                } else {
                    str = "--%";
                }
            }
            return str;
        }

        // Change against the end-of-day value; -1 marks a missing value, Integer.MIN_VALUE means no data at all.
        private int getPerfValue(Integer valNow, Integer valLastDay, boolean isLong) {
            // Worked example with now 60 and end-of-day 55: long gives 5, short gives 40 - 45 =
            // -5. Without an end-of-day value, long gives 60 and short gives 40. Without a current
            // value, long gives -55 and short gives 55 - 100 = -45.
            if (valNow == null) valNow = -1;
            if (valLastDay == null) valLastDay = -1;

            if(valNow == -1 && valLastDay == -1) {
                return Integer.MIN_VALUE;
            }

            int perf;
            if(isLong) {
                if(valLastDay == -1) perf = valNow;
                else if(valNow == -1) perf = -valLastDay;
                else perf = valNow - valLastDay;
            } else {
                if(valLastDay == -1) perf = 100 - valNow;
                else if(valNow == -1) perf = valLastDay - 100;
                else perf = (100 - valNow) - (100 - valLastDay);
            }

            return perf;
        }

        /**
         * Stores the state, then removes h2, h3, h4 and perf from layout and adds back only what
         * the state needs. The header is never toggled. TEASER_MODE and UNKNOWN match no case, so
         * they keep everything but the header hidden.
         */
        private void setLayoutForState(boolean isCombined, boolean isLong, ClientSentimentProductWidget.LayoutState state) {
            currentLayoutState = state;

            h2Label.setIncludeInLayout(false);
            h3Label.setIncludeInLayout(false);
            h4Label.setIncludeInLayout(false);
            perfWidget.setIncludeInLayout(false);

            switch (state) {
                case NORMAL_MODE: {
                    if (isCombined) {
                        if (isTopPos) {
                            h3Label.setIncludeInLayout(true);
                            h2Label.setIncludeInLayout(true);
                            h4Label.setIncludeInLayout(true);
                            perfWidget.setIncludeInLayout(true);
                        } else {
                            perfWidget.setIncludeInLayout(true);
                            h4Label.setIncludeInLayout(true);
                            h2Label.setIncludeInLayout(true);
                            h3Label.setIncludeInLayout(true);
                        }
                    } else {
                        if(isTopPos) {
                            h2Label.setIncludeInLayout(true);
                            h4Label.setIncludeInLayout(true);
                        } else {
                            h2Label.setIncludeInLayout(true);
                            h4Label.setIncludeInLayout(true);
                        }

                        // Outside combined mode the perf widget is shown on the top block when the
                        // graph's direction is long, and on the bottom block when it is not.
                        if(isLong && isTopPos) {
                            perfWidget.setIncludeInLayout(true);
                        } else {
                            if(!isLong && !isTopPos) {
                                perfWidget.setIncludeInLayout(true);
                            }
                        }
                    }
                    break;
                }

                // In combined mode every block shows the no-value label. Otherwise only top blocks
                // do, matching showInsufficientDataMode.
                case INSUFFICIENT_DATA_MODE: {
                    if(isCombined) {
                        h3Label.setIncludeInLayout(true);
                    } else {
                        if(isTopPos) {
                            h3Label.setIncludeInLayout(true);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Shows a direction indicator followed by a percentage label in a row. Its height is fixed to
     * the label style's normal-state height, because callers read it while stacking labels.
     */
    private class SentimentPerformanceWidget extends StyleableContainerWidget
    {
        private ImageWidget perfIndicator;
        private LabelWidget label;

        public SentimentPerformanceWidget()
        {
            setLayout(Layout.HORIZONTAL_LAYOUT);
            setWidth(WRAP_CONTENT);

            perfIndicator = addWidget(new ImageWidget(CSSStyles.instance.factsheetClientSentimentPerformanceIndicator));

            label = addWidget(new LabelWidget(CSSStyles.instance.factsheetClientSentimentPerformanceLabel));
            label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

            setHeight(label.getStyle().getHeight(CSSStates.normal));
        }

        public void setValue(int toDayVal, boolean shouldShowNotIncludedText)
        {
            // Positive values use customState1, zero uses customState3, and negatives, including
            // the Integer.MIN_VALUE no-data marker, use customState2.
            if(toDayVal > 0)
                perfIndicator.setCurrentState(CSSStates.customState1);
            else if (toDayVal == 0)
                perfIndicator.setCurrentState(CSSStates.customState3);
            else
                perfIndicator.setCurrentState(CSSStates.customState2);

            String valStr;
            // The no-data marker is checked before Math.abs, because Math.abs(Integer.MIN_VALUE)
            // overflows and stays negative. A value of -5 is shown as "5%", with the indicator
            // showing the sign.
            if(toDayVal != Integer.MIN_VALUE)
                valStr = String.format("%d", Math.abs(toDayVal))+"%";
            else
                valStr = "--%";

            if(shouldShowNotIncludedText) {
                valStr += " "+StringLiterals.instance.SETIMENNT_CHANGE_TODAY;
            }
            label.setText(valStr);
        }
    }
}

/*
 * Shows an account's margin figures in a section whose height follows its content: total margin
 * with an explanation line, up to three breakdown rows inside a shaded container, and available
 * margin pinned to the bottom. The constructor builds every widget and then calls
 * layoutDynamicContent, which picks the rows to include from the positions-and-orders data and
 * sets the height to 75 plus 20 for each included row. update reads accountModel, formats each
 * figure in the locale currency, derives available margin, colours it, and then calls
 * refreshDynamicContent. That method adds or removes rows and moves the height by 20 for each
 * change, so it relies on the height already matching the included rows.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarginInfoMarginSection extends AbstractMarginInfoSection {
    /**
     * Divider widget from getDivider; both layout methods re-pin it to the bottom after each
     * height change.
     */
    private ImageWidget divider;

    private LabelWidget availableMarginLabel;
    private LabelWidget availableMarginValueLabel;

    private LabelWidget totalMarginValueLabel;
    private LabelWidget totalMarginExplanationLabel;

    /**
     * Shaded vertical container that holds the prime, active and independent rows; only its rows
     * are shown or hidden, never the container itself.
     */
    private final StyleableContainerWidget marginContainer;

    private LabelWidget activeMarginLabel;
    private LabelWidget activeMarginValueLabel;

    private LabelWidget primeMarginLabel;
    private LabelWidget primeMarginValueLabel;

    private LabelWidget independentLabel;
    private LabelWidget independentValueLabel;

    /**
     * Vertical gap in pixels between the explanation line and the top of the margin container.
     */
    private static final int PADDING = 4;

    public MarginInfoMarginSection() {
        // Provisional height only: layoutDynamicContent at the end of the constructor replaces it
        // with smallHeight plus 20 for each visible row.
        setHeight(fullHeight());

        LabelWidget totalMarginLabel = addWidget(new LabelWidget(CSSStyles.instance.cashMarginDarkLabel));
        totalMarginLabel.setText("" + StringLiterals.instance.ACCOUNT_INFO_TOTAL_MARGIN + StringLiterals.instance.COLON_CHAR);
        totalMarginLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        totalMarginLabel.setTop(6);
        totalMarginLabel.setLeft(10);
        // Caps the caption width at 65% of activityWidth, for example 650 when activityWidth is
        // 1000; the same cap is used for every caption in this section.
        totalMarginLabel.setMaxTextWidth((int) (activityWidth * 0.65f));

        totalMarginExplanationLabel = addWidget(new LabelWidget(CSSStyles.instance.cashMarginDarkLabel));
        totalMarginExplanationLabel.getStyle().setTextSize(CSSStates.normal, 12);
        totalMarginExplanationLabel.setText(StringLiterals.instance.MID_PRICE_ACCOUNT_VALUE_EXPLANATION);
        totalMarginExplanationLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Places the explanation directly under the total-margin caption, using that caption's
        // height as it is when this line runs.
        totalMarginExplanationLabel.setTop(totalMarginLabel.getTop() + totalMarginLabel.getHeight());
        totalMarginExplanationLabel.setLeft(10);
        totalMarginExplanationLabel.setMaxTextWidth((int) (activityWidth * 0.65f));

        totalMarginValueLabel = addWidget(new LabelWidget(CSSStyles.instance.cashMarginDarkLabel));
        totalMarginValueLabel.setText("-");
        totalMarginValueLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        totalMarginValueLabel.setTop(6);
        totalMarginValueLabel.setRight(10);

        // Added at child index 0 of the section, with its top set below the explanation plus
        // PADDING, so it follows the explanation line whatever its index.
        marginContainer = addWidget(0, new StyleableContainerWidget(CSSStyles.instance.accountSectionBackground));
        marginContainer.getStyle().setBackgroundColor(CSSStates.getDefault(), 2097165647);
        marginContainer.setLayout(Layout.VERTICAL_LAYOUT);
        marginContainer.setHeight(WRAP_CONTENT);
        marginContainer.setTop(totalMarginExplanationLabel.getTop() + totalMarginExplanationLabel.getHeight() + PADDING);
        marginContainer.setLeft(10);
        marginContainer.setRight(10);

        // prime margin
        ContainerWidget primeMarginContainer = marginContainer.addWidget(0, new ContainerWidget());
        primeMarginContainer.setLayout(Layout.BASIC_LAYOUT);
        primeMarginContainer.setHeight(WRAP_CONTENT);
        primeMarginContainer.setWidth(MATCH_PARENT);

        primeMarginLabel = primeMarginContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        primeMarginLabel.setText(StringLiterals.instance.ACCOUNT_INFO_PRIME_MARGIN);
        primeMarginLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        primeMarginLabel.setLeft(10);
        primeMarginLabel.setMaxTextWidth((int) (activityWidth * 0.65f));

        primeMarginValueLabel = primeMarginContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        primeMarginValueLabel.setText("-");
        primeMarginValueLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        primeMarginValueLabel.setRight(10);

        // active margin
        ContainerWidget activeMarginContainer = marginContainer.addWidget(0, new ContainerWidget());
        activeMarginContainer.setLayout(Layout.BASIC_LAYOUT);
        activeMarginContainer.setHeight(WRAP_CONTENT);
        activeMarginContainer.setWidth(MATCH_PARENT);

        activeMarginLabel = activeMarginContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        activeMarginLabel.setText(StringLiterals.instance.ACCOUNT_INFO_ACTIVE_MARGIN);
        activeMarginLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        activeMarginLabel.setLeft(10);
        activeMarginLabel.setMaxTextWidth((int) (activityWidth * 0.65f));

        activeMarginValueLabel = activeMarginContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        activeMarginValueLabel.setText("-");
        activeMarginValueLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        activeMarginValueLabel.setRight(10);

        // independent margin
        ContainerWidget independentContainer = marginContainer.addWidget(new ContainerWidget());
        independentContainer.setLayout(Layout.BASIC_LAYOUT);
        independentContainer.setHeight(WRAP_CONTENT);
        independentContainer.setWidth(MATCH_PARENT);

        independentLabel = independentContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        independentLabel.setText(StringLiterals.instance.ACCOUNT_INFO_INDEPENDENT_MARGIN);
        independentLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        independentLabel.setLeft(10);
        independentLabel.setMaxTextWidth((int) (activityWidth * 0.65f));

        independentValueLabel = independentContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        independentValueLabel.setText("-");
        independentValueLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        independentValueLabel.setRight(10);


        availableMarginLabel = addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        availableMarginLabel.setText("" + StringLiterals.instance.ACCOUNT_INFO_AVAILABLE_MARGIN + StringLiterals.instance.COLON_CHAR);
        availableMarginLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // The available-margin caption and value are anchored 7 pixels from the bottom, so they
        // move with the height that the layout methods set.
        availableMarginLabel.setBottom(7);
        availableMarginLabel.setLeft(10);
        availableMarginLabel.setMaxTextWidth((int) (activityWidth * 0.65f));

        availableMarginValueLabel = addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        availableMarginValueLabel.setText("-");
        availableMarginValueLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        availableMarginValueLabel.setBottom(7);
        availableMarginValueLabel.setRight(10);

        divider = getDivider();
        addWidget(divider);

        // Sets the real starting height and row visibility; at this point accountModel must
        // already be readable, because every shouldDisplay check reads it.
        layoutDynamicContent();
    }

    /**
     * Height set first in the constructor, before layoutDynamicContent replaces it.
     */
    public static int fullHeight() {
        return 150;
    }

    /**
     * Base height with no breakdown rows; each visible row adds 20, so the tallest result is 135
     * when all three rows show.
     */
    public static int smallHeight() {
        return 75;
    }

    @Override
    public void update() {
        // Without a model nothing changes, including the row layout.
        if (accountModel == null) return;

        PositionsAndOpenOrders accountPO = accountModel.getPositionsAndOpenOrders();
        BigDecimal cash = accountModel.getCashBalance();

        BigDecimal margin;
        BigDecimal profitLoss = null;
        BigDecimal positionMargin = null;
        BigDecimal independentMargin = null;
        BigDecimal primeMargin = null;

        // When positions-and-orders data exists, every figure comes from it; otherwise only the
        // total margin is available, taken from the account model, and profit/loss and the
        // breakdown stay null.
        if (accountPO != null) {
            margin = accountPO.getTotalMargin();
            profitLoss = accountPO.getProfitLoss();
            positionMargin = accountPO.getTieredMargin();
            primeMargin = accountPO.getPrimeMargin();
            independentMargin = accountPO.getIndependentMargin();
        } else {
            margin = accountModel.getMargin();
        }

        boolean marginIsProfit = true;

        if (margin == null) {
            totalMarginValueLabel.setText("-");
        } else {
            totalMarginValueLabel.setText(NumberUtils.instance.cashFromNumber(margin, LocaleUtils.instance.getCurrency(), false));
        }

        // A null breakdown value leaves that row's label with its previous text rather than
        // resetting it to "-".
        if (positionMargin != null) {
            activeMarginValueLabel.setText(NumberUtils.instance.cashFromNumber(positionMargin, LocaleUtils.instance.getCurrency(), false));
        }

        if (primeMargin != null) {
            primeMarginValueLabel.setText(NumberUtils.instance.cashFromNumber(primeMargin, LocaleUtils.instance.getCurrency(), false));
        }

        if (independentMargin != null) {
            independentValueLabel.setText(NumberUtils.instance.cashFromNumber(independentMargin, LocaleUtils.instance.getCurrency(), false));
        }

        if (cash == null) {
            if (availableMarginValueLabel != null)
                availableMarginValueLabel.setText("-");
        } else {
            BigDecimal marginAvailable;
            // With profit/loss the available margin is cash plus profit/loss minus margin: cash
            // 1000, profit/loss -200 and margin 300 give 500, shown in white; cash 100,
            // profit/loss -50 and margin 200 give -150, and the compareTo check turns it red.
            if (profitLoss != null) {
                BigDecimal realTimeAvailable = cash.add(profitLoss);
                if (margin != null) {
                    marginAvailable = realTimeAvailable.subtract(margin);
                    if (availableMarginValueLabel != null) {
                        marginIsProfit = (marginAvailable != null) && (marginAvailable.compareTo(BigDecimal.ZERO) >= 0);
                        availableMarginValueLabel.setText(NumberUtils.instance.cashFromNumber(marginAvailable, LocaleUtils.instance.getCurrency(), false));
                    }
                } else {
                    if (availableMarginValueLabel != null)
                        availableMarginValueLabel.setText("-");
                }
            } else if (availableMarginValueLabel != null) {
                if (margin != null) {
                    marginAvailable = cash.subtract(margin);
                    availableMarginValueLabel.setText(NumberUtils.instance.cashFromNumber(marginAvailable, LocaleUtils.instance.getCurrency(), false));
                } else {
                    availableMarginValueLabel.setText("-");
                }
            }
        }

        if (availableMarginValueLabel != null) {
            // marginIsProfit starts true and is only changed in the profit/loss branch above.
            Integer color = marginIsProfit ? CSSStyles.WHITE_COLOR : CSSStyles.RED_COLOR;
            availableMarginValueLabel.getStyle().setTextColor(CSSStates.normal, color);
            // Setting the style colour alone is not enough; applyTextColor pushes it to the label.
            availableMarginValueLabel.applyTextColor();
        }

        // Runs after the values are set, so rows that become visible already show current text.
        refreshDynamicContent();
    }

    /**
     * True only when the independent margin exists and is nonzero; compareTo treats 0.00 and 0 as
     * equal, which BigDecimal.equals would not.
     */
    private boolean shouldDisplayIndependantMargin() {
        boolean result = false;
        PositionsAndOpenOrders accountPO = accountModel.getPositionsAndOpenOrders();
        BigDecimal independentMargin = accountPO != null ? accountPO.getIndependentMargin() : null;

        if (independentMargin != null && independentMargin.compareTo(BigDecimal.ZERO) != 0) {
            result = true;
        }

        return result;
    }

    private boolean shouldDisplayPositionMargin() {
        boolean result = false;
        PositionsAndOpenOrders accountPO = accountModel.getPositionsAndOpenOrders();

        // True when the position list exists and is empty, or when the data reports non-GSLO
        // trades; a null position list with no non-GSLO trades gives false.
        if (((accountPO != null) && (accountPO.getPositions() != null) && (accountPO.getPositions().size() == 0)) || (accountPO != null && accountPO.hasNonGSLOTrades())) {
            result = true;
        }

        return result;
    }

    private boolean shouldDisplayPrimeMargin() {
        boolean result = false;
        PositionsAndOpenOrders accountPO = accountModel.getPositionsAndOpenOrders();

        // True only when the data reports GSLO trades.
        if (accountPO != null && accountPO.hasGSLOTrades()) {
            result = true;
        }

        return result;
    }

    /**
     * Rebuilds visibility from nothing: all six labels are excluded first, and then each row whose
     * check passes is included and adds 20 pixels to the base height.
     */
    private void layoutDynamicContent() {
        int height = smallHeight();

        independentLabel.setIncludeInLayout(false);
        independentValueLabel.setIncludeInLayout(false);
        activeMarginLabel.setIncludeInLayout(false);
        activeMarginValueLabel.setIncludeInLayout(false);
        primeMarginLabel.setIncludeInLayout(false);
        primeMarginValueLabel.setIncludeInLayout(false);

        // Example: with a nonzero independent margin and GSLO trades but no active row, the height
        // is 75 + 20 + 20 = 115.
        if (shouldDisplayIndependantMargin()) {
            height += 20;
            independentLabel.setIncludeInLayout(true);
            independentValueLabel.setIncludeInLayout(true);
        } else {
            independentLabel.setIncludeInLayout(false);
            independentValueLabel.setIncludeInLayout(false);
        }

        if (shouldDisplayPositionMargin()) {
            height += 20;
            activeMarginLabel.setIncludeInLayout(true);
            activeMarginValueLabel.setIncludeInLayout(true);
        } else {
            activeMarginLabel.setIncludeInLayout(false);
            activeMarginValueLabel.setIncludeInLayout(false);
        }

        if (shouldDisplayPrimeMargin()) {
            height += 20;
            primeMarginLabel.setIncludeInLayout(true);
            primeMarginValueLabel.setIncludeInLayout(true);
        } else {
            primeMarginLabel.setIncludeInLayout(false);
            primeMarginValueLabel.setIncludeInLayout(false);
        }

        // Applies the height computed from the rows that are included, which is the state
        // refreshDynamicContent later builds on.
        setHeight(height);

        // Re-pins the divider to the new bottom edge before the layout is recalculated.
        divider.setBottom(0);
        invalidateLayout(true);
    }

    /**
     * Changes the height only by the difference: it starts from the current height and adds or
     * removes 20 just for rows whose visibility changes, so it is wrong if something else has
     * changed the height since the last layout.
     */
    private void refreshDynamicContent() {
        int height = getHeight();
        boolean invalidLayout = false;

        // Only the caption's flag is checked; the value label's flag is always set together with
        // it, and that pairing must hold.
        if (shouldDisplayIndependantMargin() && !independentLabel.isIncludeInLayout()) {
            height += 20;
            independentLabel.setIncludeInLayout(true);
            independentValueLabel.setIncludeInLayout(true);
            invalidLayout = true;
        } else {
            if (!shouldDisplayIndependantMargin() && independentLabel.isIncludeInLayout()) {
                height -= 20;
                independentLabel.setIncludeInLayout(false);
                independentValueLabel.setIncludeInLayout(false);
                invalidLayout = true;
            }
        }

        // Example: an active row shown at height 95 that no longer qualifies drops to 75, and a
        // relayout is requested.
        if (shouldDisplayPositionMargin() && !activeMarginLabel.isIncludeInLayout()) {
            height += 20;
            activeMarginLabel.setIncludeInLayout(true);
            activeMarginValueLabel.setIncludeInLayout(true);
            invalidLayout = true;
        } else if (!shouldDisplayPositionMargin() && activeMarginLabel.isIncludeInLayout()) {
            height -= 20;
            activeMarginLabel.setIncludeInLayout(false);
            activeMarginValueLabel.setIncludeInLayout(false);
            invalidLayout = true;
        }

        if (shouldDisplayPrimeMargin() && !primeMarginLabel.isIncludeInLayout()) {
            height += 20;
            primeMarginLabel.setIncludeInLayout(true);
            primeMarginValueLabel.setIncludeInLayout(true);
            invalidLayout = true;
        } else if (!shouldDisplayPrimeMargin() && primeMarginLabel.isIncludeInLayout()) {
            height -= 20;
            primeMarginLabel.setIncludeInLayout(false);
            primeMarginValueLabel.setIncludeInLayout(false);
            invalidLayout = true;
        }

        // The layout is invalidated only when at least one row changed, so routine value updates
        // cost no relayout.
        if (invalidLayout) {
            setHeight(height);
            // The height may have changed, so the divider is re-pinned to the bottom just as in
            // layoutDynamicContent.
            divider.setBottom(0);
            invalidateLayout(true);
        }
    }
}

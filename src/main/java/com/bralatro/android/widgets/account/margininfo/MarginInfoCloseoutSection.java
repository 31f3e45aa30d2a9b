/*
 * Shows the account's revaluation amount and its close-out levels, and swaps in a breach panel
 * when the account warning state is Close. The constructor builds every widget top-down, then
 * calls refreshBreachDisplayStatus. That method includes either normalContainer or breachContainer
 * and, outside Close, runs update. update picks the revaluation amount and colours it. Unless the
 * account is in breach, it then decides which close-out rows to include and fills their values and
 * normal or error CSS states. Tapping a row or its nav button sets a CloseOutType on AppModel's
 * accountDetailCloseOutSettingsViewModel and dispatches a NavigateEvent to the close-out levels
 * settings activity.
 */
package com.bralatro.android.widgets.account.margininfo;

import android.view.Gravity;
import android.view.View;

import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.AccountLiquidationMethodType;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.view.model.AccountDetailCloseOutLevelsSettingsViewModel;
import com.bralatro.android.widget.AWidget;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.ImageWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarginInfoCloseoutSection extends AbstractMarginInfoSection {

    /**
     * Top and bottom offset given to the header, the footer and both close-out rows inside
     * normalContainer.
     */
    private static final int PADDING = 5;

    /**
     * Right-aligned value beside the caption; it shows "-" until update writes the formatted
     * revaluation amount.
     */
    private LabelWidget accountRevaluationAmountValueLabel;

    /**
     * Header over the rows; update switches its text between singular and plural according to how
     * many rows it counted.
     */
    private LabelWidget closeOutUpperDescLabel;
    /**
     * Row for the standard level, which update relabels as the absolute level when the liquidation
     * type is absolute; it starts excluded from layout until update includes it.
     */
    private ContainerWidget standardCloseOutContainer;
    /**
     * The icon fields are final because they are assigned once in the constructor; update only
     * flips their CSS state between normal and error.
     */
    private final ImageWidget standardInfoIcon;
    private LabelWidget standardDescLabel;
    private LabelWidget standardCloseOutValueLabel;
    private ImageButtonWidget standardInfoButton;
    /**
     * Row for the prime level; update includes it only when there is non-zero prime margin and
     * GSLO trades.
     */
    private ContainerWidget primeCloseOutContainer;
    private final ImageWidget primeInfoIcon;
    private LabelWidget primeDescLabel;
    private LabelWidget primeCloseOutValueLabel;
    private ImageButtonWidget primeInfoButton;
    /**
     * Footer note that update excludes from layout when the liquidation method is FULL_CLOSURE.
     */
    private LabelWidget closeOutLowerDescLabel;

    /**
     * Holds the header, both rows and the footer; after refreshBreachDisplayStatus exactly one of
     * normalContainer and breachContainer is included in layout.
     */
    private StyleableContainerWidget normalContainer;
    private StyleableContainerWidget breachContainer;
    private LabelWidget breachDescLabel;

    /**
     * remainingHeight fixes the section's height. Each widget's top is derived from the top plus
     * height of the widget above it, so the widgets must be built in this order.
     */
    public MarginInfoCloseoutSection(int remainingHeight) {
        setHeight(remainingHeight);

        LabelWidget accountRevaluationAmountLabel = addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        // Caption text is the close-out value literal followed by the colon literal.
        accountRevaluationAmountLabel.setText(
            "" +
            StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_VALUE +
            StringLiterals.instance.COLON_CHAR
        );
        accountRevaluationAmountLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        accountRevaluationAmountLabel.setTop(6);
        accountRevaluationAmountLabel.setLeft(10);
        // Caption width is capped at 65% of the inherited activityWidth so it leaves room for the
        // right-aligned value; for example, a width of 1080 gives (int) 702.0 = 702.
        accountRevaluationAmountLabel.setMaxTextWidth((int) (activityWidth * 0.65F));

        accountRevaluationAmountValueLabel = addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        // Placeholder until the first update supplies an amount.
        accountRevaluationAmountValueLabel.setText("-");
        accountRevaluationAmountValueLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        accountRevaluationAmountValueLabel.setTop(6);
        accountRevaluationAmountValueLabel.setRight(10);

        LabelWidget accountRevaluationExplanationLabel = addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        accountRevaluationExplanationLabel.getStyle().setTextSize(CSSStates.normal, 12);
        accountRevaluationExplanationLabel.setText(StringLiterals.instance.MID_PRICE_ACCOUNT_VALUE_EXPLANATION);
        accountRevaluationExplanationLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Placed directly under the caption using its top plus height, so it relies on the
        // caption's height being known here.
        accountRevaluationExplanationLabel.setTop(accountRevaluationAmountLabel.getTop() + accountRevaluationAmountLabel.getHeight());
        accountRevaluationExplanationLabel.setLeft(10);
        accountRevaluationExplanationLabel.setMaxTextWidth((int) (activityWidth * 0.65F));

        normalContainer = addWidget(new StyleableContainerWidget(CSSStyles.instance.accountSectionBackground));
        normalContainer.setLayout(Layout.VERTICAL_LAYOUT);
        normalContainer.setWidth(MATCH_PARENT);
        normalContainer.setHeight(WRAP_CONTENT);
        // Starts 6 below the explanation's bottom edge.
        normalContainer.setTop(accountRevaluationExplanationLabel.getTop() + accountRevaluationExplanationLabel.getHeight() + 6);
        normalContainer.setLeft(10);
        normalContainer.setRight(10);
        // Kept out of layout until refreshBreachDisplayStatus decides between this panel and
        // breachContainer.
        normalContainer.setIncludeInLayout(false);

        closeOutUpperDescLabel = normalContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmallGrey));
        closeOutUpperDescLabel.setGravity(Gravity.LEFT);
        closeOutUpperDescLabel.setHeight(WRAP_CONTENT);
        closeOutUpperDescLabel.setLeft(10);
        closeOutUpperDescLabel.setRight(10);
        closeOutUpperDescLabel.setTop(PADDING);
        closeOutUpperDescLabel.setBottom(PADDING);
        // Plural text is only a default; update rewrites it from closeOutCount.
        closeOutUpperDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_PLURAL);

        standardCloseOutContainer = normalContainer.addWidget(new ContainerWidget());
        standardCloseOutContainer.setLayout(Layout.BASIC_LAYOUT);
        standardCloseOutContainer.setWidth(MATCH_PARENT);
        standardCloseOutContainer.setHeight(WRAP_CONTENT);
        standardCloseOutContainer.setTop(PADDING);
        standardCloseOutContainer.setBottom(PADDING);
        standardCloseOutContainer.setLeft(10);
        standardCloseOutContainer.setRight(10);
        // Excluded until update finds that the standard or absolute level applies.
        standardCloseOutContainer.setIncludeInLayout(false);
        standardCloseOutContainer.setClickable(true);
        // A tap anywhere on the row goes to the View overload of infoButtonClick, which identifies
        // the row by comparing against its container view.
        standardCloseOutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                infoButtonClick (v);
            }
        });

        standardInfoIcon = standardCloseOutContainer.addWidget(new ImageWidget(CSSStyles.instance.marginInfoButtonIcon));
        standardInfoIcon.setVerticalCenter(0);

        standardDescLabel = standardCloseOutContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        standardDescLabel.setGravity(Gravity.LEFT);
        standardDescLabel.setHeight(WRAP_CONTENT);
        standardDescLabel.setVerticalCenter(0);
        // Text starts 10 past the icon's width; this uses the icon width as measured at
        // construction.
        standardDescLabel.setLeft(standardInfoIcon.getWidth() + 10);
        standardDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD);

        standardCloseOutValueLabel = standardCloseOutContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        standardCloseOutValueLabel.setGravity(Gravity.RIGHT);
        standardCloseOutValueLabel.setHeight(WRAP_CONTENT);
        standardCloseOutValueLabel.setVerticalCenter(0);
        // Right offset of 20 keeps the value clear of the nav button, which sits at right 0 in the
        // same row.
        standardCloseOutValueLabel.setRight(20);
        standardCloseOutValueLabel.setText("-");

        standardInfoButton = standardCloseOutContainer.addWidget(new ImageButtonWidget(CSSStyles.instance.marginInfoNavIcon));
        standardInfoButton.setVerticalCenter(0);
        standardInfoButton.setRight(0);
        // The nav button's click signal goes to the AWidget overload of infoButtonClick, which
        // identifies the button by comparing message.sender with the field.
        standardInfoButton.click.connect(new ISlot<ClickEvent>() {
            @Override
            public void receive(ClickEvent message) {
                infoButtonClick (message.sender);
            }
        });

        // Prime row mirrors the standard row: same offsets, a tap on the row goes to the View
        // overload and a tap on the button goes to the AWidget overload.
        primeCloseOutContainer = normalContainer.addWidget(new ContainerWidget());
        primeCloseOutContainer.setLayout(Layout.BASIC_LAYOUT);
        primeCloseOutContainer.setWidth(MATCH_PARENT);
        primeCloseOutContainer.setHeight(WRAP_CONTENT);
        primeCloseOutContainer.setTop(PADDING);
        primeCloseOutContainer.setBottom(PADDING);
        primeCloseOutContainer.setLeft(10);
        primeCloseOutContainer.setRight(10);
        primeCloseOutContainer.setIncludeInLayout(false);
        primeCloseOutContainer.setClickable(true);
        primeCloseOutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                infoButtonClick (v);
            }
        });

        primeInfoIcon = primeCloseOutContainer.addWidget(new ImageWidget(CSSStyles.instance.marginInfoButtonIcon));
        primeInfoIcon.setVerticalCenter(0);

        primeDescLabel = primeCloseOutContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        primeDescLabel.setGravity(Gravity.LEFT);
        primeDescLabel.setHeight(WRAP_CONTENT);
        primeDescLabel.setVerticalCenter(0);
        // Same icon-width offset as the standard description, so both rows align their text.
        primeDescLabel.setLeft(primeInfoIcon.getWidth() + 10);
        primeDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_PRIME);

        primeCloseOutValueLabel = primeCloseOutContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmall));
        primeCloseOutValueLabel.setGravity(Gravity.RIGHT);
        primeCloseOutValueLabel.setHeight(WRAP_CONTENT);
        primeCloseOutValueLabel.setVerticalCenter(0);
        primeCloseOutValueLabel.setRight(20);
        primeCloseOutValueLabel.setText("-");

        primeInfoButton = primeCloseOutContainer.addWidget(new ImageButtonWidget(CSSStyles.instance.marginInfoNavIcon));
        primeInfoButton.setVerticalCenter(0);
        primeInfoButton.setRight(0);
        primeInfoButton.click.connect(new ISlot<ClickEvent>() {
            @Override
            public void receive(ClickEvent message) {
                infoButtonClick (message.sender);
            }
        });

        // Footer sits below both rows in the vertical layout; update may drop it depending on the
        // liquidation method.
        closeOutLowerDescLabel = normalContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabelSmallGrey));
        closeOutLowerDescLabel.setGravity(Gravity.LEFT);
        closeOutLowerDescLabel.setHeight(WRAP_CONTENT);
        closeOutLowerDescLabel.setLeft(10);
        closeOutLowerDescLabel.setRight(10);
        closeOutLowerDescLabel.setTop(PADDING);
        closeOutLowerDescLabel.setBottom(PADDING);
        closeOutLowerDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_FOOTER);

        // Fixed-height panel placed 6 below normalContainer's top, in the same area; the two are
        // never included together.
        breachContainer = addWidget(new StyleableContainerWidget(CSSStyles.instance.accountSectionBreachBackground));
        breachContainer.setLayout(Layout.BASIC_LAYOUT);
        breachContainer.setWidth(MATCH_PARENT);
        breachContainer.setHeight(60);
        breachContainer.setTop(normalContainer.getTop() + 6);
        breachContainer.setLeft(10);
        breachContainer.setRight(10);
        breachContainer.setIncludeInLayout(false);

        ImageWidget icon = breachContainer.addWidget(new ImageWidget(CSSStyles.instance.speedWaysIconLargeHexagon));
        icon.setVerticalCenter(0);
        icon.setLeft(10);

        breachDescLabel = breachContainer.addWidget(new LabelWidget(CSSStyles.instance.accountLabel));
        breachDescLabel.setVerticalCenter(0);
        breachDescLabel.setGravity(Gravity.LEFT);
        breachDescLabel.setHeight(WRAP_CONTENT);
        // Text begins 10 past the icon's right edge; for example, an icon at left 10 that is 40
        // wide puts the label at 60.
        breachDescLabel.setLeft(icon.getWidth() + icon.getLeft() + 10);
        breachDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_BREACHED);

        // Runs last, once every widget exists, so the panel choice and the first update can touch
        // all of them.
        refreshBreachDisplayStatus();
    }

    /**
     * Maps a tapped nav button to a CloseOutType. The standard button gives ABSOLUTE when the
     * liquidation type is absolute and STANDARD otherwise, and the prime button always gives
     * PRIME. Any other sender does nothing. In each case the type is set on the shared view model
     * before the navigation event is dispatched.
     */
    private void infoButtonClick (AWidget<?> sender) {
        boolean isAbsoluteCloseOut = AppModel.instance.settings.account.isLiquidationTypeAbsolute();

        // The absolute check comes first, so the plain standard branch below is reached only when
        // the type is not absolute.
        if (sender == standardInfoButton && isAbsoluteCloseOut) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.ABSOLUTE);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
        else if (sender == standardInfoButton) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.STANDARD);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
        else if (sender == primeInfoButton) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.PRIME);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
    }

    /**
     * Same mapping as the AWidget overload but for taps on the rows themselves; the sender is
     * matched by identity against each row's container view.
     */
    private void infoButtonClick (View sender) {
        boolean isAbsoluteCloseOut = AppModel.instance.settings.account.isLiquidationTypeAbsolute();

        if (sender == standardCloseOutContainer.getContainerView() && isAbsoluteCloseOut) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.ABSOLUTE);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
        else if (sender == standardCloseOutContainer.getContainerView()) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.STANDARD);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
        else if (sender == primeCloseOutContainer.getContainerView()) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.PRIME);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
    }

    @Override
    public void update() {
        // Without the inherited accountModel nothing is refreshed, and the labels keep whatever
        // they last showed.
        if (accountModel == null) return;

        PositionsAndOpenOrders positionsAndOpenOrders = accountModel.getPositionsAndOpenOrders();
        BigDecimal accountRevaluationAmount;
        // With no positions data, the revaluation amount is taken from the account model, using
        // the configured mid-price flag.
        if (positionsAndOpenOrders == null) {
            accountRevaluationAmount = accountModel.getAccountRevaluationAmount(AppConfigurationUtil.instance.accountCloseOutCalculationUseMid());
        }
        else {
            // Falls back to the cash balance when there is no position or open order, or when
            // trading is suspended on all placed orders and getNoPlacedOrdersPriced is false;
            // otherwise the revaluation amount is used as above.
            if (!positionsAndOpenOrders.hasPositionOrOpenOrder() ||
               (positionsAndOpenOrders.getTradingSuspendedOnAllPlacedOrders() && !positionsAndOpenOrders.getNoPlacedOrdersPriced())) {
                accountRevaluationAmount = accountModel.getCashBalance();
            }
            else {
                accountRevaluationAmount = accountModel.getAccountRevaluationAmount(AppConfigurationUtil.instance.accountCloseOutCalculationUseMid());
            }
        }
        accountRevaluationAmountValueLabel.setText(NumberUtils.instance.cashFromNumber(accountRevaluationAmount, LocaleUtils.instance.getCurrency(), false));
        // White for zero or positive amounts, red for negative or null; for example, 0 is white
        // and -12.50 is red. applyTextColor is needed for the style change to reach the label.
        accountRevaluationAmountValueLabel.getStyle().setTextColor(CSSStates.normal, (accountRevaluationAmount != null && accountRevaluationAmount.compareTo(BigDecimal.ZERO) >= 0) ? CSSStyles.WHITE_COLOR : CSSStyles.RED_COLOR);
        accountRevaluationAmountValueLabel.applyTextColor();

        // Rows are recalculated only outside breach and with a known amount; otherwise they keep
        // their previous content while breachContainer covers them.
        if (!inBreachState() && accountRevaluationAmount != null) {
            NumberUtils nui = NumberUtils.instance;
            // All three margins are null when there is no positions data, which makes both
            // has-margin flags false further down.
            BigDecimal totalMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getTotalMargin() : null;
            BigDecimal positionMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getTieredMargin() : null;
            BigDecimal primeMargin = positionsAndOpenOrders != null ? positionsAndOpenOrders.getPrimeMargin() : null;
            boolean isLiquidationTypeAbsolute = AppModel.instance.settings.account.isLiquidationTypeAbsolute();
            AccountWarningState standardWarningState;
            AccountWarningState primeWarningState;

            // Counts the rows included below; it only decides whether the header reads singular or
            // plural.
            int closeOutCount = 0;

            standardWarningState = accountModel.getStandardAccountWarningState();
            primeWarningState = accountModel.getPrimeAccountWarningState();

            // Absolute mode always shows just the standard row, relabelled, with the standard
            // liquidation level shown directly as a cash amount rather than derived from margin.
            if (isLiquidationTypeAbsolute) {
                closeOutCount = 1;
                standardCloseOutContainer.setIncludeInLayout(true);
                primeCloseOutContainer.setIncludeInLayout(false);
                standardDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_ABSOLUTE);
                BigDecimal absLevel = AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
                standardCloseOutValueLabel.setText(nui.cashFromNumber(absLevel, LocaleUtils.instance.getCurrency(), false));
                BigDecimal level = AppModel.instance.settings.account.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
                NumberUtils.safeMultiply(totalMargin, level);

                // Warning and Close both paint the whole row, including the nav button, in the
                // error state; every other state restores normal.
                if (standardWarningState.equals(AccountWarningState.Warning) || standardWarningState.equals(AccountWarningState.Close)) {
                    standardCloseOutValueLabel.setCurrentState(CSSStates.error);
                    standardInfoIcon.setCurrentState(CSSStates.error);
                    standardDescLabel.setCurrentState(CSSStates.error);
                    standardInfoButton.setCurrentState(CSSStates.error);
                }
                else {
                    standardCloseOutValueLabel.setCurrentState(CSSStates.normal);
                    standardDescLabel.setCurrentState(CSSStates.normal);
                    standardInfoButton.setCurrentState(CSSStates.normal);
                    standardInfoIcon.setCurrentState(CSSStates.normal);
                }
            }
            else {
                // Uses compareTo rather than equals so a zero with any scale, such as 0.00, counts
                // as no margin.
                boolean hasPositionMargin = positionMargin != null && positionMargin.compareTo(BigDecimal.ZERO) != 0;
                boolean hasPrimeMargin = primeMargin != null && primeMargin.compareTo(BigDecimal.ZERO) != 0;

                // Reached whenever positionsAndOpenOrders is null, because both margins are then
                // null. closeOutCount stays 0, so the header is singular.
                if (!hasPositionMargin && !hasPrimeMargin) {
                    //neither standard nor prime margin: show a zero standard level
                    standardCloseOutContainer.setIncludeInLayout(true);
                    primeCloseOutContainer.setIncludeInLayout(false);
                    standardDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD);
                    standardCloseOutValueLabel.setCurrentState(CSSStates.normal);
                    standardDescLabel.setCurrentState(CSSStates.normal);
                    standardInfoButton.setCurrentState(CSSStates.normal);
                    standardInfoIcon.setCurrentState(CSSStates.normal);
                    standardCloseOutValueLabel.setText(nui.cashFromNumber(BigDecimal.ZERO, LocaleUtils.instance.getCurrency(), false));
                }
                else if (positionsAndOpenOrders != null && !positionsAndOpenOrders.hasNonGSLOTrades() && !positionsAndOpenOrders.hasGSLOTrades()) {
                    //no trades of either kind
                    standardCloseOutContainer.setIncludeInLayout(true);
                    primeCloseOutContainer.setIncludeInLayout(false);
                    standardDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD);
                    standardCloseOutValueLabel.setText(nui.cashFromNumber(BigDecimal.ZERO, LocaleUtils.instance.getCurrency(), false));
                }
                else {
                    // positionsAndOpenOrders is non-null here, since a null value would have made
                    // both margin flags false and taken the first branch.
                    BigDecimal closeoutLevel;
                    BigDecimal level;

                    // Standard row applies when position margin is non-zero and there are non-GSLO
                    // trades or no GSLO trades at all. Its level is totalMargin combined with the
                    // standard liquidation level; for example, margin 1000 and level 0.5 give 500.
                    if (hasPositionMargin && (positionsAndOpenOrders.hasNonGSLOTrades() || !positionsAndOpenOrders.hasGSLOTrades())) {
                        closeOutCount++;
                        standardCloseOutContainer.setIncludeInLayout(true);
                        standardDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD);
                        level = AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
                        closeoutLevel =  NumberUtils.safeMultiply(totalMargin, level);
                        level = AppModel.instance.settings.account.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
                        NumberUtils.safeMultiply(totalMargin, level);
                        standardCloseOutValueLabel.setText(nui.cashFromNumber(closeoutLevel, LocaleUtils.instance.getCurrency(), false));

                        // Error styling when the standard warning state is Warning or Close,
                        // normal styling otherwise.
                        if (standardWarningState.equals(AccountWarningState.Warning) || standardWarningState.equals(AccountWarningState.Close)) {
                            standardCloseOutValueLabel.setCurrentState(CSSStates.error);
                            standardDescLabel.setCurrentState(CSSStates.error);
                            standardInfoIcon.setCurrentState(CSSStates.error);
                        }
                        else {
                            standardCloseOutValueLabel.setCurrentState(CSSStates.normal);
                            standardDescLabel.setCurrentState(CSSStates.normal);
                            standardInfoIcon.setCurrentState(CSSStates.normal);
                        }
                    }
                    else {
                        standardCloseOutContainer.setIncludeInLayout(false);
                    }

                    // Prime row applies when prime margin is non-zero and GSLO trades exist, so
                    // with both trade kinds both rows can show and the count reaches 2.
                    if (hasPrimeMargin && positionsAndOpenOrders.hasGSLOTrades()) {
                        closeOutCount++;
                        primeCloseOutContainer.setIncludeInLayout(true);
                        BigDecimal independantMargin = accountModel.getPositionsAndOpenOrders().getIndependentMargin();
                        // Independent margin is added only when it is neither zero nor null.
                        // BigDecimal.add returns a new value, so the result is reassigned.
                        if (!NumberUtils.isZeroOrNull(independantMargin)) {
                            primeMargin = primeMargin.add(independantMargin);
                        }
                        level = AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.PRIME);
                        // For example, prime margin 200 plus independent margin 50 gives 250, and
                        // a prime liquidation level of 0.5 gives a close-out level of 125.
                        closeoutLevel =  primeMargin.multiply(level);
                        level = AppModel.instance.settings.account.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.PRIME);
                        primeMargin.multiply(level);
                        primeCloseOutValueLabel.setText(nui.cashFromNumber(closeoutLevel, LocaleUtils.instance.getCurrency(), false));

                        // Prime styling follows the prime warning state, independent of the
                        // standard row.
                        if (primeWarningState.equals(AccountWarningState.Warning) || primeWarningState.equals(AccountWarningState.Close)) {
                            primeCloseOutValueLabel.setCurrentState(CSSStates.error);
                            primeDescLabel.setCurrentState(CSSStates.error);
                            primeInfoIcon.setCurrentState(CSSStates.error);
                        }
                        else {
                            primeCloseOutValueLabel.setCurrentState(CSSStates.normal);
                            primeDescLabel.setCurrentState(CSSStates.normal);
                            primeInfoIcon.setCurrentState(CSSStates.normal);
                        }
                    }
                    else {
                        primeCloseOutContainer.setIncludeInLayout(false);
                    }
                }
            }

            // 0 or 1 rows give the singular header and 2 rows give the plural; absolute mode
            // always counts 1.
            if (closeOutCount <= 1) {
                closeOutUpperDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_SINGULAR);
            }
            else {
                closeOutUpperDescLabel.setText(StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_PLURAL);
            }

            // The footer is shown unless the liquidation method is FULL_CLOSURE, and it is toggled
            // only when the wanted value differs from the current one.
            boolean includeLowerDesc = !AppModel.instance.settings.account.getLiquidationMethod().equals(AccountLiquidationMethodType.FULL_CLOSURE);
            if (includeLowerDesc != closeOutLowerDescLabel.isIncludeInLayout()) {
                closeOutLowerDescLabel.setIncludeInLayout(includeLowerDesc);
            }
        }
    }

    /**
     * Close shows the breach panel and skips update. EndWarning, Warning, None and any other state
     * show the normal panel and call update, so the rows are refreshed whenever the normal panel
     * is displayed.
     */
    public void refreshBreachDisplayStatus() {
        AccountWarningState speedwayStatus = accountModel.getAccountWarningState();

        switch (speedwayStatus) {
            case EndWarning:
            case Warning:
            case None: {
                normalContainer.setIncludeInLayout(true);
                breachContainer.setIncludeInLayout(false);
                update();
                break;
            }
            case Close: {
                normalContainer.setIncludeInLayout(false);
                breachContainer.setIncludeInLayout(true);
                break;
            }
            default: {
                normalContainer.setIncludeInLayout(true);
                breachContainer.setIncludeInLayout(false);
                update();
                break;
            }
        }
    }

    /**
     * True only for the Close state; update uses it to skip row calculations while the breach
     * panel is showing.
     */
    private boolean inBreachState() {
        AccountWarningState speedwayStatus = accountModel.getAccountWarningState();
        return speedwayStatus == AccountWarningState.Close;
    }

    /**
     * Registers this section with the event dispatcher after the superclass has activated it.
     */
    @Override
    public void activate() {
        super.activate();
        EventDispatcher.instance.addEventListener(this);
    }

    /**
     * Removes the listener that activate added, so an inactive section stops receiving events.
     */
    @Override
    public void deactivate() {
        super.deactivate();
        EventDispatcher.instance.removeEventListener(this);
    }

}

/*
 * Shows an account's close-out section: a revaluation amount, up to two close-out level rows
 * (standard or absolute, and prime) with warning styling, and a breach panel that takes the place
 * of those rows when the account's overall state is Close. The constructor inflates the layout,
 * binds the views, fills in placeholder dashes and wires taps to the close-out settings screen.
 * Callers then pass an AccountModel to update or to the one-argument refreshBreachDisplayStatus.
 * Those two call each other, and the suppress flag limits this to a single round trip. The
 * liquidation mode and levels are read from the shared AppModel singleton, and the chosen
 * close-out type is written back to it before navigating.
 */
package com.bralatro.android.controls.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.AccountLiquidationMethodType;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.AccountModel;
import com.bralatro.android.model.account.AccountWarningState;
import com.bralatro.android.model.account.PositionsAndOpenOrders;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.AccountDetailCloseOutLevelsSettingsViewModel;
import com.bralatro.iphone.api.protos.attributes.AccountMonitoringNotificationMarginTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class MarginInfoCloseoutSection extends RelativeLayout {
    /**
     * Each view field below is bound once in the constructor by id from the inflated layout, and
     * update and refreshBreachDisplayStatus change them afterwards.
     */
    TextView accountRevaluationAmountLabel;

    TextView accountRevaluationAmountValueLabel;

    TextView closeOutUpperDescLabel;

    TextView closeOutLowerDescLabel;

    ImageView standardInfoIcon;

    TextView standardDescLabel;

    RelativeLayout normalContainer;

    ImageButton standardInfoButton;

    RelativeLayout primeCloseOutContainer;

    RelativeLayout standardCloseOutContainer;

    TextView primeCloseOutValueLabel;

    TextView accountRevaluationExplanationLabel;

    ImageButton primeInfoButton;

    TextView standardCloseOutValueLabel;

    ImageView primeInfoIcon;

    TextView primeDescLabel;

    ImageButton breachIcon;

    TextView breachDescLabel;

    RelativeLayout breachContainer;

    /**
     * inflate is called with this view as root, so the layout's children are attached to this
     * RelativeLayout and the lookups below search that tree.
     */
    private View rowView;

    public MarginInfoCloseoutSection(Context aContext, AttributeSet attrs) {
        super(aContext, attrs);

        LayoutInflater inflater = LayoutInflater.from(aContext);
        rowView = inflater.inflate(R.layout.margin_info_closeout_section, this);

        accountRevaluationAmountLabel = (TextView) rowView.findViewById(R.id.account_revaluation_amount_label);
        accountRevaluationAmountValueLabel = (TextView) rowView.findViewById(R.id.account_revaluation_amount_value);
        accountRevaluationExplanationLabel = (TextView) rowView.findViewById(R.id.account_revaluation_amount_detail_label);

        closeOutUpperDescLabel = (TextView) rowView.findViewById(R.id.closeOutUpperDescLabel);
        standardInfoIcon = (ImageView) rowView.findViewById(R.id.standardInfoIcon);
        standardDescLabel = (TextView) rowView.findViewById(R.id.standardDescLabel);
        normalContainer = (RelativeLayout) rowView.findViewById(R.id.normalContainer);
        standardInfoButton = (ImageButton) rowView.findViewById(R.id.standardInfoButton);
        standardCloseOutValueLabel = (TextView) rowView.findViewById(R.id.standardCloseOutValueLabel);
        closeOutLowerDescLabel = (TextView) rowView.findViewById(R.id.closeOutLowerDescLabel);
        breachIcon = (ImageButton) rowView.findViewById(R.id.breach_icon);
        breachDescLabel = (TextView) rowView.findViewById(R.id.breachDescLabel);
        breachContainer = (RelativeLayout) rowView.findViewById(R.id.breachContainer);
        standardCloseOutContainer = (RelativeLayout) rowView.findViewById(R.id.standardCloseOutContainer);
        primeInfoIcon = (ImageView) rowView.findViewById(R.id.primeInfoIcon);
        primeDescLabel = (TextView) rowView.findViewById(R.id.primeDescLabel);
        primeInfoButton = (ImageButton) rowView.findViewById(R.id.primeInfoButton);
        primeCloseOutValueLabel = (TextView) rowView.findViewById(R.id.primeCloseOutValueLabel);
        primeCloseOutContainer = (RelativeLayout) rowView.findViewById(R.id.primeCloseOutContainer);

        // The placeholder texts set here stay until the first update with a non-null model. The
        // header starts plural, and update switches it to singular when at most one row is shown.
        ViewHelper.setTextValue(accountRevaluationAmountLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_VALUE.toString() + StringLiterals.instance.COLON_CHAR.toString());
        ViewHelper.setTextValue(accountRevaluationAmountValueLabel, "-");
        ViewHelper.setTextValue(accountRevaluationExplanationLabel, StringLiterals.instance.MID_PRICE_ACCOUNT_VALUE_EXPLANATION.toString());
        ViewHelper.setTextValue(closeOutUpperDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_PLURAL.toString());

        // A tap on the row container passes the container itself, which is one of the views that
        // infoButtonClick compares against.
        standardCloseOutContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoButtonClick(v);
            }
        });

        ViewHelper.setTextValue(standardDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD.toString());
        ViewHelper.setTextValue(standardCloseOutValueLabel, "-");

        // The info button forwards the container, not itself, so the equality checks in
        // infoButtonClick match. Passing v here would match no branch, and the tap would do
        // nothing.
        standardInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoButtonClick(standardCloseOutContainer);
            }
        });

        primeCloseOutContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoButtonClick(v);
            }
        });

        ViewHelper.setTextValue(primeDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_PRIME.toString());
        ViewHelper.setTextValue(primeCloseOutValueLabel, "-");

        // Same forwarding as the standard info button, so a tap on the prime icon behaves like a
        // tap on the prime row.
        primeInfoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                infoButtonClick(primeCloseOutContainer);
            }
        });

        ViewHelper.setTextValue(closeOutLowerDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_FOOTER.toString());
        ViewHelper.setTextValue(breachDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_BREACHED.toString());

        // With a null model this returns at once, so after construction both containers keep the
        // visibility the layout gives them.
        refreshBreachDisplayStatus(null);
    }

    /**
     * Maps the tapped row to a close-out type, stores it on the shared settings view model, then
     * dispatches navigation to the settings screen. The screen can then read which level to edit.
     * A view that is neither container does nothing.
     */
    private void infoButtonClick(View theView) {
        boolean absolute = AppModel.instance.settings.account.isLiquidationTypeAbsolute();

        // The absolute test must come before the plain standard branch. Otherwise, in absolute
        // mode a standard-row tap would open the screen as STANDARD.
        if (theView.equals(standardCloseOutContainer) && absolute) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.ABSOLUTE);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        } else if (theView.equals(standardCloseOutContainer)) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.STANDARD);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        } else if (theView.equals(primeCloseOutContainer)) {
            AppModel.instance.accountDetailCloseOutSettingsViewModel.setType(AccountDetailCloseOutLevelsSettingsViewModel.CloseOutType.PRIME);
            EventDispatcher.instance.dispatch(NavigateEvent.create(Activities.ACCOUNT_CLOSEOUT_LEVELS_SETTINGS));
        }
    }

    /**
     * Redraws the whole section from aModel. It sets the breach or normal panel, the revaluation
     * amount and its colour, and the lower footnote, then chooses and fills the close-out rows.
     */
    public void update(AccountModel aModel) {
        if (aModel == null) {
            return;
        }

        // true only toggles the normal and breach panels. false would make
        // refreshBreachDisplayStatus call update again, which would recurse.
        refreshBreachDisplayStatus(aModel, true);

        BigDecimal revaluationAmount;

        // May be null. In that case the cash-balance test fails, and the revaluation amount is
        // used instead.
        PositionsAndOpenOrders posAndOO = aModel.getPositionsAndOpenOrders();

        // Without open positions/orders (or with all placed orders suspended and priced) the cash balance is shown
        if (posAndOO != null && (
                !posAndOO.hasPositionOrOpenOrder() ||
                posAndOO.getTradingSuspendedOnAllPlacedOrders() && !posAndOO.getNoPlacedOrdersPriced())) {
            // Because && binds tighter than ||, cash is chosen when nothing is open, or when every
            // placed order is suspended and getNoPlacedOrdersPriced is false.
            revaluationAmount = aModel.getCashBalance();
        } else {
            // The configuration flag is passed through to pick mid-price revaluation. The
            // explanation text set in the constructor describes that mid-price basis.
            revaluationAmount = aModel.getAccountRevaluationAmount(AppConfigurationUtil.instance.accountCloseOutCalculationUseMid());
        }

        ViewHelper.setTextValue(accountRevaluationAmountValueLabel, NumberUtils.instance.cashFromNumber(
                revaluationAmount, LocaleUtils.instance.getCurrency(), false));

        int configOrColor;

        // Zero or positive amounts get C0. Negative or null amounts get C9. For example, 0 gives
        // C0 and -0.01 gives C9.
        if (revaluationAmount != null && revaluationAmount.compareTo(BigDecimal.ZERO) >= 0) {
            configOrColor = R.color.C0;
        } else {
            configOrColor = R.color.C9;
        }

        accountRevaluationAmountValueLabel.setTextColor(getContext().getResources().getColor(configOrColor));

        // Runs on every non-null update, whether or not the account is in breach.
        handleShowLowerDesc();

        // In breach, or with a null amount, the rows keep whatever they last showed. In breach
        // they are inside normalContainer, which refreshBreachDisplayStatus has hidden.
        if (!inBreachState(aModel) && revaluationAmount != null) {

            NumberUtils numberUtils = NumberUtils.instance;
            // All three margins are null when there is no positions object, so both has-margin
            // flags below come out false.
            BigDecimal totalMargin = (posAndOO != null) ? posAndOO.getTotalMargin() : null;
            BigDecimal tieredMargin = (posAndOO != null) ? posAndOO.getTieredMargin() : null;
            BigDecimal primeMargin = (posAndOO != null) ? posAndOO.getPrimeMargin() : null;
            BigDecimal liquidationValue;
            BigDecimal warningValue;

            boolean absolute = AppModel.instance.settings.account.isLiquidationTypeAbsolute();

            // Counts the rows made visible. It decides between the singular and plural header at
            // the end.
            int numberOfCloseOutsShown = 0;

            AccountWarningState stdAcctWarningState = aModel.getStandardAccountWarningState();
            AccountWarningState primeAcctWarningState = aModel.getPrimeAccountWarningState();

            // Absolute mode always shows one row and hides prime.
            if (absolute) {
                // Absolute mode shows only the standard row, relabelled with the absolute caption.
                standardCloseOutContainer.setVisibility(View.VISIBLE);
                primeCloseOutContainer.setVisibility(View.GONE);
                ViewHelper.setTextValue(standardDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_ABSOLUTE.toString());

                // Here the configured level itself is formatted as a cash amount. It is not
                // multiplied by any margin, unlike the tiered and prime rows.
                liquidationValue = AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD);
                warningValue = NumberUtils.safeMultiply(totalMargin, AppModel.instance.settings.account.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));

                ViewHelper.setTextValue(standardCloseOutValueLabel, numberUtils.cashFromNumber(liquidationValue, LocaleUtils.instance.getCurrency(), false));

                ++numberOfCloseOutsShown;

                // Warning or Close paints the value, caption and icon in the warning colour with
                // the orange triangle. Any other state restores C0 and the plain dot. Both paths
                // set all three views, so a row does not keep stale styling.
                if (stdAcctWarningState.equals(AccountWarningState.Warning) || stdAcctWarningState.equals(AccountWarningState.Close)) {
                    standardCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.old_warning_color));
                    standardInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.speedways_triangle_orange));
                    standardDescLabel.setTextColor(getContext().getResources().getColor(R.color.old_warning_color));
                } else {
                    standardCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                    standardDescLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                    standardInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.m_chart_value_point_dot));
                }
            } else {
                // A null or zero value is what means
                // "no margin of this kind".
                boolean hasTieredMargin = tieredMargin != null && tieredMargin.compareTo(BigDecimal.ZERO) != 0;
                boolean hasPrimeMargin = primeMargin != null && primeMargin.compareTo(BigDecimal.ZERO) != 0;

                // With neither margin, a single standard row shows a zero amount.
                // numberOfCloseOutsShown stays 0, so the header becomes singular.
                if (!hasTieredMargin && !hasPrimeMargin) {
                    standardCloseOutContainer.setVisibility(View.VISIBLE);
                    primeCloseOutContainer.setVisibility(View.GONE);
                    ViewHelper.setTextValue(standardDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD.toString());
                    standardCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                    standardDescLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                    standardInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.m_chart_value_point_dot));
                    ViewHelper.setTextValue(standardCloseOutValueLabel, numberUtils.cashFromNumber(BigDecimal.ZERO, LocaleUtils.instance.getCurrency(), false));
                } else {
                    // Reaching this else needs a non-zero margin, which can only come from a
                    // non-null posAndOO. So posAndOO is non-null here, and the inner calls on it
                    // have an object to act on.
                    if (posAndOO == null || posAndOO.hasNonGSLOTrades() || posAndOO.hasGSLOTrades()) {
                        // The standard row needs tiered margin plus either some non-GSLO trade or
                        // no GSLO trade at all. For example, tiered margin 500 with only GSLO
                        // trades hides it.
                        if (hasTieredMargin && (posAndOO.hasNonGSLOTrades() || !posAndOO.hasGSLOTrades())) {
                            standardCloseOutContainer.setVisibility(View.VISIBLE);
                            ViewHelper.setTextValue(standardDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD.toString());

                            // Liquidation level equals total margin times the standard level
                            // fraction. For example, 2000 × 0.5 gives 1000.
                            liquidationValue = NumberUtils.safeMultiply(totalMargin, AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));
                            warningValue = NumberUtils.safeMultiply(totalMargin, AppModel.instance.settings.account.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.STANDARD));

                            ViewHelper.setTextValue(standardCloseOutValueLabel, numberUtils.cashFromNumber(liquidationValue, LocaleUtils.instance.getCurrency(), false));
                            ++numberOfCloseOutsShown;

                            if (stdAcctWarningState.equals(AccountWarningState.Warning) || stdAcctWarningState.equals(AccountWarningState.Close)) {
                                standardCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.old_warning_color));
                                standardDescLabel.setTextColor(getContext().getResources().getColor(R.color.old_warning_color));
                                standardInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.speedways_triangle_orange));
                            } else {
                                standardCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                                standardDescLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                                standardInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.m_chart_value_point_dot));
                            }
                        } else {
                            standardCloseOutContainer.setVisibility(View.GONE);
                        }

                        // The prime row needs prime margin and at least one GSLO trade. When both
                        // rows pass, the count reaches 2 and the header becomes plural.
                        if (hasPrimeMargin && posAndOO.hasGSLOTrades()) {
                            ++numberOfCloseOutsShown;
                            primeCloseOutContainer.setVisibility(View.VISIBLE);

                            // primeMargin is non-null here because hasPrimeMargin is true. A
                            // non-zero independent margin is folded in before scaling. For
                            // example, 800 + 200 = 1000, times a prime level of 0.5 gives 500.
                            BigDecimal independentMargin = aModel.getPositionsAndOpenOrders().getIndependentMargin();
                            if (!NumberUtils.isZeroOrNull(independentMargin)) {
                                primeMargin = primeMargin.add(independentMargin);
                            }

                            liquidationValue = primeMargin.multiply(AppModel.instance.settings.account.getSpeedwayLiquidationLevel(AccountMonitoringNotificationMarginTypeProto.PRIME));
                            warningValue = primeMargin.multiply(AppModel.instance.settings.account.getSpeedwayWarningLevel(AccountMonitoringNotificationMarginTypeProto.PRIME));

                            ViewHelper.setTextValue(primeCloseOutValueLabel, numberUtils.cashFromNumber(liquidationValue, LocaleUtils.instance.getCurrency(), false));

                            if (primeAcctWarningState.equals(AccountWarningState.Warning) || primeAcctWarningState.equals(AccountWarningState.Close)) {
                                primeCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.old_warning_color));
                                primeDescLabel.setTextColor(getContext().getResources().getColor(R.color.old_warning_color));
                                primeInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.speedways_triangle_orange));
                            } else {
                                primeCloseOutValueLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                                primeDescLabel.setTextColor(getContext().getResources().getColor(R.color.C0));
                                primeInfoIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.m_chart_value_point_dot));
                            }
                        } else {
                            primeCloseOutContainer.setVisibility(View.GONE);
                        }
                    } else {
                        // Margin exists but the positions report neither GSLO nor non-GSLO trades.
                        // A single zero-valued standard row is shown, and the count stays 0.
                        standardCloseOutContainer.setVisibility(View.VISIBLE);
                        primeCloseOutContainer.setVisibility(View.GONE);
                        ViewHelper.setTextValue(standardDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_STANDARD.toString());
                        ViewHelper.setTextValue(standardCloseOutValueLabel, numberUtils.cashFromNumber(BigDecimal.ZERO, LocaleUtils.instance.getCurrency(), false));
                    }
                }
            }

            // Zero or one visible row gives the singular header. Only the case with both rows
            // gives the plural one.
            if (numberOfCloseOutsShown <= 1) {
                ViewHelper.setTextValue(closeOutUpperDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_SINGULAR.toString());
            } else {
                ViewHelper.setTextValue(closeOutUpperDescLabel, StringLiterals.instance.ACCOUNT_INFO_CLOSE_OUT_LEVEL_HEADER_PLURAL.toString());
            }
        }
    }

    /**
     * Shows the footer label when the account's liquidation method is anything other than
     * FULL_CLOSURE, and hides it for FULL_CLOSURE.
     */
    private void handleShowLowerDesc() {
        boolean isLiquidationTypeAbsolute = !AppModel.instance.settings.account.getLiquidationMethod().equals(AccountLiquidationMethodType.FULL_CLOSURE);

        // setVisibility is called only when the wanted state differs from the current one.
        if (isLiquidationTypeAbsolute != (closeOutLowerDescLabel.getVisibility() == View.VISIBLE)) {
            closeOutLowerDescLabel.setVisibility(isLiquidationTypeAbsolute ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the account's overall warning state, not the separate standard or prime states that
     * colour the rows.
     */
    private boolean inBreachState(AccountModel aModel) {
        return aModel.getAccountWarningState() == AccountWarningState.Close;
    }

    /**
     * Swaps between the normal panel and the breach panel based on the account's warning state.
     * When not suppressed, it also redraws the values through update.
     */
    public void refreshBreachDisplayStatus(AccountModel aModel, boolean supressUpdate) {
        if (aModel == null) {
            return;
        }

        AccountWarningState warningState = aModel.getAccountWarningState();

        // None, Warning, EndWarning and any other non-Close state show the normal panel. Only
        // Close shows the breach panel.
        switch (warningState) {
            case None:
            case Warning:
            case EndWarning:
                ViewHelper.setViewToVisibility(normalContainer, View.VISIBLE);
                ViewHelper.setViewToVisibility(breachContainer, View.GONE);

                // update calls back here with true, so this branch triggers at most one redraw.
                if (!supressUpdate) {
                    this.update(aModel);
                }
                break;
            // Close shows only the breach panel and never calls update, so the hidden rows keep
            // their last values.
            case Close:
                ViewHelper.setViewToVisibility(normalContainer, View.GONE);
                ViewHelper.setViewToVisibility(breachContainer, View.VISIBLE);
                break;
            default:
                ViewHelper.setViewToVisibility(normalContainer, View.VISIBLE);
                ViewHelper.setViewToVisibility(breachContainer, View.GONE);

                if (!supressUpdate) {
                    this.update(aModel);
                }
                break;
        }
    }

    /**
     * Passes false, so a caller gets both the panel toggle and a full update in one call.
     */
    public void refreshBreachDisplayStatus(AccountModel aModel) {
        refreshBreachDisplayStatus(aModel, false);
    }
}

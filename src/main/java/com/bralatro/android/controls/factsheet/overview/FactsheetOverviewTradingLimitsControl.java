/*
 * Shows a factsheet section for the active product covering which order types and trading
 * permissions apply, the position size limits, guaranteed stop-loss (GSLO) premium and distance
 * details, and pending-order clustering limits. The constructor inflates the section layout into
 * the inherited detail container, writes the fixed labels, and builds one order-type row per enum
 * section, registering each in a map. When a product is set, activeProductSet looks those rows up
 * through setFactsheetControlValue and fills the value views with strings built by the private
 * formatting helpers. GSLO premium and minimum distance come from updateDynamicProductData, which
 * activeProductSet calls and which also accepts a price configuration directly. Both paths read
 * the inherited activeProduct, and every GSLO part is gated by the same support check.
 */
package com.bralatro.android.controls.factsheet.overview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.controls.factsheet.FactsheetControl;
import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.product.DynamicProductFinancialConfigurationModel;
import com.bralatro.android.model.product.FactsheetModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.iphone.api.protos.attributes.ValueTypeProto;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.RoundingUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Expanding factsheet section whose header title is fixed in the constructor and whose subtitle
 * doubles as a warning note about position increasing or shorting restrictions.
 */
public class FactsheetOverviewTradingLimitsControl
        extends FactsheetOverviewExpandingSectionControl
        implements FactsheetControl {

    /**
     * Keys for the order-type rows; a constant gets a row only when the constructor passes it to
     * addOrderType, and looking up a constant without one makes setFactsheetControlValue log a
     * warning and return.
     */
    private enum OrderTypeSection {
        MARKET_ORDER,
        LIMIT_ORDER,
        STOP_ENTRY_ORDER,
        STOP_LOSS_ORDER,
        TRAILING_STOP_LOSS_ORDER,
        GSLO_ORDER,
        TAKE_PROFIT_ORDER,
        SHORTING_ALLOWED,
        BEAR_TRADING_ALLOWED,
        POSITION_INCREASING_ALLOWED
    }

    /**
     * Filled only by addOrderType during construction and read by setFactsheetControlValue; the
     * field initializer runs before the constructor body, so the map exists by the time the first
     * row is registered.
     */
    private Map<OrderTypeSection, FactsheetOrderTypeControl> orderTypeMap = new HashMap<>();

    private final LinearLayout orderTypeContainer;
    /**
     * The shorting and position-increasing rows are kept in fields as well as in the map;
     * activeProductSet reaches them through the map like the other rows.
     */
    private final FactsheetOrderTypeControl shortingAllowed;
    private final FactsheetOrderTypeControl positionIncreasing;
    private final TextView tradeQuantityValue;
    private final TextView maxBuyValue;
    private final TextView maxGSLOBuyValue;
    private final TextView maxSellTitle;
    private final TextView maxSellValue;
    private final TextView maxGSLOSellValue;
    private final TextView maxMessage;
    private final View gsloSection;
    private final TextView gsloPremiumTitle;
    private final Button infoGLSObutton;
    private final TextView gsloPremiumValue;
    private final TextView gsloMinDistanceValue;
    private final TextView additionalMarginBufferTitle;
    private final TextView additionalMarginBufferValue;
    private final TextView premiumRefundPerc;
    private final View clusterSection;
    private final TextView volumeTitle;
    private final TextView volumeValue;
    private final TextView gsloVolumeValue;
    private final TextView volumeDetail;
    private final TextView rangeTitle;
    private final TextView rangeValue;
    private final TextView rangeDetail;

    /**
     * Holds the last configuration accepted by updateDynamicProductData, which it assigns only
     * after the GSLO support and subscription-plan checks pass.
     */
    DynamicProductFinancialConfigurationModel data;

    /**
     * super(context, attrs) supplies the title, subtitle and detailContainer views used here, so
     * it must run first; after that the layout is inflated and each final view field is bound
     * exactly once.
     */
    public FactsheetOverviewTradingLimitsControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewHelper.setTextValue(title, StringLiterals.instance.FACTSHEET_TRADELIMITS.toString());
        // The subtitle stays hidden until activeProductSet finds a restriction worth noting.
        subtitle.setVisibility(View.GONE);
        // Every findViewById call below resolves views from this inflated layout, so the inflation
        // must come before them or the lookups would find nothing.
        LayoutInflater.from(context).inflate(R.layout.factsheet_overview_trading_limits, detailContainer);

        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_order_types_title), StringLiterals.instance.FACTSHEET_ORDERTYPES.toString());
        orderTypeContainer = (LinearLayout)findViewById(R.id.factsheet_overview_order_types_content);

        FactsheetOrderTypeControl orderTypeControl;
        // Rows are added in reading order; the order of these addOrderType calls and divider
        // inserts is the order they appear on screen.
        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_MARKETORDER.toString(), true);
        addOrderType(orderTypeControl, OrderTypeSection.MARKET_ORDER);

        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_LIMITORDER.toString(), true);
        addOrderType(orderTypeControl, OrderTypeSection.LIMIT_ORDER);

        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_STOPENTRYORDER.toString(), true);
        addOrderType(orderTypeControl, OrderTypeSection.STOP_ENTRY_ORDER);

        // This divider separates the entry order types above from the stop-loss and take-profit
        // types below.
        orderTypeContainer.addView(new FactsheetOverviewDivider(getContext(), null));

        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_STOPLOSSORDER.toString(), true);
        addOrderType(orderTypeControl, OrderTypeSection.STOP_LOSS_ORDER);

        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_TRAILINGSTOPLOSSORDER.toString(), true);
        addOrderType(orderTypeControl, OrderTypeSection.TRAILING_STOP_LOSS_ORDER);

        // We add GSLO regardless of whether it is available or applicable
        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null,
                StringLiterals.instance.FACTSHEET_GUARANTEEDSTOPLOSSORDER.toString(), true);
        // Whether this row is shown is settled later by the visible argument that activeProductSet
        // passes for GSLO_ORDER.
        addOrderType(orderTypeControl, OrderTypeSection.GSLO_ORDER);

        orderTypeControl = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_TAKEPROFITORDER.toString(), true);
        addOrderType(orderTypeControl, OrderTypeSection.TAKE_PROFIT_ORDER);

        // This divider sets the shorting and position-increasing permission rows apart from the
        // order types.
        orderTypeContainer.addView(new FactsheetOverviewDivider(getContext(), null));

        shortingAllowed = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_SHORTINGALLOWED.toString(), true);
        addOrderType(shortingAllowed, OrderTypeSection.SHORTING_ALLOWED);

        positionIncreasing = new FactsheetOrderTypeControl(getContext(), null, StringLiterals.instance.FACTSHEET_POSITIONINCREASINGALLOWED.toString(), true);
        addOrderType(positionIncreasing, OrderTypeSection.POSITION_INCREASING_ALLOWED);

        // Position limit labels are written once here; their values are filled per product in
        // activeProductSet.
        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_position_limits), StringLiterals.instance.FACTSHEET_POSITIONLIMITS.toString());

        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_trading_limits_max_stake_label), StringLiterals.instance.FACTSHEET_TRADEQUANTITY.toString());

        tradeQuantityValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_max_stake_value);

        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_trading_limits_buy_label), StringLiterals.instance.FACTSHEET_TRADELIMITS_MAXBUY.toString());

        maxBuyValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_buy_value);
        maxGSLOBuyValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_buy_value_gslo);

        maxSellTitle = (TextView) findViewById(R.id.factsheet_overview_trading_limits_sell_label);
        ViewHelper.setTextValue(maxSellTitle, StringLiterals.instance.FACTSHEET_TRADELIMITS_MAXSELL.toString());

        maxSellValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_sell_value);
        maxGSLOSellValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_sell_value_gslo);
        maxMessage = (TextView) findViewById(R.id.factsheet_overview_trading_limits_exp);
        // The explanatory message for starred limits is set now, but its visibility is decided by
        // the warned flag in activeProductSet.
        ViewHelper.setTextValue(maxMessage, StringLiterals.instance.FACTSHEET_LARGER_POS_SIZES.toString());

        gsloSection = findViewById(R.id.factsheet_overview_gslo_section);
        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_gslo_title), StringLiterals.instance.FACTSHEET_GUARANTEEDSTOPLOSS.toString());

        gsloPremiumTitle = (TextView) findViewById(R.id.factsheet_overview_glso_premium_title);
        ViewHelper.setTextValue(gsloPremiumTitle, StringLiterals.instance.FACTSHEET_GSLOPREMIUMTEXT.toString());

        infoGLSObutton = (Button) findViewById(R.id.info_GSLO_button);
        // The GSLO info button is shown only when the app configuration returns a non-empty help
        // URL; this is decided once, when the control is built.
        infoGLSObutton.setVisibility(!TextUtils.isEmpty(AppConfigurationUtil.instance.gsloHelpURL()) ? View.VISIBLE : View.GONE);

        gsloPremiumValue = (TextView) findViewById(R.id.factsheet_overview_glso_premium_value);

        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_glso_minimum_distance_title), StringLiterals.instance.FACTSHEET_GSLOMINIMUMDISTANCE.toString());
        gsloMinDistanceValue = (TextView) findViewById(R.id.factsheet_overview_glso_minimum_distance_value);

        additionalMarginBufferTitle = (TextView) findViewById(R.id.factsheet_overview_glso_additional_margin_buffer_title);
        ViewHelper.setTextValue(additionalMarginBufferTitle, StringLiterals.instance.FACTSHEET_ADDITIONALMARGINBUFFER.toString());
        additionalMarginBufferValue = (TextView) findViewById(R.id.factsheet_overview_glso_additional_margin_buffer_value);

        premiumRefundPerc = (TextView) findViewById(R.id.factsheet_overview_premium_refund_perc);

        clusterSection = findViewById(R.id.factsheet_overview_clustering_section);
        ViewHelper.setTextValue((TextView) findViewById(R.id.factsheet_overview_order_clustering), StringLiterals.instance.FACTSHEET_ORDERCLUSTERING.toString());

        volumeTitle = (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_limit_title);
        ViewHelper.setTextValue(volumeTitle, StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERVOL.toString());
        volumeValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_limit_value);
        // This second line under the cluster volume shows the GSLO cluster limit and is hidden
        // when getGSLOMaxLimitText returns null.
        gsloVolumeValue= (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_glso_limit_value);


        volumeDetail = (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_limit_detail);
        ViewHelper.setTextValue(volumeDetail, StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERVOL_DESC.toString());

        rangeTitle = (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_range_title);
        ViewHelper.setTextValue(rangeTitle, StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERRANGE.toString());
        rangeValue = (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_range_value);

        rangeDetail = (TextView) findViewById(R.id.factsheet_overview_trading_limits_cluster_range_detail);
        ViewHelper.setTextValue(rangeDetail, StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERRANGE_DESC.toString());
    }

    /**
     * Adds the row to the visible container and indexes it by section; registering the same
     * section twice would replace the map entry while both views stayed in the container.
     */
    private void addOrderType(FactsheetOrderTypeControl orderTypeControl, OrderTypeSection section) {
        orderTypeContainer.addView(orderTypeControl);
        orderTypeMap.put(section, orderTypeControl);
    }

    /**
     * Resource id the base icon view uses for this section's icon.
     */
    @Override
    public int getIconDrawable() {
        return R.drawable.maxticket;
    }

    /**
     * Layout resource the base class inflates for this section's shell, which provides the detail
     * container the constructor fills.
     */
    @Override
    public int getLayout() {
        return R.layout.factsheet_overview_icon_view;
    }

    /**
     * Refreshes every part of the section from activeProduct. When it is null, only the main value
     * texts are cleared. Otherwise it sets order-type icons, the subtitle note, limits, the GSLO
     * section and the cluster section in turn.
     */
    @Override
    public void activeProductSet() {
        if (activeProduct != null) {
            getMaxQuantityValue(activeProduct);
            setFactsheetControlValue(OrderTypeSection.MARKET_ORDER,
                    activeProduct.getConfiguration().isMarketOrderAllowed(), null, null);

            setFactsheetControlValue(OrderTypeSection.LIMIT_ORDER,
                    activeProduct.getConfiguration().isLimitOrderAllowed(), null, null);

            setFactsheetControlValue(OrderTypeSection.STOP_ENTRY_ORDER,
                    activeProduct.getConfiguration().isStopEntryAllowed(), null, null);

            // On a GSLO-mandatory account the regular and trailing stop-loss rows are hidden by
            // passing visible false; a null active leaves their icon state as it was.
            if (!AppModel.instance.account.isGSLOMandatory()) {
                setFactsheetControlValue(OrderTypeSection.STOP_LOSS_ORDER,
                        activeProduct.getConfiguration().isRegularStopLossOrderAllowed(), null, null);

                setFactsheetControlValue(OrderTypeSection.TRAILING_STOP_LOSS_ORDER,
                        activeProduct.getConfiguration().isTrailingStopLossOrderAllowed(), null, null);
            } else {
                setFactsheetControlValue(OrderTypeSection.STOP_LOSS_ORDER,null, null, false);
                setFactsheetControlValue(OrderTypeSection.TRAILING_STOP_LOSS_ORDER, null, null, false);
            }

            boolean gslo_visible;
            String gslo_label;
            // The GSLO row shows only if the app configuration offers GSLO and the account allows
            // it, while its icon still reflects the product's own GSLO flag.
            gslo_visible = AppConfigurationUtil.instance.isGsloAvailable() && AppModel.instance.account.isGSLOAllowed();
            // A null label leaves the row's constructor text unchanged; on mandatory accounts the
            // label gains an asterisk, matched by the mandatory-account note appended below.
            gslo_label = AppModel.instance.account.isGSLOMandatory()
                    ? StringLiterals.instance.FACTSHEET_GUARANTEEDSTOPLOSSORDER.toString()+"*"
                    : null;
            setFactsheetControlValue(OrderTypeSection.GSLO_ORDER,
                    activeProduct.getConfiguration().isGuaranteedStopLossOrderAllowed(), gslo_label, gslo_visible);

            setFactsheetControlValue(OrderTypeSection.TAKE_PROFIT_ORDER,
                    activeProduct.getConfiguration().isTakeProfitOrderAllowed(), null, null);

            setFactsheetControlValue(OrderTypeSection.SHORTING_ALLOWED,
                    activeProduct.getConfiguration().isShortingAvailable(), null, null);

            // The product stores a disallowed flag, so it is negated to drive an allowed icon.
            setFactsheetControlValue(OrderTypeSection.POSITION_INCREASING_ALLOWED,
                    !activeProduct.getConfiguration().getIsPositionIncreasingDisallowed(), null, null);

            // Only one note fits the subtitle: a position-increasing restriction takes precedence,
            // and the shorting note is shown only when position increasing is allowed.
            boolean showNote = false;
            if (activeProduct.getConfiguration().getIsPositionIncreasingDisallowed()) {
                ViewHelper.setTextValue(subtitle,StringLiterals.instance.FACTSHEET_POSITION_INCREASE_NOT_ALLOWED.toString());
                showNote = true;
            } else if (!activeProduct.getConfiguration().getIsShortingAvailable()) {
                ViewHelper.setTextValue(subtitle,StringLiterals.instance.FACTSHEET_POSITION_SHORTING_NOT_ALLOWED.toString());
                showNote = true;
            }

            if (showNote) {
                subtitle.setTextColor(getResources().getColor(R.color.C9));
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }

            // When GSLO is offered and mandatory for the account, a divider and a styled note are
            // appended to the end of the order-type list; setPadding takes pixel values.
            if(AppConfigurationUtil.instance.isGsloAvailable() && AppModel.instance.account.isGSLOMandatory()){
                orderTypeContainer.addView(new FactsheetOverviewDivider(getContext(), null));
                TextView textView = new TextView(getContext());
                ViewHelper.setTextValue(textView, StringLiterals.instance.FACTSHEET_GSLOMANDATORYACCOUNT.toString());
                textView.setTextColor(getContext().getResources().getColor(R.color.C3));
                textView.setTextAppearance(getContext(), R.style.CMCTextStyle_4);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(params);
                textView.setPadding(40, 5, 20, 5);
                orderTypeContainer.addView(textView);
            }

            // Set when any position limit gets an asterisk, so the explanatory message below is
            // shown only if there is a starred value to explain.
            boolean warned = false;

            ViewHelper.setTextValue(tradeQuantityValue, getQuantityRangeText(activeProduct));

            String maxBuyText = getMaxBuy(activeProduct);
            // "-" is what getMaxBuy returns when the factsheet has no limit, so only real values
            // are starred; a result of "100 units" becomes "100 units*".
            if (maxBuyText != null && !maxBuyText.equals("-")) {
                maxBuyText += "*";
                warned = true;
            }
            ViewHelper.setTextValue(maxBuyValue, maxBuyText);

            // getGSLOMaxLimitText returns null when GSLO is not supported for this product and
            // account, in which case the GSLO buy line is hidden instead of filled.
            String gsloMaxLongText = getGSLOMaxLimitText(activeProduct.getConfiguration().getGsloMaxLongPositionSize());
            if (gsloMaxLongText != null) {
                ViewHelper.setTextValue(maxGSLOBuyValue, gsloMaxLongText);
            } else {
                maxGSLOBuyValue.setVisibility(View.GONE);
            }

            // Sell limits only make sense when the product can be shorted; otherwise the sell
            // label, value and GSLO sell line are all hidden, and the warned flag depends on the
            // buy side alone.
            if (activeProduct.getConfiguration().getIsShortingAvailable()) {
                maxSellTitle.setVisibility(View.VISIBLE);
                maxSellValue.setVisibility(View.VISIBLE);
                String maxSellText = getMaxSell(activeProduct);
                if (maxSellText != null && !maxSellText.equals("-")) {
                    maxSellText += "*";
                    warned = true;
                }
                ViewHelper.setTextValue(maxSellValue, maxSellText);
                String gsloMaxShortText = getGSLOMaxLimitText(activeProduct.getConfiguration().getGsloMaxShortPositionSize());
                if (gsloMaxShortText != null) {
                    ViewHelper.setTextValue(maxGSLOSellValue, gsloMaxShortText);
                } else {
                    maxGSLOSellValue.setVisibility(View.GONE);
                }
            } else {
                maxSellTitle.setVisibility(View.GONE);
                maxSellValue.setVisibility(View.GONE);
                maxGSLOSellValue.setVisibility((View.GONE));
            }
            maxMessage.setVisibility(warned ? View.VISIBLE : View.GONE);

            // The GSLO details section uses the same four-part check as getGSLOMaxLimitText and
            // updateDynamicProductData, so all three agree on when GSLO content appears.
            if (isGsloSupportedForProductAndAccount()) {
                gsloSection.setVisibility(View.VISIBLE);
                BigDecimal premiumRefund = activeProduct.getConfiguration().getGsloPremiumRefund();
                // A positive premium refund stars the premium title; the refund sentence filled
                // further down explains the star.
                if (premiumRefund != null && premiumRefund.compareTo(BigDecimal.ZERO) > 0) {
                    ViewHelper.setTextValue(gsloPremiumTitle,
                            StringLiterals.instance.FACTSHEET_GSLOPREMIUMTEXT.toString() + "*");
                }
                // Premium and minimum distance come from the price's dynamic financial
                // configuration; that method returns early on null and re-checks GSLO support
                // itself.
                updateDynamicProductData(activeProduct.getPrice().getDynamicProductfinancialConfiguration());

                // The margin buffer row needs both the product flag and a non-zero account buffer;
                // a null or zero buffer hides the title and value.
                if (activeProduct.getConfiguration().getApplyGSLOMarginBuffer()) {
                    BigDecimal nr = AppModel.instance.account.getPrimeMarginBuffer();
                    if (nr == null || nr.compareTo(BigDecimal.ZERO) == 0) {
                        additionalMarginBufferTitle.setVisibility(View.GONE);
                        additionalMarginBufferValue.setVisibility(View.GONE);
                    } else {
                        // The buffer is held as a fraction and moved two decimal places to a
                        // percentage before formatting, so 0.05 becomes 5.
                        nr = nr.scaleByPowerOfTen(2);
                        String premiumText = NumberUtils.instance.percentageFromNumber(nr, 2, false, true);
                        ViewHelper.setTextValue(additionalMarginBufferValue, premiumText);
                    }
                } else {
                    additionalMarginBufferTitle.setVisibility(View.GONE);
                    additionalMarginBufferValue.setVisibility(View.GONE);
                }

                if (premiumRefund != null && premiumRefund.compareTo(BigDecimal.ZERO) > 0) {
                    // Same fraction-to-percentage step as the buffer: a refund of 0.5 becomes 50
                    // before being placed into the refund sentence.
                    BigDecimal nr = premiumRefund.scaleByPowerOfTen(2);
                    String refundText = NumberUtils.instance.percentageFromNumber(nr, 2, false, true);
                    ViewHelper.setTextValue(premiumRefundPerc,
                            StringLiterals.instance.FACTSHEET_GSLOPREMIUMREFUND.format(refundText));
                } else {
                    premiumRefundPerc.setVisibility(View.GONE);
                }

            } else {
                gsloSection.setVisibility(View.GONE);
            }

            // hasVolume tests the same cluster range value as hasRange, so the section depends on
            // a range value and range type; a null cluster limit still shows as "-" through
            // getVolume.
            if (hasRange(activeProduct) && hasVolume(activeProduct)) {
                ViewHelper.setTextValue(rangeValue, getRange(activeProduct));
                ViewHelper.setTextValue(volumeValue, getVolume(activeProduct));
                String gsloVolumeText = getGSLOMaxLimitText(activeProduct.getConfiguration().getGsloClusterLimit());
                if (gsloVolumeText != null) {
                    ViewHelper.setTextValue(gsloVolumeValue, gsloVolumeText);
                } else {
                    gsloVolumeValue.setVisibility(View.GONE);
                }
                clusterSection.setVisibility(View.VISIBLE);
            } else
                clusterSection.setVisibility(View.GONE);
        } else {
            // With no product, only the text of the main value views is cleared; visibilities set
            // by an earlier product are left as they were.
            ViewHelper.setTextValue(tradeQuantityValue, "");
            ViewHelper.setTextValue(maxBuyValue, "");
            ViewHelper.setTextValue(maxSellValue, "");
            ViewHelper.setTextValue(rangeValue, "");
            ViewHelper.setTextValue(volumeValue, "");
        }
    }

    /**
     * Boxed parameters act as optional updates: a null active, title or visible leaves that
     * property of the row unchanged, so callers change only what they pass. A missing map or an
     * unregistered section logs a warning and returns.
     */
    private void setFactsheetControlValue(OrderTypeSection section,
                                          Boolean active,
                                          String title,
                                          Boolean visible) {
        if (orderTypeMap == null) {
            Log.w(FactsheetOverviewTradingLimitsControl.class.getSimpleName(), "Error: order type map was null!");
            return;
        }
        FactsheetOrderTypeControl control = orderTypeMap.get(section);
        if (control == null) {
            Log.w(FactsheetOverviewTradingLimitsControl.class.getSimpleName(), "Error: order type control of type " + section + " was not found! Skipping");
            return;
        }
        if (active != null)
            control.setIconEnabled(active);
        if (title != null)
            control.setText(title);
        if (visible != null)
            control.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the GSLO premium and minimum distance. It does nothing on null data, and does nothing
     * unless GSLO is supported, a product is active and that product does not require a
     * subscription plan. Only then is data stored in the field.
     */
    public void updateDynamicProductData(DynamicProductFinancialConfigurationModel data) {
        if (data == null) return;

        if (isGsloSupportedForProductAndAccount() && activeProduct!=null && !activeProduct.getRequiresSubscriptionPlan()) {
            this.data = data;

            String str;
            // The premium text has three forms. Spread bets scale it by the point multiplier, FX
            // CFDs (those with a pair currency) show the raw premium with the price and pair
            // currencies, and other CFDs scale it by the fractional part ratio and add the price
            // currency.
            if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
                // For example, a premium of 0.5 with a point multiplier of 100 becomes 50 before
                // formatting with the product's unit decimal places.
                BigDecimal nr = data.getGsloPremium().multiply(activeProduct.getPrice().getPointMultiplier());
                String premiumText = NumberUtils.instance.priceFromNumber(nr, activeProduct.getConfiguration().getUnitsDecimalPoints(), false, true);
                str = StringLiterals.instance.FACTSHEET_GSLOPREMIUM.format(
                        premiumText
                        );
            } else {
                if (activeProduct.getConfiguration().getPairCurrency() != null) {
                    String premiumText = NumberUtils.instance.priceFromNumber(data.getGsloPremium(), activeProduct.getConfiguration().getUnitsDecimalPoints(), false, true);
                    str = StringLiterals.instance.FACTSHEET_GSLOPREMIUMFX.format(
                            premiumText,
                            activeProduct.getConfiguration().getPriceCurrency(),
                            activeProduct.getConfiguration().getPairCurrency()
                            );
                } else {
                    // per contract
                    BigDecimal nr = data.getGsloPremium().multiply(activeProduct.getConfiguration().getFractionalPartRatio());
                    String premiumText = NumberUtils.instance.priceFromNumber(nr, activeProduct.getConfiguration().getUnitsDecimalPoints(), false, true);
                    str = StringLiterals.instance.FACTSHEET_GSLOPREMIUM.format(
                            premiumText,
                            activeProduct.getConfiguration().getPriceCurrency()
                            );
                }
            }
            setTextValue(gsloPremiumValue, str);
            // invalidate asks the view to redraw after its text changes.
            gsloPremiumValue.invalidate();

            // The minimum distance is converted to points with the same multiplier as the
            // spread-bet premium: 0.002 times 10000 gives 20, followed by a space and the points
            // label.
            BigDecimal nr = data.getGsloMinDistance().multiply(activeProduct.getPrice().getPointMultiplier());
            str = NumberUtils.instance.priceFromNumber(nr, activeProduct.getConfiguration().getUnitsDecimalPoints(), false, true) + " "
                    + StringLiterals.instance.FACTSHEET_GSLOMINIMUMDISTANCEPTS.toString();

            setTextValue(gsloMinDistanceValue, str);
            gsloMinDistanceValue.invalidate();
        }
    }

    /**
     * Builds the factsheet maximum quantity with no decimals, or "-" when absent. CFD builds add
     * the units label only for products without a pair currency (null or empty). Other builds add
     * the account currency symbol and per-point suffix.
     */
    private String getMaxQuantityValue(ProductModel model) {
        String quantityText = "-";
        BigDecimal quantity = model.getFactsheet().getMaxQuantity();
        if (quantity != null) {
            quantityText = NumberUtils.instance.priceFromNumber(quantity, 0);

            if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
                String ccy = model.getConfiguration().getPairCurrency();
                if (ccy == null || ccy.length() == 0)
                    quantityText += " " + StringLiterals.instance.UNITS.toString();
            } else {
                quantityText += " " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.PER_POINT_SMALL.toString();
            }
        }
        return quantityText;
    }

    /**
     * Builds a "min - max" range from the product configuration, falling back to "-" unless both
     * bounds exist and the maximum is above zero. For example, min 1 and max 500 give "1 - 500",
     * then on spread-bet builds a space, the account currency symbol and the per-point suffix, or
     * on other builds the units label when there is no pair currency.
     */
    private String getQuantityRangeText(ProductModel model) {

        String quantityText = "-";
        BigDecimal qMax = model.getConfiguration().getMaxQuantity();
        BigDecimal qMin = model.getConfiguration().getMinQuantity();
        int points = model.getConfiguration().getUnitsDecimalPoints();

        if (qMax != null && qMin != null && qMax.compareTo(BigDecimal.ZERO)>0) {

            String minNr = NumberUtils.instance.priceFromNumber(qMin, points, false, true);
            String maxNr = NumberUtils.instance.priceFromNumber(qMax, points, true);

            if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
                quantityText = minNr + " - " + maxNr
                        + " " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.PER_POINT_SMALL;
            } else {
                quantityText = minNr + " - " + maxNr;
                if (model.getConfiguration().getPairCurrency() == null) {
                    quantityText += " " + StringLiterals.instance.UNITS;
                }
            }
        }

        return quantityText;
    }

    /**
     * Returns the labelled GSLO limit line, "label: value", or null when GSLO is not supported so
     * callers hide the line. It reads activeProduct before that check, so it must only be called
     * while a product is set, as activeProductSet does.
     */
    private String getGSLOMaxLimitText(BigDecimal limit){
        String gslo;
        int points = (activeProduct).getConfiguration().getUnitsDecimalPoints();
        if (isGsloSupportedForProductAndAccount()) {
            String text = NumberUtils.instance.priceFromNumber(limit, points, false, true);
            if (BuildConfigProvider.instance.getConfig().isTradingTypeSpreadbet()) {
                text += " " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.PER_POINT_SMALL.toString();
            } else {
                // CFD products without a pair currency wrap the number in the cluster volume value
                // format; FX products keep the bare number.
                if ((activeProduct).getConfiguration().getPairCurrency() == null)
                    text = StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERVOL_VALUE.format(text);
            }
            gslo = StringLiterals.instance.FACTSHEET_MAXGUARANTEEDSTOPLOSS.toString() + StringLiterals.instance.COLON_CHAR + " " + text;
        } else {
            gslo = null;
        }
        return gslo;
    }

    /**
     * Maps the product's shorting flag to the matching allowed or not-allowed text.
     */
    private String getShortingDetail(ProductModel model) {

        if (model.getConfiguration().getIsShortingAvailable()) {
            return StringLiterals.instance.SHORTING_ALLOWED.toString();
        } else {
            return StringLiterals.instance.SHORTING_NOT_ALLOWED.toString();
        }
    }

    /**
     * Maps the stop-entry flag to the matching allowed or not-allowed text.
     */
    private String getStopEntryDetail(ProductModel model) {

        if (model.getConfiguration().isStopEntryAllowed()) {
            return StringLiterals.instance.FACTSHEET_STOP_ENTRY_ALLOWED.toString();
        } else {
            return StringLiterals.instance.FACTSHEET_STOP_ENTRY_NOT_ALLOWED.toString();
        }
    }

    //Max Buy logic is here
    // Value: maxPositionSizeLong
    private String getMaxBuy(ProductModel model) {

        // Falls back to "-" when the factsheet has no long limit. Otherwise it rounds the limit
        // with RoundingUtils.roundDown at the unit decimal places and formats it, as units text on
        // CFD builds or with the currency per point on others.
        String maxBuy = "-";
        BigDecimal maxPositionSize = model.getFactsheet().getMaxPositionSizeLong();
        int points = model.getConfiguration().getUnitsDecimalPoints();

        if (maxPositionSize != null) {
            BigDecimal nr = RoundingUtils.roundDown(maxPositionSize, points);

            String sp = NumberUtils.instance.priceFromNumber(nr, points);

            if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
                maxBuy = StringLiterals.instance.FACTSHEET_TRADELIMITS_MAXBUYUNITS.format(sp);
            } else {
                maxBuy = sp + " " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.PER_POINT_SMALL.toString();
            }
        }
        return maxBuy;
    }

    //maxPositionSizeShort
    private String getMaxSell(ProductModel model) {
        // Mirrors getMaxBuy for the short side, using the short position limit and the sell-units
        // format on CFD builds.
        String maxSell = "-";
        BigDecimal maxPositionSize = model.getFactsheet().getMaxPositionSizeShort();
        int points = model.getConfiguration().getUnitsDecimalPoints();

        if (maxPositionSize != null) {
            BigDecimal nr = RoundingUtils.roundDown(maxPositionSize, points);

            String sp = NumberUtils.instance.priceFromNumber(nr, points);
            if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
                maxSell = StringLiterals.instance.FACTSHEET_TRADELIMITS_MAXSELLUNITS.format(sp);
            } else {
                maxSell = sp + " " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.PER_POINT_SMALL.toString();
            }
        }
        return maxSell;
    }

    /**
     * Safe on a missing factsheet; a range is usable only when both the value and its type are
     * present, since getRange chooses its format from the type.
     */
    private boolean hasRange(ProductModel model) {
        FactsheetModel factsheet = model.getFactsheet();
        BigDecimal clusterRange = (factsheet != null )? factsheet.getPendingOrderClusterRange() : null;
        return (factsheet != null && clusterRange != null && factsheet.getPendingOrderClusterRangeType() != null);
    }


    /**
     * Dereferences the factsheet directly, so callers check hasRange first. A PERCENTAGE type is
     * formatted as a percentage with the unit decimal places. Any other type counts as points,
     * formatted with three decimal places and placed into the points format.
     */
    private String getRange(ProductModel model) {

        if (model.getFactsheet().getPendingOrderClusterRange() != null) {
            boolean isPoints;
            if (model.getFactsheet().getPendingOrderClusterRangeType() == ValueTypeProto.PERCENTAGE) {
                isPoints = false;
            } else {
                isPoints = true;
            }
            if (isPoints) {
                String str = NumberUtils.instance.priceFromNumber(model.getFactsheet().getPendingOrderClusterRange(), 3, false, true);
                return StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERRANGE_POINTS.format(str);
            } else {
                return NumberUtils.instance.percentageFromNumber(model.getFactsheet().getPendingOrderClusterRange(), model.getConfiguration().getUnitsDecimalPoints(), false, true);
            }
        } else {
            return "-";
        }
    }

    /**
     * Checks the pending order cluster range, not the cluster limit that getVolume formats, and
     * returns false when there is no factsheet.
     */
    private boolean hasVolume(ProductModel model) {
        FactsheetModel factsheet = model.getFactsheet();
        BigDecimal clusterRange = (factsheet  != null )? factsheet.getPendingOrderClusterRange() : null;

        return clusterRange != null;
    }

    /**
     * Formats the cluster limit with the unit decimal places, using the cluster volume format on
     * CFD builds and the currency-per-point suffix otherwise, or "-" when the limit is null.
     */
    private String getVolume(ProductModel model) {
        String volume = "-";
        BigDecimal pendingOrderClusterLimit = model.getFactsheet().getPendingOrderClusterLimit();

        if (pendingOrderClusterLimit != null) {
            String volumeText = NumberUtils.instance.priceFromNumber(pendingOrderClusterLimit, model.getConfiguration().getUnitsDecimalPoints(), false, true);
            if(BuildConfigProvider.instance.getConfig().isTradingTypeCfd()) {
                volume = StringLiterals.instance.FACTSHEET_TRADELIMITS_CLUSTERVOL_VALUE.format(volumeText);
            } else {
                volume = volumeText + " " + StringLiterals.instance.getAccountCurrencySymbol() + StringLiterals.instance.PER_POINT_SMALL.toString();
            }
        }
        return volume;
    }

    /**
     * True only when the app configuration offers GSLO, a product is active, that product allows
     * GSLO orders and the account allows them. The null check comes before the product is
     * dereferenced, and && stops at the first false.
     */
    private boolean isGsloSupportedForProductAndAccount() {
        return AppConfigurationUtil.instance.isGsloAvailable()
                && activeProduct != null
                && activeProduct.getConfiguration().isGuaranteedStopLossOrderAllowed()
                && AppModel.instance.account.isGSLOAllowed();
    }


}

/*
 * Shows the factsheet for the selected binary product: a title made of type and tenor, a type
 * description, the stake and exposure limits, settlement text, the pre-close period and trading
 * hours. onCreateView binds the views, subscribes to prices for the single selected ProductModel
 * and marks the fragment as blocking until a ProductDetailsResponseEvent arrives. activate reloads
 * the product, puts in a fresh trading-hours control and fills every field. Later price pushes for
 * the same product code copy its configuration and price into the held ProductModel and redraw
 * only the price-based limit values.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.controls.BinariesFactsheetTradingHoursControl;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.android.events.content.ProductDetailsResponseEvent;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ApplicationTradingType;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.account.BinaryTypeProtoUtil;
import com.bralatro.android.model.binaries.BinariesProductsModel;
import com.bralatro.android.model.product.BinaryProductConfigurationModel;
import com.bralatro.android.model.product.DynamicProductBinaryConfigurationModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.BinariesFactsheetViewModel;
import com.bralatro.iphone.api.protos.attributes.BinaryTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.binary.model.BinaryType;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BinariesFactsheetFragment extends BaseFragment<BinariesFactsheetViewModel> {
    private TextView factsheetTypeTitle;
    private TextView binaryTypeDescription;
    private TextView minStakeValueLabel;
    private TextView maxStakeValueLabel;
    private TextView maxStakeAboveValueLabel;
    private TextView maxStakeBelowValueLabel;
    private FrameLayout marketHoursFrameLayout;
    private BinariesFactsheetTradingHoursControl tradingHours;
    /**
     * Read once in onCreateView, where it is attached to the header button, so setListener has to
     * be called before the view is created for the button to use it.
     */
    private View.OnClickListener listener;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private RelativeLayout buttonLayout;
    private TextView preclosePeriod;
    private TextView settlementDescription;
    private TextView maxExposureLimitDescription;
    /**
     * Looked up again in both onCreateView and activate from the view model's selected product
     * code; price updates change its configuration and price in place.
     */
    private ProductModel productModel;


    public BinariesFactsheetFragment() {
        this.model = this.getModel();
        // Subscriptions are fed through the view model's shared subscription holder, which
        // updateSubscriptions later fills.
        setPriceSubscriptionModel(model.subscriptions);
    }

    public static BinariesFactsheetViewModel getModel() {
        return AppModel.instance.binariesAppParentModel.binariesFactsheetViewModel;
    }

    public void setListener(final View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void activate() {
        super.activate();
        productModel = AppModel.instance.getExistingProductModel(this.model.getSelectedProductCode());
        // A new control replaces any earlier one in the frame, so the trading hours shown always
        // belong to the product just loaded.
        tradingHours = new BinariesFactsheetTradingHoursControl(getActivity(), null);
        marketHoursFrameLayout.removeAllViews();
        marketHoursFrameLayout.addView(tradingHours);
        this.updateSubscriptions();
        // Static text is filled first; the limit values need configuration and price data and stay
        // blank until they exist.
        updateDynamicValues();
        updateDynamicPriceValues();
    }

    @Override
    protected void deactivate() {
        super.deactivate();
    }

    private void clearSubscriptions() {
        this.model.subscriptions.setSubscriptions(new HashSet<>());
    }

    private void updateSubscriptions() {
        Log.i("", "updateSubscriptions");
        // Replaces the subscription set with one that holds only the current product, so a product
        // shown earlier stops being subscribed.
        this.clearSubscriptions();
        Set<ProductModel> list = new HashSet<>();
        list.add(productModel);
        this.model.subscriptions.setSubscriptions(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.binaries_factsheet, container, false);

        productModel = AppModel.instance.getExistingProductModel(this.model.getSelectedProductCode());
        this.updateSubscriptions();

        // Stays blocking until handleProductDetailsResponse removes it once product details have
        // arrived.
        appModel.addFragmentBlocking(this);

        this.leftIcon = (ImageView) rootView.findViewById(R.id.binaries_header_left_icon);
        this.leftIcon.setVisibility(View.GONE);
        this.rightIcon = (ImageView) rootView.findViewById(R.id.binaries_header_right_icon);
        this.rightIcon.setImageResource(R.drawable.panel_arrow);
        this.factsheetTypeTitle = (TextView) rootView.findViewById(R.id.binaries_factsheet_ladder_label);
        this.binaryTypeDescription = (TextView) rootView.findViewById(R.id.binaries_factsheet_binary_type_decription);
        this.settlementDescription = (TextView) rootView.findViewById(R.id.binaries_factsheet_settlement_description);
        this.minStakeValueLabel = (TextView) rootView.findViewById(R.id.binaries_factsheet_min_stake_value);
        this.maxStakeValueLabel = (TextView) rootView.findViewById(R.id.binaries_factsheet_max_stake_value);
        this.maxStakeAboveValueLabel = (TextView) rootView.findViewById(R.id.binaries_factsheet_max_tot_above_stake_value);
        this.maxStakeBelowValueLabel = (TextView) rootView.findViewById(R.id.binaries_factsheet_max_tot_below_stake_value);
        this.preclosePeriod = (TextView) rootView.findViewById(R.id.binaries_factsheet_preclose_period);
        this.marketHoursFrameLayout = (FrameLayout) rootView.findViewById(R.id.binaries_factsheet_markethours_frame);
        buttonLayout = (RelativeLayout) rootView.findViewById(R.id.llbinaries_factsheet_button);
        // Attaches whatever listener is held now; a later setListener call does not reach this
        // button.
        buttonLayout.setOnClickListener(this.listener);
        maxExposureLimitDescription = (TextView) rootView.findViewById(R.id.binaries_factsheet_max_limit_description);

        //labels
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.binaries_trading_position_limit_title), StringLiterals.instance.BINARIES_OVERVIEW_HEADER_LIMITS.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.binary_factsheet_min_size_title), StringLiterals.instance.BINARIES_OVERVIEW_MIN_SIZE.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.binary_factsheet_max_size_title), StringLiterals.instance.BINARIES_OVERVIEW_MAX_SIZE.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.binary_factsheet_position_size_limit), StringLiterals.instance.BINARIES_OVERVIEW_POSITION_SIZE_LIMIT.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.binary_factsheet_max_exposure_limit_title), StringLiterals.instance.BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.binary_factsheet_trading_hours_label), StringLiterals.instance.BINARIES_OVERVIEW_HEADER_TRADING_HOURS.toString());

        return rootView;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        super.handlePriceUpdates(toUpdate);

        // The contains check relies on ProductModel equality; the loop below matches by code
        // string to find which entry in the update holds the new data.
        if (!suppressPricesOnPopupActive() && productModel != null && toUpdate.contains(productModel)) {
            // This loop variable hides the field, so the field is reached only through
            // this.productModel.
            for (final ProductModel productModel : toUpdate) {
                if (this.productModel.getCode().toString().equals(productModel.getCode().toString())) {
                    // Copies the new configuration and price into the held model instead of
                    // replacing it, so the reference given to the subscription set stays the same.
                    this.productModel.setBinaryProductConfigurationModel(productModel.getBinaryProductConfigurationModel());
                    this.productModel.setBinaryProductPrice(productModel.getBinaryProductPrice());
                    updateDynamicPriceValues();
                    break;
                }
            }
        }
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters() {
        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        // Both flags are combined with bitwise OR into a single flags value.
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_LEVEL2 | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DC);

        List<Integer> durations = new ArrayList<>();
        // With no product code the tenor list is sent empty; otherwise it holds one duration taken
        // from the code's tenor name.
        if (productModel.getCode() != null) {
            durations.add(BinariesProductsModel.tenorNameToDuration(productModel.getCode().getBinaryTenorName()));
        }

        params.setTenors(durations);

        return params;
    }

    @EventHandler
    public void handleProductDetailsResponse(ProductDetailsResponseEvent response) {
        // Refreshes the limits with the details just received and then releases the blocking state
        // set in onCreateView.
        updateDynamicPriceValues();
        appModel.removeFragmentBlocking(this);
    }

    /**
     * Maps the four known proto types to their description text; any other value yields an empty
     * string.
     */
    private String updateBinaryTypeDescription(BinaryTypeProto type) {
        String typeDescr = "";
        switch (type) {
            case LADDER:
                typeDescr = StringLiterals.instance.BINARIES_OVERVIEW_TYPE_DESCRIPTION_LADDER.toString();
                break;
            case UPDOWN:
                typeDescr = StringLiterals.instance.BINARIES_OVERVIEW_TYPE_DESCRIPTION_UPDOWN.toString();
                break;
            case RANGE:
                typeDescr = StringLiterals.instance.BINARIES_OVERVIEW_TYPE_DESCRIPTION_RANGE.toString();
                break;
            case ONETOUCH:
                typeDescr = StringLiterals.instance.BINARIES_OVERVIEW_TYPE_DESCRIPTION_ONETOUCH.toString();
                break;
        }
        return typeDescr;
    }

    private void updateDynamicValues() {
        final BinaryType typeFilter = BinaryTypeProtoUtil.fromProto(this.productModel.getCode().getBinaryType());
        final BinariesProductsModel binariesProductsModel = AppModel.instance.binariesAppParentModel.binariesProductsModel;
        final String formattedTenorName = BinariesProductsModel.tenorNameToDisplayString(productModel.getCode().getBinaryTenorName());

        // The title is the type description, a comma and the display form of the tenor name.
        this.factsheetTypeTitle.setText(BinaryTypeUtil.getDescriptionForFilter(typeFilter) + ", " + formattedTenorName);
        binaryTypeDescription.setText(updateBinaryTypeDescription(productModel.getCode().getBinaryType()));
        maxExposureLimitDescription.setText(StringLiterals.instance.BINARIES_OVERVIEW_MAX_EXPOSURE_LIMIT_TOOLTIP.toString());
    }

    private void updateDynamicPriceValues() {
        // Blanks the four limit labels first, so they stay empty when configuration, price or
        // dynamic configuration is missing.
        clearValues();
        if (productModel != null &&
                productModel.getBinaryProductConfigurationModel() != null &&
                productModel.getBinaryProductPrice() != null) {
            clearValues();
            BinaryProductConfigurationModel binaryProductConfigModel = productModel.getBinaryProductConfigurationModel();
            DynamicProductBinaryConfigurationModel dynamicProductBinaryConfigurationModel = productModel.getBinaryProductPrice().getDynamicPriceConfig();
            if (dynamicProductBinaryConfigurationModel != null) {
                // Each limit is a configured base value times a dynamic proportion from the price,
                // so a max stake size of 1000 with a proportion of 0.5 shows as 500 with two
                // decimals.
                BigDecimal maxStake = NumberUtils.safeMultiply(binaryProductConfigModel.getMaxStakeSize(), dynamicProductBinaryConfigurationModel.getMaxTradeSizeProportion());
                BigDecimal maxPosition = NumberUtils.safeMultiply(binaryProductConfigModel.getMaxStakeSizeConcurrent(), dynamicProductBinaryConfigurationModel.getMaxConcurrentTradeSizeProportion());
                BigDecimal maxExposure = NumberUtils.safeMultiply(binaryProductConfigModel.getMaxExposureLimit(), dynamicProductBinaryConfigurationModel.getMaxExposureProportion());


                // SB trading shows stake limits as currency; other trading types show them as
                // plain two-decimal amounts.
                if (AppModel.instance.getTradingType() == ApplicationTradingType.SB) {
                    ViewHelper.setTextValue(minStakeValueLabel, NumberUtils.instance.cashFromNumber(binaryProductConfigModel.getMinStakeSize(), LocaleUtils.instance.getCurrency(), 2));
                    ViewHelper.setTextValue(maxStakeValueLabel, NumberUtils.instance.cashFromNumber(maxStake, LocaleUtils.instance.getCurrency(), 2));
                    ViewHelper.setTextValue(maxStakeAboveValueLabel, NumberUtils.instance.cashFromNumber(maxPosition, LocaleUtils.instance.getCurrency(), 2));
                } else {
                    ViewHelper.setTextValue(minStakeValueLabel, NumberUtils.instance.amountFromNumber(binaryProductConfigModel.getMinStakeSize(), 2, false, RoundingMode.UNNECESSARY));
                    ViewHelper.setTextValue(maxStakeValueLabel, NumberUtils.instance.amountFromNumber(maxStake, 2, false, RoundingMode.UNNECESSARY));
                    ViewHelper.setTextValue(maxStakeAboveValueLabel, NumberUtils.instance.amountFromNumber(maxPosition, 2, false, RoundingMode.UNNECESSARY));
                }

                // This label holds the max exposure value, and it is shown as currency for every
                // trading type.
                ViewHelper.setTextValue(maxStakeBelowValueLabel, NumberUtils.instance.cashFromNumber(maxExposure, LocaleUtils.instance.getCurrency(), 2));
            }

            // Settlement and pre-close text are set whether or not dynamic configuration exists,
            // and clearValues does not blank them.
            ViewHelper.setTextValue(settlementDescription, binaryProductConfigModel.getSettleDesciption());
            // The "%@" marker in the tooltip text is replaced with the trade exclusion period, so
            // a period of 5 puts 5 where the marker was.
            ViewHelper.setTextValue(preclosePeriod, StringLiterals.instance.BINARIES_OVERVIEW_PRE_CLOSE_TOOLTIP.toString().replace("%@", String.valueOf(binaryProductConfigModel.getTradeExclusionPeriod())));
            // The trading-hours control gets the product only when at least one market time is
            // present; otherwise it keeps its earlier content.
            if (binaryProductConfigModel.getMarketTimes() != null && !binaryProductConfigModel.getMarketTimes().isEmpty()) {
                tradingHours.setProduct(productModel);
            }
        }
    }

    /**
     * Blanks only the four limit labels, which are the only fields that depend on dynamic price
     * data.
     */
    private void clearValues() {
        ViewHelper.setTextValue(minStakeValueLabel, "");
        ViewHelper.setTextValue(maxStakeValueLabel, "");
        ViewHelper.setTextValue(maxStakeAboveValueLabel, "");
        ViewHelper.setTextValue(maxStakeBelowValueLabel, "");
    }
}

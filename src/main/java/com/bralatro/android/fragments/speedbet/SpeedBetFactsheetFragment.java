/*
 * Builds a factsheet screen for the speed-bet product held by the shared factsheet view model. It
 * sets the fixed labels from string literals, and takes the minimum stake, settlement text and
 * trading hours from the product's speed-bet configuration. It also adds one row for each visible
 * tenor. Visible tenors are the tenors of the global speed-bet products model that are findable
 * and whose duration lies inside the configuration's min/max tenor range. The same filter decides
 * both which rows are built and which tenors the price subscription requests. Price updates for
 * the displayed product refresh every row and recompute the maximum stake limits. onCreateView
 * must run before onActivityCreated, because the rows are added to the tenor list layout that
 * onCreateView looks up.
 */
package com.bralatro.android.fragments.speedbet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.PriceUpdateStateMachine;
import com.bralatro.android.R;
import com.bralatro.android.controls.SpeedBetFactsheetTenorRowControl;
import com.bralatro.android.controls.SpeedBetFactsheetTradingHoursControl;
import com.bralatro.android.events.request.MultiplePriceUpdatesRequestEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.model.TenorDetail;
import com.bralatro.android.model.product.DynamicProductSpeedbetConfigurationModel;
import com.bralatro.android.model.product.SpeedbetProductConfigurationModel;
import com.bralatro.android.model.speedbet.SpeedBetProductModel;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.android.view.model.SpeedBetFactsheetViewModel;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SpeedBetFactsheetFragment extends BaseFragment<SpeedBetFactsheetViewModel> {
    private TextView minStakeValueLabel;
    private TextView maxStakeValueLabel;
    private TextView maxStakeAboveValueLabel;
    private TextView maxStakeBelowValueLabel;
    private TextView settlementDescriptionLabel;

    private LinearLayout tradingHoursContentLayout;

    private LinearLayout tenorDetailsList;
    private View rootView;
    /**
     * Read only in onCreateView, so setCloseBtnEnabled has to be called before the view is created
     * for the close button to appear.
     */
    private boolean isCloseBtnEnabled = false;

    /**
     * Holds the rows currently on screen so that handlePriceUpdates can push new prices into them.
     * It is emptied and refilled in onActivityCreated.
     */
    List<SpeedBetFactsheetTenorRowControl> tenorDetailsRows = new ArrayList<>();

    public SpeedBetFactsheetFragment(){
        super();
        // The model is an application-wide singleton, so every instance of this fragment shows the
        // same product. Its subscriptions object is handed to the base class, which keeps the
        // price subscription state there.
        model = getModel();
        setPriceSubscriptionModel(model.subscriptions);
    }

    public static SpeedBetFactsheetViewModel getModel(){
        return AppModel.instance.speedBetFactsheetViewModel;
    }

    public View getFactsheetView(){
        return rootView;
    }

    @Override
    protected void deactivate() {
        super.deactivate();
        // Drops this product's price updates when the fragment is deactivated. The close button
        // also reaches this path.
        unsubscribePrices();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.speedbet_factsheet, container, false);

        tenorDetailsList = (LinearLayout) rootView.findViewById(R.id.speedbet_factsheet_tenor_list);
        minStakeValueLabel = (TextView) rootView.findViewById(R.id.speedbet_factsheet_min_stake_value);
        maxStakeValueLabel = (TextView) rootView.findViewById(R.id.speedbet_factsheet_max_stake_value);
        maxStakeAboveValueLabel = (TextView) rootView.findViewById(R.id.speedbet_factsheet_max_tot_above_stake_value);
        maxStakeBelowValueLabel = (TextView) rootView.findViewById(R.id.speedbet_factsheet_max_tot_below_stake_value);
        tradingHoursContentLayout = (LinearLayout) rootView.findViewById(R.id.speedbet_factsheet_trading_hours_content);
        settlementDescriptionLabel = (TextView) rootView.findViewById(R.id.speedbet_factsheet_settlement_description_label);

        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_header_tenor), StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_TENOR.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_header_win), StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_WIN.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_header_draw), StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_DRAW.toString());

        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_desc_label), StringLiterals.instance.SPEEDBET_OVERVIEW_PAYOUT_TOOLTIP.toString());

        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_stake_label), StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_STAKE.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_min_stake_label), StringLiterals.instance.SPEEDBET_OVERVIEW_STAKE_MIN.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_max_stake_label), StringLiterals.instance.SPEEDBET_OVERVIEW_STAKE_MAX.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_max_tot_above_stake_label), StringLiterals.instance.SPEEDBET_OVERVIEW_STAKE_MAX_TOTAL_ABOVE.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_max_tot_below_stake_label), StringLiterals.instance.SPEEDBET_OVERVIEW_STAKE_MAX_TOTAL_BELOW.toString());
        ViewHelper.setTextValue((TextView) rootView.findViewById(R.id.speedbet_factsheet_trading_hours_label), StringLiterals.instance.SPEEDBET_OVERVIEW_HEADER_TRADING_HOURS.toString());

        // The product or its configuration can be null. In that case the minimum stake, settlement
        // text and trading hours are left as the layout defines them.
        if (model.getProductModel() != null && model.getProductModel().getSpeedBetConfiguration() != null) {
            SpeedbetProductConfigurationModel speedBetProductConfigModel = model.getProductModel().getSpeedBetConfiguration();
            ViewHelper.setTextValue(minStakeValueLabel, NumberUtils.instance.cashFromNumber(speedBetProductConfigModel.getMinStakeSize(), LocaleUtils.instance.getCurrency(), 0));
            ViewHelper.setTextValue(settlementDescriptionLabel, speedBetProductConfigModel.getSettlementDescription());

            // A trading-hours control is added only when the configuration lists at least one
            // market time. A null or empty list adds nothing.
            if(speedBetProductConfigModel.getMarketTimes() != null && !speedBetProductConfigModel.getMarketTimes().isEmpty()) {
                SpeedBetFactsheetTradingHoursControl tradingHours = new SpeedBetFactsheetTradingHoursControl(getActivity(), null);
                tradingHours.setProduct(model.getProductModel());
                tradingHoursContentLayout.addView(tradingHours);
            }
        }

        // When enabled, tapping the close button deactivates this fragment, which also
        // unsubscribes its prices, and then calls onDestroyView on the parent fragment.
        if(isCloseBtnEnabled){
                Button closeBtn = (Button) rootView.findViewById(R.id.factsheet_close_btn);
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deactivate();
                        getParentFragment().onDestroyView();
                    }
        });
        }

        // Fills the maximum stake labels right away from whatever price the product already
        // carries. Later values arrive through handlePriceUpdates.
        updateStakeAndPositionLimits(model.getProductModel());

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
        SpeedbetProductConfigurationModel speedBetProductConfigModel = null;
        if(model.getProductModel() != null){
            speedBetProductConfigModel = model.getProductModel().getSpeedBetConfiguration();
        }

        // Discards row references from an earlier view, so updates reach only the rows built
        // below.
        tenorDetailsRows.clear();

        if (speedBetProductModel != null && speedBetProductConfigModel != null) {
            List<TenorDetail> visibleTenors = getVisibleTenors(speedBetProductModel, speedBetProductConfigModel);
            for(TenorDetail tenorDetail: visibleTenors)
            {

                SpeedBetFactsheetTenorRowControl row = new SpeedBetFactsheetTenorRowControl(getActivity(), null);
                // The row is attached to the layout before it is filled. It gets its tenor data
                // and then the current product price.
                tenorDetailsList.addView(row);

                row.update(tenorDetail);
                row.updatePrice(model.getProductModel());

                tenorDetailsRows.add(row);
            }
        }

        // Subscribes only after the rows exist, so incoming updates find them in tenorDetailsRows.
        subscribePrice(model.getProductModel());
    }

    @Override
    public PriceUpdateStateMachine.PriceSubscriptionParameters getPriceSubscriptionParameters()
    {
        // Collects the durations of the visible tenors. For example, visible tenors of 30 and 60
        // give tenors [30, 60]. With no product, configuration or visible tenor the list stays
        // empty and no tenors are set, while the three flags are always requested.
        List<Integer> durationList = new ArrayList<>();
        SpeedBetProductModel speedBetProductModel = AppModel.instance.speedbetActivityModel.getSpeedBetProductsModel();
        SpeedbetProductConfigurationModel speedBetProductConfigModel = model.getProductModel() != null
                ? model.getProductModel().getSpeedBetConfiguration() : null;

        if(model.getProductModel() != null) {
            if (speedBetProductModel != null && speedBetProductConfigModel != null) {
                List<TenorDetail> visibleTenors = getVisibleTenors(speedBetProductModel, speedBetProductConfigModel);
                for(TenorDetail tenorDetail: visibleTenors)
                {
                    durationList.add(tenorDetail.getDuration());
                }
            }
        }

        PriceUpdateStateMachine.PriceSubscriptionParameters params = new PriceUpdateStateMachine.PriceSubscriptionParameters();
        params.setFlags(MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_HLOC | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_CS | MultiplePriceUpdatesRequestEvent.PRICE_SUBSCRIPTION_DYNAMIC_SPEEDBET_PRODUCT_CONFIG);
        if(durationList.size() > 0) {
            params.setTenors(durationList);
        }
        return params;
    }

    /**
     * Keeps tenors in source order when they are findable and their duration lies within the
     * inclusive configured range. For example, with min 30, max 300 and findable durations 15, 30,
     * 300 and 600, only 30 and 300 are kept. A tenor that is not findable is dropped whatever its
     * duration.
     */
    private List<TenorDetail> getVisibleTenors(SpeedBetProductModel speedBetProductModel, SpeedbetProductConfigurationModel speedBetProductConfigModel)
    {
        List<TenorDetail> visibleTenors = new ArrayList<>();
        for(TenorDetail tenorDetail: speedBetProductModel.getTenorDetails()) {
            if(tenorDetail.getFindable()
                    && tenorDetail.getDuration() >= speedBetProductConfigModel.getMinTenor()
                    && tenorDetail.getDuration() <= speedBetProductConfigModel.getMaxTenor()) {

                visibleTenors.add(tenorDetail);
            }
        }
        return visibleTenors;
    }

    @Override
    public void handlePriceUpdates(Collection<ProductModel> toUpdate) {
        // The base class handles the update first. This fragment then reacts only to updates equal
        // to its own product.
        super.handlePriceUpdates(toUpdate);
        for(ProductModel productModel: toUpdate) {
            if (productModel.equals(model.getProductModel())) {
                for (SpeedBetFactsheetTenorRowControl row: tenorDetailsRows) {
                    row.updatePrice(productModel);
                }
                // Recomputes the limits from the updated product's price, because the dynamic
                // proportions travel with the price.
                updateStakeAndPositionLimits(productModel);
            }
        }
    }

    /**
     * Combines the static limits from the displayed product's configuration with the dynamic
     * proportions in the given product's price. All three values stay null unless the
     * configuration, the product, its price and the dynamic configuration are all present.
     */
    private void updateStakeAndPositionLimits(ProductModel productModel)
    {
        BigDecimal maxStake = null;
        BigDecimal maxStakeAbove = null;
        BigDecimal maxStakeBelow = null;
        SpeedbetProductConfigurationModel speedBetProductConfigModel = model.getProductModel() != null
                ? model.getProductModel().getSpeedBetConfiguration() : null;
        if (speedBetProductConfigModel != null && productModel != null && productModel.getPrice() != null && productModel.getPrice().getDynamicProductSpeedbetConfigurationModel() != null) {
            DynamicProductSpeedbetConfigurationModel dynamicProductSpeedbetConfigurationModel = productModel.getPrice().getDynamicProductSpeedbetConfigurationModel();

            // "maxStakeSizeIndividualUp" and "maxStakeSizeIndividualDown" can differ, so the larger one is used.
            maxStake = NumberUtils.safeMax(speedBetProductConfigModel.getMaxStakeSizeIndividualUp(), speedBetProductConfigModel.getMaxStakeSizeIndividualDown());
            // Scales the larger individual limit by the dynamic trade size proportion. For
            // example, up 1000 and down 800 give 1000, and a proportion of 0.5 gives 500.
            maxStake = NumberUtils.safeMultiply(maxStake, dynamicProductSpeedbetConfigurationModel.getMaxTradeSizeProportion());

            // The above and below limits share one concurrent proportion but use separate up and
            // down limits. For example, up 5000 and down 4000 with a proportion of 0.2 give 1000
            // and 800.
            maxStakeAbove = NumberUtils.safeMultiply(speedBetProductConfigModel.getMaxStakeSizeConcurrentUp(), dynamicProductSpeedbetConfigurationModel.getMaxConcurrentTradeSizeProportion());
            maxStakeBelow = NumberUtils.safeMultiply(speedBetProductConfigModel.getMaxStakeSizeConcurrentDown(), dynamicProductSpeedbetConfigurationModel.getMaxConcurrentTradeSizeProportion());
        }

        // The labels are rewritten on every call, with null values passed to the formatter
        // whenever the inputs above are missing.
        ViewHelper.setTextValue(maxStakeValueLabel, NumberUtils.instance.cashFromNumber(maxStake, LocaleUtils.instance.getCurrency(), 0));
        ViewHelper.setTextValue(maxStakeAboveValueLabel, NumberUtils.instance.cashFromNumber(maxStakeAbove, LocaleUtils.instance.getCurrency(), 0));
        ViewHelper.setTextValue(maxStakeBelowValueLabel, NumberUtils.instance.cashFromNumber(maxStakeBelow, LocaleUtils.instance.getCurrency(), 0));
    }

    /**
     * There is no way to switch the button off again. This must be called before onCreateView.
     */
    public void setCloseBtnEnabled(){
        isCloseBtnEnabled = true;
    }
}

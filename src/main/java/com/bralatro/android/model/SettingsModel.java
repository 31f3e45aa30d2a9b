/*
 * Holds the user's settings as order, account, chart, economic calendar and two-factor sub-models,
 * plus watchlists and per-product default quantities kept through the base class.
 * updateFrom(GetDataResponseV3Proto) refreshes the watchlists, the default quantities and some
 * sub-models from a server response. addDefaultQuantitySettingsItemModel records an order ticket's
 * quantity as the default for its product. buildSettingsProto assembles a SettingsV2Proto builder
 * from the order sub-model and from the account-level and default groups held in SettingsStore.
 */
package com.bralatro.android.model;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.model.setting.DefaultQuantitySettingsItemModel;
import com.bralatro.android.model.setting.SettingsStore;
import com.bralatro.iphone.api.protos.GetDataResponseV3Proto;
import com.bralatro.iphone.api.protos.attributes.DefaultProductQuantityProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsProto;
import com.bralatro.iphone.api.protos.attributes.GroupedSettingsTypeProto;
import com.bralatro.iphone.api.protos.attributes.SettingsV2Proto;
import com.bralatro.iphone.api.protos.attributes.WatchlistElementProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.ProductCodeUtil;
import com.bralatro.legacy.DecimalUtils;
import com.bralatro.ticket.standard.model.IOrderTicketModel;
import com.bralatro.ticket.standard.model.enums.ForwardExpiryType;
import com.bralatro.ticket.standard.model.enums.QuantityBase;
import com.bralatro.ticket.standard.providers.StandardProductProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class SettingsModel extends BaseSettingsModel
{
    public OrderSettingsModelImp order;
    public AccountSettingsModel account;
    public ChartSettingsModel chart;
    public EconomicCalendarSettingModel calendar;
    public TwoFactorSettingsModel twoFactor;

    //---------Constructors---------
    public SettingsModel()
    {
        super();
        this.order = new OrderSettingsModelImp();
        this.account = new AccountSettingsModel();
        this.chart = new ChartSettingsModel();
        this.calendar = new EconomicCalendarSettingModel();
        this.twoFactor = new TwoFactorSettingsModel();
    }

    /**
     * Copies one server default-quantity record into a model, using the product code's string form
     * as the id. Amount, amount per point and units are decoded only when present, so a missing
     * one leaves the model's current value.
     */
    private void updateFrom(DefaultQuantitySettingsItemModel model, DefaultProductQuantityProto defaultProductQuantity)
    {
        model.setProductCode(ProductCodeUtil.toProductCode(defaultProductQuantity.productCode));
        model.setId(model.getProductCode().toString());
        if (defaultProductQuantity.amount != null)
        {
            model.setAmount(DecimalUtils.decodeBigDecimal(defaultProductQuantity.amount));
        }
        if (defaultProductQuantity.amountPerPoint != null)
        {
            model.setAmountPerPoint(DecimalUtils.decodeBigDecimal(defaultProductQuantity.amountPerPoint));
        }
        if (defaultProductQuantity.units != null)
        {
            model.setUnits(DecimalUtils.decodeBigDecimal(defaultProductQuantity.units));
        }

    }

    /**
     * Update SettingsModel from GetDataProto
     *
     * @return Return self for method chain calls.
     */
    public SettingsModel updateFrom(GetDataResponseV3Proto getData)
    {
        // Watchlists and quantities are rebuilt from scratch on each call, so a list absent from
        // the response clears what was stored.
        updateWatchlists(getData);
        updateDefaultQuantities(getData);
        updateFrom(getData.settings);
        return this;
    }

    public boolean addDefaultQuantitySettingsItemModel(IOrderTicketModel orderModel)
    {
        List<DefaultQuantitySettingsItemModel> defaultQuantitySettingsItemModels = getDefaultProductQuantities();

        StandardProductProvider provider = orderModel.getProductProvider();
        // The ticket's product key is looked up in AppModel to get the ProductCode used to match
        // stored entries.
        ProductCode productCode = AppModel.instance.getProductModel(provider.getProductKey()).getCode();

        for (DefaultQuantitySettingsItemModel defaultQuantitySettingsItemModel : defaultQuantitySettingsItemModels)
        {
            if (defaultQuantitySettingsItemModel.getProductCode().equals(productCode))
            {
                // An existing entry is updated in place, and the result says whether its stored
                // quantity changed.
                return updateQuantitySettingsItemModel(orderModel, defaultQuantitySettingsItemModel);
            }
        }

        // A new entry is added to a copy of the list and the copy is stored, so the list obtained
        // above is not changed; this path always returns true.
        List<DefaultQuantitySettingsItemModel> updatedDefaultQuantitySettingsItemModels = new ArrayList<>(defaultQuantitySettingsItemModels);
        DefaultQuantitySettingsItemModel defaultQuantitySettingsItemModel = new DefaultQuantitySettingsItemModel();

        defaultQuantitySettingsItemModel.setProductCode(productCode);
        defaultQuantitySettingsItemModel.setId(productCode.toString());
        updateQuantitySettingsItemModel(orderModel, defaultQuantitySettingsItemModel);

        updatedDefaultQuantitySettingsItemModels.add(defaultQuantitySettingsItemModel);
        setDefaultProductQuantities(updatedDefaultQuantitySettingsItemModels);
        return true;
    }

    private boolean updateQuantitySettingsItemModel(IOrderTicketModel orderTicketModel, DefaultQuantitySettingsItemModel item)
    {
        // CFD builds store units for unit-based or currency trades and the revaluated amount
        // otherwise; every other build uses the amount-per-point branch below.
        if (BuildConfigProvider.instance.getConfig().isTradingTypeCfd())
        {
            if (orderTicketModel.getQuantityBase().equals(QuantityBase.UNITS) || orderTicketModel.getProductProvider().isCurrencyTrade())
            {
                BigDecimal quantityUnit = item.getUnits();
                BigDecimal quantity = orderTicketModel.getQuantity();
                // compareTo ignores scale, so a ticket quantity of 10.0 against a stored 10.00 is
                // unchanged and returns false; a null stored value always counts as a change.
                if (quantityUnit == null || quantity.compareTo(quantityUnit) != 0)
                {
                    item.setUnits(quantity);
                    return true;
                }
                return false;
            }
            BigDecimal quantitySize = item.getAmount();
            BigDecimal quantity = orderTicketModel.getRevaluatedAmount();
            if (quantitySize == null || quantity.compareTo(quantitySize) != 0)
            {
                item.setAmount(quantity);
                return true;
            }
            return false;
        }

        // Spread bet: the quantity is stored as amount per point
        BigDecimal amountPerPoint = item.getAmountPerPoint();
        BigDecimal quantity = orderTicketModel.getQuantity();
        if (amountPerPoint == null || quantity.compareTo(amountPerPoint) != 0)
        {
            item.setAmountPerPoint(quantity);
            return true;
        }
        return false;
    }

    /**
     * Linear search by product code; returns null when the product has no stored default.
     */
    public DefaultQuantitySettingsItemModel getQuantitySettingsForProductCode(ProductCode productCode)
    {
        List<DefaultQuantitySettingsItemModel> defaultQuantitySettingsItemModels = getDefaultProductQuantities();
        for (DefaultQuantitySettingsItemModel defaultQuantitySettingsItemModel : defaultQuantitySettingsItemModels)
        {
            if (defaultQuantitySettingsItemModel.getProductCode().equals(productCode))
            {
                return defaultQuantitySettingsItemModel;
            }
        }
        return null;
    }

    private void updateDefaultQuantities(GetDataResponseV3Proto getData)
    {
        List<DefaultQuantitySettingsItemModel> defaultQuantitySettingsItemModels = new ArrayList<>();
        List<DefaultProductQuantityProto> defaultQuantities = getData.defaultProductQuantities;
        if (defaultQuantities != null)
        {
            for (DefaultProductQuantityProto defaultQuantity : defaultQuantities)
            {
                DefaultQuantitySettingsItemModel model = new DefaultQuantitySettingsItemModel();
                updateFrom(model, defaultQuantity);
                defaultQuantitySettingsItemModels.add(model);
            }
        }
        setDefaultProductQuantities(defaultQuantitySettingsItemModels);
    }

    private void updateWatchlists(GetDataResponseV3Proto getData)
    {
        List<WatchlistSettingsItemModel> watchlistElementModels = new ArrayList<>();
        List<WatchlistElementProto> watchlistElementProtos = getData.watchlists;

        if (watchlistElementProtos != null)
        {
            for (WatchlistElementProto watchlistElementProto : watchlistElementProtos)
            {
                watchlistElementModels.add(WatchlistSettingsItemModel.createFrom(watchlistElementProto));
            }
        }

        // A list of zero or one watchlist is stored without sorting.
        if (watchlistElementModels.size() > 1)
        {
            WatchlistSettingsItemModel[] watchlists = watchlistElementModels.toArray(new WatchlistSettingsItemModel[0]);
            // Arrays.sort on objects is stable, so watchlists with equal or missing user orders
            // keep their order from the response.
            Arrays.sort(watchlists, new WatchlistModelComparator());

            setWatchlists(Arrays.asList(watchlists));
        }
        else
        {
            setWatchlists(watchlistElementModels);
        }
    }

    /**
     * Sorts by numeric userOrder, ascending, and puts missing or empty values after all set ones.
     * For example, "2", empty, "1" sorts to "1", "2", empty.
     */
    public class WatchlistModelComparator implements Comparator<WatchlistSettingsItemModel>
    {

        @Override
        public int compare(WatchlistSettingsItemModel obj1, WatchlistSettingsItemModel obj2)
        {

            if (obj1.getUserOrder() == null || obj1.getUserOrder().isEmpty())
            {

                if (obj2.getUserOrder() == null || obj2.getUserOrder().isEmpty())
                {
                    return 0; //Same userOrder
                }
                else
                {
                    //Shift obj2 to left
                    return 1;
                }
            }
            else if (obj2.getUserOrder() == null || obj2.getUserOrder().isEmpty())
            {
                //Shift obj1 to left
                return -1;
            }

            // userOrder is a string parsed as an integer, so a non-numeric value throws
            // NumberFormatException out of the sort.
            return Integer.valueOf(obj1.getUserOrder()).compareTo(Integer.valueOf(obj2.getUserOrder()));

        }
    }

    /**
     * Complete tasks that depend on the received app configuration.
     */
    public void completeTasksAfterAppConfigRecieved()
    {
        if (AppConfigurationUtil.instance.defaultForwardsSettingToCashSettle())
        {
            order.setForwardsExpiryType(ForwardExpiryType.CASH_SETTLE);
        }
        else
        {
            order.setForwardsExpiryType(ForwardExpiryType.CASH_SETTLE);
        }
    }

    public SettingsV2Proto.Builder buildSettingsProto()
    {
        SettingsV2Proto.Builder settings = new SettingsV2Proto.Builder();

        // The order sub-model writes into the builder first; any groups it sets are replaced by
        // the new list assigned below.
        order.buildSettingsProto(settings);

        GroupedSettingsProto.Builder hiddenSettings = new GroupedSettingsProto.Builder();
        hiddenSettings.type = GroupedSettingsTypeProto.ACCOUNT_LEVEL;
        // The store's values are copied into new lists at build time, so later additions to the
        // store's maps do not reach this builder.
        hiddenSettings.values = new ArrayList<>(SettingsStore.getInstance().getAccountLevelSettings().values());

        GroupedSettingsProto.Builder defaultSettings = new GroupedSettingsProto.Builder();
        defaultSettings.type = GroupedSettingsTypeProto.DEFAULT;
        defaultSettings.values = new ArrayList<>(SettingsStore.getInstance().getDefaultSettings().values());

        // The group order is fixed: account-level first, then default.
        settings.groups = new ArrayList<>();
        settings.groups.add(hiddenSettings.build());
        settings.groups.add(defaultSettings.build());

        return settings;
    }

    /**
     * Runs last in the public updateFrom. Only the order, calendar and chart sub-models read the
     * settings proto; account and twoFactor keep their values.
     */
    private void updateFrom(SettingsV2Proto settings)
    {
        order.updateFrom(settings);
        calendar.updateFrom(settings);
        chart.updateFrom(settings);
    }
}

/*
 * Holds the client-side state of one trading account and derives its figures from it: account
 * value is cash plus net profit/loss, net profit/loss is gross profit/loss from the positions less
 * the tax reserve, and available margin and equity subtract margin from those. The derivations
 * return null when an input is missing, and the string helpers then show "-" instead of a
 * formatted amount. Several setters publish an event on a port so observers learn of changes. The
 * prime-margin setters also copy their values into static fields of BasePosition, so they apply
 * across every account instance. clear() returns the model to an empty state and drops cached port
 * events.
 */
package com.bralatro.android.model.account;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bralatro.account.balance.usecase.ReservedForTax;
import com.bralatro.android.base.binding.CachingActionPort;
import com.bralatro.android.base.events.AnEvent;
import com.bralatro.android.base.model.AModelObject;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.FeatureAccessLevel;
import com.bralatro.android.model.ProductCode;
import com.bralatro.android.model.ProductModel;
import com.bralatro.iphone.api.protos.attributes.MinPrimeMarginTypeProto;
import com.bralatro.iphone.utils.LocaleUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.orders.speedbet.model.ISpeedBetOrderModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Account model object
 */
public class AccountModel extends AModelObject {
    /**
     * Unlike the other ports this is a plain ActionPort, so clear() neither casts nor clears it.
     */
    public IActionPort<AccountWarningStateChangedEvent> accountWarningStateChangedPort = new ActionPort<>(AccountWarningStateChangedEvent.class);

    /**
     * Non-static inner class, so instances need an enclosing AccountModel; only the new state is
     * kept on the event.
     */
    public class AccountWarningStateChangedEvent extends AnEvent {
        public final @NonNull AccountWarningState value;

        public AccountWarningStateChangedEvent(AccountWarningState previousValue, @NonNull AccountWarningState value) {
            this.value = value;
        }
    }

    /**
     * Fed by setUpdated on every call, including calls that do not change the flag.
     */
    public IActionPort<UpdatedChangedEvent> updatedChangedPort = new CachingActionPort<>(UpdatedChangedEvent.class);

    public class UpdatedChangedEvent extends AnEvent {
        public final boolean value;

        public UpdatedChangedEvent(boolean previousValue, boolean value) {
            this.value = value;
        }
    }

    public IActionPort<UpdateCashChangedEvent> updateCashChangedPort = new CachingActionPort<>(UpdateCashChangedEvent.class);

    public class UpdateCashChangedEvent extends AnEvent {
        public final boolean value;

        public UpdateCashChangedEvent(boolean previousValue, boolean value) {
            this.value = value;
        }
    }

    public IActionPort<ActiveOrdersChangedEvent> activeOrdersChangedPort = new CachingActionPort<>(ActiveOrdersChangedEvent.class);

    /**
     * Static, unlike most events here, so it can be created without an AccountModel instance; it
     * carries the whole new positions snapshot, possibly null.
     */
    public static class ActiveOrdersChangedEvent extends AnEvent {
        public final PositionsAndOpenOrders value;

        public ActiveOrdersChangedEvent(PositionsAndOpenOrders value) {
            this.value = value;
        }
    }

    public IActionPort<HistoryValuesChangedEvent> historyValuesChangedPort = new CachingActionPort<>(HistoryValuesChangedEvent.class);

    public class HistoryValuesChangedEvent extends AnEvent {
        public final List<HistoryEvent> value;

        public HistoryValuesChangedEvent(List<HistoryEvent> previousValue, List<HistoryEvent> value) {
            this.value = value;
        }
    }

    public IActionPort<BinaryHistoryValuesChangedEvent> binaryHistoryValuesChangedPort = new CachingActionPort<>(BinaryHistoryValuesChangedEvent.class);

    public class BinaryHistoryValuesChangedEvent extends AnEvent {
        public final List<HistoryEvent> value;

        public BinaryHistoryValuesChangedEvent(List<HistoryEvent> value) {
            this.value = value;
        }
    }

    public IActionPort<ActiveSpeedBetOrdersChangedEvent> activeSpeedBetOrdersChangedPort = new CachingActionPort<>(ActiveSpeedBetOrdersChangedEvent.class);

    public static class ActiveSpeedBetOrdersChangedEvent extends AnEvent {
        public final ISpeedBetOrderModel value;

        public ActiveSpeedBetOrdersChangedEvent(ISpeedBetOrderModel value) {
            this.value = value;
        }
    }

    /**
     * Starts as an empty list, while historyValues, products and cashAccounts stay null until set
     * or until clear() runs.
     */
    private List<HistoryEvent> binaryHistoryValues = new ArrayList<>();
    private ISpeedBetOrderModel speedBetOrderModel;
    private String selectedSpeedBetOrderId;

    /**
     * A PublishSubject, so each history event pushed in reaches only observers subscribed at that
     * moment; nothing is replayed to later subscribers.
     */
    private PublishSubject<HistoryEvent> streamingHistoryEventSubject = PublishSubject.create();
    private MinPrimeMarginTypeProto minPrimeMarginType;
    private FeatureAccessLevel gsloFeatureAccess;
    private BigDecimal primeMarginBufferMultiplier;

    private boolean updateCash;

    private BigDecimal cashBalance;
    private BigDecimal margin;
    private BigDecimal independentMargin;

    private AccountWarningState accountWarningState;
    private AccountWarningState primeAccountWarningState;
    private AccountWarningState standardAccountWarningState;

    private PositionsAndOpenOrders positionsAndOpenOrders;
    private boolean updated;

    private String guaranteedStopLossOrderStyle;

    private List<ProductCode> products;

    private Map<Long, BigDecimal> cashAccounts;

    private List<HistoryEvent> historyValues;

    private BigDecimal primeMarginBuffer;
    private BigDecimal minPrimeMarginValue;

    /**
     * Defaults to the not-eligible case, so isTaxLiable is false until setReservedForTax supplies
     * an Eligible value.
     */
    private ReservedForTax reservedForTax = ReservedForTax.NotEligible.INSTANCE;

    /**
     * Public and mutable, so callers may replace or edit the list without going through
     * setAccountItems.
     */
    public List<AccountItemModel> accountItems = new ArrayList<>();

    /**
     * Gets open value.
     *
     * @return the open value
     */
    @Nullable
    public BigDecimal getOpenValue() {
        // Sums open price times the product's point multiplier times quantity over every open
        // trade of every position; with no positions the result is zero.
        BigDecimal openValue = BigDecimal.ZERO;

        for (Position position : getPositions()) {
            // One position without a product, price or point multiplier makes the whole open value
            // unknown, so null is returned at once, not a partial sum.
            if (!activePositionsIsValid(position)) {
                return null;
            }
            ProductModel product = position.getProduct();
            for (OpenTrade trade : position.getOpenTrades()) {
                // For example an open price of 100, a point multiplier of 10 and a quantity of 2
                // add 2000 to the total.
                openValue = openValue.add(trade.getOpenPrice().multiply(product.getPrice().getPointMultiplier()).multiply(trade.getQuantity()));
            }
        }
        return openValue;
    }

    /**
     * Checks each link of the chain getOpenValue dereferences, so the multiplication cannot hit a
     * null product, price or multiplier.
     */
    private boolean activePositionsIsValid(Position position) {
        return position.getProduct() != null && position.getProduct().getPrice() != null && position.getProduct().getPrice().getPointMultiplier() != null;
    }

    public AccountModel setId(String id) {
        this.id = id;
        return this;
    }

    public List<AccountItemModel> getAccountItems() {
        return accountItems;
    }

    public AccountModel setAccountItems(List<AccountItemModel> accountItems) {
        this.accountItems = accountItems;
        return this;
    }

    public List<ProductCode> getProducts() {
        return products;
    }

    public AccountModel setProducts(List<ProductCode> products) {
        this.products = products;
        return this;
    }

    public BigDecimal getCashBalance() {
        return cashBalance;
    }

    public AccountModel setCashBalance(BigDecimal cashBalance) {
        this.cashBalance = cashBalance;
        return this;
    }

    /**
     * Available equity is cash plus net profit/loss minus margin, or cash minus margin when net
     * profit/loss is unknown; null if cash or margin is missing.
     */
    public BigDecimal getAvailableEquity() {
        BigDecimal availableEquity;
        PositionsAndOpenOrders positionsAndOpenOrders = getPositionsAndOpenOrders();
        BigDecimal netProfitLoss = getNetProfitLoss();
        BigDecimal cashBalance = getCashBalance();
        BigDecimal totalMargin;

        // Margin comes from the positions snapshot when one exists; otherwise the margin field set
        // by setMargin is used.
        if (positionsAndOpenOrders != null) {
            totalMargin = positionsAndOpenOrders.getTotalMargin();
        } else {
            totalMargin = getMargin();
        }

        // Example: cash 1000, net profit/loss 200 and total margin 300 give 900; with no net
        // profit/loss the same cash and margin give 700.
        if (netProfitLoss != null) {
            BigDecimal cashPlusProfitLoss = cashBalance != null ? cashBalance.add(netProfitLoss) : null;
            availableEquity = (totalMargin != null && cashPlusProfitLoss != null) ?
                    cashPlusProfitLoss.subtract(totalMargin) : null;
        } else {
            availableEquity = (cashBalance != null && totalMargin != null) ?
                    cashBalance.subtract(totalMargin) : null;
        }

        return availableEquity;
    }

    public BigDecimal getMargin() {
        return margin;
    }

    public AccountModel setMargin(BigDecimal margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Gets update cash.
     *
     * @return the update cash
     */
    public boolean getUpdateCash() {
        return updateCash;
    }

    /**
     * Sets update cash.
     *
     * @param updateCash the update cash
     * @return this model
     */
    public AccountModel setUpdateCash(boolean updateCash) {
        // Sends an event on every call, even if the flag keeps its value.
        boolean previousUpdateCash = this.updateCash;
        this.updateCash = updateCash;
        this.updateCashChangedPort.send(new UpdateCashChangedEvent(previousUpdateCash, updateCash));
        return this;
    }

    /**
     * Gets account revaluation amount.
     *
     * @param revaluedPricesOnly the revalued prices only
     * @return the account revaluation amount
     */
    public BigDecimal getAccountRevaluationAmount(boolean revaluedPricesOnly) {
        // With true, both gross profit/loss and the tax reserve are taken from revalued prices:
        // the tax then comes from the mid price, not the close price.
        return getAccountValue(revaluedPricesOnly);
    }

    /**
     * Gets account warning state.
     *
     * @return the account warning state
     */
    public AccountWarningState getAccountWarningState() {
        return accountWarningState;
    }

    /**
     * Sets account warning state.
     *
     * @param accountWarningState the account warning state
     * @return this model
     */
    public AccountModel setAccountWarningState(@NonNull AccountWarningState accountWarningState) {
        // Enum states compare by identity, so an event is sent only when the state actually
        // changes; repeated calls with the same state are silent.
        if (this.accountWarningState != accountWarningState) {
        	Log.i("", "setAccountWarningState");
            AccountWarningState previousAccountWarningState = this.accountWarningState;
            this.accountWarningState = accountWarningState;
            this.accountWarningStateChangedPort.send(new AccountWarningStateChangedEvent(previousAccountWarningState, accountWarningState));
        }
        return this;
    }

    public AccountWarningState getPrimeAccountWarningState() {
        return primeAccountWarningState;
    }

    /**
     * Stored without any event and left untouched by clear(), unlike the main warning state.
     */
    public void setPrimeAccountWarningState(AccountWarningState primeAccountWarningState) {
        this.primeAccountWarningState = primeAccountWarningState;
    }

    public AccountWarningState getStandardAccountWarningState() {
        return standardAccountWarningState;
    }

    public void setStandardAccountWarningState(AccountWarningState standardAccountWarningState) {
        this.standardAccountWarningState = standardAccountWarningState;
    }

    /**
     * Gets cash accounts.
     *
     * @return the cash accounts
     */
    public Map<Long, BigDecimal> getCashAccounts() {
        return cashAccounts;
    }

    /**
     * Sets cash accounts.
     *
     * @param cashAccounts the cash accounts
     * @return this model
     */
    public AccountModel setCashAccounts(Map<Long, BigDecimal> cashAccounts) {
        this.cashAccounts = cashAccounts;
        return this;
    }

    /**
     * Gets positions and open orders.
     *
     * @return the positions and open orders
     */
    public PositionsAndOpenOrders getPositionsAndOpenOrders() {
        return positionsAndOpenOrders;
    }

    /**
     * Gets positions.
     *
     * @return the positions
     */
    public Collection<Position> getPositions() {
        // Returns a fresh empty set when there is no snapshot, so callers can iterate without a
        // null check, but anything added to it is not kept.
        if (positionsAndOpenOrders != null) {
            return positionsAndOpenOrders.getPositions();
        }
        return new HashSet<>();
    }

    /**
     * Sets positions and open orders.
     *
     * @param positionsAndOpenOrders the positions and open orders
     * @return this model
     */
    public AccountModel setPositionsAndOpenOrders(PositionsAndOpenOrders positionsAndOpenOrders) {
        // Always publishes the new snapshot, even when it is null or the same object as before.
        PositionsAndOpenOrders previousPositionsAndOpenOrders = this.positionsAndOpenOrders;
        this.positionsAndOpenOrders = positionsAndOpenOrders;
        this.activeOrdersChangedPort.send(new ActiveOrdersChangedEvent(positionsAndOpenOrders));
        return this;
    }

    public List<HistoryEvent> getHistoryValues() {
        return historyValues;
    }

    public AccountModel setHistoryValues(List<HistoryEvent> historyValues) {
        List<HistoryEvent> previousHistoryValues = this.historyValues;
        this.historyValues = historyValues;
        this.historyValuesChangedPort.send(new HistoryValuesChangedEvent(previousHistoryValues, historyValues));
        return this;
    }

    public List<HistoryEvent> getBinaryHistoryValues() {
        return binaryHistoryValues;
    }

    /**
     * The list is stored as given and its event always sent; passing null replaces the empty
     * default list.
     */
    public AccountModel setBinaryHistoryValues(List<HistoryEvent> binaryHistoryValues) {
        this.binaryHistoryValues = binaryHistoryValues;
        this.binaryHistoryValuesChangedPort.send(new BinaryHistoryValuesChangedEvent(binaryHistoryValues));
        return this;
    }

    public ISpeedBetOrderModel getSpeedBetOrderModel() {
        return speedBetOrderModel;
    }

    public AccountModel setSpeedBetOrderModel(ISpeedBetOrderModel speedBetOrderModel) {
        this.speedBetOrderModel = speedBetOrderModel;
        this.activeSpeedBetOrdersChangedPort.send(new ActiveSpeedBetOrdersChangedEvent(speedBetOrderModel));
        return this;
    }

    public String getSelectedSpeedBetOrderId() {
        return selectedSpeedBetOrderId;
    }

    public void setSelectedSpeedBetOrderId(String selectedSpeedBetOrderId) {
        this.selectedSpeedBetOrderId = selectedSpeedBetOrderId;
    }

    /**
     * Forwards the event to current subscribers of getStreamingHistoryEventObservable without
     * storing it in historyValues.
     */
    public void onStreamingHistoryEventAdded(HistoryEvent historyEvent) {
        streamingHistoryEventSubject.onNext(historyEvent);
    }

    public Observable<HistoryEvent> getStreamingHistoryEventObservable() {
        return streamingHistoryEventSubject;
    }

    /**
     * Stores the value read back by getIndependentMargin, despite the different name.
     */
    public AccountModel setIndependentAmount(BigDecimal independentMargin) {
        this.independentMargin = independentMargin;
        return this;
    }

    public BigDecimal getIndependentMargin() {
        // A missing independent margin reads as zero, so callers never receive null here.
        return independentMargin == null ? BigDecimal.ZERO : independentMargin;
    }

    /**
     * Gets updated.
     *
     * @return the updated
     */
    public boolean getUpdated() {
        return updated;
    }

    /**
     * Sets updated.
     *
     * @param updated the updated
     * @return this model
     */
    public AccountModel setUpdated(boolean updated) {
        boolean previousUpdated = this.updated;
        this.updated = updated;
        this.updatedChangedPort.send(new UpdatedChangedEvent(previousUpdated, updated));
        return this;
    }

    public String getGuaranteedStopLossOrderStyle() {
        return guaranteedStopLossOrderStyle;
    }

    public void setGuaranteedStopLossOrderStyle(String guaranteedStopLossOrderStyle) {
        this.guaranteedStopLossOrderStyle = guaranteedStopLossOrderStyle;
        // The access level is recomputed from the same string every time the style changes, so the
        // two fields stay in step.
        this.gsloFeatureAccess = FeatureAccessLevel.valueByCommonStr(guaranteedStopLossOrderStyle);
    }

    public boolean isGSLOMandatory() {
        // Exact, case-sensitive match; null or any other text means not mandatory.
        return guaranteedStopLossOrderStyle != null && guaranteedStopLossOrderStyle.equals("Mandatory");
    }

    public boolean isGSLOAllowed() {
        // Null counts as not allowed, while every other text, including "Mandatory", counts as
        // allowed except the exact "Not Allowed".
        return guaranteedStopLossOrderStyle != null && !guaranteedStopLossOrderStyle.equals("Not Allowed");
    }

    public FeatureAccessLevel getGSLOFeatureAccess() {
        return gsloFeatureAccess;
    }

    public BigDecimal getPrimeMarginBuffer() {
        return primeMarginBuffer;
    }

    public void setPrimeMarginBuffer(BigDecimal primeMarginBuffer) {
        this.primeMarginBuffer = primeMarginBuffer;
        // Null is treated as a zero buffer, so the multiplier is never computed from null.
        if (this.primeMarginBuffer == null) {
            this.primeMarginBuffer = BigDecimal.ZERO;
        }
        // The multiplier is one plus the buffer: a buffer of 0.25 gives 1.25, a missing buffer
        // gives 1.
        this.primeMarginBufferMultiplier = BigDecimal.ONE.add(this.primeMarginBuffer);
        // Written to a static field, so the latest account to set a buffer decides the value all
        // BasePosition code reads.
        BasePosition.primeMarginBufferMultiplier = this.primeMarginBufferMultiplier;
    }

    public BigDecimal getPrimeMarginBufferMultiplier() {
        return this.primeMarginBufferMultiplier;
    }

    public void setMinPrimeMarginType(MinPrimeMarginTypeProto minPrimeMarginType) {
        this.minPrimeMarginType = minPrimeMarginType;
        // Also a static field on BasePosition, shared the same way as the buffer multiplier.
        BasePosition.minPrimeMarginType = minPrimeMarginType;
    }

    public MinPrimeMarginTypeProto getMinPrimeMarginType() {
        return this.minPrimeMarginType;
    }

    public BigDecimal getMinPrimeMarginValue() {
        return minPrimeMarginValue;
    }

    public void setMinPrimeMarginValue(BigDecimal minPrimeMarginValue) {
        this.minPrimeMarginValue = minPrimeMarginValue;
        // Copied to a static field of BasePosition alongside the type set in
        // setMinPrimeMarginType.
        BasePosition.minPrimeMarginValue = this.minPrimeMarginValue;
    }

    @Nullable
    public BigDecimal getAccountValue() {
        // Uses the tax reserve from the close price and the normal profit/loss, not the
        // revalued-only figures.
        return getAccountValue(false);
    }

    private BigDecimal getAccountValue(boolean revaluedPricesOnly) {
        BigDecimal cashBalance = getCashBalance();
        BigDecimal netProfitLoss = getNetProfitLoss(revaluedPricesOnly);

        // Cash 1000 and net profit/loss -150 give 850; if either input is missing the value is
        // null.
        return (cashBalance != null && netProfitLoss != null) ?
                cashBalance.add(netProfitLoss) : null;
    }

    public String getAccountValueString() {
        BigDecimal accountValue = getAccountValue();
        // Formats in the currency from LocaleUtils; "-" marks an unknown value.
        return (accountValue != null) ?
                NumberUtils.instance.cashFromNumber(accountValue, LocaleUtils.instance.getCurrency()) :
                "-";
    }

    public BigDecimal getTotalMargin() {
        // Returns only the margin field, whereas getAvailableEquity prefers the total margin of
        // the positions snapshot.
        return margin;
    }

    public String getTotalMarginString() {
        return margin != null ? NumberUtils.instance.cashFromNumber(margin, LocaleUtils.instance.getCurrency()) : "-";
    }

    @Nullable
    public BigDecimal getAvailableMargin() {
        // Without a margin nothing is returned; otherwise margin is subtracted from account value,
        // or from cash when account value is unknown, e.g. account value 1200 and margin 300 give
        // 900.
        if (margin != null) {
            BigDecimal cashBalance = getCashBalance();
            BigDecimal accountValue = getAccountValue();

            if (accountValue != null) {
                return accountValue.subtract(margin);
            } else if (cashBalance != null) {
                return cashBalance.subtract(margin);
            }
        }
        return null;
    }

    public String getAvailableMarginString() {
        BigDecimal availableMargin = getAvailableMargin();

        return (availableMargin != null) ?
                NumberUtils.instance.cashFromNumber(availableMargin, LocaleUtils.instance.getCurrency()) :
                "-";
    }

    public int getAvailableMarginIsPositive() {
        BigDecimal availableMargin = getAvailableMargin();
        // Returns the sign as -1, 0 or 1; an unknown margin also gives 0, so 0 does not tell zero
        // from missing.
        return (availableMargin != null) ?
                availableMargin.compareTo(BigDecimal.ZERO) :
                0;
    }

    public BigDecimal getGrossProfitLoss() {
        return getGrossProfitLoss(false);
    }

    private BigDecimal getGrossProfitLoss(boolean revaluedPricesOnly) {
        PositionsAndOpenOrders positionsAndOpenOrders = getPositionsAndOpenOrders();
        // Gross profit/loss is delegated to the positions snapshot and is null without one.
        return (positionsAndOpenOrders != null) ?
                positionsAndOpenOrders.getProfitLoss(revaluedPricesOnly) :
                null;
    }

    public String getProfitLossString() {
        BigDecimal netProfitLoss = getNetProfitLoss();
        return (netProfitLoss != null) ?
                NumberUtils.instance.cashFromNumber(netProfitLoss, LocaleUtils.instance.getCurrency()) :
                "-";
    }

    public String getOpenValueString() {
        BigDecimal openValue = getOpenValue();
        return openValue != null ?
                NumberUtils.instance.cashFromNumber(openValue, LocaleUtils.instance.getCurrency()) :
                "-";
    }

    public int getProfitLossIsInProfit() {
        BigDecimal netProfitLoss = getNetProfitLoss();
        // Same sign convention as the margin check: 0 means either exactly zero or unknown.
        return (netProfitLoss != null) ?
                netProfitLoss.compareTo(BigDecimal.ZERO) :
                0;
    }

    public BigDecimal getCash() {
        return getCashBalance();
    }

    public String getCashString() {
        BigDecimal cash = getCash();
        return (cash != null) ?
                NumberUtils.instance.cashFromNumber(cash, LocaleUtils.instance.getCurrency()) :
                "-";
    }

    public int getCashIsPositive() {
        BigDecimal cash = getCash();
        // Sign of the cash balance, with 0 also for an unset balance.
        return cash != null ?
                cash.compareTo(BigDecimal.ZERO) :
                0;
    }

    public BigDecimal getPositiveCapitalGainSum(boolean revaluedPricesOnly) {
        PositionsAndOpenOrders positionsAndOpenOrders = getPositionsAndOpenOrders();
        // Null when there is no positions snapshot, as with gross profit/loss.
        return (positionsAndOpenOrders != null) ?
                positionsAndOpenOrders.getPositiveCapitalGainSum(revaluedPricesOnly) :
                null;
    }

    public boolean isTaxLiable() {
        // True only for the Eligible subtype; every other ReservedForTax value counts as not
        // liable.
        return this.reservedForTax instanceof ReservedForTax.Eligible;
    }

    public void setReservedForTax(ReservedForTax reservedForTax) {
        this.reservedForTax = reservedForTax;
    }

    public ReservedForTax getReservedForTax() {
        return reservedForTax;
    }

    @Nullable
    public BigDecimal getTaxReserve() {
        // Uses the close-price reserve, the same figure net profit/loss subtracts in the normal
        // case.
        return reservedForTax.getValueFromClosePrice();
    }

    @Nullable
    public BigDecimal getNetProfitLoss() {
        return getNetProfitLoss(false);
    }

    private BigDecimal getNetProfitLoss(boolean revaluedPricesOnly) {
        BigDecimal taxAmount;

        BigDecimal grossProfitAndLoss = getGrossProfitLoss(revaluedPricesOnly);
        // Revalued figures pair with the mid-price reserve and normal figures with the close-price
        // reserve, so both sides of the subtraction use the same pricing.
        if (revaluedPricesOnly) {
            taxAmount = reservedForTax.getValueFromMidPrice();
        } else {
            taxAmount = reservedForTax.getValueFromClosePrice();
        }

        // Gross 500 with a reserve of 50 gives 450; a null gross or a null reserve makes the
        // result null.
        return (grossProfitAndLoss != null && taxAmount != null) ?
                grossProfitAndLoss.subtract(taxAmount) :
                null;
    }

    /**
     * @return whether there are both long and short open positions
     */
    public boolean hasOpenLongAndShortPositions() {
        // False when there is no snapshot, otherwise delegated to it.
        return positionsAndOpenOrders != null && positionsAndOpenOrders.hasOpenLongAndShortPositions();
    }

    /**
     * Resets the account values and clears the cached port events.
     */
    public void clear() {
        // Assigns fields directly, so no change events are sent for these resets; the updated and
        // update-cash flags, prime-margin settings, stop-loss style, prime and standard warning
        // states, selected order id and account items keep their values. After the resets each
        // caching port is cleared; the casts rely on those ports still being CachingActionPort
        // instances and would throw ClassCastException if a public port field had been replaced
        // with another type.
        this.cashBalance = BigDecimal.ZERO;
        this.margin = BigDecimal.ZERO;
        this.independentMargin = BigDecimal.ZERO;
        this.positionsAndOpenOrders = null;
        this.accountWarningState = AccountWarningState.None;
        this.products = new ArrayList<>();
        this.cashAccounts = new HashMap<>();
        this.historyValues = new ArrayList<>();
        this.reservedForTax = ReservedForTax.NotEligible.INSTANCE;
        this.binaryHistoryValues = new ArrayList<>();
        this.speedBetOrderModel = null;

        ((CachingActionPort<HistoryValuesChangedEvent>) this.historyValuesChangedPort).clear();
        ((CachingActionPort<UpdatedChangedEvent>) this.updatedChangedPort).clear();
        ((CachingActionPort<UpdateCashChangedEvent>) this.updateCashChangedPort).clear();
        ((CachingActionPort<ActiveOrdersChangedEvent>) this.activeOrdersChangedPort).clear();
        ((CachingActionPort<BinaryHistoryValuesChangedEvent>) this.binaryHistoryValuesChangedPort).clear();
        ((CachingActionPort<ActiveSpeedBetOrdersChangedEvent>) this.activeSpeedBetOrdersChangedPort).clear();
    }
}

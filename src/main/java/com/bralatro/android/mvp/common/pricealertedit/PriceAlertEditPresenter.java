/*
 * Drives a price alert edit screen by binding a PriceAlertEditData to a view model. setData
 * subscribes to five subjects on the main thread: a new alert fills the price, trigger, expiry and
 * notes fields, while type, expiry and button changes update their fields. View callbacks write
 * pending edits into the data and recalculate the distance from the live price. The save action
 * sends the edits as an UpdatePriceAlertActionEvent and closes the screen. setData must run before
 * any other method, as every method reads the data field.
 */
package com.bralatro.android.mvp.common.pricealertedit;

import com.bralatro.android.R;
import com.bralatro.android.base.events.IEventDispatcher;
import com.bralatro.android.events.pricealerts.UpdatePriceAlertActionEvent;
import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.ProductPriceModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.base.BasePresenter;
import com.bralatro.android.mvp.utils.schedulers.ISchedulerHelper;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.RoundingUtils;
import com.bralatro.types.Optional;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class PriceAlertEditPresenter extends BasePresenter<IPriceAlertEditViewModel> {

    private final NumberUtils numberUtils;
    private final IEventDispatcher dispatcher;
    private final ISchedulerHelper scheduler;

    private PriceAlertEditData data;
    private CompositeDisposable dataSubscriptions = new CompositeDisposable();
    /**
     * Color resources for the distance text: neutral when there is nothing to show, win when the
     * alert price is at or above the live price, lose when below.
     */
    private final int whiteColorResId;
    private final int winColorResId;
    private final int loseColorResId;

    public PriceAlertEditPresenter(IPriceAlertEditViewModel viewModel, ISchedulerHelper schedulers, NumberUtils numberUtils, IEventDispatcher dispatcher) {
        super(viewModel);
        this.numberUtils = numberUtils;
        this.dispatcher = dispatcher;
        this.scheduler = schedulers;

        whiteColorResId = R.color.C0;
        winColorResId = R.color.binaries_win;
        loseColorResId = R.color.binaries_lose;
    }

    public PriceAlertEditPresenter(IPriceAlertEditViewModel viewModel, ISchedulerHelper schedulers, IEventDispatcher dispatcher) {
        this(viewModel, schedulers, NumberUtils.instance, dispatcher);
    }

    private Consumer<AlertSubTypeProto> alertTypeChangeAction = new Consumer<AlertSubTypeProto>() {
        @Override
        public void accept(AlertSubTypeProto alertType) {
            viewModel.setTriggerValue(getAlertTypeStringByProto(alertType));
        }
    };

    /**
     * Refreshes the display from the loaded alert's own values, not the pending edits, which
     * setInitialState has just reset to match.
     */
    private Consumer<PriceAlertDetailViewModel> priceAlertDetailsModelChangeEvent = new Consumer<PriceAlertDetailViewModel>() {
        @Override
        public void accept(PriceAlertDetailViewModel priceAlertDetailViewModel) {
            updateAlertPrice();
            updateTriggerPrice();
            updateExpires();
            updateNotes();
        }
    };

    /**
     * An empty Optional means no expiry, shown as open-ended; otherwise the date is formatted.
     */
    private Consumer<Optional<Date>> alertExpiryChangeAction = expiry -> {
        if (expiry.getValue() == null) {
            viewModel.setExpiresValue(StringLiterals.instance.OPEN_ENDED.toString());
        } else {
            viewModel.setExpiresValue(DateTimeUtils.getDateLongYearStringDotDivider(expiry.getValue()));
        }
    };

    private Consumer<Boolean> alertButtonEnabledChangeAction = new Consumer<Boolean>() {
        @Override
        public void accept(Boolean bool) {
            viewModel.setAlertButtonEnabled(bool);
        }
    };

    /**
     * A new live product changes the base price, so the distance is recalculated.
     */
    private Consumer<ProductModel> productModelChangeAction = new Consumer<ProductModel>() {
        @Override
        public void accept(ProductModel productModel) {
            updatePrice();
        }
    };

    /**
     * Each subscription is kept in dataSubscriptions so all of them can be disposed together.
     */
    @Override
    public void setData(BaseData data) {
        this.data = (PriceAlertEditData) data;
        dataSubscriptions.add(this.data.subscribeToAlertDetailViewModel(priceAlertDetailsModelChangeEvent, scheduler.mainThread()));
        dataSubscriptions.add(this.data.subscribeToProductModel(productModelChangeAction, scheduler.mainThread()));
        dataSubscriptions.add(this.data.subscribeToAlertType(alertTypeChangeAction, scheduler.mainThread()));
        dataSubscriptions.add(this.data.subscribeToAlertExpiry(alertExpiryChangeAction, scheduler.mainThread()));
        dataSubscriptions.add(this.data.subscribeToAlertButtonEnabled(alertButtonEnabledChangeAction, scheduler.mainThread()));
    }

    private void updateAlertPrice() {
        BigDecimal priceAlertModelPrice = data.getPriceAlertDetailViewModel().getPriceAlert().getPrice();
        // The product and its price on the loaded alert must be non-null; their decimal places set
        // the formatting precision.
        int productPrecition = data.getPriceAlertDetailViewModel().getPriceAlert().getProduct().getPrice().getDecimalPoints();

        if (priceAlertModelPrice == null) {
            viewModel.setAlertPriceEmpty();
        } else {
            viewModel.setAlertPriceValue(numberUtils.priceFromNumber(priceAlertModelPrice, productPrecition));
        }
    }

    /**
     * Only the three price types set the text; any other type leaves it unchanged, and a null type
     * throws when switched on.
     */
    private void updateTriggerPrice() {
        AlertSubTypeProto triggerType = data.getPriceAlertDetailViewModel().getPriceAlert().getPriceAlertType();
        switch (triggerType) {
            case PRICE_BID:
                viewModel.setTriggerValue(StringLiterals.instance.PRICE_ALERT_SELL.toString());
                break;
            case PRICE_MID:
                viewModel.setTriggerValue(StringLiterals.instance.PRICE_ALERT_MID.toString());
                break;
            case PRICE_OFFER:
                viewModel.setTriggerValue(StringLiterals.instance.PRICE_ALERT_BUY.toString());
                break;
        }
    }

    private void updateExpires() {
        Date expiresDate = data.getPriceAlertDetailViewModel().getPriceAlert().getAlertDate();
        if (expiresDate == null) {
            viewModel.setExpiresValue(StringLiterals.instance.OPEN_ENDED.toString());
        } else {
            viewModel.setExpiresValue(DateTimeUtils.getDateLongYearStringDotDivider(expiresDate));
        }
    }

    private void updateNotes() {
        String notes = data.getPriceAlertDetailViewModel().getPriceAlert().getNotes();
        // Null notes leave the field's existing text unchanged.
        if (notes != null) {
            viewModel.setAlertNotes(notes);
        }
    }

    /**
     * Shows how far the alert price is from the live price on the side the alert triggers on, in
     * points and percent. It reads the pending price and type. It shows "-" in white when
     * any input is missing or the distance is zero.
     */
    private void updatePrice() {
        ProductModel productModel = data.getProductModel();
        PriceAlertDetailViewModel priceAlertDetailViewModel = data.getPriceAlertDetailViewModel();

        PriceAlertModel priceAlertModel = null;
        if (priceAlertDetailViewModel != null) {
            priceAlertModel = priceAlertDetailViewModel.getPriceAlert();
        }

        // Returns without touching the view until both the product and an alert are present.
        if (productModel == null || priceAlertDetailViewModel == null || priceAlertModel == null) {
            return;
        }

        // The type is read from the pending edits, so it must be non-null here; switching on a
        // null enum throws.
        AlertSubTypeProto alertType = data.getAlertType();
        BigDecimal alertPrice = data.getPriceAlertPrice();
        ProductPriceModel priceModel = productModel.getPrice();

        if (alertPrice == null || priceModel == null) {
            viewModel.setPerformanceValue("-");
            viewModel.setPerformanceValueColor(whiteColorResId);
            return;
        }

        BigDecimal basePrice;
        // Compare against the product price that matches the trigger type
        switch (alertType) {
            case PRICE_BID:
                basePrice = priceModel.getSellPrice();
                break;
            case PRICE_MID:
                basePrice = priceModel.getMidPrice();
                break;
            case PRICE_OFFER:
                basePrice = priceModel.getBuyPrice();
                break;
            default:
                basePrice = null;
        }

        if (basePrice == null) {
            viewModel.setPerformanceValue("-");
            viewModel.setPerformanceValueColor(whiteColorResId);
            return;
        }

        // Example: alert 1.2050 against a sell price of 1.2000 under PRICE_BID gives a difference
        // of 0.0050; a zero difference shows "-" instead.
        BigDecimal difference = alertPrice.subtract(basePrice);

        if (difference == null || difference.compareTo(BigDecimal.ZERO) == 0) {
            viewModel.setPerformanceValue("-");
            viewModel.setPerformanceValueColor(whiteColorResId);
            return;
        }

        // The sign is removed so that points and percentage are formatted as positive values and
        // the sign is written back as text.
        boolean negative = difference.signum() == -1;
        if (negative) {
            difference = difference.negate();
        }

        // Percentage is difference times 100 divided by the base price: 0.0050 × 100 / 1.2000 ≈
        // 0.4167 before rounding down.
        BigDecimal percentageChange = difference.scaleByPowerOfTen(2);
        percentageChange = NumberUtils.safeDivide(percentageChange, basePrice);

        percentageChange = RoundingUtils.roundDown(percentageChange, 4);
        // Index products count points in raw price units (multiplier 1) and omit the points label;
        // others use the product's point multiplier, so with a multiplier of 10000 the example
        // gives 50 points.
        boolean isIndice = productModel != null && productModel.getAssetType() != null && productModel.getAssetType().equals(StringLiterals.instance.LIBRARY_FILTER_TYPE_INDICIES_ID.toString());
        BigDecimal pointsMultiplier = isIndice ? BigDecimal.ONE : priceModel.getPointMultiplier();

        BigDecimal pointsChange = difference.multiply(pointsMultiplier);

        String pointsString = numberUtils.priceFromNumber(pointsChange, 2, false, true);
        String percentageString = numberUtils.percentageFromNumber(percentageChange, 2);

        // If points formatting yields null, the neutral "-" is shown.
        if (pointsString != null) {
            String finalString;

            if (isIndice) {
                String mathSign = !negative ? "+" : "-";
                finalString = String.format("%s %s / ", mathSign, pointsString);
            } else {
                String mathSign = !negative ? "+" : "-";
                finalString = String.format("%s %s %s / ", mathSign, pointsString, StringLiterals.instance.PERFORMANCE_PTS);
            }

            finalString = finalString + String.format("%s", percentageString);
            viewModel.setPerformanceValueColor(negative ? loseColorResId : winColorResId);
            viewModel.setPerformanceValue(finalString);
            return;
        }

        viewModel.setPerformanceValue("-");
        viewModel.setPerformanceValueColor(whiteColorResId);
    }

    public PriceAlertEditData getData() {
        return this.data;
    }

    /**
     * Reads every pending edit, not the loaded values, and dispatches even when the button is
     * disabled. getEmailAlert requires a stored email flag.
     */
    public void onSetAlertClick() {
        PriceAlertModel priceAlertModel = this.data.getPriceAlertDetailViewModel().getPriceAlert();
        if (priceAlertModel == null) {
            return;
        }

        Date alertDate = this.data.getAlertExpiry();
        BigDecimal alertPrice = this.data.getPriceAlertPrice();
        AlertSubTypeProto alertType = this.data.getAlertType();
        boolean emailAlert = this.data.getEmailAlert();
        String notes = this.data.getAlertNotes();

        // Moves the expiry to 23:59:59 of the chosen day in the device's default time zone, so the
        // alert runs through that whole day.
        if (alertDate != null) {
            Calendar simpleDate = Calendar.getInstance();
            simpleDate.setTime(alertDate);
            simpleDate.set(Calendar.HOUR_OF_DAY, 23);
            simpleDate.set(Calendar.MINUTE, 59);
            simpleDate.set(Calendar.SECOND, 59);
            alertDate = simpleDate.getTime();
        }
        this.dispatcher.dispatch(UpdatePriceAlertActionEvent.create(priceAlertModel.getAlertId(), alertPrice, alertType, alertDate, emailAlert, notes));
        viewModel.finishActivity();
    }

    /**
     * A focus event carrying another product's id is ignored, so it cannot overwrite this alert's
     * price. A null id, or an alert without a product, always updates.
     */
    public void alertPriceFocusListener(String forProductId) {
        PriceAlertModel priceAlertModel = this.data.getPriceAlertDetailViewModel().getPriceAlert();

        if (priceAlertModel != null) {
            ProductModel productModel = priceAlertModel.getProduct();
            if (productModel != null && forProductId != null && !forProductId.equals(productModel.getId())) {
                return;
            }
        }

        // setPriceAlertPrice publishes only the button state, so the distance must be recalculated
        // here.
        this.data.setPriceAlertPrice(numberUtils.bigDecimalFromString(viewModel.getPricePriceValue()));
        updatePrice();
    }

    /**
     * Same as the focus path, but with no product id check.
     */
    public void alertPriceEnterListener() {
        this.data.setPriceAlertPrice(numberUtils.bigDecimalFromString(viewModel.getPricePriceValue()));
        updatePrice();
    }

    public void setEmailAlert(boolean emailAlert) {
        this.data.setEmailAlert(emailAlert);
    }

    /**
     * Opens the picker on the loaded alert's type, not the pending one.
     */
    public void onTriggerClick() {
        PriceAlertModel priceAlertModel = this.data.getPriceAlertDetailViewModel().getPriceAlert();
        if (priceAlertModel != null) {
            AlertSubTypeProto alertSubTypeProto = priceAlertModel.getPriceAlertType();
            this.viewModel.showTriggerTypeAlert(alertSubTypeProto);
        }
    }

    public void onExpiryClick() {
        PriceAlertModel priceAlertModel = this.data.getPriceAlertDetailViewModel().getPriceAlert();
        if (priceAlertModel != null) {
            Date date = priceAlertModel.getAlertDate();
            // Seeds the picker with the loaded alert's date, which may be null for an open-ended
            // alert.
            this.viewModel.showDatePicker(date);
        }
    }

    /**
     * Same mapping as updateTriggerPrice: bid is shown as sell and offer as buy; other types
     * return a fixed text, and null throws.
     */
    public static String getAlertTypeStringByProto(AlertSubTypeProto alertSubTypeProto) {
        switch (alertSubTypeProto) {
            case PRICE_BID:
                return StringLiterals.instance.PRICE_ALERT_SELL.toString();
            case PRICE_MID:
                return StringLiterals.instance.PRICE_ALERT_MID.toString();
            case PRICE_OFFER:
                return StringLiterals.instance.PRICE_ALERT_BUY.toString();
        }
        return "INVALID TYPE";
    }

    public void setTriggerType(AlertSubTypeProto alertSubTypeProto) {
        // Publishing the type updates the trigger text through alertTypeChangeAction; the distance
        // is recalculated because the base price depends on the type.
        this.data.updateAlertType(alertSubTypeProto);
        updatePrice();
    }

    public void setAlertDate(Date alertDate) {
        // The expiry text updates through alertExpiryChangeAction; the distance does not depend on
        // the expiry.
        this.data.updateAlertExpiry(alertDate);
    }

    public void alertTextChanged(String text) {
        this.data.setAlertNotes(text);
        // text must be non-null, since its length drives the note counter.
        viewModel.updateAlertNoteCounter(text.length());
    }
}

/*
 * Holds the state of a price alert edit screen: the loaded alert, the live product, and the
 * pending edits to price, trigger type, expiry, email flag and notes. updateAlertDetailViewModel
 * seeds every pending edit from the loaded alert, and each later setter changes one edit and
 * republishes whether any edit differs from that alert. Presenters subscribe to the subjects and
 * read the pending values back through the getters. An alert must be loaded before edits take
 * effect, since several setters ignore input until then and getEmailAlert needs a stored value.
 */
package com.bralatro.android.mvp.common.pricealertedit;

import android.support.annotation.Nullable;

import com.bralatro.android.model.PriceAlertModel;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.mvp.utils.WeakSubscription;
import com.bralatro.android.view.model.PriceAlertDetailViewModel;
import com.bralatro.iphone.api.protos.attributes.AlertSubTypeProto;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;
import com.bralatro.iphone.utils.StringUtils;
import com.bralatro.types.Optional;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.math.BigDecimal;
import java.util.Date;

public class PriceAlertEditData extends BaseData<PriceAlertEditData> {

    /**
     * Each subject keeps its latest value, so a subscriber added later still receives the current
     * one, and the getters read it back, getting null before the first publish.
     */
    private BehaviorSubject<PriceAlertDetailViewModel> priceAlertModel = BehaviorSubject.create();
    private BehaviorSubject<ProductModel> productModel = BehaviorSubject.create();
    private BehaviorSubject<AlertSubTypeProto> alertType = BehaviorSubject.create();
    private BehaviorSubject<Optional<Date>> alertExpiry = BehaviorSubject.create();
    private BehaviorSubject<Boolean> alertButtonEnabled = BehaviorSubject.create();

    /**
     * Pending edits: seeded by setInitialState, changed by the setters, and compared with the
     * loaded alert by isModified.
     */
    private boolean isLiveAccount;
    private BigDecimal alertPrice;
    private AlertSubTypeProto triggerType;
    private Date expiry;
    private Boolean emailAlert;
    private String alertNotes;

    public Disposable subscribeToAlertDetailViewModel(Consumer<PriceAlertDetailViewModel> consumer, Scheduler scheduler) {
        return new WeakSubscription<>(priceAlertModel, consumer, scheduler);
    }

    /**
     * Publishes the alert, then resets every pending edit to the alert's values, then republishes
     * the button state, which is false right after a reset because nothing differs. The view model
     * and its price alert must be non-null, since setInitialState dereferences both.
     */
    public void updateAlertDetailViewModel(PriceAlertDetailViewModel viewModel) {
        priceAlertModel.onNext(viewModel);
        setInitialState();
        updateAlertButtonEnabled();
    }

    public PriceAlertDetailViewModel getPriceAlertDetailViewModel() {
        return priceAlertModel.getValue();
    }

    public Disposable subscribeToProductModel(Consumer<ProductModel> consumer, Scheduler scheduler) {
        return new WeakSubscription<>(productModel, consumer, scheduler);
    }

    public void updateProductModel(ProductModel productModel) {
        this.productModel.onNext(productModel);
    }

    public ProductModel getProductModel() {
        return productModel.getValue();
    }

    public Disposable subscribeToAlertType(Consumer<AlertSubTypeProto> consumer, Scheduler scheduler) {
        return new WeakSubscription<>(alertType, consumer, scheduler);
    }

    public void updateAlertType(AlertSubTypeProto alertType) {
        // Stores and publishes the type only when it differs from the currently edited type, or when
        // no alert is loaded yet.
        if (priceAlertModel.getValue() == null || triggerType != alertType) {
            triggerType = alertType;
            this.alertType.onNext(alertType);
            updateAlertButtonEnabled();
        }
    }

    @Nullable
    public AlertSubTypeProto getAlertType() {
        return triggerType;
    }

    public Disposable subscribeToAlertExpiry(Consumer<Optional<Date>> consumer, Scheduler scheduler) {
        return new WeakSubscription<>(alertExpiry, consumer, scheduler);
    }

    public void updateAlertExpiry(Date expiry) {
        // The check compares object identity, so a distinct Date holding the same time still
        // counts as a change and is republished.
        if (priceAlertModel.getValue() == null || this.expiry != expiry) {
            this.expiry = expiry;
            // Wrapped in Optional because RxJava subjects reject null, and a null expiry means
            // open-ended.
            alertExpiry.onNext(new Optional<>(expiry));
            updateAlertButtonEnabled();
        }
    }

    @Nullable
    public Date getAlertExpiry() {
        return expiry;
    }

    public Disposable subscribeToAlertButtonEnabled(Consumer<Boolean> consumer, Scheduler scheduler) {
        return new WeakSubscription<>(alertButtonEnabled, consumer, scheduler);
    }

    /**
     * The button is enabled exactly when some edit differs from the loaded alert. Before an alert
     * is loaded it stays disabled.
     */
    public void updateAlertButtonEnabled() {
        alertButtonEnabled.onNext(isModified());
    }

    public Boolean getAlertButtonEnabled() {
        return alertButtonEnabled.getValue();
    }

    public boolean isLiveAccount() {
        return isLiveAccount;
    }

    public void setLiveAccount(boolean liveAccount) {
        this.isLiveAccount = liveAccount;
    }

    public void setPriceAlertPrice(BigDecimal priceAlertPrice) {
        // Price edits are dropped until an alert with a price alert is loaded, so neither the
        // price nor the button state changes before then.
        if (priceAlertModel != null && priceAlertModel.getValue() != null && priceAlertModel.getValue().getPriceAlert() != null) {
            this.alertPrice = priceAlertPrice;
            updateAlertButtonEnabled();
        }
    }

    @Nullable
    public BigDecimal getPriceAlertPrice() {
        return alertPrice;
    }

    public void setEmailAlert(boolean emailAlert) {
        // While the stored value is still null the equals check is false, so the first call always
        // stores and republishes.
        if (priceAlertModel.getValue() == null || !Boolean.valueOf(emailAlert).equals(this.emailAlert)) {
            this.emailAlert = emailAlert;
            updateAlertButtonEnabled();
        }
    }

    /**
     * Unboxes the stored Boolean, so calling this before an alert is loaded or setEmailAlert has
     * run throws NullPointerException.
     */
    public boolean getEmailAlert() {
        return this.emailAlert;
    }

    private void setInitialState() {
        alertPrice = priceAlertModel.getValue().getPriceAlert().getPrice();
        triggerType = priceAlertModel.getValue().getPriceAlert().getPriceAlertType();
        expiry = priceAlertModel.getValue().getPriceAlert().getAlertDate();
        emailAlert = priceAlertModel.getValue().getPriceAlert().isEmailAlerts();
        alertNotes = priceAlertModel.getValue().getPriceAlert().getNotes();
    }

    /**
     * Returns true as soon as any of the five pending fields differs from the loaded alert; price
     * goes through NumberUtils.areEqual and notes through StringUtils.areEqual.
     */
    private boolean isModified() {
        if (priceAlertModel.getValue() == null) {
            return false;
        }
        PriceAlertModel model = priceAlertModel.getValue().getPriceAlert();
        return !NumberUtils.areEqual(alertPrice, model.getPrice()) ||
                triggerType != model.getPriceAlertType() ||
                !compareDates(expiry, model.getAlertDate()) ||
                (emailAlert != model.isEmailAlerts()) ||
                !StringUtils.areEqual(alertNotes, model.getNotes());
    }

    /**
     * Two nulls match, and null against a date differs; otherwise only the calendar day counts, so
     * 10:00 and 18:00 on one day compare equal and changing only the time does not enable the
     * button.
     */
    private boolean compareDates(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return date1 == date2;
        }
        return DateTimeUtils.areOnSameDay(date1, date2);
    }

    public void setAlertNotes(String alertNotes) {
        // Notes are ignored until an alert is loaded, like price edits.
        if (priceAlertModel.getValue() != null && priceAlertModel.getValue().getPriceAlert() != null) {
            this.alertNotes = alertNotes;
            updateAlertButtonEnabled();
        }
    }

    @Nullable
    public String getAlertNotes() {
        return alertNotes;
    }
}

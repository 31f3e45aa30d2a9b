/*
 * Wraps one EconomicCalendarModel together with the item's alert setting and re-broadcasts changes
 * through BaseData's notifyDataChanged. It subscribes to the model's change observable, so any
 * model change notifies this item's own subscribers. A changed alert type notifies them directly.
 * The field getters delegate to the current model, so they need one to be set.
 */
package com.bralatro.android.mvp.calendar.controls.calendaritem;

import com.bralatro.android.model.EconomicCalendarModel;
import com.bralatro.android.mvp.base.BaseData;
import com.bralatro.android.view.model.MarketImpact;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Date;

public class CalendarItemData extends BaseData<CalendarItemData> {

    EconomicCalendarModel economicCalendarModel;
    /**
     * Holds the one subscription to the current model's changes; it is cleared whenever the model
     * is replaced.
     */
    private final  CompositeDisposable subscriptions = new CompositeDisposable();
    private CalendarAlertType alertType = CalendarAlertType.NO_ALERT;

    public CalendarItemData(EconomicCalendarModel economicCalendarModel, CalendarAlertType alertType) {
        this.economicCalendarModel = economicCalendarModel;
        this.alertType = alertType;
        // Subscribes before the first notification, so later model changes are also forwarded.
        updateUnderlyingModelListener();
        this.notifyDataChanged(this);
    }

    public EconomicCalendarModel getEconomicCalendarModel() {
        return economicCalendarModel;
    }

    public void setEconomicCalendarModel(EconomicCalendarModel model) {
        // Identity check: passing the same instance keeps the existing subscription. A new model
        // gets a new subscription, but no change is notified here.
        if (model != this.economicCalendarModel) {
            this.economicCalendarModel = model;
            updateUnderlyingModelListener();
        }
    }

    private void updateUnderlyingModelListener() {
        // clear disposes the old model's subscription, so a replaced model stops triggering
        // notifications; a null model leaves no subscription at all.
        this.subscriptions.clear();
        if (this.economicCalendarModel != null) {
            subscriptions.add(this.economicCalendarModel.getChangeObservable().subscribe(
                    new Consumer<EconomicCalendarModel>() {
                        @Override
                        public void accept(EconomicCalendarModel model) {
                            // Each model emission becomes a notification that carries this
                            // wrapper, not the model.
                            CalendarItemData.this.notifyDataChanged(CalendarItemData.this);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            throw new NullPointerException("MIPE" + throwable.getMessage());

                        }
                    }
            ));
        }
    }

    /**
     * Like every getter below, this reads from economicCalendarModel and needs it to be non-null.
     */
    public BigDecimal getPreviousRevised(){
        return this.economicCalendarModel.getPreviousRevised();
    }

    public boolean isFormatAsPercent(){
        return this.economicCalendarModel.isFormatAsPercent();
    }

    public boolean isHasInfo(){
        return this.economicCalendarModel.isHasInfo();
    }

    public String getTitleText(){
        return this.economicCalendarModel.getEventName();
    }

    public String getSubtitleText(){
        return this.economicCalendarModel.getFigureName();
    }

    public String getCountryISO2Code(){
        return this.economicCalendarModel.getCountryISO2Code();
    }

    public MarketImpact getMarketImpactLevel(){
        return this.economicCalendarModel.getMarketImpact();
    }

    public Date getDateAndtime(){
        return this.economicCalendarModel.getDate();
    }

    public BigDecimal getActualNumber(){
        return this.economicCalendarModel.getActual();
    }

    public BigDecimal getForecastNumber(){
        return this.economicCalendarModel.getForecast();
    }

    public BigDecimal getPreviousNumber(){
        return this.economicCalendarModel.getPrevious();
    }

    public boolean isEntryEnabled(){
        return this.economicCalendarModel.isEntryEnabled();
    }

    public CalendarAlertType getAlertType() {
        return alertType;
    }

    public void setAlertType(CalendarAlertType calendarAlertType){
        // Setting the same type again sends nothing.
        if(this.alertType != calendarAlertType) {
            this.alertType = calendarAlertType;
            notifyDataChanged(this);
        }
    }
}

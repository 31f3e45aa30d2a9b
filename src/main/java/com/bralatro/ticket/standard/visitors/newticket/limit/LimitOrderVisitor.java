/*
 * Drives a new limit-order ticket. On visit it clears the triggering side. When listeners are
 * registered it seeds a default ticket price from the market price and a default expiry date. The
 * default price then follows the market until a price request locks it. Every expiry date,
 * defaulted or requested, is moved to 23:59:59 of its calendar day in the settings time zone, and
 * validation adds a limit-price check against the opposite market price.
 */
package com.bralatro.ticket.standard.visitors.newticket.limit;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.standard.factories.OrderComputationRepository;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.enums.TriggeringSide;
import com.bralatro.ticket.standard.visitors.newticket.BaseNewOrderVisitor;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class LimitOrderVisitor extends BaseNewOrderVisitor {

    /**
     * 24 × 60 × 60 × 1000. It is a long, so days × this value is computed in long arithmetic: 30
     * days gives 2,592,000,000 ms with no int overflow.
     */
    private static final long MILLIS_IN_A_DAY = 86400000l;

    public LimitOrderVisitor(OrderComputationRepository repository) {
        super(repository);
    }

    @Override
    public void visit(OrderTicketModel orderTicketModel) {
        super.visit(orderTicketModel);

        // Each visited limit ticket starts with TriggeringSide.NONE.
        model.updateTriggeringSide(TriggeringSide.NONE);
    }

    @Override
    public void addListeners() {
        super.addListeners();

        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED);
        addListener(ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST);
        addListener(ModelValueType.PARENT_REVALUATION_RATE_CHANGED);

        // Defaults are seeded once, at listener registration. Afterwards the expiry date changes
        // only through an explicit expiry request.
        setDefaultPrice();
        setDefaultExpiryDate();
    }

    @Override
    public void update() {
        // Once the price is locked, updates no longer overwrite it with the default.
        if (!model.isTicketPriceLocked()) {
            setDefaultPrice();
        }
    }

    @Override
    protected void validate(OrderTicketModel model) {
        super.validate(model);

        // The direction is passed as a BUY flag. The ticket price is checked against the opposite
        // market price using the product's minimum entry distance and price decimals; the sixth
        // argument is passed as null.
        repository.getLimitPriceValidator().validate(model,
                model.getDirection().equals(Direction.BUY),
                model.getOppositeMarketPrice(),
                model.getTicketPrice(),
                model.getProductProvider().getLimitEntryMinDistance(),
                null,
                model.getPriceNumberOfDecimals());
    }

    @Override
    public void handleEvent(OrderEvent event) {
        super.handleEvent(event);

        switch (event.getValueType()) {
            case PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST:
                BigDecimal newTicketPrice = event.getDecimalValue();
                // A null request keeps the current price but still locks it, so a blank entry also
                // stops default repricing.
                if (newTicketPrice == null) {
                    newTicketPrice = model.getTicketPrice();
                }

                model.updateTicketPrice(newTicketPrice);
                // After this, neither update nor handleMarketPriceChanged calls setDefaultPrice
                // again.
                model.setTicketPriceLocked(true);
                break;

            case PARENT_MARKET_PRICE_VALUE_CHANGED:
                // The default price is refreshed before the update-and-validate request, so
                // validation sees the new price.
                handleMarketPriceChanged();
                requestUpdateAndValidate();
                break;

            case PARENT_TICKET_PRICE_VALUE_CHANGED:
            case PARENT_DIRECTION_VALUE_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
                requestUpdateAndValidate();
                break;

            case PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST:
                // The event carries a Date object, which is normalised to the end of its day
                // before being stored.
                Date newDate = (Date) event.getObjectValue();
                updateExpiryDate(newDate);
                break;

            default:
                break;
        }
    }

    protected void setDefaultPrice() {
        final BigDecimal limitOrderDefaultDistanceAsPercentage =
                model.getSettingsProvider().getLimitOrderDefaultDistanceAsPercentageDecimal(model.getProductKey());

        // Without a market price or a configured percentage, the ticket price is left unchanged.
        if (model.getMarketPrice() != null && limitOrderDefaultDistanceAsPercentage != null) {
            BigDecimal defaultTicketPrice = repository.getDefaultPriceCalculator()
                    .calculate(model.getMarketPrice(),
                            limitOrderDefaultDistanceAsPercentage,
                            model.getDirectionMultiplier().intValue(),
                            1,
                           !(model.getDirection().equals(Direction.BUY)),
                            model.getPriceNumberOfDecimals());
            model.updateTicketPrice(defaultTicketPrice);
        }
    }

    private void setDefaultExpiryDate() {
        Integer defaultExpiryDays = model.getSettingsProvider().getLimitOrderDefaultExpiryDays(model.getProductKey());
        if (defaultExpiryDays == null) {
            // With no configured default, the expiry date is cleared to null.
            updateExpiryDate(null);
        } else {
            // Example: a default of 5 days sets the expiry to now plus 432,000,000 ms, which
            // updateExpiryDate then moves to end of day.
            updateExpiryDate(new Date(new Date().getTime() + defaultExpiryDays * MILLIS_IN_A_DAY));
        }
    }

    private void updateExpiryDate(Date newDate) {
        if (newDate != null) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(newDate);
            // The time zone is set after setTime so that the year, month and day read next are
            // those of the instant in the settings zone.
            cal.setTimeZone(TimeZone.getTimeZone(model.getSettingsProvider().getTimeZone()));
            // This keeps that date and fixes the time to 23:59:59; a date at 14:20 becomes
            // 23:59:59 the same day. The MILLISECOND field is not reset by this call.
            cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

            model.updateExpiryDate(cal.getTime());
        } else {
            model.updateExpiryDate(null);
        }
    }

    private void handleMarketPriceChanged() {
        // This follows the same lock rule as update: a locked price is never replaced by the
        // market-based default.
        if (!model.isTicketPriceLocked()) {
            setDefaultPrice();
        }
    }

}

/*
 * Drives a new stop-entry order ticket. On visit it shows or hides the triggering-side control
 * according to settings. addListeners subscribes to ticket price, expiry, triggering-side,
 * order-type and min-distance events, then seeds defaults: a ticket price derived from the market
 * price unless the user locked one, a triggering side from settings when none is chosen, and an
 * end-of-day expiry. handleEvent acts after the base class has handled each event. User price
 * input locks the price, so later market moves only revalidate instead of overwriting it.
 */
package com.bralatro.ticket.standard.visitors.newticket.stopentry;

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

public class StopEntryOrderVisitor
        extends BaseNewOrderVisitor
{
    /**
     * 86,400,000 ms. The product is computed in int and fits well inside its range.
     */
    private static final long MILLIS_IN_A_DAY = 1000 * 60 * 60 * 24;

    public StopEntryOrderVisitor( OrderComputationRepository repository )
    {
        super( repository );
    }

    @Override
    public void visit( OrderTicketModel model )
    {
        super.visit( model );
        // Uses this.model, so it must follow super.visit, which this method relies on to have
        // stored the model.
        this.model.updateTriggeringSideVisible( this.model.getSettingsProvider().getStopTriggersEnabled() );
    }

    @Override
    public void addListeners()
    {
        super.addListeners();
        addListener( ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_TICKET_PRICE_VALUE_CHANGED );
        addListener( ModelValueType.PARENT_REVALUATION_RATE_CHANGED );
        addListener( ModelValueType.PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_TRIGGERING_SIDE_VALUE_CHANGED );
        addListener( ModelValueType.PARENT_ORDER_TYPE_CHANGED );
        addListener( ModelValueType.PARENT_PRICE_STOPENTRY_MIN_DIST_CHANGED );

        // A locked price came from the user and is never replaced by a default here.
        if( !model.isTicketPriceLocked() )
        {
            setDefaultPrice();
        }

        // Only fills the triggering side when none is chosen and triggers are enabled, so an
        // existing choice survives.
        if( TriggeringSide.NONE.equals( model.getTriggeringSide() ) &&
            model.getSettingsProvider().getStopTriggersEnabled() )
        {
            model.updateTriggeringSide( model.getSettingsProvider()
                                             .getStopEntryOrderTriggeringSide( model.getProductKey(),
                                                                               model.getDirection() ) );
        }

        setDefaultExpiryDate();
    }

    @Override
    protected void validate( OrderTicketModel model )
    {
        super.validate( model );

        // Adds the stop-entry distance check to the base validation: the ticket price is checked
        // against the market price and the price model's stop-entry minimum distance, with the
        // side given by whether the direction is BUY.
        repository.getStopEntryPriceValidator().validate( model,
                                                          model.getDirection().equals( Direction.BUY ),
                                                          model.getMarketPrice(),
                                                          model.getTicketPrice(),
                                                          model.getPrice().getStopEntryMinDistance(),
                                                          null,
                                                          model.getPriceNumberOfDecimals() );
    }

    @Override
    public void handleEvent( OrderEvent event )
    {
        super.handleEvent( event );

        BigDecimal decimalValue;

        switch( event.getValueType() )
        {
            case PARENT_TICKET_PRICE_VALUE_CHANGE_REQUEST:
                decimalValue = event.getDecimalValue();
                // A null request value falls back to the current ticket price, so the request
                // still locks the price without changing it.
                decimalValue = decimalValue == null ? model.getTicketPrice() : decimalValue;
                // distinguish between default and user input
                model.updateTicketPrice( decimalValue );
                // Once locked, market price changes stop recalculating the default price (see
                // handleMarketPriceChanged).
                model.setTicketPriceLocked( true );
                break;

            case PARENT_EXPIRY_DATE_VALUE_CHANGE_REQUEST:
                updateExpiryDate( ( Date ) event.getObjectValue() );
                break;

            case PARENT_TRIGGERING_SIDE_VALUE_CHANGE_REQUEST:
                model.updateTriggeringSide( ( TriggeringSide ) event.getObjectValue() );
                break;

            case PARENT_DIRECTION_VALUE_CHANGED:
                // A direction change re-derives the triggering side from settings, replacing any
                // user choice, but only while stop triggers are enabled.
                if( model.getSettingsProvider().getStopTriggersEnabled() )
                {
                    model.updateTriggeringSide( model.getSettingsProvider()
                                                     .getStopEntryOrderTriggeringSide( model.getProductKey(),
                                                                                       model.getDirection() ) );
                }
                break;

            case PARENT_MARKET_PRICE_VALUE_CHANGED:
            case PARENT_OPPOSITE_MARKET_PRICE_VALUE_CHANGED:
            case PARENT_REVALUATION_RATE_CHANGED:
                // Refreshes the default price unless it is locked, then recalculates and
                // revalidates the ticket.
                handleMarketPriceChanged();
                requestUpdateAndValidate();
                break;

            case PARENT_TICKET_PRICE_VALUE_CHANGED:
            case PARENT_ORDER_TYPE_CHANGED:
            case PARENT_PRICE_STOPENTRY_MIN_DIST_CHANGED:
                requestUpdateAndValidate();
                break;
        }
    }

    protected void setDefaultPrice()
    {
        // Leaves the ticket price untouched until pricesAreSet() holds.
        if( pricesAreSet() )
        {
            // The calculator gets the market price, the product's default distance as a percentage
            // decimal, the direction multiplier as an int, a BUY flag and the ticket's price
            // decimals.
            model.updateTicketPrice( repository.getDefaultPriceCalculator().calculate( model.getMarketPrice(),
                                                                                       model.getSettingsProvider()
                                                                                            .getStopEntryOrderDefaultDistanceAsPercentageDecimal( model.getProductKey() ),
                                                                                       model.getDirectionMultiplier().intValue(),
                                                                                       -1,
                                                                                       model.getDirection().equals( com.bralatro.common.model.Direction.BUY ),
                                                                                       model.getPriceNumberOfDecimals() ) );
        }
    }

    private void setDefaultExpiryDate()
    {
        Integer defaultExpiryDays = model.getSettingsProvider().getStopEntryOrderDefaultExpiryDays(model.getProductKey());
        // No configured expiry days means the expiry is cleared rather than defaulted.
        if ( defaultExpiryDays == null )
        {
            updateExpiryDate( null );
        }
        else
        {
            // The Integer is unboxed and multiplied by a long, so the offset is computed in long.
            // For example, 3 days adds 259,200,000 ms to now, and the result is then moved to the
            // end of that day.
            updateExpiryDate( new Date( new Date().getTime() + defaultExpiryDays * MILLIS_IN_A_DAY ) );
        }
    }

    private void updateExpiryDate( Date date )
    {
        if( date != null )
        {
            final Calendar calendar = new GregorianCalendar();

            calendar.setTime( date );
            // setTime fixes the instant first; switching the zone afterwards makes the date fields
            // below read that instant in the settings' time zone.
            calendar.setTimeZone( TimeZone.getTimeZone( model.getSettingsProvider().getTimeZone() ) );

            // Keeps the year, month and day and sets the clock to 23:59:59, so 10:15 on any day
            // becomes 23:59:59 of that same day in that zone.
            calendar.set( calendar.get( Calendar.YEAR ), calendar.get( Calendar.MONTH ), calendar.get( Calendar.DATE ), 23, 59, 59 );

            model.updateExpiryDate( calendar.getTime() );
        }
        else
        {
            model.updateExpiryDate( null );
        }
    }

    private void handleMarketPriceChanged()
    {
        // A locked price is only rechecked; an unlocked one is replaced by a fresh default derived
        // from the new market price.
        if( model.isTicketPriceLocked() )
        {
            requestUpdateAndValidate();
        }
        else
        {
            setDefaultPrice();
        }
    }
}

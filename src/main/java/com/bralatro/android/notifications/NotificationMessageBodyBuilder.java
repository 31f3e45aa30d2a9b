/*
 * Formats the body of a trade execution notification from a HistoryEvent as event name and colon,
 * product name, direction, quantity and "@ price"; every other type gets an empty string. The
 * event is kept in a field that the getters read, so the public getUnits and getProductName rely
 * on the event set by the last trade-execution getMessage call.
 */
package com.bralatro.android.notifications;

import com.bralatro.android.buildfeatures.BuildConfig;
import com.bralatro.android.model.account.HistoryEvent;
import com.bralatro.android.util.helpers.HistoryHelper;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class NotificationMessageBodyBuilder
{
    private static final String AT_PRICE = "@";
    private static final String SPACE = " ";
    private static final String EMPTY = "";

    private HistoryEvent historyItem = null;
    private final NumberUtils numberUtils;
    private final BuildConfig config;


    public NotificationMessageBodyBuilder( final BuildConfig config )
    {
        this( NumberUtils.instance, config );
    }

    public NotificationMessageBodyBuilder(
            final NumberUtils numberUtils,
            final BuildConfig config
    )
    {
        this.numberUtils = numberUtils;
        this.config = config;
    }

    public String getMessage( NotificationType type, HistoryEvent historyEvent )
    {
        switch ( type )
        {
            case TRADE_EXEC_ALERT:
                return getExecutionsFormattedString( historyEvent );
            case CALENDAR_EVENT:
                // fall through
            case PRICE_MOVERS:
                // fall through
            case BREAKING_NEWS:
                // fall through
            default:
                return EMPTY;
        }
    }

    /**
     * For abbreviated name ABC, amount 10 and price 1.2345 the result reads "<event name>: ABC
     * <direction> 10 @ 1.2345", with number formatting done by NumberUtils.
     */
    private String getExecutionsFormattedString( HistoryEvent historyItem )
    {
        this.historyItem = historyItem;
        StringBuffer buffer = new StringBuffer();
        buffer.append( getHistoryEventName() )
            .append( getAbbreviatedName() )
            .append( getQuantity() )
            .append( getPrice() );

        return buffer.toString();
    }

    private String getPrice()
    {
        BigDecimal price = historyItem.getPrice();
        return AT_PRICE + SPACE + numberUtils.priceFromNumber(
            price,
            historyItem.getPriceNumberOfDecimals(),
            false,
            true
        );
    }

    private String getQuantity()
    {
        // Amount takes precedence over units; if both are null the quantity is empty and the space
        // after the direction leads straight into "@".
        return historyItem.getAmount() != null?
            formatHistoryAmount( historyItem.getAmount() ) + SPACE:
            getUnits();
    }

    public String getUnits()
    {
        return historyItem.getUnits() != null?
            formatHistoryAmount( historyItem.getUnits() ) + " ":
            EMPTY;
    }

    /**
     * Quantities are formatted with the price's decimal count rather than a precision of their
     * own.
     */
    private String formatHistoryAmount( BigDecimal amount )
    {
        return numberUtils.priceFromNumber(
            amount,
            historyItem.getPriceNumberOfDecimals(),
            false,
            true
        );
    }

    private String getAbbreviatedName()
    {
        StringBuffer buffer = new StringBuffer();

        // Uses the full product name when there is no abbreviation, and nothing when both are
        // null; the direction is always surrounded by single spaces.
        buffer.append(
            historyItem.getAbbreviatedName()  != null?
                prefixNameWithSpace( historyItem.getAbbreviatedName() ):
                getProductName()
        )
            .append(
                SPACE + HistoryHelper.getDirectionForNotificationsExecutionsFrom( historyItem ) + SPACE
            );
        return buffer.toString();
    }

    private String getHistoryEventName()
    {
        // The second argument is true when the build is not configured for CFD trading.
        return HistoryHelper.getEvenNameForNotificationsExecutionsFrom(
            historyItem,
            !config.isTradingTypeCfd()
        ) + ":";
    }

    public String getProductName()
    {

        return historyItem.getProductName()  != null ?
            prefixNameWithSpace( historyItem.getProductName() ) : EMPTY;
    }

    /**
     * Adds one leading space unless the name already starts with one, so names never get a double
     * space before them.
     */
    private String prefixNameWithSpace( String name )
    {
        if ( name == null )
        {
            return name;
        }

        return name.charAt( 0 ) == ' ' ? name : SPACE + name;
    }
}

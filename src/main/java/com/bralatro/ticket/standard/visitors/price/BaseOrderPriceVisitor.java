/*
 * Shared handling of price requests for order tickets. It subscribes to requests for price level,
 * opposite price level, staleness, ladder, min distances and GSLO premium, and writes each value
 * into the model. For conditional orders, a non-zero price level is reset to 0. Ladders are
 * trimmed so that no shown volume exceeds the ticket's maximum quantity: on each side, the first
 * level reaching the cap is cut to it, and deeper levels lose that side. Subclasses add listeners
 * and call handleEvent here for these shared cases.
 */
package com.bralatro.ticket.standard.visitors.price;

import com.bralatro.ticket.common.event.OrderEvent;
import com.bralatro.ticket.common.listeners.IModelValueChangeListener;
import com.bralatro.ticket.common.model.enums.ModelValueType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.common.visitors.BaseVisitor;
import com.bralatro.ticket.standard.model.OrderTicketModel;
import com.bralatro.ticket.standard.model.OrderTicketPriceModel;
import com.bralatro.ticket.standard.model.PriceLevelProviderImpl;
import com.bralatro.ticket.standard.providers.PriceLevelProvider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderPriceVisitor
        extends BaseVisitor<OrderTicketModel>
        implements IModelValueChangeListener
{
    @Override
    public void addListeners()
    {
        addListener( ModelValueType.PARENT_PRICE_LEVEL_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_PRICE_STALE_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_PRICE_LADDER_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_PRICE_STOPENTRY_MIN_DIST_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_PRICE_STOPLOSS_MIN_DIST_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_PRICE_GSLO_MIN_DIST_CHANGE_REQUEST );
        addListener( ModelValueType.PARENT_PRICE_GSLO_PREMIUM_CHANGE_REQUEST );
    }

    @Override
    public void handleEvent( OrderEvent event )
    {
        // The price model may be null; the level cases below check for that before comparing.
        final OrderTicketPriceModel price = model.getPrice();
        int priceLevel;

        switch( event.getValueType() )
        {
            case PARENT_PRICE_LEVEL_CHANGE_REQUEST:
                priceLevel = ( Integer ) event.getObjectValue();

                // For a conditional order whose current level is non-zero, the level is forced
                // back to 0 and the requested level is dropped.
                if( model.isConditionalOrder() && price != null && price.getPriceLevel() != 0 )
                {
                    model.updatePriceLevel( 0 );
                    return;
                }
                // Writes only when the level actually differs, avoiding a redundant update.
                if( price != null && price.getPriceLevel() != priceLevel )
                {
                    model.updatePriceLevel( priceLevel );
                }
                break;

            case PARENT_OPPOSITE_PRICE_LEVEL_CHANGE_REQUEST:
                priceLevel = ( Integer ) event.getObjectValue();

                // Same conditional-order reset as above; it resets the main price level.
                if( model.isConditionalOrder() && price != null && price.getPriceLevel() != 0 )
                {
                    model.updatePriceLevel( 0 );
                    return;
                }
                if( price != null && price.getOppositePriceLevel() != priceLevel )
                {
                    model.updateOppositePriceLevel( priceLevel );
                }
                break;

            case PARENT_PRICE_STALE_CHANGE_REQUEST:
                model.updatePriceStale( ( Boolean ) event.getObjectValue() );
                break;

            case PARENT_PRICE_STOPENTRY_MIN_DIST_CHANGE_REQUEST:
                model.updateStopEntryMinDistance( event.getDecimalValue() );
                break;

            case PARENT_PRICE_STOPLOSS_MIN_DIST_CHANGE_REQUEST:
                model.updateStopLossMinDistance( event.getDecimalValue() );
                break;

            case PARENT_PRICE_GSLO_MIN_DIST_CHANGE_REQUEST:
                model.updateGSLOMinDistance( event.getDecimalValue() );
                break;

            case PARENT_PRICE_GSLO_PREMIUM_CHANGE_REQUEST:
                model.updateGSLOPremium( event.getDecimalValue() );
                break;

            case PARENT_PRICE_LADDER_CHANGE_REQUEST:
                // Unchecked cast: the event's object value is taken to be a list of
                // PriceLevelProvider.
                updatePriceLadder( ( List<PriceLevelProvider> ) event.getObjectValue() );
                break;

        }
    }

    /**
     * caps the volumes of the price ladder at the ticket's maximum quantity
     *
     * @param priceLadder full price ladder
     */
    private void updatePriceLadder( List<PriceLevelProvider> priceLadder )
    {
        // A null or empty ladder is ignored and the model keeps its current ladder.
        if( priceLadder == null || priceLadder.isEmpty() )
        {
            return;
        }

        // Fast path: the ladder is stored unchanged when its last entry has both sides and neither
        // volume exceeds the maximum quantity.
        PriceLevelProvider topLevel = priceLadder.get( priceLadder.size() - 1 );

        if( topLevel != null &&
            topLevel.hasBuyLevel() &&
            topLevel.hasSellLevel() &&
            MathUtil.max( topLevel.getBuyVolume(), topLevel.getSellVolume() ).compareTo( model.getMaximumQuantity() ) <= 0 )
        {
            model.updatePriceLadder( priceLadder );
            return;
        }

        List<PriceLevelProvider> filteredLadder = new ArrayList<>();

        // Bit flags recording which sides have already been capped; both together are 3.
        final int buy = 1;
        final int sell = 2;
        int capped = 0;

        for( PriceLevelProvider priceLevel : priceLadder )
        {
            // The first level with neither side ends the ladder, and any later levels are dropped.
            if( !priceLevel.hasSellLevel() && !priceLevel.hasBuyLevel() )
            {
                break;
            }

            // Takes the larger volume of the sides that are present, starting from zero.
            BigDecimal volume = BigDecimal.ZERO;
            if( priceLevel.hasBuyLevel() )
            {
                volume = MathUtil.max( volume, priceLevel.getBuyVolume() );
            }
            if( priceLevel.hasSellLevel() )
            {
                volume = MathUtil.max( volume, priceLevel.getSellVolume() );
            }

            // if the volume is smaller than the ticket's maximum quantity, the level
            // can be added unchanged
            if( volume.compareTo( model.getMaximumQuantity() ) < 0 )
            {
                filteredLadder.add( priceLevel );
                continue;
            }

            // this level needs to be filtered since its volume reaches the max quantity
            int level = priceLevel.getLevel();
            // A side capped at an earlier level is emitted as absent, with zero volume and a null
            // price.
            boolean hasSellLevel = priceLevel.hasSellLevel() && ( capped & sell ) == 0;
            boolean hasBuyLevel = priceLevel.hasBuyLevel() && ( capped & buy ) == 0;
            BigDecimal sellVolume = ( capped & sell ) != 0 ? BigDecimal.ZERO : priceLevel.getSellVolume();
            BigDecimal buyVolume = ( capped & buy ) != 0 ? BigDecimal.ZERO : priceLevel.getBuyVolume();
            BigDecimal sellPrice = ( capped & sell ) != 0 ? null : priceLevel.getSellPrice();
            BigDecimal buyPrice = ( capped & buy ) != 0 ? null : priceLevel.getBuyPrice();

            // cap the buy side if necessary
            if( hasBuyLevel && model.getMaximumQuantity().compareTo( priceLevel.getBuyVolume() ) <= 0 )
            {
                buyVolume = model.getMaximumQuantity();
                capped |= buy;
            }

            // cap the sell side if necessary
            if( hasSellLevel && model.getMaximumQuantity().compareTo( priceLevel.getSellVolume() ) <= 0 )
            {
                sellVolume = model.getMaximumQuantity();
                capped |= sell;
            }

            // Capped levels are rebuilt as new PriceLevelProviderImpl instances; uncapped levels
            // were added as the original objects.
            filteredLadder.add( new PriceLevelProviderImpl( level, hasSellLevel, hasBuyLevel, sellVolume, buyVolume, sellPrice, buyPrice ) );

            // Example with maximum 100, buy volumes 50, 120, 200 and sell volumes 80, 90, 150:
            // level 1 (max 80) is kept as is; at level 2 buy becomes 100 and sell stays 90; at
            // level 3 buy is absent and sell becomes 100, both sides are now capped, and the loop
            // stops.
            if( capped == ( sell | buy ) )
            {
                break;
            }
        }

        model.updatePriceLadder( filteredLadder );
    }
}

/*
 * Builds a GSLO child order whose price is derived from a margin setting rather than typed in.
 * update first writes a default price: the configured margin, or one price tick when it is unset
 * or zero, is passed through the points-based price calculator. The reference price is the level-1
 * opposite market price for new non-conditional orders and the ticket price otherwise. The result
 * is rounded per direction. The dependent figures are refreshed from it afterwards, and checks go
 * through UnitDesignatedGSLOValidator.
 */
package com.bralatro.ticket.standard.visitors.childorders.gslo.units;

import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.utils.MathUtil;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedSLVisitor;

import java.math.BigDecimal;

public class UnitDesignatedMarginBasedGSLOVisitor
    extends UnitDesignatedSLVisitor
{

    @Override
    public void visit( ChildOrderModel model )
    {
        super.visit( model );
        // Written after super.visit so the triggering side ends hidden for this child order.
        model.updateTriggeringSideVisible( false );
    }

    @Override
    public void update()
    {
        // The default price is set before points, amount, revaluated amount and placement premium
        // are refreshed, so those updates see the new price.
        setDefaultMargin();
        updatePoints();
        updateAmount();
        updateRevaluatedAmount();
        updatePlacementPremium();
    }

    protected void setDefaultMargin()
    {
        BigDecimal margin = model.getSettingsProvider().getChildOrderValueForType( model.getChildOrderType(), getOrderTicketModel().getProductKey() );

        // Null and zero both fall back to one tick at the product's price precision. For example,
        // 2 decimals gives 1 moved two places left, 0.01.
        if( margin == null || margin.compareTo( BigDecimal.ZERO ) == 0 )
        {
            int scale = getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals();
            margin = BigDecimal.ONE.movePointLeft( scale );
        }

        // The direction multiplier is narrowed with intValue, and BigDecimal.ONE fills the last
        // argument.
        BigDecimal price = calculatorRepository.getPointsBasedPriceCalculator().calculate
                                                    (
                                                        margin,
                                                        getOppositeTicketPrice(),
                                                        getOrderTicketModel().getDirectionMultiplier().intValue(),
                                                        BigDecimal.ONE
                                                    );

        // A null result skips rounding and is still passed to updatePrice.
        if( price != null )
        {
            // BUY uses MathUtil.roundDown and SELL uses MathUtil.roundUp, both at the product's
            // price decimals.
            if( getOrderTicketModel().getDirection().equals( Direction.BUY ) )
            {
                price = MathUtil.roundDown( price, getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals() );
            }
            else
            {
                price = MathUtil.roundUp( price, getOrderTicketModel().getProductProvider().getPriceNumberOfDecimals() );
            }
        }

        model.updatePrice( price );
    }

    @Override
    protected boolean isValid()
    {
        // A null setting makes this invalid, as does a GSLO minimum distance that is not yet known,
        // since the shared validator needs it as the required gap. A zero setting passes, since
        // setDefaultMargin swaps it for one tick.
        final BigDecimal margin = model.getSettingsProvider().getChildOrderValueForType( model.getChildOrderType(), getOrderTicketModel().getProductKey() );

        return super.isValid() &&
               margin != null &&
               getOrderTicketModel().getPrice().getGSLOMinDistance() != null;
    }

    protected BigDecimal getOppositeTicketPrice()
    {
        // The choice here rests on order type and the conditional flag, while the validator
        // chooses its trade price by parent order state, so the two can reference different
        // prices.
        if( getOrderTicketModel().getOrderType().equals( OrderType.NEW ) &&
            !getOrderTicketModel().isConditionalOrder() )
        {
            return getOrderTicketModel().getOppositeMarketPriceLevel1();
        }
        else
        {
            return getOrderTicketModel().getTicketPrice();
        }
    }

    @Override
    protected void validate( ChildOrderModel childOrderModel )
    {
        // The same static check serves every GSLO visitor in this package.
        UnitDesignatedGSLOValidator.validate( getOrderTicketModel(), childOrderModel, calculatorRepository );
    }
}

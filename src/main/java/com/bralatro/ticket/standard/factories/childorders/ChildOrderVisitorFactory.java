/*
 * Selects the visitor that processes a child order model. The choice rests on four inputs: the
 * child order type, the quantity designator, the order type and the base the child order is
 * expressed in. getVisitor first dispatches on the child order type to one private selector per
 * kind; a GSLO goes to a modify selector or a create selector depending on whether the order type
 * is MODIFY. Each selector then branches on the designator and switches on the base, constructing
 * a new visitor on every call, so no visitor object is shared between calls.
 * getClientStateParameterVisitor makes a separate, coarser choice keyed only on the child order
 * type.
 */
package com.bralatro.ticket.standard.factories.childorders;

import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.common.visitors.IVisitor;
import com.bralatro.ticket.standard.model.childorders.ChildOrderBaseID;
import com.bralatro.ticket.standard.model.childorders.ChildOrderModel;
import com.bralatro.ticket.standard.model.childorders.ChildOrderType;
import com.bralatro.ticket.standard.model.enums.QuantityDesignator;
import com.bralatro.ticket.standard.visitors.childorders.gslo.app.APPDesignatedAmountBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.app.APPDesignatedMarginBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.app.APPDesignatedNoneBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.app.APPDesignatedPointsBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.app.APPDesignatedPriceBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app.APPDesignatedAmountBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app.APPDesignatedMarginBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app.APPDesignatedNoneBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app.APPDesignatedPointsBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.app.APPDesignatedPriceBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.units.UnitDesignatedAmountBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.units.UnitDesignatedMarginBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.units.UnitDesignatedNoneBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.units.UnitDesignatedPointsBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.modify.units.UnitDesignatedPriceBasedModifyGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.units.UnitDesignatedAmountBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.units.UnitDesignatedMarginBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.units.UnitDesignatedNoneBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.units.UnitDesignatedPointsBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.gslo.units.UnitDesignatedPriceBasedGSLOVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.AStopLossVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedAmountBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedNoneBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedPointsBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.app.APPDesignatedPriceBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedAmountBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedNoneBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedPointsBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.stoploss.units.UnitDesignatedPriceBasedSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.ATakeProfitVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.app.APPDesignatedAmountBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.app.APPDesignatedNoneBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.app.APPDesignatedPointsBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.app.APPDesignatedPriceBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.units.UnitDesignatedAmountBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.units.UnitDesignatedNoneBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.units.UnitDesignatedPointsBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.takeprofit.units.UnitDesignatedPriceBasedTPVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app.APPDesignatedAmountBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app.APPDesignatedNoneBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app.APPDesignatedPointsBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.app.APPDesignatedPriceBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units.UnitDesignatedAmountBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units.UnitDesignatedNoneBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units.UnitDesignatedPointsBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.childorders.trailingstoploss.units.UnitDesignatedPriceBasedTSLVisitor;
import com.bralatro.ticket.standard.visitors.clientstateparameters.StopLossClientStateParameterVisitor;
import com.bralatro.ticket.standard.visitors.clientstateparameters.TakeProfitClientStateParameterVisitor;

public final class ChildOrderVisitorFactory extends IChildOrderVisitorFactory {

  /**
   * Null until the first getInstance call; afterwards it holds the one factory, which itself has
   * no fields beyond this.
   */
  private static ChildOrderVisitorFactory instance;

  /**
   * Private, so instances come only from getInstance. There is nothing to initialise, because the
   * factory keeps no per-call state.
   */
  private ChildOrderVisitorFactory() {
  }

  /**
   * @return a singleton instance of the ChildOrderVisitorFactory
   */
  public static ChildOrderVisitorFactory getInstance() {
    // Created on the first request; later calls return the stored factory unchanged.
    if (instance == null) {
      instance = new ChildOrderVisitorFactory();
    }
    return instance;
  }

  /**
   * Routes to a selector by child order type and passes its result straight through, which may be
   * null for the stop-loss, take-profit and trailing stop-loss kinds. For example, type
   * CHILD_ORDER_TYPE_STOP_LOSS with designator KNOCKOUTS and base MARGIN goes to getSLVisitor,
   * takes the AMOUNT_PER_POINT/KNOCKOUTS branch, falls through from MARGIN to NONE and returns a
   * new APPDesignatedNoneBasedSLVisitor. A null type throws NullPointerException from the switch.
   */
  public IVisitor<ChildOrderModel> getVisitor(final ChildOrderType type,
                                              final QuantityDesignator quantityDesignator,
                                              final OrderType orderType,
                                              final ChildOrderBaseID base) {
    IVisitor<ChildOrderModel> result;
    switch (type) {
      case CHILD_ORDER_TYPE_GSLO:
        // Only GSLO consults orderType, so a modify of a stop loss, take profit or trailing stop
        // loss gets the same visitor as a new one. orderType is dereferenced only on this path, so
        // a null orderType fails only for GSLO.
        result = orderType.equals(OrderType.MODIFY)
            ? getModifyGSLOVisitor(quantityDesignator, base)
            : getGSLOVisitor(quantityDesignator, base);
        break;
      case CHILD_ORDER_TYPE_STOP_LOSS:
        result = getSLVisitor(quantityDesignator, base);
        break;
      case CHILD_ORDER_TYPE_TAKE_PROFIT:
        result = getTPVisitor(quantityDesignator, base);
        break;
      case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
        result = getTSLVisitor(quantityDesignator, base);
        break;
      // Reached for any child order type not listed above. The message carries base and designator
      // as well as type, to help diagnose the failing combination.
      default:
        throw new UnsupportedOperationException("Child order base not implemented for: "
            + base + ", type: " + type + ", designator: " + quantityDesignator);
    }
    return result;
  }

  /**
   * Modify variant of the GSLO choice. Both the UNITS and AMOUNT_PER_POINT branches cover all five
   * bases, and MARGIN gets its own visitor. Any other designator, KNOCKOUTS included, throws
   * rather than returning null, unlike the stop-loss, take-profit and trailing selectors.
   */
  private IVisitor<ChildOrderModel> getModifyGSLOVisitor(final QuantityDesignator quantityDesignator, final ChildOrderBaseID base) {
    AStopLossVisitor result;
    // Calls equals on the designator, so a null designator throws NullPointerException here.
    if (quantityDesignator.equals(QuantityDesignator.UNITS)) {
      switch (base) {
        case PRICE:
          result = new UnitDesignatedPriceBasedModifyGSLOVisitor();
          break;
        case AMOUNT:
          result = new UnitDesignatedAmountBasedModifyGSLOVisitor();
          break;
        case POINTS:
          result = new UnitDesignatedPointsBasedModifyGSLOVisitor();
          break;
        // For a GSLO, MARGIN has a dedicated visitor, whereas the plain stop-loss selector maps
        // MARGIN onto the none-based visitor.
        case MARGIN:
          result = new UnitDesignatedMarginBasedModifyGSLOVisitor();
          break;
        case NONE:
          result = new UnitDesignatedNoneBasedModifyGSLOVisitor();
          break;
        // Reached only by a base value outside the five handled cases.
        default:
          throw new UnsupportedOperationException("Modify GSLO visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else if (quantityDesignator.equals(QuantityDesignator.AMOUNT_PER_POINT)) {
      switch (base) {
        case PRICE:
          result = new APPDesignatedPriceBasedModifyGSLOVisitor();
          break;
        case AMOUNT:
          result = new APPDesignatedAmountBasedModifyGSLOVisitor();
          break;
        case POINTS:
          result = new APPDesignatedPointsBasedModifyGSLOVisitor();
          break;
        case MARGIN:
          result = new APPDesignatedMarginBasedModifyGSLOVisitor();
          break;
        case NONE:
          result = new APPDesignatedNoneBasedModifyGSLOVisitor();
          break;
        default:
          throw new UnsupportedOperationException("Modify GSLO visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else {
      throw new UnsupportedOperationException("GSLO visitor not implemented for: " + base + ", designator: "
          + quantityDesignator);
    }
    return result;
  }

  /**
   * Create variant of the GSLO choice, with the same designator and base table as
   * getModifyGSLOVisitor but non-modify visitor classes. The result is typed AStopLossVisitor, so
   * every GSLO visitor here is also a stop-loss visitor.
   */
  private IVisitor<ChildOrderModel> getGSLOVisitor(final QuantityDesignator quantityDesignator,
                                                   final ChildOrderBaseID base) {
    AStopLossVisitor result;
    if (quantityDesignator.equals(QuantityDesignator.UNITS)) {
      switch (base) {
        case PRICE:
          result = new UnitDesignatedPriceBasedGSLOVisitor();
          break;
        case AMOUNT:
          result = new UnitDesignatedAmountBasedGSLOVisitor();
          break;
        case POINTS:
          result = new UnitDesignatedPointsBasedGSLOVisitor();
          break;
        case MARGIN:
          result = new UnitDesignatedMarginBasedGSLOVisitor();
          break;
        case NONE:
          result = new UnitDesignatedNoneBasedGSLOVisitor();
          break;
        default:
          throw new UnsupportedOperationException("GSLO visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else if (quantityDesignator.equals(QuantityDesignator.AMOUNT_PER_POINT)) {
      switch (base) {
        case PRICE:
          result = new APPDesignatedPriceBasedGSLOVisitor();
          break;
        case AMOUNT:
          result = new APPDesignatedAmountBasedGSLOVisitor();
          break;
        case POINTS:
          result = new APPDesignatedPointsBasedGSLOVisitor();
          break;
        case MARGIN:
          result = new APPDesignatedMarginBasedGSLOVisitor();
          break;
        case NONE:
          result = new APPDesignatedNoneBasedGSLOVisitor();
          break;
        default:
          throw new UnsupportedOperationException("GSLO visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else {
      throw new UnsupportedOperationException("GSLO visitor not implemented for: " + base + ", designator: "
          + quantityDesignator);
    }
    return result;
  }

  /**
   * Stop-loss choice. The UNITS designator picks unit-designated visitors; AMOUNT_PER_POINT and
   * KNOCKOUTS share the APP-designated ones. Any other designator yields null rather than an
   * exception.
   */
  private IVisitor<ChildOrderModel> getSLVisitor(final QuantityDesignator quantityDesignator,
                                                 final ChildOrderBaseID base) {
    AStopLossVisitor result;
    if (quantityDesignator.equals(QuantityDesignator.UNITS)) {
      switch (base) {
        case PRICE:
          result = new UnitDesignatedPriceBasedSLVisitor();
          break;
        case AMOUNT:
          result = new UnitDesignatedAmountBasedSLVisitor();
          break;
        case POINTS:
          result = new UnitDesignatedPointsBasedSLVisitor();
          break;
        // NONE and MARGIN fall through to one case, so a margin-based stop loss is handled by the
        // none-based visitor.
        case NONE:
        case MARGIN:
          result = new UnitDesignatedNoneBasedSLVisitor();
          break;
        default:
          throw new UnsupportedOperationException("Stoploss visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else if (quantityDesignator.equals(QuantityDesignator.AMOUNT_PER_POINT)
        || quantityDesignator.equals(QuantityDesignator.KNOCKOUTS)) {
      switch (base) {
        case PRICE:
          result = new APPDesignatedPriceBasedSLVisitor();
          break;
        case AMOUNT:
          result = new APPDesignatedAmountBasedSLVisitor();
          break;
        case POINTS:
          result = new APPDesignatedPointsBasedSLVisitor();
          break;
        case NONE:
        case MARGIN:
          result = new APPDesignatedNoneBasedSLVisitor();
          break;
        default:
          throw new UnsupportedOperationException("Stoploss visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Take-profit choice, shaped like getSLVisitor but with the result typed ATakeProfitVisitor.
   * Units and APP/knockouts branches each map four bases, with MARGIN sharing the none-based
   * visitor.
   */
  private IVisitor<ChildOrderModel> getTPVisitor(final QuantityDesignator quantityDesignator,
                                                 final ChildOrderBaseID base) {
    ATakeProfitVisitor result;
    if (quantityDesignator.equals(QuantityDesignator.UNITS)) {
      switch (base) {
        case PRICE:
          result = new UnitDesignatedPriceBasedTPVisitor();
          break;
        case AMOUNT:
          result = new UnitDesignatedAmountBasedTPVisitor();
          break;
        case POINTS:
          result = new UnitDesignatedPointsBasedTPVisitor();
          break;
        // MARGIN falls through to NONE, so both get the none-based take-profit visitor.
        case NONE:
        case MARGIN:
          result = new UnitDesignatedNoneBasedTPVisitor();
          break;
        default:
          throw new UnsupportedOperationException("Take profit visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else if (quantityDesignator.equals(QuantityDesignator.AMOUNT_PER_POINT)
        || quantityDesignator.equals(QuantityDesignator.KNOCKOUTS)) {
      switch (base) {
        case PRICE:
          result = new APPDesignatedPriceBasedTPVisitor();
          break;
        case AMOUNT:
          result = new APPDesignatedAmountBasedTPVisitor();
          break;
        case POINTS:
          result = new APPDesignatedPointsBasedTPVisitor();
          break;
        case NONE:
        case MARGIN:
          result = new APPDesignatedNoneBasedTPVisitor();
          break;
        default:
          throw new UnsupportedOperationException("Take profit visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Trailing stop-loss choice, with the same designator and base rules as getSLVisitor. The result
   * is typed AStopLossVisitor, so trailing visitors are handled as stop-loss visitors.
   */
  private IVisitor<ChildOrderModel> getTSLVisitor(final QuantityDesignator quantityDesignator, final ChildOrderBaseID base) {
    AStopLossVisitor result;
    if (quantityDesignator.equals(QuantityDesignator.UNITS)) {
      switch (base) {
        case PRICE:
          result = new UnitDesignatedPriceBasedTSLVisitor();
          break;
        case AMOUNT:
          result = new UnitDesignatedAmountBasedTSLVisitor();
          break;
        case POINTS:
          result = new UnitDesignatedPointsBasedTSLVisitor();
          break;
        // NONE and MARGIN share the none-based trailing visitor.
        case NONE:
        case MARGIN:
          result = new UnitDesignatedNoneBasedTSLVisitor();
          break;
        default:
          throw new UnsupportedOperationException("TSL visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else if (quantityDesignator.equals(QuantityDesignator.AMOUNT_PER_POINT)
        || quantityDesignator.equals(QuantityDesignator.KNOCKOUTS)) {
      switch (base) {
        case PRICE:
          result = new APPDesignatedPriceBasedTSLVisitor();
          break;
        case AMOUNT:
          result = new APPDesignatedAmountBasedTSLVisitor();
          break;
        case POINTS:
          result = new APPDesignatedPointsBasedTSLVisitor();
          break;
        case NONE:
        case MARGIN:
          result = new APPDesignatedNoneBasedTSLVisitor();
          break;

        default:
          throw new UnsupportedOperationException("TSL visitor not implemented for: "
              + base + ", designator: " + quantityDesignator);
      }
    } else {
      result = null;
    }
    return result;
  }

  /**
   * Chooses by type alone: GSLO, stop loss and trailing stop loss all get a new
   * StopLossClientStateParameterVisitor, and take profit gets a
   * TakeProfitClientStateParameterVisitor. Other types throw, and a null type throws
   * NullPointerException from the switch.
   */
  public IVisitor<ChildOrderModel> getClientStateParameterVisitor(final ChildOrderType type) {
    IVisitor<ChildOrderModel> result;
    switch (type) {
      case CHILD_ORDER_TYPE_GSLO:
      case CHILD_ORDER_TYPE_STOP_LOSS:
      case CHILD_ORDER_TYPE_TRAILING_STOP_LOSS:
        result = new StopLossClientStateParameterVisitor();
        break;
      case CHILD_ORDER_TYPE_TAKE_PROFIT:
        result = new TakeProfitClientStateParameterVisitor();
        break;
      default:
        throw new UnsupportedOperationException("Client State parameter visitor not implemented for type: " + type);
    }
    return result;
  }
}

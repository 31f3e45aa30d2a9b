package com.bralatro.ticket.standard.model;

import com.bralatro.ticket.standard.model.enums.BoundaryBase;

import java.math.BigDecimal;

/**
 * The ticket's boundary: the base it is given in (NONE until set) and its value in points, price
 * or percentage. OrderTicketModel raises the change events; this only holds the values.
 */
public class OrderTicketBoundaryModel {

    private BoundaryBase base = BoundaryBase.NONE;
    private BigDecimal points;
    private BigDecimal price;
    private BigDecimal percentage;

    public BoundaryBase getBase() {
        return base;
    }

    public void setBase(BoundaryBase base) {
        this.base = base;
    }

    public BigDecimal getPoints() {
        return points;
    }

    public void setPoints(BigDecimal points) {
        this.points = points;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPercentage() {
        return percentage;
    }

    public void setPercentage(BigDecimal percentage) {
        this.percentage = percentage;
    }
}

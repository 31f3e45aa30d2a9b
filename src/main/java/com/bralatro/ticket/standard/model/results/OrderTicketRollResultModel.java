package com.bralatro.ticket.standard.model.results;

/**
 * What the server answered to a rollover: the summaries of the order rolled from and the order
 * rolled to (the platform's own objects), or the fault.
 */
public class OrderTicketRollResultModel {

    private Object fromOrderSummary;
    private Object toOrderSummary;
    private Integer faultCode;
    private String faultMessage;

    public boolean hasFault() {
        return faultCode != null;
    }

    public Object getFromOrderSummary() {
        return fromOrderSummary;
    }

    public void setFromOrderSummary(Object fromOrderSummary) {
        this.fromOrderSummary = fromOrderSummary;
    }

    public Object getToOrderSummary() {
        return toOrderSummary;
    }

    public void setToOrderSummary(Object toOrderSummary) {
        this.toOrderSummary = toOrderSummary;
    }

    public Integer getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(Integer faultCode) {
        this.faultCode = faultCode;
    }

    public String getFaultMessage() {
        return faultMessage;
    }

    public void setFaultMessage(String faultMessage) {
        this.faultMessage = faultMessage;
    }
}

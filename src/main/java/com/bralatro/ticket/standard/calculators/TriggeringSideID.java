/*
 * Triggering-side string constants that the boundary calculators compare against; the private
 * constructor blocks instances.
 */
package com.bralatro.ticket.standard.calculators;

public class TriggeringSideID {

    public static final String BID = "BID";
    public static final String ASK = "ASK";
    public static final String MID = "MID";
    public static final String NONE = "NONE";

    private TriggeringSideID() {

    }
}

package com.bralatro.android.events.mainmenu;

/**
 * getId returns the explicit number, not ordinal(), so reordering constants keeps their ids; the
 * numbers are not contiguous.
 */
public enum  AlertDialogs {

    SPEEDWAY_STATUS_CLOSE(1), //To inform trader that speedway is closing.
    SPEEDWAY_STATUS_WARNING(2),
    APPLICATION_NEW_VERSION_AVAILABLE(4),  //Inform the user that a new version of the application is available


    ALERT_ERROR_MESSAGE(5),
    ALERT_NO_ACCOUNT(6),
    ALERT_SERVER_MESSAGE(7),
    ALERT_SEPARTION_ID(10),
    ALERT_OK_MESSAGE(20),

    /**
     * Only ECONOMIC_CALENDAR, PRICE_ALERTS and ALERT_CUSTOM set containsAlertBuilder to true.
     */
    ECONOMIC_CALENDAR( 94, true),
    PRICE_ALERTS( 95, true),
    ALERT_DATEPICKER_TO(96),
    ALERT_DATEPICKER_FROM(97),
    ALERT_DATEPICKER2(98),
    ALERT_DATEPICKER(99),
    ALERT_CUSTOM( 100, true),

    DIALOG_PROGRESS(1000);


    private final int _alert;
    private final boolean _containsAlertBuilder; // true for dialogs that have a dialog builder


    /**
     * containsAlertBuilder defaults to false here.
     */
    AlertDialogs(int alert) {
        _alert = alert;
        _containsAlertBuilder = false;
    }

    AlertDialogs(int alert, boolean containsAlertBuilder) {
        _alert = alert;
        _containsAlertBuilder = containsAlertBuilder;
    }

    public int getId() {
        return _alert;
    }

    public boolean containsAlertBuilder() {
        return _containsAlertBuilder;
    }
}

/*
 * Holds the fixed detail texts for the rich in-platform message flow: reasons for display success
 * and failure, plus labels for how the dialog was left (primary, closed, deferred, ignored).
 */
package com.bralatro.android.mvp.richinplatformmessaging;

class RIPMInfoText {
    /**
     * The two texts containing [%s] are String.format patterns with one slot, which takes a URL.
     */
    final String displaySuccess = "URL was [%s]";
    final String displayFailureNoUrl = "No URL was provided to load";
    final String displayFailurePageTimeout = "Page timed out, actual loaded url was [%s]";
    final String displayFailureAccountSwitch = "Account was switched";
    final String displayFailureAccountLogout = "Account was logged out";
    final String displayFailureAppActionNotAvailable = "Invalid action";
    final String displayFailureCustomerHubActionNotAvailable = "Customer Hub cannot handle action";
    final String displayFailureNoActions = "No actions (action/defer/close) were specified";

    final String actionClickDetail = "Primary";
    final String closeClickDetail = "Closed";
    final String deferClickDetail = "Deferred";
    final String dismissedExternallyDetail = "Ignored";
}

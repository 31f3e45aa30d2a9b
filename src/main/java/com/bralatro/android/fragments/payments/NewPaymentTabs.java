/*
 * Payment tabs in tab order; their names are sent to the page.
 */
package com.bralatro.android.fragments.payments;

public enum NewPaymentTabs {
    deposits,
    withdrawals,
    help,
}

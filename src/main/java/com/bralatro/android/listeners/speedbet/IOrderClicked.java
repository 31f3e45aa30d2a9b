/*
 * Callbacks for an order click and for its prepare-for-order step.
 */
package com.bralatro.android.listeners.speedbet;

public interface IOrderClicked {
    void onOrderClicked();

    void onPrepareForOrderClicked();
}

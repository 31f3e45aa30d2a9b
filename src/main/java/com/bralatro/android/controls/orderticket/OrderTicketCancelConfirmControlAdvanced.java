/*
 * Extends the cancel/confirm footer so that the confirm button is enabled only when four
 * conditions all hold. The base views must be enabled, setViewsEnabled must last have been called
 * with true, the model must pass ViewLogicHelper.shouldEnableConfirm, and throttling must be off.
 * Each input updates its own flag and then calls refreshConfirm, which recomputes the result from
 * all of them. All three flags start false, so the first refresh disables confirm until the others
 * are supplied.
 */
package com.bralatro.android.controls.orderticket;

import android.content.Context;
import android.util.AttributeSet;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;
import com.bralatro.ticket.standard.helpers.ViewLogicHelper;
import com.bralatro.ticket.standard.model.IOrderTicketModel;

public class OrderTicketCancelConfirmControlAdvanced extends OrderTicketCancelConfirmControl {    
    private boolean confirmEnabled = false;
    private boolean ticketValid = false;
    private boolean throttlingActive = false;

    public OrderTicketCancelConfirmControlAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void directionUpdated() {
        switch (direction) {
            case SELL:
                rightButton.setBackgroundResource(R.drawable.orange_button_drawable);
                break;
            case BUY:
                rightButton.setBackgroundResource(R.drawable.blue_button_drawable);
                break;
        }
    }

    @Override
    public void orderTicketUpdated(IOrderTicketModel model) {
        // While updates are disabled the model is ignored entirely, and ticketValid keeps its last
        // value.
        if (!this.areUpdatesEnabled()) return;

        super.orderTicketUpdated(model);
        ticketValid = ViewLogicHelper.shouldEnableConfirm(model);
        refreshConfirm();
    }

    public void setLeftButtonVisibility(int visibility)
    {
        ViewHelper.setViewToVisibility(leftButton, visibility);
    }

    @Override
    public void setViewsEnabled(boolean enabled)
    {
        super.setViewsEnabled(enabled);
        confirmEnabled = enabled;
        refreshConfirm();
    }

    /**
     * Throttling disables confirm regardless of the other flags; deactivating it re-enables the
     * button only if the other three conditions still hold.
     */
    public void activateThrottling() {
        throttlingActive = true;
        refreshConfirm();
    }

    public void deactivateThrottling() {
        throttlingActive = false;
        refreshConfirm();
    }

    private void refreshConfirm() {
        // For example, with a valid ticket and enabled views but throttling active, this is false
        // and confirm is disabled.
        boolean setEnabled = this.getViewsEnabled() && confirmEnabled && ticketValid && !throttlingActive;
        // The button's own state is set only when it actually differs from the computed value.
        if (rightButton.isEnabled() == setEnabled) {
            return;
        }

        rightButton.setEnabled(setEnabled);
    }
}

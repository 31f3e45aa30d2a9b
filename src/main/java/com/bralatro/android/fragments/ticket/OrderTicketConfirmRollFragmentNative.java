/*
 * Shows the roll confirmation message with a footer that has only a close label, since null is
 * passed for the second label. Closing stops updates and then finishes the screen.
 */
package com.bralatro.android.fragments.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatro.android.controls.orderticket.OrderConfirmFooterControl;
import com.bralatro.android.controls.orderticket.OrderTicketConfirmRollMessagePanelControl;
import com.bralatro.android.model.StringLiterals;

public class OrderTicketConfirmRollFragmentNative extends OrderBaseFragmentNative {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        addRowControl(new OrderTicketConfirmRollMessagePanelControl(getActivity(), null));
        addFooterRowControl(new OrderConfirmFooterControl(
                getActivity(),
                null,
                StringLiterals.instance.PLACE_ORDER_CLOSE.toString(),
                null)
        );

        return getContentView();
    }

    /**
     * Stops updates before finishing, the same order the other confirmation screens use.
     */
    public void onCloseClicked() {
        disableUpdates();
        safeFinish();
    }
}

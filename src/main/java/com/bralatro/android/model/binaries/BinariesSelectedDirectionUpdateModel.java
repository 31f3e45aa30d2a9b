/*
 * Observable holder for the direction chosen on the binaries ticket, forwarding each change to
 * BinariesDirectionUpdateListener. The constructor and both setter overrides replace null with a
 * SelectedDirectionUpdateData whose action type is null. Listeners reached through these paths
 * therefore receive an object, though its type may be null.
 */
package com.bralatro.android.model.binaries;

import com.bralatro.android.controls.orderticket.BinariesOrderTicketQuoteControl;
import com.bralatro.android.listeners.binaries.BinariesDirectionUpdateListener;

public class BinariesSelectedDirectionUpdateModel extends GenericVariableObserver<BinariesDirectionUpdateListener, BinariesSelectedDirectionUpdateModel.SelectedDirectionUpdateData> {

    /**
     * Pairs the action type with a close-order flag. The one-argument constructor sets the flag to
     * false.
     */
    public static class SelectedDirectionUpdateData {
        public BinariesOrderTicketQuoteControl.ActionType type;
        public boolean isCloseOrder;

        public SelectedDirectionUpdateData(BinariesOrderTicketQuoteControl.ActionType type) {
            this.type = type;
            this.isCloseOrder = false;
        }

        public SelectedDirectionUpdateData(BinariesOrderTicketQuoteControl.ActionType type, boolean isCloseOrder) {
            this.type = type;
            this.isCloseOrder = isCloseOrder;
        }
    }


    public BinariesSelectedDirectionUpdateModel() {
        setVariableToUpdate(new SelectedDirectionUpdateData(null));
    }

    @Override
    void sendMessage(BinariesDirectionUpdateListener obj, SelectedDirectionUpdateData item) {
        obj.binariesSelectedDirectionChangedEvent(item);
    }

    @Override
    public void setVariableToUpdate(SelectedDirectionUpdateData variableToUpdate) {
        if (variableToUpdate == null) {
            variableToUpdate = new SelectedDirectionUpdateData(null);
        }
        super.setVariableToUpdate(variableToUpdate);
    }

    @Override
    public void setVariableToUpdate(SelectedDirectionUpdateData variableToUpdate, int variableId) {
        if (variableToUpdate == null) {
            variableToUpdate = new SelectedDirectionUpdateData(null);
        }
        super.setVariableToUpdate(variableToUpdate, variableId);
    }
}

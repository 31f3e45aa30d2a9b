/*
 * Shares order-ticket behaviour among activities that each store one OrderBaseFragmentNative in
 * the package-visible fragment field during onCreate. Most click handlers forward to that
 * fragment, while buy and sell write the direction straight onto the library's new ticket. Up and
 * the left footer dispatch a ClearOrderTicketEvent. Back or search on a valid ticket asks for
 * confirmation before the key's default action runs.
 */
package com.bralatro.android.activities.ticket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;

import com.bralatro.android.LibraryStateMachine;
import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.controls.orderticket.AbstractOrderTicketRollTradeStakeControl;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.events.orderticket.ClearOrderTicketEvent;
import com.bralatro.android.fragments.ticket.OrderBaseFragmentNative;
import com.bralatro.android.fragments.ticket.OrderTicketRollFragmentNative;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.common.model.Direction;
import com.bralatro.ticket.common.model.enums.OrderType;
import com.bralatro.ticket.standard.model.IAdvancedOrderTicketModel;

public abstract class OrderBaseActivityFragment extends BaseFragmentActivity
{

    /**
     * Set by each subclass's onCreate and null until then, which is why some handlers check it
     * first.
     */
    OrderBaseFragmentNative fragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setAutoClose(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Hides every item the menu holds; returning true still lets the emptied menu be shown.
        for(int i=0; i < menu.size(); i++){
            menu.getItem(i).setVisible(false);
        }

        return true;
    }

    @Override
    protected void onUpPressed()
    {
        super.onUpPressed();

        this.eventDispatcher.dispatch(new ClearOrderTicketEvent());
    }

    public void level2Clicked(android.view.View nativeView){

        this.clearFocus();

        // A tag other than CURRENT marks a roll-to view: a tagged non-CURRENT view toggles the
        // roll-to level 2, while an untagged or CURRENT view falls through to the plain level 2
        // toggle.
        if(nativeView.getTag() != null && !nativeView.getTag().equals(AbstractOrderTicketRollTradeStakeControl.RollDataViewType.CURRENT)){
            Log.i("", "Level 2 Roll to Clicked");
            // getClass().equals matches only an exact OrderTicketRollFragmentNative, not a
            // subclass.
            if(fragment != null && fragment.getClass().equals(OrderTicketRollFragmentNative.class)){
                ((OrderTicketRollFragmentNative)fragment).toggleLevel2RollTo();
            }
        }else{
            Log.i("", "Level 2 Clicked");
            if(fragment != null){
                fragment.toggleLevel2();
            }
        }
    }

    public void ticketSellClicked(android.view.View nativeView) {
        IAdvancedOrderTicketModel newTicket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
        // Direction changes only on NEW tickets; other order types keep theirs, and buy follows
        // the same rule.
        if (newTicket.getOrderType().equals(OrderType.NEW)) {
            newTicket.setDirection(Direction.SELL);
        }
    }

    public void ticketBuyClicked(android.view.View nativeView) {
        IAdvancedOrderTicketModel newTicket = LibraryStateMachine.instance.orderTicketStateMachine.getNewTicket();
        if (newTicket.getOrderType().equals(OrderType.NEW)) {
            newTicket.setDirection(Direction.BUY);
        }
    }

    public void leftFooterClicked(android.view.View nativeView){

        fragment.leftFooterClicked();

        // The ticket is cleared only after the fragment has handled the left footer.
        this.eventDispatcher.dispatch(new ClearOrderTicketEvent());
    }

    public void rightFooterClicked(android.view.View nativeView) {

        nativeView.requestFocusFromTouch();

        fragment.rightFooterClicked();
    }

    public void calendarButtonClicked(android.view.View nativeView){

        fragment.showDatePicker();
    }

    @Override
    protected boolean validateKeyDown(int tKeyCode) {

        boolean modelValid = false;

        // Only back and search are checked; for any other key modelValid stays false and the base
        // check runs without clearing the fragment.
        if(tKeyCode == KeyEvent.KEYCODE_BACK || tKeyCode == KeyEvent.KEYCODE_SEARCH){

            IAdvancedOrderTicketModel orderTicket = AppModel.instance.orderTicketViewModel.getNewOrderTicket();
            // A missing ticket counts as not valid.
            if(orderTicket != null)
                modelValid = orderTicket.isValid();

            // A missing or invalid ticket has its content cleared in the fragment before the base
            // check decides the key.
            if(!modelValid)
                fragment.clearModelContent();

        }
        // A valid ticket gets a NO/YES dialog and false is returned at once; only YES runs the
        // default action for the captured key code.
        if(modelValid){
            android.content.DialogInterface.OnClickListener positiveButtonListener = new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    executeDefaultKeyDownAction(tKeyCode);
                }
            };

            AlertDialogEvent confirmationEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
                    .setBody(StringLiterals.instance.ORDER_ALERT_CONFIRM_CLOSE_WINDOW)
                    .addButton(StringLiterals.instance.NO)
                    .addButton(StringLiterals.instance.YES, positiveButtonListener);

            this.eventDispatcher.dispatch(confirmationEvent);
            return false;

        } else {
            return super.validateKeyDown(tKeyCode);
        }
    }
}

/*
 * Keeps one binary-ordering child in front of a frame placeholder at a time: a ticket fragment,
 * then after a reply either a confirmation that replaces the ticket or a reject fragment added
 * over it. When the ticket reports an order model, the optional observer is told and an
 * ExecuteBinariesOrderEvent is dispatched. Each reply handler reports the outcome to the observer
 * and swaps in the result fragment within a single transaction. currentFragment tracks the child
 * in front. Result-fragment buttons run private listeners that first call the matching external
 * listener and then rebuild or restore the ticket.
 */
package com.bralatro.android.fragments.binaries;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bralatro.android.R;
import com.bralatro.android.activities.BaseActivity;
import com.bralatro.android.connection.EventHandler;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.binaries.ExecuteBinariesOrderEvent;
import com.bralatro.android.events.server.AServerReplyEvent;
import com.bralatro.android.events.server.BinariesOrderWasPlacedEvent;
import com.bralatro.android.events.server.OrderWasClosedEvent;
import com.bralatro.android.fragments.BaseFragment;
import com.bralatro.android.interfaces.binaries.IClickCallBackEvent;
import com.bralatro.android.listeners.binaries.FragmentAnimationListeners;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.orderticket.AndroidOrderTicketResultAdapter;
import com.bralatro.ticket.binary.model.CloseBinaryTicketModel;
import com.bralatro.ticket.binary.model.IBinaryAdvancedOrderTicketModel;
import com.bralatro.ticket.standard.model.results.OrderTicketResultModel;
import com.bralatro.ticket.standard.model.results.OrderTicketStandardResultModel;

public class BinariesTicketPlaceholderFragment extends BaseFragment
{

    /**
     * The child last put in front (ticket, confirmation or reject fragment), or null after
     * clearBinariesTicket.
     */
    private Fragment currentFragment = null;
    private BinariesTicketFragment ticketFragment;
    /**
     * Kept so the right reject button can remove it and reveal the ticket still underneath.
     */
    private BinariesRejectFragment rejectFragment;
    public static String BINARIES_TICKET_PLACEHOLDER_FRAGMENT = "BINARIES_TICKET_PLACEHOLDER_FRAGMENT";
    private static final String BINARIES_TICKET_FRAGMENT = "BINARIES_TICKET_FRAGMENT";
    public static final String BINARIES_TABLET_CONFIRMATION_FRAGMENT = "BINARIES_TABLET_CONFIRMATION_FRAGMENT";
    public static final String BINARIES_TABLET_REJECT_FRAGMENT = "BINARIES_TABLET_REJECT_FRAGMENT";
    /**
     * Optional; every call site checks it for null.
     */
    private BinariesTicketPlaceBetObserver placeBetObserver;
    /**
     * Internal listeners built in initListeners and handed to each result fragment. Each one
     * forwards to its external listener before changing children.
     */
    private View.OnClickListener confirmationRightButtonListner;
    private View.OnClickListener rejectionLeftButtonListener;
    private View.OnClickListener rejectionRightButtonListener;

    // external listeners for the buttons of the confirmation and rejection fragments
    public View.OnClickListener externalConfirmationRightButtonListner = null;
    public View.OnClickListener externalRejectionRightButtonListener = null;
    public View.OnClickListener externalRejectionLeftButtonListener = null;

    /**
     * onBetPlaceClicked fires before the order is dispatched. onBetPlaceResultReceived fires once
     * per handled reply, with true when the reply has no fault.
     */
    public static interface BinariesTicketPlaceBetObserver
    {
        public void onBetPlaceClicked();
        public void onBetPlaceResultReceived( boolean _succeded );
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate( R.layout.fixed_height_frame_layout, container, false );
        // The listeners are built here, before any reply handler can hand them to a result
        // fragment.
        initialiseTicketFragment();
        initListeners();
        return rootView;
    }

    private void initialiseTicketFragment()
    {
        initialiseTicketFragment( null );
    }

    /**
     * A non-null isClosed is written into this fragment's own arguments, and that same Bundle goes
     * to the new ticket, so later tickets see the value too. Null leaves the arguments unchanged.
     * When a value is given, getArguments must be non-null.
     */
    private void initialiseTicketFragment( Boolean isClosed )
    {
        ticketFragment = new BinariesTicketFragment();
        if( isClosed != null )
        {
            getArguments().putBoolean( "isCloseTicket", isClosed );
        }
        ticketFragment.setArguments( getArguments() );
        currentFragment = ticketFragment;
        ticketFragment.setListener( new IClickCallBackEvent()
        {

            @Override
            public void onClick( Object data )
            {
                if( data instanceof IBinaryAdvancedOrderTicketModel )
                {
                    onTicketFragmentPlaceBetClicked( (IBinaryAdvancedOrderTicketModel) data );
                }
            }

            @Override
            public void onClick()
            {

            }
        } );
        // replace removes every fragment in the placeholder, including a reject fragment added
        // over an earlier ticket. commitAllowingStateLoss lets this run even after state has been
        // saved.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace( R.id.frame_layout_placeholder, ticketFragment, BINARIES_TICKET_FRAGMENT );
        ft.commitAllowingStateLoss();
    }

    /**
     * The hint is forwarded to the ticket only while the ticket is visible. Once this page is
     * hidden, a confirmation in front is dropped, which leaves the placeholder empty and
     * currentFragment null.
     */
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser )
    {
        super.setUserVisibleHint( isVisibleToUser );
        // ensure the view is visible
        if( ticketFragment != null && ticketFragment.isVisible() )
        {
            ticketFragment.setUserVisibleHint( isVisibleToUser );
        }
        if( !isVisibleToUser && currentFragment instanceof BinariesConfirmationFragment )
        {
            clearBinariesTicket();
        }
    }

    private void initListeners()
    {
        confirmationRightButtonListner = new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                onConfirmationbuttonClick();

            }
        };

        rejectionLeftButtonListener = new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                onRejectionLeftButtonClick();
            }
        };

        rejectionRightButtonListener = new View.OnClickListener()
        {

            @Override
            public void onClick( View v )
            {
                onRejectionRightButtonClick();
            }
        };
    }

    private void onConfirmationbuttonClick()
    {
        if( externalConfirmationRightButtonListner != null )
        {
            externalConfirmationRightButtonListner.onClick( null );
        }
    }

    /**
     * Only called from setUserVisibleHint while a confirmation is current, so currentFragment is
     * non-null here.
     */
    private void clearBinariesTicket()
    {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.remove( currentFragment );
        ft.commit();
        currentFragment = null;
    }

    /**
     * Restores the ticket that stayed under the reject fragment. The same ticket instance becomes
     * current, the reject fragment is removed, and the ticket's hideConfirmationFragment is
     * called.
     */
    private void onRejectionRightButtonClick()
    {
        if( externalRejectionRightButtonListener != null )
        {
            externalRejectionRightButtonListener.onClick( null );
        }
        currentFragment = ticketFragment;
        removeRejectionFragment();
        ticketFragment.hideConfirmationFragment();
    }

    private void removeRejectionFragment()
    {
        if( rejectFragment != null )
        {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.remove( rejectFragment );
            ft.commit();
        }
    }

    /**
     * Builds a fresh ticket instead of restoring the old one; its replace also removes the reject
     * fragment from the placeholder.
     */
    private void onRejectionLeftButtonClick()
    {
        if( externalRejectionLeftButtonListener != null )
        {
            externalRejectionLeftButtonListener.onClick( null );
        }
        initialiseTicketFragment();
    }

    /**
     * Entry point for the ticket's listener; the observer is told before the order is dispatched.
     */
    public void onTicketFragmentPlaceBetClicked( IBinaryAdvancedOrderTicketModel data )
    {
        if( placeBetObserver != null )
        {
            placeBetObserver.onBetPlaceClicked();
        }
        placeBet( data );
    }

    private void placeBet( IBinaryAdvancedOrderTicketModel ticket )
    {
        EventDispatcher.instance.dispatch( new ExecuteBinariesOrderEvent( ticket,
                                                                          ticket instanceof CloseBinaryTicketModel ) );
    }

    public void setPlaceBetObserver( BinariesTicketPlaceBetObserver placeBetObserver )
    {
        this.placeBetObserver = placeBetObserver;
    }

    /**
     * Always builds a new ticket, after storing isCloseTicket in the shared arguments.
     */
    public void putTicketInFront( boolean isCloseTicket )
    {
        initialiseTicketFragment( isCloseTicket );
    }

    @EventHandler
    public void handle( OrderWasClosedEvent event )
    {
        // A faulted close adds a reject fragment over the ticket. Otherwise the reply is rebuilt
        // as a BinariesOrderWasPlacedEvent, and its confirmation replaces the ticket. A single
        // commit covers either case, and unlike the placed-order handler no quantity is saved.
        OrderTicketResultModel resultContainer = AndroidOrderTicketResultAdapter.populateResultModel( event );
        OrderTicketStandardResultModel result = resultContainer.getStandardResultModel();
        if( placeBetObserver != null )
        {
            // Close replies are reported to the observer as succeeded only when they carry no
            // fault.
            placeBetObserver.onBetPlaceResultReceived( !result.hasFault() );
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if( result.hasFault() )
        {
            addRejectFragmentForTransaction( ft, event );
        }
        else
        {
            BinariesOrderWasPlacedEvent binaryOrderWasClosedEvent = new BinariesOrderWasPlacedEvent();
            binaryOrderWasClosedEvent.buildFrom( event );
            addConfirmationFragmentForTransaction( ft, binaryOrderWasClosedEvent );
        }
        ft.commit();
    }

    @EventHandler
    public void handle( BinariesOrderWasPlacedEvent e )
    {
        // On success the confirmation replaces the ticket, the observer receives true and the
        // order quantity is saved in the app model. A fault adds a reject fragment and reports
        // false.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if( e.getFault() == null )
        {
            addConfirmationFragmentForTransaction( ft, e );
            if( placeBetObserver != null )
            {
                placeBetObserver.onBetPlaceResultReceived( true );
            }
            AppModel.instance.binariesAppParentModel.setBinariesSavedQuantity(
                (BaseActivity) getActivity(),
                e.quantity );
        }
        else
        {
            addRejectFragmentForTransaction( ft, e );
            if( placeBetObserver != null )
            {
                placeBetObserver.onBetPlaceResultReceived( false );
            }
        }
        ft.commit();
    }

    /**
     * The confirmation's left button is hidden, and its right button runs the internal
     * confirmation listener. replace takes the ticket out of the placeholder.
     */
    private void addConfirmationFragmentForTransaction( FragmentTransaction ft, BinariesOrderWasPlacedEvent event )
    {
        final BinariesConfirmationFragment confirmationFragment = new BinariesConfirmationFragment();
        currentFragment = confirmationFragment;
        confirmationFragment.setLeftButtonVisibility( View.GONE );
        confirmationFragment.setArguments( BinariesConfirmationFragment.getBundleForEvent( event, null ) );
        confirmationFragment.setRightButtonListener( confirmationRightButtonListner );
        ft.replace( R.id.frame_layout_placeholder, confirmationFragment, BINARIES_TABLET_CONFIRMATION_FRAGMENT );
    }

    /**
     * Added rather than replaced, so the ticket stays underneath for the right button to reveal.
     * It reads the ticket's action type, so ticketFragment must already exist. The field is
     * overwritten on each reject.
     */
    private void addRejectFragmentForTransaction( FragmentTransaction ft, AServerReplyEvent event )
    {
        rejectFragment = new BinariesRejectFragment();
        currentFragment = rejectFragment;
        rejectFragment.setActionType( ticketFragment.getActionType() );
        rejectFragment.setLeftButtonListener( rejectionLeftButtonListener );
        rejectFragment.setRightButtonListener( rejectionRightButtonListener );
        rejectFragment.setArguments( BinariesRejectFragment.getBundleForEvent( event, null ) );
        ft.add( R.id.frame_layout_placeholder, rejectFragment, BINARIES_TABLET_REJECT_FRAGMENT );
    }

    /**
     * transit and nextAnim are ignored: entering always fades in and leaving always fades out. The
     * parent is told when the animation starts and ends, but only if it implements
     * FragmentAnimationListeners.
     */
    @Override
    public Animation onCreateAnimation( int transit, boolean enter, int nextAnim )
    {

        int index = enter ? R.anim.abc_fade_in : R.anim.abc_fade_out;
        Animation anim = AnimationUtils.loadAnimation( getActivity(), index );
        anim.setAnimationListener( new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart( Animation _animation )
            {
                if( getParentFragment() instanceof FragmentAnimationListeners )
                {
                    ((FragmentAnimationListeners) getParentFragment()).animationStarted();
                }
            }

            @Override
            public void onAnimationRepeat( Animation _animation )
            {

            }

            @Override
            public void onAnimationEnd( Animation _animation )
            {
                if( getParentFragment() instanceof FragmentAnimationListeners )
                {
                    ((FragmentAnimationListeners) getParentFragment()).animationEnded();
                }
            }
        } );
        return anim;
    }

    /**
     * Null after a confirmation has been cleared.
     */
    public Fragment getCurrentFragment()
    {
        return currentFragment;
    }

    /**
     * These listeners are also public fields. Either way they are read only at click time, so
     * setting them later still takes effect.
     */
    public void setConfirmationRightButtonListner(
        View.OnClickListener externalconfirmationRightButtonListner )
    {
        this.externalConfirmationRightButtonListner = externalconfirmationRightButtonListner;
    }

    public void setRejectionRightButtonListener(
        View.OnClickListener externalRejectionRightButtonListener )
    {
        this.externalRejectionRightButtonListener = externalRejectionRightButtonListener;
    }

    public void setRejectionLeftButtonListener(
        View.OnClickListener externalRejectionLeftButtonListener )
    {
        this.externalRejectionLeftButtonListener = externalRejectionLeftButtonListener;
    }

}

/*
 * Toggles between a collapsed button and an expanded BinariesTicketPlaceholderFragment, which the
 * ToggleFragment base obtains on demand through getContentFragment. Listeners for confirmation OK,
 * rejection close and bet placement are kept in fields of this fragment. Each new content fragment
 * gets wrappers that read those fields at click time, so a caller may set a listener before or
 * after the content exists. openToggle and closeToggle drive the base toggle by simulating a
 * button click only when the checked state differs. Animation start and end are broadcast locally
 * on one action, so other components can tell when a fragment transaction is running.
 */
package com.bralatro.android.fragments.binaries;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.bralatro.android.fragments.shared.ToggleFragment;
import com.bralatro.android.listeners.binaries.FragmentAnimationListeners;
import com.bralatro.android.model.StringLiterals;

/**
 * Custom toggle fragment for binaries.
 * This fragment has two representations:
 * 1) Collapsed - show a button
 * 2) Opened - show a fragment ({@link BinariesTicketPlaceholderFragment}).
 */
public class BinariesToggleFragment extends ToggleFragment implements FragmentAnimationListeners {
    //----------------------------------------------------------------------------------------------
    // Constants
    //----------------------------------------------------------------------------------------------

    public static String FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT =
            "Binaries.ToggleFragment.FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT";

    //----------------------------------------------------------------------------------------------
    // Private Fields
    //----------------------------------------------------------------------------------------------

    private BinariesTicketPlaceholderFragment fragment;
    /**
     * Wrapper handed to every content fragment; it is built once and reused, and forwards each
     * event to placeBetListener.
     */
    private BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver placeBetObserver;
    /**
     * Caller-supplied target of placeBetObserver; it may be null, in which case bet events are
     * dropped.
     */
    private BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver placeBetListener;

    // Listeners to relay from the showing BinariesTicketPlaceholderFragment
    private View.OnClickListener onConfirmationOkClickListener = null;
    private View.OnClickListener onRejectionCloseClickListener = null;

    //----------------------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //----------------------------------------------------------------------------------------------
    // Implementations
    //----------------------------------------------------------------------------------------------

    @Override
    protected Fragment getContentFragment() {
        // A new content fragment is made on each call and the field keeps only the latest. Because
        // the wrappers below read the listener fields when clicked, listeners set after this call
        // still take effect.
        fragment = new BinariesTicketPlaceholderFragment();
        // The observer is built only on the first call; later content fragments share the same
        // instance.
        if (placeBetObserver == null)
            initPlaceBetObserver();

        // Forwards to whatever confirmation listener is set at click time; nothing happens while
        // it is null.
        fragment.setConfirmationRightButtonListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmationOkClickListener != null) {
                    onConfirmationOkClickListener.onClick(v);
                }
            }
        });

        // Same relay pattern for the rejection close button.
        fragment.setRejectionLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRejectionCloseClickListener != null) {
                    onRejectionCloseClickListener.onClick(v);
                }
            }
        });

        fragment.setPlaceBetObserver(placeBetObserver);
        // If this fragment has no arguments, getArguments() returns null and the content fragment
        // gets none either.
        fragment.setArguments(getArguments()); // Copy arguments from parent
        return fragment;
    }

    /**
     * Builds the forwarding observer; both callbacks check placeBetListener on each event, so
     * replacing or clearing it later changes who is notified without touching the content
     * fragment.
     */
    private void initPlaceBetObserver() {
        placeBetObserver = new BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver() {
            @Override
            public void onBetPlaceClicked() {
                if(placeBetListener != null)
                    placeBetListener.onBetPlaceClicked();
            }

            @Override
            public void onBetPlaceResultReceived(boolean success) {
                if(placeBetListener != null)
                    placeBetListener.onBetPlaceResultReceived(success);
            }
        };
    }

    @Override
    protected String getTextOn() {
        // Label for the expanded state, read from the shared StringLiterals instance.
        return StringLiterals.instance.BINARIES_NEW_BINARY_EXPANDED.toString();
    }

    @Override
    protected String getTextOff() {
        // Label for the collapsed state.
        return StringLiterals.instance.BINARIES_NEW_BINARY_COLLAPSED.toString();
    }

    //----------------------------------------------------------------------------------------------
    // Public methods
    //----------------------------------------------------------------------------------------------
    public void setPlaceBetListener(BinariesTicketPlaceholderFragment.BinariesTicketPlaceBetObserver placeBetListener) {
        // Passing null stops bet events from being forwarded; the observer already attached to the
        // content stays in place.
        this.placeBetListener = placeBetListener;
    }

    public void openToggle() {
        // Same as openToggle(false).
        openToggle(false);
    }

    public void openToggle(boolean isCloseTicket) {
        // contentFragment is the base-class field; when content already exists, its ticket is
        // brought to front with the given flag before opening. The click happens only when
        // unchecked, so calling this on an open toggle never collapses it.
        if (contentFragment != null) {
            ((BinariesTicketPlaceholderFragment)contentFragment).putTicketInFront(isCloseTicket);
        }

        if (!isChecked())
            performButtonClicked();
    }

    public void closeToggle() {
        // Clicks only when checked, so repeated calls leave a closed toggle closed.
        if (isChecked())
            performButtonClicked();
    }

    //----------------------------------------------------------------------------------------------
    // FragmentAnimationListeners implementation
    //----------------------------------------------------------------------------------------------

    @Override
    public void animationStarted() {
        // Receivers tell start from end by which boolean extra is present: "STARTED" here,
        // "FINISHED" in animationEnded. The context comes from getActivity(), so the fragment must
        // be attached when this runs.
        Intent intent = new Intent(FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT);
        intent.putExtra("STARTED", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void animationEnded() {
        // End-of-animation counterpart, sent on the same action with the "FINISHED" extra.
        Intent intent = new Intent(FRAGMENT_TRANSACTION_RUNNING_BROADCAST_EVENT);
        intent.putExtra("FINISHED", true);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    //----------------------------------------------------------------------------------------------
    // Setters and Getters
    //----------------------------------------------------------------------------------------------
    public void setOnConfirmationOkClickListener(View.OnClickListener onConfirmationOkClickListener) {
        // Read at click time by the wrapper in getContentFragment, so it can be changed while the
        // content is showing.
        this.onConfirmationOkClickListener = onConfirmationOkClickListener;
    }

    public void setOnRejectionCloseClickListener(View.OnClickListener onRejectionCloseClickListener) {
        // Read at click time by the rejection wrapper; null makes the close button do nothing
        // here.
        this.onRejectionCloseClickListener = onRejectionCloseClickListener;
    }
}

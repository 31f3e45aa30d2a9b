/*
 * Maps an Activities state to a newly created order ticket fragment, paired with a flag saying
 * whether it should replace the previous fragment.
 */
package com.bralatro.android.fragments.ticket;

import com.bralatro.android.buildfeatures.BuildConfigProvider;
import com.bralatro.android.buildfeatures.IBuildConfigProvider;
import com.bralatro.android.model.Activities;

/**
 * Creates the order ticket fragment to show for a given state.
 */
public class OrderTicketFragmentFactory {

    /**
     * The shared instance is built with BuildConfigProvider; the constructor is private, so this
     * is the only instance.
     */
    public final static OrderTicketFragmentFactory instance = new OrderTicketFragmentFactory(
            BuildConfigProvider.instance
    );

    IBuildConfigProvider provider;

    private OrderTicketFragmentFactory(IBuildConfigProvider provider) {
        this.provider = provider;
    }

    /**
     * Creates a new fragment on every call. For example, ORDER_TICKET_CONFIRM yields a new
     * OrderTicketConfirmFragmentNative with the flag false. A null state throws
     * NullPointerException at the switch.
     */
    public OrderTicketFragmentInfo createFragment(Activities state) {
        OrderBaseFragmentNative fragment;
        // Defaults to replacing; only the roll-confirm, cluster-breach, confirm and reject states
        // set it to false.
        boolean shouldReplacePreviousFragment = true;
        switch (state) {
            case ORDER_TICKET:
                fragment = new OrderTicketFragmentNative();
                break;
            case CLOSE_ORDER:
                fragment = new OrderCloseFragmentNative();
                break;
            case CANCEL_ORDER:
                fragment = new OrderCancelFragmentNative();
                break;
            case MODIFY_ORDER:
                fragment = new OrderModifyFragmentNative();
                break;
            case ORDER_TICKET_ROLL:
                fragment = new OrderTicketRollFragmentNative();
                break;
            case ORDER_TICKET_CONFIRM_ROLL:
                fragment = new OrderTicketConfirmRollFragmentNative();
                shouldReplacePreviousFragment = false;
                break;
            case ORDER_TICKET_CLUSTER_BREACH:
                fragment = new OrderTicketClusterBreachFragmentNative();
                shouldReplacePreviousFragment = false;
                break;
            case ORDER_TICKET_CONFIRM:
                fragment = new OrderTicketConfirmFragmentNative();
                shouldReplacePreviousFragment = false;
                break;
            case ORDER_TICKET_REJECT:
                fragment = new OrderTicketRejectFragmentNative();
                shouldReplacePreviousFragment = false;
                break;
            // Any unlisted state returns an info with a null fragment and the flag true, so
            // callers must check fragment() for null.
            default:
                fragment = null;
                break;
        }

        return new OrderTicketFragmentInfo(fragment, shouldReplacePreviousFragment);
    }

    /**
     * Immutable pair returned by createFragment: the fragment, which may be null, and its replace
     * flag.
     */
    public static class OrderTicketFragmentInfo {
        private final OrderBaseFragmentNative fragment;
        private final boolean shouldReplacePreviousFragment;

        public OrderTicketFragmentInfo(OrderBaseFragmentNative fragment, boolean shouldReplacePreviousFragment) {
            this.fragment = fragment;
            this.shouldReplacePreviousFragment = shouldReplacePreviousFragment;
        }

        public OrderBaseFragmentNative fragment() {
            return fragment;
        }

        public boolean shouldReplacePreviousFragment() {
            return shouldReplacePreviousFragment;
        }
    }
}

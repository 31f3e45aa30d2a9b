// Stand-in for ReactiveNetwork, which no registry serves: tests on a Connectivity.
package com.github.pwittchen.reactivenetwork.library.rx2;

import android.net.NetworkInfo;

import io.reactivex.functions.Predicate;

public final class ConnectivityPredicate {

    private ConnectivityPredicate() {
    }

    /**
     * True for a connectivity in any of the states.
     */
    public static Predicate<Connectivity> hasState(final NetworkInfo.State... states) {
        return new Predicate<Connectivity>() {
            @Override
            public boolean test(Connectivity connectivity) {
                for (NetworkInfo.State state : states) {
                    if (state == connectivity.getState()) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}

/*
 * Plain class with no state; its constructor just calls Object's constructor.
 */
package com.bralatro.android.view.model;

public class SpeedBetTwoPanePositionViewModel {

    public SpeedBetTwoPanePositionViewModel() {
        super();
    }
}

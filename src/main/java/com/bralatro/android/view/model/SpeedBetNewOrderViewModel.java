/*
 * Fragment model adding nothing; its constructor only calls the superclass constructor.
 */
package com.bralatro.android.view.model;

public class SpeedBetNewOrderViewModel extends FragmentModel {

    public SpeedBetNewOrderViewModel() {
        super();
    }
}

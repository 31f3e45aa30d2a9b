/*
 * Plain class with no superclass, no state and an empty constructor.
 */
package com.bralatro.android.view.model;

public class SpeedBetOrderDetailViewModel {

    public SpeedBetOrderDetailViewModel() {

    }
}

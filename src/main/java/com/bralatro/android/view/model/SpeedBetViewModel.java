/*
 * Fragment model with an empty constructor and nothing added to it.
 */
package com.bralatro.android.view.model;

public class SpeedBetViewModel extends FragmentModel {
    public SpeedBetViewModel() {

    }
}

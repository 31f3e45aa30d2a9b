/*
 * Fragment model that declares only an empty constructor.
 */
package com.bralatro.android.view.model;

public class SpeedBetProductSortViewModel extends FragmentModel {

    public SpeedBetProductSortViewModel() {

    }
}

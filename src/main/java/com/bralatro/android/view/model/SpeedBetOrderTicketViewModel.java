/*
 * Fragment model with an empty constructor and no added state.
 */
package com.bralatro.android.view.model;

public class SpeedBetOrderTicketViewModel extends FragmentModel {

    public SpeedBetOrderTicketViewModel() {

    }
}

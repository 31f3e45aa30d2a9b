/*
 * Fragment model whose only addition is a setId that returns this subtype.
 */
package com.bralatro.android.view.model;

public class SwipeExampleActivityViewModel extends FragmentModel {

    @Override
    public SwipeExampleActivityViewModel setId(String value) {
        this.id = value;
        return this;
    }

}

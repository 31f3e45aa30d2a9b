/*
 * Holds an id, set through a setter that returns this for chaining.
 */
package com.bralatro.android.view.model;

public class AboutUsContactViewModel extends FragmentModel {

    public AboutUsContactViewModel setId(String value) {
        id = value;
        return this;
    }
}

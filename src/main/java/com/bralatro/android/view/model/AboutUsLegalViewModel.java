/*
 * Adds only a chainable setter for the id field it inherits.
 */
package com.bralatro.android.view.model;

public class AboutUsLegalViewModel extends FragmentModel {
    public AboutUsLegalViewModel setId(String value) {
        id = value;
        return this;
    }
}

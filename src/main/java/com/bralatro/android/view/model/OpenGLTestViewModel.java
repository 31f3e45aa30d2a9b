/*
 * Fragment model whose only member narrows setId's return type for chaining.
 */
package com.bralatro.android.view.model;

public class OpenGLTestViewModel extends FragmentModel {
    public OpenGLTestViewModel setId(final String value) {
        this.id = value;
        return this;
    }
}

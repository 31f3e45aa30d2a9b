/*
 * Holds a single demo flag, true by default; setDemo returns this for chaining and toString prints
 * the flag after "demo?".
 */
package com.bralatro.android.widgets.signin;

import com.bralatro.android.base.model.AModelObject;

public class TestModelForLogin extends AModelObject {

    private boolean demo = true;

    public boolean isDemo() {
        return demo;
    }

    public TestModelForLogin setDemo(boolean demo) {
        this.demo = demo;
        return this;
    }

    @Override
    public String toString() {
        return "demo?" + demo;
    }

}

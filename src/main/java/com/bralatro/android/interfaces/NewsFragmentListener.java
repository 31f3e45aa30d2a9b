/*
 * Declares two no-argument callbacks that an implementer receives for two separate button clicks.
 */
package com.bralatro.android.interfaces;

public interface NewsFragmentListener {

    void reuterButtonClicked();

    void reuterRestrictionButtonClicked();
}

package com.bralatro.onboarding;

/**
 * Interface to enable labels to be refreshed on a view
 */

public interface IRefreshLabelsView {

    /**
     * Re-reads the string literals and writes them into the view's labels, replacing any earlier
     * text.
     */
    void refreshLabels();
}

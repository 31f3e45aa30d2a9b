/*
 * Common contract for settings row views: icon, title, summary, highlighting, a checkable button,
 * and summary visibility that can be expandable or animated.
 */
package com.bralatro.android.newsettings.controls;

import android.view.View;
import android.widget.CompoundButton;

public interface ISettingsControl {
    View getView();
    
    void setIcon(int resourceId);

    void setTitle(String title);

    void setSummary(String summary);

    void canHighlight(boolean canHighlight);

    CompoundButton getCheckBox();

    void setSummaryExpandable(boolean attached, boolean animated);

    void animatedSetSummaryVisible(boolean visible);
}

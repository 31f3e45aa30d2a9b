/*
 * Base settings row. The constructor inflates title, summary, icon, checkbox, switch and
 * expand-arrow views and binds them to public fields that subclasses show or restyle. An optional
 * expandable mode hides the summary until the arrow is tapped. The expandable and expanded flags
 * are shared by setSummary, setSummaryExpandable and animatedSetSummaryVisible. Clicks pass
 * through a wrapper that highlights the row, notifies the delegate, and then calls the caller's
 * listener, in that order.
 */
package com.bralatro.android.newsettings.controls;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class SettingsItem extends LinearLayout implements ISettingsControl {

    public TextView title;
    public TextView summary;
    public ImageView icon;
    public ImageView expandCollapseIcon;
    public RelativeLayout settingsItemMainLayout;
    public RelativeLayout settingsWrappingLayout;
    public CheckBox settingsCheckbox;
    public SwitchCompat switchButton;
    /**
     * The expandable and expanded flags decide whether the summary is shown; allowedHighlight
     * gates highLight.
     */
    private boolean expandable = false;
    private boolean expanded = false;
    private boolean allowedHighlight = false;

    /**
     * The default delegate does nothing, so the click wrapper can call it even if
     * setOnCLickDelegate is never used.
     */
    private OnClickDelegate onClickDelegate = new OnClickDelegate() {
        @Override
        public void clicked(SettingsItem item) {
        }
    };

    public interface OnClickDelegate {
        void clicked(SettingsItem item);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mainView = inflater.inflate(R.layout.new_settings_control, this, true);

        // In the layout editor this returns before binding, which leaves every view field null.
        // Subclasses repeat the isInEditMode check before touching these fields.
        if (isInEditMode()) {
            return;
        }

        title = (TextView) mainView.findViewById(R.id.title);
        summary = (TextView) mainView.findViewById(R.id.summary);
        settingsCheckbox = (CheckBox) mainView.findViewById(R.id.settings_checkbox);
        icon = (ImageView) mainView.findViewById(R.id.icon);
        expandCollapseIcon = (ImageView) mainView.findViewById(R.id.expand_collapse_icon);
        settingsItemMainLayout = (RelativeLayout) mainView.findViewById(R.id.settings_item_main_layout);
        switchButton = (SwitchCompat) mainView.findViewById(R.id.switch_button);
        settingsWrappingLayout = (RelativeLayout) mainView.findViewById(R.id.settings_wrapping_layout);
        // A tap on the arrow flips the state: if expanded is true the summary collapses, otherwise
        // it expands.
        expandCollapseIcon.setOnClickListener(view -> {
            if (expanded) {
                animatedSetSummaryVisible(false);
            }
            else {
                animatedSetSummaryVisible(true);
            }

        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        int textColor;
        if (enabled) {
            textColor = getResources().getColor(R.color.C0);
        }
        else {
            textColor = getResources().getColor(R.color.C4);
        }
        title.setTextColor(textColor);
        summary.setTextColor(textColor);
    }

    @Override
    public void setTitle(String setingTitle) {
        ViewHelper.setTextValue(title, setingTitle);
        // Setting a title also makes the whole row visible, so a row hidden earlier reappears once
        // it gets content.
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSummary(String setingSummary) {
        ViewHelper.setTextValue(summary, setingSummary);
        this.setVisibility(View.VISIBLE);
        // A collapsed expandable row keeps its summary hidden even when given new text; every
        // other row shows it.
        if (this.expandable && !this.expanded)
            summary.setVisibility(View.GONE);
        else
            summary.setVisibility(View.VISIBLE);
    }

    @Override
    public void setSummaryExpandable(boolean expandable, boolean expanded) {
        this.expandable = expandable;
        this.expanded = expanded;
        setExpandIcon(expanded);

        if (expandable) {
            expandCollapseIcon.setVisibility(View.VISIBLE);
            if (expanded)
                summary.setVisibility(View.VISIBLE);
            else
                summary.setVisibility(View.GONE);
        }
        else {
            expandCollapseIcon.setVisibility(View.GONE);
        }
    }

    private void setExpandIcon(boolean expanded) {
        if (expanded)
            expandCollapseIcon.setImageResource(R.drawable.arrow_up);
        else
            expandCollapseIcon.setImageResource(R.drawable.arrow);
    }

    /**
     * Visibility switches at once. Nothing happens unless the row is expandable and the summary
     * has text, so a row with an empty summary stays as it is and expanded keeps matching what is
     * shown.
     */
    public void animatedSetSummaryVisible(boolean visible) {
        if (expandable && (summary != null)) {
            if (summary.getText() != null && summary.getText().length() > 0) {
                if (visible) {
                    summary.setVisibility(View.VISIBLE);
                    expanded = true;
                }
                else {
                    summary.setVisibility(View.GONE);
                    expanded = false;
                }

                setExpandIcon(expanded);
            }
        }
    }

    @Override
    public CompoundButton getCheckBox() {
        return this.settingsCheckbox;
    }

    @Override
    public void setIcon(int ressourceIcon) {
        icon.setImageResource(ressourceIcon);
        icon.setVisibility(VISIBLE);
    }

    /**
     * Only stores the flag that highLight reads; with false, highLight returns without changing
     * anything.
     */
    public void canHighlight(boolean highlight) {
        allowedHighlight = highlight;
    }

    public void setOnCLickDelegate(OnClickDelegate newDelegate) {
        onClickDelegate = newDelegate;
    }

    public void setOnClickListener(final OnClickListener observer) {
        // Each click first highlights the row (if highlighting is allowed), then notifies the
        // delegate, then runs the caller's listener.
        super.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                highLight(true);
                onClickDelegate.clicked(SettingsItem.this);
                observer.onClick(v);
            }
        });
    }

    public void highLight(boolean highlight) {
        // Returns at once unless canHighlight(true) was called. True applies the selected-row
        // drawable and false a plain colour; invalidate and requestLayout make the change show
        // immediately.
        if (!allowedHighlight) return;

        if (highlight) {
            settingsItemMainLayout.setBackground(getResources().getDrawable(R.drawable.selected_row));
        }
        else {
            settingsItemMainLayout.setBackgroundColor(getResources().getColor(R.color.C7));
        }
        this.invalidate();
        this.requestLayout();
    }

    @Override
    public View getView() {
        return this;
    }

}

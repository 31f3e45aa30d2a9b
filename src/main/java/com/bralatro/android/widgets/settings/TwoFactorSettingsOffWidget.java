/*
 * A full-width panel that shows one caller-supplied message as a grey, 14-point light label whose
 * height fits its text. No reference to the label is kept, so showing different text needs a new
 * instance.
 */
package com.bralatro.android.widgets.settings;

import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;

public class TwoFactorSettingsOffWidget extends StyleableContainerWidget {

    public TwoFactorSettingsOffWidget(String text){
        setLayout(Layout.BASIC_LAYOUT);
        setWidth(MATCH_PARENT);
        setHeight(WRAP_CONTENT);
        LabelWidget textLabel = addWidget(new LabelWidget());
        textLabel.setHeight(WRAP_CONTENT);
        textLabel.getStyle().setTextColor(CSSStates.normal, CSSStyles.MEDIUM_GREY);
        textLabel.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        textLabel.getStyle().setTextSize(CSSStates.normal, 14);
        textLabel.setText(text);
    }

}

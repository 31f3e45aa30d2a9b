/*
 * A badge made of two nested horizontal containers with the icon-button badge styles, the inner
 * one centring a label. The text passed to the constructor, or an empty one by default, can be
 * replaced later through setBadgeValue, which changes only that label.
 */
package com.bralatro.android.widgets;

import android.view.Gravity;

import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class BadgeWidget extends StyleableContainerWidget
{
    private LabelWidget badgeText;

    public BadgeWidget()
    {
        this("");
    }

    public BadgeWidget(String text)
    {
        this.setStyle(CSSStyles.instance.MMIconButton_badge);
        this.setLayout(Layout.HORIZONTAL_LAYOUT);

        StyleableContainerWidget innerBadgeContainer = this.addWidget(new StyleableContainerWidget(CSSStyles.instance.MMIconButton_badgeinner));
        innerBadgeContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        innerBadgeContainer.setGravity(Gravity.CENTER);

        badgeText = innerBadgeContainer.addWidget(new LabelWidget());
        badgeText.setText(text);
    }

    public void setBadgeValue(String badgeValue)
    {
        badgeText.setText(badgeValue);
    }

}

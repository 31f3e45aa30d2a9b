/*
 * A basic-layout container styled with the shared loadingBackground style; it is created with no
 * children.
 */
package com.bralatro.android.widgets;

import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class BlackBackgroundWidget extends StyleableContainerWidget
{
    public BlackBackgroundWidget()
    {
        super(CSSStyles.instance.loadingBackground);
        setLayout(Layout.BASIC_LAYOUT);
    }
}

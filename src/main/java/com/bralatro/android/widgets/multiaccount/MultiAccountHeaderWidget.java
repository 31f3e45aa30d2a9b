/*
 * Builds a header row of three uppercase column titles, using the same height as list-row headers.
 * A type/open-date title sits at the left, the account title sits 100 from the left, and the
 * account-id title is right-aligned.
 */
package com.bralatro.android.widgets.multiaccount;

import android.view.Gravity;

import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStyles;

public class MultiAccountHeaderWidget extends StyleableContainerWidget {
    public MultiAccountHeaderWidget(){
        super();
        setLayout(Layout.BASIC_LAYOUT);
        setHeight(MultiAccountListItemWidget.HEADER_HEIGHT);

        // Joins the two literals with a slash because the list row's first column stacks the
        // account type above its open date.
        String headerTitle = StringLiterals.instance.ACCOUNT_SWITCH_HEADER_TYPE + "/" + StringLiterals.instance.ACCOUNT_SWITCH_HEADER_OPEN_DATE;
        LabelWidget label1 = (LabelWidget) addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitle));
        label1.setGravity(Gravity.LEFT);
        label1.setText(headerTitle.toUpperCase());

        LabelWidget label2 = (LabelWidget) addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitle));
        label2.setLeft(100);
        label2.setGravity(Gravity.LEFT);
        label2.setText(StringLiterals.instance.ACCOUNT_SWITCH_HEADER_ACCOUNT.toString().toUpperCase());

        LabelWidget label3 = (LabelWidget) addWidget(new LabelWidget(CSSStyles.instance.multiAccountTableTitle));
        label3.setGravity(Gravity.RIGHT);
        label3.setText(StringLiterals.instance.ACCOUNT_SWITCH_HEADER_ACCOUNT_ID.toString().toUpperCase());
    }
}

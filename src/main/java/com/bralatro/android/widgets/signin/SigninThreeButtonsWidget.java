/*
 * Lays out a sign-in bar of three buttons using the reset and submit fields of
 * SigninTwoButtonsWidget plus its own option button. In wide orientation all three sit in one row
 * as reset, option, submit. Otherwise reset and submit share the top row, and a full-width option
 * button goes on a second row with the widget's height doubled. The typeface of the set style is
 * copied to every button. Spacing and button-width setters are ignored, and titles change only
 * through the three-title refreshLabels.
 */
package com.bralatro.android.widgets.signin;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;

public class SigninThreeButtonsWidget extends SigninTwoButtonsWidget {

    public SigninThreeButtonsWidget(boolean isOrientationWide, ICSS buttonSetStyle) {
        super();

        // The set style is applied first because the height and typeface below are read from it.
        setStyle(buttonSetStyle);

        setLayout(Layout.VERTICAL_LAYOUT);
        setWidth(MATCH_PARENT);

        ContainerWidget topButtonContainer = addWidget(new ContainerWidget());
        topButtonContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        topButtonContainer.setWidth(MATCH_PARENT);

        reset = topButtonContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.signInThreeButtonWidgetButton));
        reset.setAutoSize(false);

        if(isOrientationWide){
            option = topButtonContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.signInThreeButtonWidgetButton));
            option.setAutoSize(false);
        }else{
            // the option button goes on a second row, so the height is doubled
            setHeight(buttonSetStyle.getHeight(CSSStates.normal) * 2);

            ContainerWidget bottomButtonContainer = addWidget(new ContainerWidget());
            bottomButtonContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
            bottomButtonContainer.setWidth(MATCH_PARENT);
            bottomButtonContainer.setTop(5);

            option = bottomButtonContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.signInThreeButtonWidgetButton));
            option.setWidth(MATCH_PARENT);
            option.setAutoSize(false);

        }

        // Adding submit after option makes the wide row order reset, option, submit.
        submit = topButtonContainer.addWidget(new LabelButtonWidget(CSSStyles.instance.signInThreeButtonWidgetButton));
        submit.setAutoSize(false);

        // A null typeface leaves each button on its own style's font.
        String font = getStyle().getTypeface(CSSStates.getDefault());
        if( font != null )
        {
            reset.getStyle().setTypeface(CSSStates.getDefault(), font);
            submit.getStyle().setTypeface(CSSStates.getDefault(), font);

            if(option!=null){
                option.getStyle().setTypeface(CSSStates.getDefault(), font);
            }

        }
    }

    @Override
    public IWidget setSpacing(int s){
        return this;
    };

    @Override
    public void setButtonWidth(int i){
    };

    @Override
    public int getSpacing(){
        return spacing;
    };

    @Override
    protected void viewCreated()
    {
        super.viewCreated();
    }

    @Override
    protected void destroyView()
    {
        super.destroyView();
    }

    /**
     * The constructor assigns this in both orientation branches.
     */
    private LabelButtonWidget option = null;

    /**
     * Returns null when there is no option button, so callers must check before connecting.
     */
    public IActionPort<ClickEvent> getOptionClick(){
        return (this.option == null) ? null : this.option.click;
    }


    @Override
    public void refreshLabels() {}

    @Override
    public void refreshLabels(MLString submitTitle, MLString resetTitle, MLString optionTitle){
        // A null optionTitle, or a missing reset or submit button, leaves all three titles
        // unchanged. submitTitle and resetTitle are not checked.
        if(this.submit != null && this.reset != null && optionTitle!=null){
            this.reset.setText(resetTitle);
            this.submit.setText(submitTitle);
            this.option.setText(optionTitle);
        }
    }
}

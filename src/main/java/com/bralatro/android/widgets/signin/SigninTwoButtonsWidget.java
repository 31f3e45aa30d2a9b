/*
 * Builds a full-width row of two label buttons for sign-in screens: reset first, then submit. The
 * fixed-width flag picks the layout. In fixed mode the two buttons are pinned to opposite edges
 * and can take an explicit width. Otherwise they share a horizontal row with a configurable gap.
 * Callers wire the buttons through the click ports and enable setters. The refreshLabels overloads
 * set the texts and can hide either button when only one title is given.
 */
package com.bralatro.android.widgets.signin;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.IWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;

public class SigninTwoButtonsWidget extends StyleableContainerWidget {

    protected LabelButtonWidget submit = null;
    protected LabelButtonWidget reset = null;
    /**
     * Gap between the buttons in pixels, used only in horizontal mode, where it is split between
     * the reset button's right margin and the submit button's left margin.
     */
    protected int spacing = 20;
    protected boolean fixedWidthButtons;

    /**
     * Leaves both buttons null, which is why the accessors below check for null before use.
     */
    public SigninTwoButtonsWidget () {
    }

    public SigninTwoButtonsWidget (boolean fixedWidthButtons) {
        super(CSSStyles.instance.loginButtons);
        this.fixedWidthButtons = fixedWidthButtons;
        // Fixed mode uses a basic layout so the buttons can be pinned by edge offsets; otherwise
        // the buttons flow side by side.
        this.setLayout(this.fixedWidthButtons ? Layout.BASIC_LAYOUT : Layout.HORIZONTAL_LAYOUT);
        this.setWidth(MATCH_PARENT);

        reset = this.addWidget(new LabelButtonWidget(this.fixedWidthButtons ? CSSStyles.instance.signInSubmitFixedButton : CSSStyles.instance.signInSubmitButton));
        reset.setAutoSize(false);
        submit = this.addWidget(new LabelButtonWidget(this.fixedWidthButtons ? CSSStyles.instance.signInSubmitFixedButton : CSSStyles.instance.signInSubmitButton));
        submit.setAutoSize(false);

        // Pins reset to the left edge and submit to the right edge, so any explicit width leaves
        // the free space between them.
        if(this.fixedWidthButtons){
            reset.setLeft(0);
            submit.setRight(0);
        }
    }

    public SigninTwoButtonsWidget (boolean fixedwidthButtons, ICSS style) {
        this(fixedwidthButtons);
        this.setStyle(style);
        // Copies the container style's default-state typeface, when one is set, onto both buttons
        // so they match the new style.
        final String fontName = getStyle().getTypeface(CSSStates.getDefault());
        if (fontName != null) {
            reset.getStyle().setTypeface(CSSStates.getDefault(), fontName);
            submit.getStyle().setTypeface(CSSStates.getDefault(), fontName);
        }
    }

    @Override
    protected void createView () {
        super.createView();

        // Runs after the base view exists, filling in default texts for any button still empty.
        refreshLabels();
    }

    /**
     * Has no effect in fixed mode. Integer division hands any odd pixel to submit: spacing 21
     * gives reset a right margin of 10 and submit a left margin of 11.
     */
    public IWidget setSpacing (int spacingArg) {
        if(!fixedWidthButtons){
            spacing = spacingArg;
            reset.setRight(spacing / 2);
            submit.setLeft(spacing - reset.getRight().intValue());
            reset.invalidateLayout();
            submit.invalidateLayout();
        }

        return this;
    }

    /**
     * Only acts in fixed mode. Weight is cleared so the given width is used as set.
     */
    public void setButtonWidth(final int width){
        if(fixedWidthButtons){
            this.reset.setWidth(width);
            this.reset.setWeight(0);
            this.submit.setWidth(width);
            this.submit.setWeight(0);
        }
    }

    public int getSpacing () {
        return spacing;
    }

    @Override
    protected void viewCreated() {
        super.viewCreated();
    }

    @Override
    protected void destroyView() {
        super.destroyView();
    }

    public void setSubmitEnabled(boolean value) {
        if (submit != null) {
            this.submit.setEnabled(value);
        }
    }

    /**
     * Returns null when the buttons were never created.
     */
    public IActionPort<ClickEvent> getResetClick() {
        return reset == null ? null : this.reset.click;
    }

    public IActionPort<ClickEvent> getCommitClick() {
        return submit == null ? null : this.submit.click;
    }

    public boolean getIsSubmitEnabled() {
        return submit != null ? this.submit.isEnabled() : false;
    }

    public void setResetEnabled(boolean value) {
        if (reset != null) {
            this.reset.setEnabled(value);
        }
    }

    public boolean getIsResetEnabled() {
        return reset != null ? this.reset.isEnabled() : false;
    }

    public void refreshLabels() {
        // Only empty texts are replaced, so titles already set through the other overloads are
        // kept.
        if (this.submit != null && "".equals(this.submit.getText())) {
            this.submit.setText(StringLiterals.instance.LOGIN_BUTTON_SUBMIT);
        }

        if (this.reset != null && "".equals(this.reset.getText())) {
            this.reset.setText(StringLiterals.instance.LOGIN_BUTTON_RESET);
        }
    }

    public void refreshLabels(MLString commitTitle, MLString resetTitle) {
        this.refreshLabels(commitTitle, resetTitle, null);
    }

    /**
     * With only a commit title, submit fills the row and reset is left out of layout. With only a
     * reset title, the reverse happens. Otherwise both titles are set and, in horizontal mode, the
     * spacing split is restored.
     */
    public void refreshLabels(MLString commitTitle, MLString resetTitle, MLString optionTitle) {
        if (this.submit != null && this.reset!= null) {
            if (commitTitle != null && resetTitle == null) {
                this.submit.setText(commitTitle);
                if(!fixedWidthButtons){
                    this.submit.setLeft(0);
                    this.submit.setWeight(1);
                    this.submit.setWidth(null);
                }
                else{
                    // Copies the left offset to the right so both margins match, then centres the
                    // single button.
                    this.submit.setRight(this.submit.getLeft());
                    this.submit.setHorizontalCenter(0);
                }
                this.reset.setIncludeInLayout(false);
                this.invalidateLayout(true);
            }
            else if (resetTitle != null && commitTitle == null) {
                this.reset.setText(resetTitle);
                if(!fixedWidthButtons){
                    this.reset.setRight(0);
                    this.reset.setWeight(1);
                    this.reset.setWidth(null);
                }
                else{
                    this.reset.setRight(this.reset.getLeft());
                    this.reset.setHorizontalCenter(0);
                }
                this.submit.setIncludeInLayout(false);
                this.invalidateLayout(true);
            }
            else {
                if(!fixedWidthButtons){
                    this.reset.setRight(spacing / 2);
                    this.submit.setLeft(spacing - reset.getRight().intValue());
                    this.invalidateLayout(true);
                }
                this.reset.setText(resetTitle);
                this.submit.setText(commitTitle);
            }

        }
    }
}

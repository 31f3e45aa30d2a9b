/*
 * Builds the price row of the price alert editor: an info icon to the left of the padded content,
 * a title, and a numeric text field that accepts decimals. The held price is kept in priceValue,
 * which setPrice writes and getPrice overwrites by parsing the field. Typed text therefore reaches
 * priceValue only when getPrice is called. The decimal count limits what can be typed and drives
 * the formatting.
 */
package com.bralatro.android.widgets.pricealerts;

import android.text.InputType;
import android.view.Gravity;

import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.base.ports.ISlot;
import com.bralatro.android.model.ProductModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widgets.ImageButtonWidget;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.TextInputEditorActionEvent;
import com.bralatro.android.widgets.TextInputFocusInEvent;
import com.bralatro.android.widgets.TextInputFocusOutEvent;
import com.bralatro.android.widgets.TextInputWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.iphone.utils.NumberUtils;

import java.math.BigDecimal;

public class PriceAlertEditPriceWidget extends PriceAlertEditRowWidget {
    /**
     * The constructor replaces both ports with the text field's own ports, so listeners must
     * connect after construction.
     */
    public IActionPort<TextInputFocusOutEvent> focusOut = new ActionPort<TextInputFocusOutEvent>(TextInputFocusOutEvent.class);
    public IActionPort<TextInputEditorActionEvent> editorAction = new ActionPort<TextInputEditorActionEvent>(TextInputEditorActionEvent.class);
    private final TextInputWidget textInput;
    /**
     * Added to the row itself rather than to content, after the superclass constructor has added
     * the content container. It sits in the left space kept free by the content padding.
     */
    private final ImageButtonWidget icon = addWidget(new ImageButtonWidget(CSSStyles.instance.priceAlertEditInfoButton));
    private BigDecimal priceValue = null;
    private int numberOfDecimals;

    public PriceAlertEditPriceWidget() {
        super(40);
        icon.setLeft(5);
        icon.setVerticalCenter(0);

        // add label view
        LabelWidget title = content.addWidget(new LabelWidget(CSSStyles.instance.priceAlertEditRowPriceTitle));
        title.setText(StringLiterals.instance.PRICE_ALERT_PRICE);
        title.setHeight(MATCH_PARENT);
        title.setLeft(5);
        title.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // add text input
        textInput = content.addWidget(new TextInputWidget(CSSStyles.instance.priceAlertEditEditField));
        textInput.setWidth(140);
        textInput.setHeight(30);
        textInput.setRight(5);
        textInput.setTop(5);
        textInput.setBottom(5);
        textInput.setClearButtonVisible(false);
        textInput.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // pass through events
        this.editorAction = textInput.editorAction;
        this.focusOut = textInput.focusOut;

        textInput.focusIn.connect(new ISlot<TextInputFocusInEvent>() {
            @Override
            public void receive(TextInputFocusInEvent message) {
                // With no held price the field is emptied on focus, so the user starts from a
                // blank field. A held price leaves the shown text in place for editing.
                if (priceValue == null) {
                    textInput.setText("");
                }
            }
        });
    }

    public void setPrice(BigDecimal value, int numberOfDecimals) {
        priceValue = value;
        this.numberOfDecimals = numberOfDecimals;
        textInput.setLimitDecimals(numberOfDecimals);
        textInput.setText(NumberUtils.instance.priceFromNumber(value, numberOfDecimals));
    }

    /**
     * Does nothing when the count is unchanged. While the field is in the edit state its text is
     * left alone so typing is not overwritten, though the new decimal limit still applies.
     * Otherwise the held price is formatted again with the new count.
     */
    public void setNuberOfDecimals(int numberOfDecimals) {
        if (numberOfDecimals == this.numberOfDecimals) {
            return;
        }

        this.numberOfDecimals = numberOfDecimals;
        textInput.setLimitDecimals(numberOfDecimals);
        if (textInput.getCurrentState() != CSSStates.edit) {
            textInput.setText(NumberUtils.instance.priceFromNumber(priceValue, numberOfDecimals));
        }
    }

    /**
     * An empty field yields null. Otherwise the text is parsed, and the parsed value also becomes
     * the held price used by the focus handler and by reformatting.
     */
    public BigDecimal getPrice() {
        String txtValue = textInput.getText();
        if (txtValue.length() == 0) {
            priceValue = null;
        } else {
            priceValue = NumberUtils.instance.bigDecimalFromString(txtValue);
        }
        return priceValue;
    }

    public void refreshProductPrice(final ProductModel product) {
    }

    public void resignFocus() {
        textInput.releaseFocus();
    }
}

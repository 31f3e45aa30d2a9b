/*
 * Builds a one-row editor with a text input on the left and a label button anchored to the right.
 * The input's width is recomputed to fill whatever space the button leaves. While active, the
 * widget listens to both children and re-emits the button click, non-empty editor actions and
 * focus-in on its own public ports. Losing focus only hides the keyboard. Widths need the view
 * context, so they are computed once the children exist and again whenever the button's text or
 * style changes.
 */
package com.bralatro.android.widgets.watchlists;

import com.bralatro.android.base.MLString;
import com.bralatro.android.base.ports.ActionPort;
import com.bralatro.android.base.ports.IActionPort;
import com.bralatro.android.widget.ClickEvent;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.LabelButtonWidget;
import com.bralatro.android.widgets.TextInputEditorActionEvent;
import com.bralatro.android.widgets.TextInputFocusInEvent;
import com.bralatro.android.widgets.TextInputFocusOutEvent;
import com.bralatro.android.widgets.TextInputTextChangedEvent;
import com.bralatro.android.widgets.TextInputWidget;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.bralatro.android.widgets.styles.ICSS;

public class WatchListsEditWidget extends StyleableContainerWidget {

    public final IActionPort<ClickEvent> click = new ActionPort<>(ClickEvent.class);
    public final IActionPort<TextInputEditorActionEvent> editorAction = new ActionPort<>(TextInputEditorActionEvent.class);
    public final IActionPort<TextInputFocusInEvent> focusIn = new ActionPort<>(TextInputFocusInEvent.class);

    private TextInputWidget edit;
    private LabelButtonWidget cancelButton;

    public WatchListsEditWidget() {
        super(CSSStyles.instance.watchlistsEdit);
        setLayout(Layout.BASIC_LAYOUT);
        setWidth(MATCH_PARENT);

        edit = addWidget(new TextInputWidget());
        edit.setLeft(10);
        edit.setBottom(8);
        edit.setTop(8);
        edit.setMaxLength(20);
        // The 16 subtracted is the 8 top plus 8 bottom margin set just above, so the input fits
        // between them.
        edit.setHeight(this.getHeight() - 16);
        edit.setCharFilters(";[]{}<>!¡?¿*_%\"\n\r\t\u03c0",
                new int[]{15, 14, 13, 18, 26, 25, 28, 27, 0},
                true);

        cancelButton = addWidget(new LabelButtonWidget());
        cancelButton.setRight(10);
        cancelButton.setHeight(this.getHeight() - 16);
        cancelButton.setVerticalCenter(0);
        cancelButton.setAutoSize(false);
    }

    @Override
    public void activate() {
        super.activate();
        // Each string names a public handler method of this class, and deactivate disconnects
        // exactly these five pairs, so a handler added here needs a matching disconnect there.
        edit.textChanged.connectObject(this, "textChange");
        edit.editorAction.connectObject(this, "commitChange");
        edit.focusIn.connectObject(this, "textGotFocus");
        edit.focusOut.connectObject(this, "textLostFocus");
        cancelButton.click.connectObject(this, "clickReceive");
    }

    @Override
    public void deactivate() {
        super.deactivate();
        edit.textChanged.disconnectObject(this, "textChange");
        edit.editorAction.disconnectObject(this, "commitChange");
        edit.focusIn.disconnectObject(this, "textGotFocus");
        edit.focusOut.disconnectObject(this, "textLostFocus");
        cancelButton.click.disconnectObject(this, "clickReceive");
    }


    @Override
    public void childrenCreated() {
        super.childrenCreated();

        // Calls to computeWidth from setButtonText or setButtonStyle change nothing while there is
        // no context, so this call sizes both children once the view exists.
        computeWidth();
    }

    public void setText(String text) {
        edit.setText(text);
        textChange(null);
    }

    public String getText() {
        return edit.getText();
    }

    public void requestFocus() {
        edit.requestFocus();
    }

    public void hideKeyboard() {
        if (edit != null) {
            edit.hideKeyboard();
        }
    }

    public void setButtonText(MLString value) {
        setButtonText(value.toString());
    }


    public void setButtonText(String value) {
        cancelButton.setText(value);
        computeWidth();
    }

    private void computeWidth() {
        if (getContext() != null) {
            // The button gets its measured width plus 4, but never less than 60: a measured 40
            // gives 60, and a measured 80 gives 84.
            int aWidth = Math.max(60, cancelButton.getButtonWidth() + 4);
            cancelButton.setWidth(aWidth);
            cancelButton.invalidateLayout();
            // The input takes the rest of the row: with activityWidth 400, left 10, right 10 and a
            // 60-wide button, 400 - 10 - 10 - 60 - 10 leaves 310, the last 10 being the gap
            // between input and button.
            edit.setWidth(activityWidth - edit.getLeft() - cancelButton.getRight() - cancelButton.getWidth() - 10);
        }
    }

    public void setEditStyle(ICSS style) {
        edit.setStyle(style);
    }

    public void setButtonStyle(ICSS style) {
        cancelButton.setStyle(style);
        computeWidth();
    }

    public void clickReceive(ClickEvent message) {
        click.send(message);
    }

    public void textChange(TextInputTextChangedEvent message) { }

    public void commitChange(TextInputEditorActionEvent message) {
        // An editor action on an empty input is dropped, so listeners on editorAction only see
        // commits that carry text.
        if (!edit.getIsEmpty()) {
            editorAction.send(message);
        }
    }

    public void textGotFocus(TextInputFocusInEvent message) {
        focusIn.send(message);
    }

    public void textLostFocus(TextInputFocusOutEvent message) {
        hideKeyboard();
    }

}

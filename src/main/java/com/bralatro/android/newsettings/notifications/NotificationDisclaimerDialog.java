/*
 * A disclaimer dialog with a title, a text body inside a scroll view, accept and decline buttons
 * and a "do not show" checkbox. Callers set the texts and listeners through setters, and the
 * dialog only passes on clicks and checkbox changes. The caller reads the checkbox state with
 * isDoNotShowChecked or getCheckBox to decide what to do next.
 */
package com.bralatro.android.newsettings.notifications;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bralatro.android.R;

public class NotificationDisclaimerDialog extends Dialog {


    TextView title;
    TextView mdContent;
    ScrollView mdContentScrollView;
    Button accept;
    Button decline;
    CheckBox promptCheckbox;

    /**
     * The window title is removed before setContentView because Android rejects feature requests
     * once content is set. All the fields come from this layout's ids.
     */
    public NotificationDisclaimerDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_disclaimer_dialog);
        title = (TextView) findViewById(R.id.title);
        mdContent = (TextView) findViewById(R.id.md_content);
        mdContentScrollView = (ScrollView) findViewById(R.id.md_contentScrollView);
        accept = (Button) findViewById(R.id.accept);
        decline = (Button) findViewById(R.id.decline);
        promptCheckbox = (CheckBox) findViewById(R.id.prompt_checkbox);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setContent(String content) {
        this.mdContent.setText(content);
    }

    public void setAcceptClickListener(View.OnClickListener listener) {
        this.accept.setOnClickListener(listener);
    }

    public void setDeclineClickListener(View.OnClickListener listener) {
        this.decline.setOnClickListener(listener);
    }

    /**
     * The listener fires on every change of the checked state, whether from a tap or from code
     * calling setChecked on the box returned by getCheckBox.
     */
    public void setOnCheckboxClickedListener(CompoundButton.OnCheckedChangeListener listener) {
        promptCheckbox.setOnCheckedChangeListener(listener);
    }

    public void setTextToAcceptButton(String textToAcceptButton) {
        this.accept.setText(textToAcceptButton);
    }

    public void setTextToDeclineButton(String textToDeclineButton) {
        this.decline.setText(textToDeclineButton);
    }

    public void setCheckboxText(String checkboxText) {
        this.promptCheckbox.setText(checkboxText);
    }

    public CheckBox getCheckBox(){
        return promptCheckbox;
    }

    public boolean isDoNotShowChecked() {
        return promptCheckbox.isChecked();
    }
}

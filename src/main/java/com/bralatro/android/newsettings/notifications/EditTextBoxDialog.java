/*
 * A plain dialog with a title, one editable text field and accept and decline buttons. Callers
 * fill in the texts and click listeners through the setters after construction, and read the typed
 * text back with getContent. The dialog itself adds no validation and no dismissal behaviour.
 */
package com.bralatro.android.newsettings.notifications;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatro.android.R;

public class EditTextBoxDialog extends Dialog {

    TextView title;
    EditText editTextBox;
    Button accept;
    Button decline;

    public EditTextBoxDialog(final Context context) {
        // The title feature is removed before setContentView because Android accepts window
        // feature requests only before content is set. The view lookups that follow depend on this
        // layout holding these ids.
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_box_dialog);
        title = (TextView) findViewById(R.id.title);
        editTextBox = (EditText) findViewById(R.id.edit_text_box);
        accept = (Button) findViewById(R.id.accept);
        decline = (Button) findViewById(R.id.decline);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setContent(String content) {
        this.editTextBox.setText(content);
    }

    public void setAcceptButtonText(String text) {
        this.accept.setText(text);
    }

    public void setDeclineButtonText(String text) {
        this.decline.setText(text);
    }

    public void setAcceptClickListener(View.OnClickListener listener) {
        this.accept.setOnClickListener(listener);
    }

    public void setDeclineClickListener(View.OnClickListener listener) {
        this.decline.setOnClickListener(listener);
    }

    public String getContent() {
        return editTextBox.getText().toString();
    }
}

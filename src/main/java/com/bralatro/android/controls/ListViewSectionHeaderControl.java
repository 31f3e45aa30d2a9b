/*
 * A section header row for lists that inflates its own header layout into itself whichever
 * constructor runs; setTitle passes text through ViewHelper to the one title view it holds.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class ListViewSectionHeaderControl extends LinearLayout {

    private TextView title;

    public ListViewSectionHeaderControl(Context context) {
        super(context);
        initialiseView();
    }

    public ListViewSectionHeaderControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialiseView();
    }

    private void initialiseView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.listview_section_header, this);

        title = (TextView) findViewById(R.id.listview_title);
    }

    /**
     * Can be called any time after construction, since the title view is looked up once in
     * initialiseView.
     */
    public void setTitle(String titleString) {
        ViewHelper.setTextValue(title, titleString);
    }
}

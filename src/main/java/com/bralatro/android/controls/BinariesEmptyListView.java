/*
 * Inflates binaries_empty_list_view into this LinearLayout and keeps its emptyTextView, whose text
 * callers replace through setEmptyTextView.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;

public class BinariesEmptyListView
        extends LinearLayout
{
    private TextView emptyTextView;

    public BinariesEmptyListView(Context context) {
        super(context);
        initialiseView();
    }

    public BinariesEmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialiseView();
    }

    /**
     * Both constructors run this, so the text view is found whichever constructor creates the
     * view.
     */
    private void initialiseView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.binaries_empty_list_view, this);
        emptyTextView = (TextView) view.findViewById(R.id.emptyTextView);
    }

    public void setEmptyTextView(String pText) {
        emptyTextView.setText(pText);
    }
}

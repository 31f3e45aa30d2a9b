/*
 * Text field paired with a clear button that empties the field unless the field is locked. The
 * button's visibility follows the text length through a text watcher. It also follows the lock
 * state through a lock listener.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.bralatro.android.R;
import com.bralatro.android.util.ViewHelper;

public class ClearableEditText extends RelativeLayout
{
    protected EditTextWithLockedState textField;
    private ImageButton clearBtn;

    public ClearableEditText(Context context)
    {
        super(context);
        initialiseViews();
        // Views inflated from XML get onFinishInflate from the framework, so only this code-only
        // path calls it. Calling it twice would attach the listeners twice.
        onFinishInflate();
    }

    public ClearableEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialiseViews();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialiseViews();
    }

    /**
     * Inflation attaches the layout to this view, but the fields are looked up in onFinishInflate.
     * When this view is created in code, the context-only constructor calls onFinishInflate itself.
     */
    private void initialiseViews()
    {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.clearable_edittext, this);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        this.textField = findViewById(R.id.clearable_edittext);
        this.clearBtn = findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!textField.isLocked())
                {
                    // Emptying the text fires the watcher below, which then hides the button.
                    ViewHelper.setTextValue(textField, "");
                }
            }
        });

        // Sets the starting visibility from any text already present, because the watcher only
        // reacts to later edits.
        clearBtn.setVisibility(textField.getText()
                .length() > 0 ? VISIBLE : INVISIBLE);
        textField.setLockStateListener(new EditTextWithLockedState.LockStateListener()
        {
            @Override
            public void onFieldLocked()
            {
                clearBtn.setVisibility(INVISIBLE);
            }

            @Override
            public void onFieldUnlocked()
            {
                // Unlocking shows the button only if there is text.
                clearBtn.setVisibility(textField.getText()
                        .length() > 0 ? VISIBLE : INVISIBLE);
            }
        });
        textField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                // Checking the current visibility means the button changes only on a transition
                // between empty and non-empty text. INVISIBLE, unlike GONE, keeps the button's
                // space in the layout.
                if (s.length() > 0 && clearBtn.getVisibility() == INVISIBLE)
                {
                    clearBtn.setVisibility(VISIBLE);
                } else if (s.length() == 0 && clearBtn.getVisibility() == VISIBLE) {
                    clearBtn.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }
        });
    }

    /**
     * Null until onFinishInflate has run.
     */
    public EditTextWithLockedState getTextField()
    {
        return textField;
    }
}

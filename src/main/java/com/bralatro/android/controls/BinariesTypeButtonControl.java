/*
 * Shows a labelled icon button whose label, image and clickability can come from XML attributes at
 * inflation or be set later in code. Both constructors first inflate the child views, and the
 * attribute constructor then overrides their defaults. The label fades when the trading status is
 * in a settlement phase.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.enums.BinaryTradingStatus;
import com.bralatro.android.enums.BinaryTypeUtil;
import com.bralatro.orders.binary.model.BinaryType;
import com.nineoldandroids.view.ViewHelper;

public class BinariesTypeButtonControl extends LinearLayout {

    private TextView tvLabel;
    private ImageView ivImage;

    private boolean clickEnabled = true;

    private final Context context;

    public BinariesTypeButtonControl(Context context) {
        super(context);
        this.context = context;
        initaliseView();
    }

    public BinariesTypeButtonControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initaliseView();

        // The styleable array is read by index: entry 0 is the label, 1 the image and 2 the
        // clickable flag.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BinaryTypeButton);

        // A missing label attribute gives null, so the text from the inflated layout stays in
        // place.
        CharSequence label = ta.getString(0);
        if (label != null) {
            tvLabel.setText(label);
        }

        // getValue fills the TypedValue, and only its resourceId is used as the image drawable.
        TypedValue imageResource = new TypedValue();
        ta.getValue(1, imageResource);
        if (ta != null) {
            ivImage.setImageResource(imageResource.resourceId);
        }

        // Clickable defaults to true when the attribute is absent; a non-clickable button also
        // loses its background drawable, so it looks like plain content.
        boolean clickable = ta.getBoolean(2, true); //get clickable

        if (ta != null) {

            setClickable(clickable);

            if (!clickable) {
                setBackgroundResource(0);
            }

        }

        // The TypedArray is recycled only after all three values have been read.
        ta.recycle();

    }

    /**
     * Inflating with this as the root attaches the layout's children to this LinearLayout, so
     * rowView is the control itself; the constructors need these fields set before attributes are
     * applied.
     */
    private void initaliseView() {
        View rowView = LayoutInflater
                .from(getContext())
                .inflate(R.layout.binaries_type_btn,
                        this);

        tvLabel = (TextView) rowView.findViewById(R.id.binaries_type_button_label);
        ivImage = (ImageView) rowView.findViewById(R.id.binaries_type_button_image);
    }

    public void setLabel(String string) {
        tvLabel.setText(string);
    }

    public void setButtonImage(BinaryType binaryType) {
        ivImage.setImageResource(BinaryTypeUtil.getIconForFilter(binaryType));
    }

    /**
     * The three settlement states dim the label to 0.6 alpha, and OK, UNTRADABLE and REDUCE_ONLY
     * restore full alpha; any other status leaves the alpha unchanged, and a null status throws
     * NullPointerException at the switch.
     */
    public void setTradingStatus(BinaryTradingStatus status) {
        switch (status) {
            case SETTLED:
            case PRE_SETTLEMENT:
            case PENDING_SETTLEMENT:
                setTransparent(tvLabel, true);
                break;
            case OK:
            case UNTRADABLE:
            case REDUCE_ONLY:
                setTransparent(tvLabel, false);
                break;
        }
    }

    private void setTransparent(View view, boolean isTransparent) {
        ViewHelper.setAlpha(view, isTransparent ? 0.6f : 1f);
    }
}

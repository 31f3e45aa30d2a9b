/*
 * Shows a caption and, below it, a QR code image taken from the app model as encoded image bytes.
 * The image is decoded once, in the constructor. If the model holds no image at that moment, the
 * 200-high centring container stays empty. No other code in this class adds the image later, since
 * activate only defers to the parent.
 */
package com.bralatro.android.widgets.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.bralatro.android.R;
import com.bralatro.android.model.AppModel;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.widget.ContainerWidget;
import com.bralatro.android.widget.Layout;
import com.bralatro.android.widget.StyleableContainerWidget;
import com.bralatro.android.widgets.ImageWidgetLite;
import com.bralatro.android.widgets.LabelWidget;
import com.bralatro.android.widgets.styles.CSSStates;
import com.bralatro.android.widgets.styles.CSSStyles;
import com.google.protobuf.ByteString;

public class TwoFactorSettingsBarcodeWidget extends StyleableContainerWidget{

    /**
     * Stays null when the model had no QR bytes at construction time.
     */
    private ImageWidgetLite qrCode;
    private final ContainerWidget qrCodeContainer;

    public TwoFactorSettingsBarcodeWidget() {
        setHeight(-2);
        setWidth(-1);
        setLayout(Layout.VERTICAL_LAYOUT);
        getStyle().setBackgroundImageResource(CSSStates.normal, R.drawable.blank);
        LabelWidget info = (LabelWidget)addWidget(new LabelWidget());
        info.setHeight(-2);
        info.setWidth(-1);
        info.getStyle().setTextColor(CSSStates.normal, CSSStyles.WHITE_COLOR);
        info.getStyle().setTypeface(CSSStates.normal, "HelveticaNeueLight");
        info.getStyle().setTextSize(CSSStates.normal, 12);
        info.setText(StringLiterals.instance.TFA_SCAN_THIS_BARCODE);
        qrCodeContainer = (ContainerWidget) addWidget(new ContainerWidget());
        qrCodeContainer.setWidth(-1);
        qrCodeContainer.setLayout(Layout.HORIZONTAL_LAYOUT);
        qrCodeContainer.setHeight(200);
        // Centre gravity keeps the 150 by 150 image in the middle of the 200-high row.
        qrCodeContainer.setGravity(Gravity.CENTER);
        Drawable drawable = getQrCodeDrawable();
        if (drawable != null) {
            qrCode = (ImageWidgetLite) qrCodeContainer.addWidget(new ImageWidgetLite(drawable));
            qrCode.setWidth(150);
            qrCode.setHeight(150);
        }
    }

    @Override
    public void activate() {
       super.activate();
    }

    /**
     * Reads the current QR bytes from the app model on every call and decodes them into a new
     * bitmap drawable. It returns null when the model holds no image. Because it is public and
     * rereads the model, it can be called again later to get a drawable for newer bytes.
     */
    public Drawable getQrCodeDrawable() {
        Drawable image = null;
        ByteString qrImage = AppModel.instance.getQrImage();
        if ( qrImage != null ) {
            byte[] bytes = qrImage.toByteArray();
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            image = new BitmapDrawable(bmp);
        }
        return image;
    }
}

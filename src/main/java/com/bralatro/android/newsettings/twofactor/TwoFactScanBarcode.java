/*
 * Shows a caption and a QR code image inside an inflated layout. setQRImageData unboxes the given
 * list of bytes into an array, decodes that array into a bitmap and places the resulting drawable
 * in the image view.
 */
package com.bralatro.android.newsettings.twofactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.ViewHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class TwoFactScanBarcode extends RelativeLayout {
    ImageView barcodeIv;
    TextView barcodeTv;


    public TwoFactScanBarcode(Context context) {
        super(context);
        init();
    }

    public TwoFactScanBarcode(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.scan_barcode_layout, this, true);

        barcodeTv = (TextView) findViewById(R.id.barcode_tv);
        barcodeIv = (ImageView) findViewById(R.id.barcode_iv);

        ViewHelper.setTextValue(barcodeTv,StringLiterals.instance.TFA_SCAN_THIS_BARCODE.toString());
    }

    public void setQRImageData(List<Byte> qrImageData) {
        // Kotlin's toByteArray unboxes each element in order, so a list of 3 Bytes becomes a
        // 3-element byte[]. It always returns an array, so the null branch of getQrCodeDrawable is
        // not taken on this path.
        byte[] b2 = CollectionsKt.toByteArray(qrImageData);
        barcodeIv.setImageDrawable(getQrCodeDrawable(b2));
    }

    public Drawable getQrCodeDrawable(byte[] imageBytes){
        Drawable d = null;
        if(imageBytes != null){
            // decodeByteArray returns null when the bytes are not a decodable image, and the
            // drawable is then built around that null bitmap.
            Bitmap bmp = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
            d = new BitmapDrawable(this.getResources() , bmp);
        }
        return d;
    }
}

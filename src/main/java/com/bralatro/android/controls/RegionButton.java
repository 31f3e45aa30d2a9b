/*
 * Shows a region as a flag image and a name over a background layout inflated from the
 * region_button layout. Both constructors inflate the layout and look up the three child views, so
 * every setter can use them at once. The flag is loaded by turning the given value into an asset
 * file name through RegionAndCountry and decoding that asset into a bitmap.
 */
package com.bralatro.android.controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatro.android.R;
import com.bralatro.android.model.RegionAndCountry;
import com.bralatro.android.util.ViewHelper;

import java.io.IOException;
import java.io.InputStream;

public class RegionButton extends LinearLayout {

	private RelativeLayout parentLayout;
	private ImageView regionImageView;
	private TextView regionTextView;

	public RegionButton(Context context) {
		super(context);
		this.initialiseViews();
	}
	
	public RegionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.initialiseViews();
    }
	
	private void initialiseViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.region_button, this);
		this.parentLayout = (RelativeLayout)this.findViewById(R.id.rlRegionButton);
		this.regionImageView = (ImageView)this.findViewById(R.id.region_image_view);
		this.regionTextView = (TextView)this.findViewById(R.id.region_textview);
	}

	public void setRegionFlagImage(String value) {

		// If the asset cannot be opened or decoded, flag is null and is handed to the image view
		// as is.
		final Bitmap flag = getBitmapFromAsset(getContext(), RegionAndCountry.getAssetsFileName(value));
		this.regionImageView.setImageBitmap(flag);
	}

	public void setRegionName(String value) {
		ViewHelper.setTextValue(this.regionTextView, value);
	}

	public void setRegionBackTransparent() {

		this.parentLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_background));
	}

	/**
	 * Returns null when opening the asset throws IOException or the stream cannot be decoded; the
	 * stream is closed in the finally block either way, and an error while closing is ignored.
	 */
	private static Bitmap getBitmapFromAsset(Context context, String strName)
	{
		AssetManager assetManager = context.getAssets();

		InputStream istr = null;
		Bitmap bitmap = null;
		try {
			istr = assetManager.open(strName);
			bitmap = BitmapFactory.decodeStream(istr);
		} catch (IOException e) {
		} finally {
			if (istr != null) {
				try {
					istr.close();
				} catch (IOException e) {
				}
			}
		}

		return bitmap;
	}
}

/*
 * Turns chart values into label strings and renders label text into pixel arrays. formatLabels
 * decodes little-endian numbers packed in a byte buffer, chosen by a type code, and formats each
 * one through an LRU cache keyed by the raw value. renderLabel draws one string into a reusable
 * offscreen ARGB bitmap and copies the used region into an int array whose sides are padded by
 * roundUpToPow2, recorded in the renderedPixels fields. Static settings for decimals, text scale
 * and the active product are shared by all instances.
 */
package com.bralatro.android.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;

import com.bralatro.android.base.Settings;
import com.bralatro.android.model.ProductModel;
import com.bralatro.iphone.transport.utils.messagetranslators.attributes.DateTimeUtils;
import com.bralatro.iphone.utils.NumberUtils;

import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ChartLabelFormatter
{
	/**
	 * Type codes accepted by formatLabels; CHART_LABEL_REALDATE and CHART_LABEL_DATE share one
	 * formatting path.
	 */
	private static final int CHART_LABEL_PRICE_VALUE = 0;
	private static final int CHART_LABEL_PERCENTAGE = 1;
	private static final int CHART_LABEL_DATE = 2;
	private static final int CHART_LABEL_LONGDATE = 3;
	private static final int CHART_LABEL_TEXT = 4;
	private static final int CHART_LABEL_REALDATE = 5;

	private static final int FORMATTED_VAL_CACHE_SIZE = 128;

	public static int priceDPExtension = 0;

	/**
	 * A value of -1 disables forcing; any value from 0 up is returned by getDecimals for every
	 * price.
	 */
	public static int forceToNumberOfDP = -1;

	/**
	 * Applied as a multiplier of 1 plus this value, and only once setChartTextScale has been
	 * called with a positive value.
	 */
	private static float chartTextScale = 0f;

	private static boolean hasChartTextScale = false;

	public static ProductModel activeProduct = null;

	/**
	 * Set when a label exceeds the bitmap limits; the constructor reads it when sizing later
	 * instances.
	 */
	private static boolean forceLargeBitmaps = false;
	private static int maxBMWidth = 2048;
	private static int maxBMHeight = 256;

	private long cpp_obj_ptr;
	
	private Bitmap bitmap;
	private LruCache<Double, String> doubleCache;;
	private LruCache<Double, String> percentageCache;
	private LruCache<Long, String> longCache;;
	private Map<Byte, LruCache<Long, String>> dateCache;
	private Canvas canvas;
	private Rect textBounds;
	private Paint textPaint;
	private Paint fillPaint;
	private Rect fillRect;

	/**
	 * Reused result array: it may be longer than the last label_cnt and keep stale strings beyond
	 * it, so callers read only the first label_cnt entries.
	 */
	private String[] fmt_result;

	/**
	 * Output of the last renderLabel: rows are renderedPixelsStride ints apart, and only the
	 * top-left region of rendered width by height holds drawn pixels.
	 */
	private int[] renderedPixels;
	private int renderedPixelsStride;
	private int renderedPixelsWidth;
	private int renderedPixelsHeight;

	public  ChartLabelFormatter() 
	{
		if(Settings.scaleDensity > 3f || forceLargeBitmaps == true)
		{
			maxBMWidth = 2048;
			maxBMHeight = 256;
		}

		//Size of largest expected rendering.
		bitmap = Bitmap.createBitmap(
				maxBMWidth, 
				maxBMHeight, 
				Bitmap.Config.ARGB_8888);

		doubleCache = new LruCache<Double, String>(FORMATTED_VAL_CACHE_SIZE);
		percentageCache = new LruCache<Double, String>(FORMATTED_VAL_CACHE_SIZE);
		longCache = new LruCache<Long, String>(FORMATTED_VAL_CACHE_SIZE);

		dateCache = new HashMap<Byte, LruCache<Long, String>>();

		canvas = new Canvas(bitmap);
		textBounds = new Rect();

		fillRect = new Rect();
		fillPaint = new Paint();
		fillPaint.setARGB(0, 0, 0, 0);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
		textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		textPaint.setTypeface(Typeface.create("Helvetica", Typeface.NORMAL));

		priceDPExtension = 0;
		
	}

	private void updateTextPaintTextSize()
	{
		// Base size is 9 scaled by density; with density 2 and scale 0.5 the size is 2*9*1.5 = 27.
		if(hasChartTextScale && chartTextScale > 0f)
			textPaint.setTextSize(Settings.scaleDensity*9f*(chartTextScale + 1f));
		else
			textPaint.setTextSize(Settings.scaleDensity*9f);
	}

	public void renderLabel(int labelType, String label)
	{
		// An empty label reports zero size and leaves renderedPixels from the previous call in
		// place.
		if(label.length() == 0)
		{
			renderedPixelsHeight = 0;
			renderedPixelsWidth = 0;
			return;
		}

		updateTextPaintTextSize();
		textPaint.getTextBounds(label, 0, label.length(), textBounds);
		// Adds two density-scaled pixels of horizontal padding to the measured text width.
		renderedPixelsWidth = textBounds.width() + (int)(Settings.scaleDensity*2f);
		final int renderedPixelsHeightUp = (int)(textPaint.descent() + 0.5f);
		final int renderedPixelsHeightDown = (int)(-textPaint.ascent() + 0.5f);
		// Ascent is negative in Android font metrics, hence the negation; each part is rounded to
		// the nearest pixel.
		renderedPixelsHeight = renderedPixelsHeightUp + renderedPixelsHeightDown;

		final int roundedwidth = NumberUtils.instance.roundUpToPow2(renderedPixelsWidth);
		final int roundedheight = NumberUtils.instance.roundUpToPow2(renderedPixelsHeight);

		// The padded buffer is allocated before the size check, so even an oversized label
		// replaces renderedPixels, with a zeroed size.
		renderedPixels = new int[roundedwidth*roundedheight];
		renderedPixelsStride = roundedwidth;

		// Labels larger than the shared bitmap are not drawn; the caller sees zero width and
		// height.
		if(renderedPixelsHeight > maxBMHeight || renderedPixelsWidth > maxBMWidth)
		{
			forceLargeBitmaps = true;
			renderedPixelsHeight = 0;
			renderedPixelsWidth = 0;
			return;
		}

		fillRect.left = 0;
		fillRect.right = renderedPixelsWidth;
		fillRect.top = 0;
		fillRect.bottom = renderedPixelsHeight;
		// SRC transfer mode with a fully transparent paint erases the previous label in this
		// region instead of blending over it.
		canvas.drawRect(fillRect, fillPaint);

		// Placing the baseline at the ascent height makes glyph tops start at row 0.
		canvas.drawText(label, 0, renderedPixelsHeightDown, textPaint);

		bitmap.getPixels(renderedPixels, 0, renderedPixelsStride, 0, 0, renderedPixelsWidth, fillRect.bottom);
	}

	/**
	 * Helper function for formatting values.
	 */
	private int getDecimals(double val)
	{
		int decimals;
		if (forceToNumberOfDP > -1)
			return forceToNumberOfDP;

		// Without a priced product, decimals follow magnitude: 1500 gives 1, 50 gives 3 and 0.5
		// gives 5, while exactly 1000 gives 2 because the tests are strict.
		if (activeProduct == null || !activeProduct.isPriced())
		{
			double acval = Math.abs(val);
			if (acval > 1000) decimals = 1;
			else if (acval > 100) decimals = 2;
			else if (acval > 10) decimals = 3;
			else if (acval > 1) decimals = 4;
			else decimals = 5;
		}
		else
		{
			decimals = activeProduct.getPrice().getDecimalPoints();
		}
		return decimals;
	}

	/**
	 * Reused for every date conversion, so calls to formatLabels on one instance must not overlap.
	 */
	Date tmp_date = new Date();

	/**
	 * Format a section of bytes from a large buffer, according to the fmt_type.
	 *
	 * @param fmt_type the type of format to apply to the supplied numbers.
	 * @param inbuf the bytes to format.
	 * @param label_cnt the number of labels to format.
	 *
	 * @return String array containing the result of the format operation.
	 */
	public String[] formatLabels (int fmt_type, byte[] inbuf, int label_cnt)
	{

		if (fmt_result == null || fmt_result.length < label_cnt)
		{
			// Grows with 32 spare slots: 10 labels allocate 42, and later calls with up to 42
			// labels reuse the array.
			fmt_result = new String[label_cnt + 32];
		}

		switch (fmt_type)
		{
			// Text labels are not formatted here; the array is returned as it stands.
			case CHART_LABEL_TEXT:
				break;
			case CHART_LABEL_PRICE_VALUE:
				for (int i = 0; i < label_cnt; i++)
				{
					// Little-endian 8-byte double
					long inl = 0;
					// Reads the 8 bytes from last to first, so the byte at i*8 ends up lowest:
					// bytes 00 00 00 00 00 00 F0 3F decode to 1.0.
					for(int k=0; k<8; k++)
					{
						inl <<= 8;
						inl |= (0xFF & (int)inbuf[i*8 + 7 - k]);
					}
					double in = Double.longBitsToDouble(inl);
					fmt_result[i] = doubleCache.get(in);

					// The cache is keyed by value alone, so a string formatted under earlier
					// decimal settings is reused until it is evicted.
					if(fmt_result[i] == null)
					{
						// NaN is cached too, since Double keys compare NaN as equal.
						fmt_result[i] = Double.isNaN(in) ? "NaN" : NumberUtils.instance.priceFromNumber(in, getDecimals(in));
						doubleCache.put(in, fmt_result[i]);
					}
				}
				break;
			case CHART_LABEL_PERCENTAGE:
				for (int i = 0; i < label_cnt; i++)
				{
					// Four bytes per label hold a little-endian float, which is widened to double
					// before formatting with exactly one fraction digit.
					int inl = 0;
					for(int k=0; k<4; k++)
					{
						inl <<= 8;
						inl |= (0xFF & (int)inbuf[i*4 + 3 - k]);
					}
					double in = Float.intBitsToFloat(inl);

					fmt_result[i] = percentageCache.get(in);

					if(fmt_result[i] == null)
					{
						final NumberFormat nf = NumberUtils.instance.getPercentageFormatter();
						nf.setMinimumFractionDigits(1);
						nf.setMaximumFractionDigits(1);
						fmt_result[i] = nf.format(in);
						percentageCache.put(in, fmt_result[i]);
					}
				}
				break;
			case CHART_LABEL_REALDATE:
			case CHART_LABEL_DATE:
				// Records are 16 bytes, with a little-endian millisecond timestamp in bytes 0 to 7
				// and the display format in byte 8.
				for (int i = 0; i < label_cnt; i++)
				{
					long inl = 0;
					for(int k=0; k<8; k++)
					{
						inl <<= 8;
						inl |= (0xFF & (int)inbuf[i*16 + 7 - k]);
					}

					byte displayformat = inbuf[i*16 + 8];

					// Each display format has its own cache, since the same timestamp yields
					// different strings under different formats.
					LruCache<Long, String> cache = dateCache.get(displayformat);

					if(cache == null)
					{
						cache = new LruCache<Long, String>(FORMATTED_VAL_CACHE_SIZE);
						dateCache.put(displayformat, cache);
					}

					fmt_result[i] = cache.get(inl);

					if(fmt_result[i] == null)
					{
						switch(displayformat)
						{
							case 0:
								//No text
								fmt_result[i] = "";
								break;
							case 1:
								//HH:mm:ss
								tmp_date.setTime(inl);
								fmt_result[i] = DateTimeUtils.getTimeSecondsStringStandard(tmp_date);
								break;
							case 2:
								//dd MMM
								tmp_date.setTime(inl);
								fmt_result[i] = DateTimeUtils.getDateddMMMString(tmp_date);
								break;
							case 3:
								//HH:mm
								tmp_date.setTime(inl);
								fmt_result[i] = DateTimeUtils.getTimeStringStandard(tmp_date);
								break;
							case 4:
								//yyyy
								tmp_date.setTime(inl);
								fmt_result[i] = DateTimeUtils.getDateyyyyString(tmp_date);
								break;
							case 5:
								//MMM yyyy
								tmp_date.setTime(inl);
								fmt_result[i] = DateTimeUtils.getDateMMMyyyyString(tmp_date);
								break;
							case 6:
								//dd MMM yyyy
								tmp_date.setTime(inl);
								fmt_result[i] = DateTimeUtils.getDateddMMMyyyyString(tmp_date);
								break;
							case 7:
								//dd MMM HH:mm
								tmp_date.setTime(inl);
								fmt_result[i] =  DateTimeUtils.getDateddMMMString(tmp_date) + " " + DateTimeUtils.getTimeStringStandard(tmp_date);
								break;
							default:
								fmt_result[i] = "";
								break;
						}

						// Android's LruCache rejects null values, so a null from DateTimeUtils is
						// stored as an empty string.
						if(fmt_result[i] == null)
							fmt_result[i] = "";

						cache.put(inl, fmt_result[i]);
					}
				}
				break;

			case CHART_LABEL_LONGDATE:
				for (int i = 0; i < label_cnt; i++)
				{
					long inl = 0;
					for(int k=0; k<8; k++)
					{
						inl <<= 8;
						inl |= (0xFF & (int)inbuf[i*16 + 7 - k]);
					}

					byte displayformat = inbuf[i*16 + 8];

					// Uses the same 16-byte record layout, but with one cache and one long format
					// whatever byte 8 holds.
					fmt_result[i] = longCache.get(inl);

					if(fmt_result[i] == null)
					{
						tmp_date.setTime(inl);
						fmt_result[i] = DateTimeUtils.getDateLongYearTimeh24String(tmp_date);

						if(fmt_result[i] == null)
							fmt_result[i] = "";

						longCache.put(inl, fmt_result[i]);
					}
				}
				break;

			default:
				// Unknown type codes yield empty strings for every requested label.
				for (int i = 0; i < label_cnt; i++) fmt_result[i] = "";
				break;
		}


		return fmt_result;
	}

	/**
	 * Static, so the scale affects every instance from its next renderLabel; values of 0 or less
	 * keep the base size.
	 */
	public static void setChartTextScale(float in)
	{
		hasChartTextScale = true;
		chartTextScale = in;
	}
}

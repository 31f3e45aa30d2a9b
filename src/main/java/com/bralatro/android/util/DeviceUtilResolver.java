/*
 * Keeps one shared device ID and one fingerprint string, both empty until generateSignatures fills
 * them from a Context. The ID is a UUID whose two longs come from the first 16 bytes of the SHA-1
 * of the Android ID, each 8 bytes read little-endian. The fingerprint joins build fields, screen
 * metrics, the smallest screen width and the app name. isTelephonyServiceActivated answers
 * separately whether the phone radio and SIM look usable.
 */
package com.bralatro.android.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.bralatro.android.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceUtilResolver
{
	public static final DeviceUtilResolver instance = new DeviceUtilResolver();

	private String deviceID = "";

	private String fingerPrint = "";


	public String getDeviceID()
	{
		return deviceID;
	}


	public String getFingerPrint()
	{
		return fingerPrint;
	}


	public void setDeviceID(String pDeviceID)
	{
		deviceID = pDeviceID;
	}


	public void setFingerPrint(String pFingerPrint)
	{
		fingerPrint = pFingerPrint;
	}



	/**
	 * A null source throws NullPointerException, caught here to give (0, 0); a missing algorithm
	 * or encoding gives (hashCode, 0).
	 */
	public static Pair<Long, Long> getSHA1OfAndroidId(String pSource)
	{
		try
		{
			MessageDigest md;
			md = MessageDigest.getInstance("SHA-1");

			md.update(pSource.getBytes("UTF-8"), 0, pSource.length());
			byte[] sha1hash = md.digest();

			return convertSha1HashToLongPair(sha1hash);
		}
		catch (NoSuchAlgorithmException | UnsupportedEncodingException | NullPointerException depressed)
		{
			// As a fallback use the hash code of the source.
			long outcome = pSource != null ? pSource.hashCode() : 0L;
			return new Pair<>(outcome, 0L);
		}
	}



	private static Pair<Long, Long> convertSha1HashToLongPair(byte[] pFrom) throws NullPointerException
	{
		// A short hash throws NullPointerException, which getSHA1OfAndroidId catches to use its
		// fallback.
		if (pFrom == null || pFrom.length < 20) // a SHA-1 hash has 20 bytes
		{
			throw new NullPointerException();
		}
		else
		{
			byte[] high = new byte[8];
			byte[] low = new byte[8];
			// Bytes 0 to 7 form the first long and 8 to 15 the second; bytes 16 to 19 are not
			// used.
			for (int i = 0; i < 16; ++i)
			{
				if (i < 8)
				{
					high[i] = pFrom[i];
				}
				else
				{
					low[i - 8] = pFrom[i];
				}
			}

			long highBytes = convertEightBytesToLong(high);
			long lowBytes = convertEightBytesToLong(low);

			return new Pair<>(highBytes, lowBytes);
		}
	}



	private static long convertEightBytesToLong(byte[] pEightBytes)
	{
		long outcome = 0L;
		for (int i = 0; i < 8; ++i)
		{
			// Little-endian: byte 0 is the lowest; bytes {0x01, 0, 0, 0, 0, 0, 0, 0x80} give
			// 0x8000000000000001, a negative long.
			outcome += ((long) pEightBytes[i] & 0xFFL) << (i * 8);
		}
		return outcome;
	}



	public void generateSignatures(final Context context)
	{
		// Runs once: after it the ID is non-empty and later calls do nothing; a null context is
		// skipped.
		if (deviceID.length() == 0 && context != null)
		{
			// The device ID is a UUID built from the SHA-1 of the Android ID.
			Pair<Long, Long> myUUUID = getSHA1OfAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));

			setDeviceID(new UUID(myUUUID.first, myUUUID.second).toString());

			String appName;
			ApplicationInfo ai = context.getApplicationInfo();
			// Uses the app's label resource when it has one, else the app_name string.
			if (ai.labelRes != 0)
			{
				appName = context.getResources().getString(ai.labelRes);
			}
			else
			{
				appName = context.getResources().getString(R.string.app_name);
			}

			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics metrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(metrics);

			// Some older versions of the API can't read the smallestScreenWidth.
			// On those old ones make the value non-existant for the fingerprint.
			int smallestScreenWidthDp = -1;

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) // Honeycomb 3.1
			{
				// Stays -1 below this level, so the fingerprint then shows smallest_width_dp=-1.
				smallestScreenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
			}

			StringBuilder fingerprintBuilder = new StringBuilder()
				.append("model:\"").append(Build.MODEL).append("\"")
				.append(" manufacturer=\"").append(Build.MANUFACTURER).append("\"")
				.append(" brand=\"").append(Build.BRAND).append("\"")
				.append(" fingerprint=\"").append(Build.FINGERPRINT).append("\"")
				.append(" sdk=").append(Build.VERSION.SDK)
				.append(" screen_width=").append(metrics.widthPixels)
				.append(" screen_height=").append(metrics.heightPixels)
				.append(" screen_density=").append(metrics.density)
				.append(" smallest_width_dp=").append(smallestScreenWidthDp)
				.append(" appname:\"").append(appName).append("\"");

			setFingerPrint(fingerprintBuilder.toString());
		}
	}



	/**
	 * False with no phone radio or with the SIM absent or locked; ready, unknown and any other
	 * state count as active.
	 */
	public boolean isTelephonyServiceActivated(Context pContext)
	{
		TelephonyManager telephonyManager = (TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE);

		if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
			return false;

		switch (telephonyManager.getSimState())
		{
		case TelephonyManager.SIM_STATE_ABSENT:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
			return false;

		case TelephonyManager.SIM_STATE_UNKNOWN:
		case TelephonyManager.SIM_STATE_READY:
		default:
			return true;
		}
	}
}

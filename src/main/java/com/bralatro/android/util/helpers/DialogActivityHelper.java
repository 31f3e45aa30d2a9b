/*
 * Launches Android intents to view links, compose email, dial numbers and open PDFs. Alert dialogs
 * are raised by dispatching AlertDialogEvent objects through EventDispatcher rather than being
 * built here. Intent launchers catch failures and report them as a false return, except openPDF,
 * which catches only a missing handler and answers it with a dialog. Overloads taking MLString
 * convert to String and delegate. The phone flow runs from askToCallNumber to a confirm dialog to
 * callNumber.
 */
package com.bralatro.android.util.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import com.bralatro.android.base.MLString;
import com.bralatro.android.events.base.AlertDialogEvent;
import com.bralatro.android.events.base.EventDispatcher;
import com.bralatro.android.events.mainmenu.AlertDialogs;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.DeviceUtilResolver;

import java.io.File;

public class DialogActivityHelper {

	/**
	 * Shared instance for callers; the class keeps no other fields, so every call works only from
	 * its arguments.
	 */
	public static DialogActivityHelper instance = new DialogActivityHelper();

	/**
	 * Any exception from parsing or starting the activity, such as no app being able to handle the
	 * URL, yields false.
	 */
	public boolean openExternalURL(final Activity activity, final String url) {
		try	{
			final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(i);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean composeEmail(final Activity activity, final String[] sendTo, final String subject, final String body, final boolean htmlBody, final String chooserTitle) {
		return composeEmail(activity, sendTo, subject, body, htmlBody, chooserTitle, null);
	}

	public boolean composeEmail(final Activity activity, final String[] sendTo, final String subject, final String body, final boolean htmlBody, final String chooserTitle, final File file) {
		try	{
			final Intent mailer = new Intent(Intent.ACTION_SEND);
			// The MIME type and the body form go together: with htmlBody the body is passed as
			// styled text from Html.fromHtml, otherwise as the raw string.
			mailer.setType(htmlBody ? "text/html" : "text/plain");

	        if (sendTo!=null)
	    		mailer.putExtra(Intent.EXTRA_EMAIL, sendTo);

	        if (subject!=null)
	    		mailer.putExtra(Intent.EXTRA_SUBJECT, subject);

	        if (body!=null)
	        	mailer.putExtra(Intent.EXTRA_TEXT, htmlBody ? Html.fromHtml(body) : body);

	        // The file is exposed through a content URI from UriHelper, and the read grant flag
	        // lets the chosen mail app open it.
	        if (file!=null)
	        	mailer.putExtra(Intent.EXTRA_STREAM, UriHelper.INSTANCE.getUriForFile(file, activity)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

	        // Wrapping the intent in a chooser makes the system show the app picker, titled
	        // chooserTitle, on every call.
	        activity.startActivity(Intent.createChooser(mailer, chooserTitle));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public void askToCallNumber(final Activity activity, final String phone) {
		// Without telephony this method does nothing and shows no dialog.
		if (DeviceUtilResolver.instance.isTelephonyServiceActivated(activity)) {
			AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
					.setBody(phone)
					.addButton(StringLiterals.instance.CANCEL)
					.addButton(StringLiterals.instance.CALL_NUMBER, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Closes the confirm dialog, then hands off to callNumber, which
							// checks telephony again before dialling.
							dialog.cancel();
							callNumber(activity, phone);
						}
					});

			EventDispatcher.instance.dispatch(alertDialogEvent);
		}
	}

	public boolean callNumber(final Activity activity, final MLString phone) {
		if (phone == null) {
			return false;
		}
		return callNumber(activity, phone.toString());
	}

	public boolean callNumber(final Activity activity, final String phone) {
		if (DeviceUtilResolver.instance.isTelephonyServiceActivated(activity)) {
			try	{
				final Intent i = new Intent(Intent.ACTION_DIAL);
				// Spaces are stripped before the URI is built, e.g. "12 34 56" becomes tel:123456.
				// ACTION_DIAL only fills in the dialer and does not place the call. A null phone
				// throws here inside the try, so the method returns false.
				i.setData(Uri.parse("tel:" + phone.replace(" ", "")));
				activity.startActivity(i);
			} catch (Exception e) {
				return false;
			}
			return true;
		} 
		return false;
	}

	public void displayStandardOkDialog(final MLString title, final MLString message) {
		// The call is skipped only when both values are null; a single null is passed on, so the
		// dialog shows with just a title or just a body.
		if (message == null && title == null)
			return;
		displayStandardOkDialog(
				title  == null ? null : title.toString(), 
						message  == null ? null : message.toString());
	}

	public void displayStandardOkDialog(final String title, final String message) {
		if (message == null && title == null)
			return;

		AlertDialogEvent alertDialogEvent =
				AlertDialogEvent.create(AlertDialogs.ALERT_OK_MESSAGE)
						.setTitle(title).setBody(message);

		EventDispatcher.instance.dispatch(alertDialogEvent);
	}

	public void displayStandardErrorDialog(final MLString title, final MLString message) {
		if (message == null && title == null)
			return;
		displayStandardErrorDialog(
				title  == null ? null : title.toString(), 
						message  == null ? null : message.toString());
	}

	public void displayStandardErrorDialog(final String title, final String message) {
		if (message == null && title == null)
			return;

		AlertDialogEvent alertDialogEvent =
				AlertDialogEvent.create(AlertDialogs.ALERT_ERROR_MESSAGE)
						.setTitle(title).setBody(message);

		EventDispatcher.instance.dispatch(alertDialogEvent);
	}

	public void openPDF(Activity callingActivity, String pdfPath) {
		openPDF(callingActivity, Uri.parse(pdfPath));
	}

	public void openPDF(Activity callingActivity, Uri pdfPath) {
		try {
			Intent understandIntent = new Intent(Intent.ACTION_VIEW);
			understandIntent.setData(pdfPath);
			// setFlags replaces any existing flags, so it must run before addFlags or the read
			// grant would be lost.
			understandIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			understandIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

			callingActivity.startActivity(understandIntent);
		}
		catch (ActivityNotFoundException e) {
			AlertDialogEvent alertDialogEvent = AlertDialogEvent.create(AlertDialogs.ALERT_CUSTOM)
					.setBody(StringLiterals.instance.APPLICATION_MISSING_PLUGIN_PDF.toString())
					.addButton(StringLiterals.instance.DIALOG_CLOSE.toString());

			EventDispatcher.instance.dispatch(alertDialogEvent);
		}
	}
}

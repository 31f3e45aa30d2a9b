/*
 * Receives a native crash error, logcat text, session id and fingerprint as intent extras. It
 * writes them, with the error's full cause chain, into a new numbered report file in app-private
 * storage, then rethrows the error. A failure while writing the report is only logged, so the
 * rethrow at the end of onCreate still happens.
 */
package com.bralatro.android.jnicrashhandler;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class JNICrashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final JNICrashError e = (JNICrashError) getIntent()
				.getSerializableExtra("error");

		final String logcat = (String) getIntent().getSerializableExtra(
				"logcat");
		final String sessionId = (String) getIntent().getSerializableExtra(
				"sessionId");
		final String fingerprint = (String) getIntent().getSerializableExtra(
				"fingerprint");

		try {
			writeCrashLog(e, logcat, sessionId, fingerprint);
		} catch (final Throwable t) {
			Log.i("crash report", "Could not write native crash report: "
					+ t.getMessage());
		}
		// Rethrowing from onCreate lets the native error escape as an uncaught exception once the
		// report has been saved.
		throw e;
	}

	private void writeCrashLog(final JNICrashError e, final String logcat,
			final String sessionId, final String fingerprint)
			throws Exception {
		final StringBuffer buffer = new StringBuffer();
		final StringWriter writer = new StringWriter();
		final PrintWriter printer = new PrintWriter(writer);

		buffer.append("Device : \n======= \n");
		buffer.append("\nFingerPrint : ");
		buffer.append(fingerprint);
		buffer.append("\n");
		buffer.append("\nSession : \n======= \n"
				+ "Sessionid:"
				+ sessionId
				+ "\nDate:"
				+ new Date() + "\n");

		buffer.append("\nLogcat : \n======= \n" + logcat + "\n");

		buffer.append("\nStack : \n======= \n");
		e.printStackTrace(printer);
		buffer.append(writer.toString());

		Throwable cause = e.getCause();
		if (cause != null) {
			buffer.append("\nCause : \n======= \n");
			while (cause != null) {
				// The writer still holds the main stack trace, so it is emptied before each cause
				// and only that cause's trace is appended.
				writer.getBuffer().setLength(0);
				cause.printStackTrace(printer);
				buffer.append(writer.toString());
				cause = cause.getCause();
			}
		}

		printer.close();
		// Each report goes to a fresh file name, so earlier reports are kept.
		final OutputStream out = openFileOutput(getNewReportFilename(),
				MODE_PRIVATE);
		try {
			out.write(buffer.toString().getBytes("utf-8"));
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * Returns the first crashreport_N.txt name that does not exist yet.
	 */
	private String getNewReportFilename() {
		// Probes crashreport_0.txt, crashreport_1.txt and so on in order; if 0 and 1 exist,
		// opening 2 throws FileNotFoundException and that name is returned.
		for (int index = 0; true; index++) {
			FileInputStream fileInputStream = null;
			try {
				fileInputStream = openFileInput(String.format(
						"crashreport_%d.txt", index));
			} catch (final FileNotFoundException e) {
				return String.format("crashreport_%d.txt", index);
			} catch (final Exception e) {
				// unreadable entry, try the next index
			} finally {
				if (fileInputStream != null) {
					try {
						fileInputStream.close();
					} catch (final Exception ignore) {
					}
				}
			}
		}
	}
}

package com.bralatro.android.jnicrashhandler;

/**
 * A crash in native code, handed to JNICrashActivity as the "error" extra (it is Serializable as
 * every Throwable is). Unchecked, so the activity can rethrow it to end the process.
 */
public class JNICrashError extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public JNICrashError(final String message) {
		super(message);
	}
}

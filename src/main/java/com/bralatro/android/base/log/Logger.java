/*
 * Wraps android.util.Log with a per-instance tag. Each instance level method delegates to a static
 * variant taking an explicit tag, which checks Log.isLoggable before joining the arguments into
 * one line. Exceptions always log a fixed error line and print the stack trace. If the shared
 * eventDispatcher is set, they also send an important ShowLogMessageEvent to the UI thread.
 */
package com.bralatro.android.base.log;

import android.util.Log;

import com.bralatro.android.base.events.IEventDispatcher;

public class Logger {
	
	public Logger(Class<?> class_) {
		// The tag is "_" plus the simple class name, cut to 23 characters because older Android
		// rejects longer tags in isLoggable. A 30-character name keeps "_" and its first 22
		// characters.
		tag = "_"+class_.getSimpleName();
		final int MAX_TAG_LENGTH = 23;
		if (tag.length() > MAX_TAG_LENGTH)
			tag = tag.substring(0, MAX_TAG_LENGTH);
	}

	public Logger(String tag_)
	{
		// No length limit is applied to tags given directly.
		tag = tag_;
	}

	private static String buildString(Object[] args) {
		StringBuilder sb = new StringBuilder();
		// Arguments ("a", 5) give "_cmc >> a : 5 : ", with a separator after each argument.
		sb.append("_cmc >> ");
        for (Object arg : args) {
            sb.append(arg);
			sb.append(" : ");
        }
        return sb.toString();
	}

	public void exception(Throwable e, Object ... args) {                    
		exception_(tag, e, args);
	}
	
	public static void exception_(String tag, Throwable e, Object ... args) {                    
		Log.e(tag, "EXCEPTION OCCURED");
		// Extra arguments go through err_, so they appear only if ERROR is loggable for this tag.
		if (args != null && args.length > 0) err_(tag, args);
		e.printStackTrace();

		if (eventDispatcher != null)
			eventDispatcher.dispatchUI(ShowLogMessageEvent.createImportant("exception! \n"+tag+"\n"+e.getMessage()+"\n"
					+buildString(args)));
	}

	
	/**
	 * Shared by all loggers; while it is null, exceptions are only logged, not shown.
	 */
	public static IEventDispatcher eventDispatcher;

	public void info(Object ... args) {                    
		info_(tag, args);
	}
	
	public static void info_(String tag, Object ... args) {                    
		if (Log.isLoggable(tag, android.util.Log.INFO))
			Log.i(tag, buildString(args));
	}

	public void debug(Object ... args) {                    
		debug_(tag, args);
	}
	
	public static void debug_(String tag, Object ... args) {                    
		if (Log.isLoggable(tag, android.util.Log.DEBUG))
			Log.d(tag, buildString(args));
	}

	public void err(Object ... args) {                    
		err_(tag, args);
	}
	
	public static void err_(String tag, Object ... args) {                    
			if (Log.isLoggable(tag, android.util.Log.ERROR))
				Log.e(tag, buildString(args));
	}

	public void verbose(Object ... args) {                    
		verbose_(tag, args);
	}
	
	public static void verbose_(String tag, Object ... args) {                    
			if (Log.isLoggable(tag, android.util.Log.VERBOSE))
				Log.v(tag, buildString(args));
	}

	public void warn(Object ... args) {                    
		warn_(tag, args);
	}
	
	public static void warn_(String tag, Object ... args) {                    
			if (Log.isLoggable(tag, android.util.Log.WARN))
				Log.w(tag, buildString(args));
	}
	
	private String tag="*";
}

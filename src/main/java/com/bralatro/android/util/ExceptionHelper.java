package com.bralatro.android.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns stack traces into text for client reports and logs.
 */
public class ExceptionHelper {

    /**
     * The stack of the calling thread, one frame a line, starting at the caller of this method.
     */
    public static String getCurrentStackTrace() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        // Frame 0 is Thread.getStackTrace and frame 1 this method, so the caller is frame 2.
        for (int i = 2; i < stack.length; i++) {
            builder.append("\tat ").append(stack[i]).append('\n');
        }
        return builder.toString();
    }

    /**
     * The throwable as printStackTrace writes it, causes included. A null throwable gives "".
     */
    public static String getLoggableStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}

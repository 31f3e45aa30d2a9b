package com.bralatro.android.util;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String.format for styled text: each %s (or %n$s) in the format is replaced by the matching
 * argument with its spans kept; %% gives a percent sign.
 */
public final class SpanFormatter {

    private static final Pattern PLACEHOLDER = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

    private SpanFormatter() {
    }

    public static SpannedString format(String format, CharSequence... args) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        Matcher matcher = PLACEHOLDER.matcher(format);
        int next = 0;
        int argIndex = 0;
        while (matcher.find()) {
            out.append(format, next, matcher.start());
            if ("%".equals(matcher.group(2))) {
                out.append('%');
            } else {
                int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : argIndex++;
                out.append(args[index]);
            }
            next = matcher.end();
        }
        out.append(format, next, format.length());
        return new SpannedString(out);
    }
}

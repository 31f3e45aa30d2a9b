/*
 * Small string helpers: a format wrapper that accepts %@ and %i specifiers, null-tolerant
 * emptiness and equality checks, and random alphanumeric text drawn from one shared Random.
 */
package com.bralatro.iphone.utils;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final String ALPHANUMCHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final Random random = new Random();

    /** @see java.lang.String#format(String, Object...) */

    public static String format(String format, Object ... args) {
        try {
            // Integer and object specifiers with optional position, flags or width, such as %2$i,
            // %5i or %1$@, get their final i or @ swapped for d or s.
            Matcher m = Pattern.compile("\\%(\\d+[$])?[-#+ 0,(]*\\d*[@i]").matcher(format);
            while(m.find()) {
                String fixpattern = m.group();
                String newpattern = fixpattern.substring(0, fixpattern.length() - 1) + (fixpattern.endsWith("@") ? "s" : "d");
                // replace swaps every occurrence of this exact specifier text, so repeated
                // specifiers are all converted on the first find.
                format = format.replace(fixpattern, newpattern);
            }
            format = format.replace("%@", "%s").replace("%i", "%d");
            return String.format(format, args);
        }
        catch (Exception e) {
            // On any failure, such as arguments that do not match the specifiers, the already
            // rewritten format string is returned with nothing substituted.
            e.printStackTrace();
        }
        return format;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static boolean isEmptyTrim(String str) {
        // Whitespace-only strings count as empty here.
        return str == null || str.trim().isEmpty();
    }

    public static boolean areEqual(String str1, String str2) {
        // Two nulls count as equal, and one null never equals a string.
        return (str1 == null && str2 == null) || (str1 != null && str2 != null && str1.equals(str2));
    }

    public static String getRandomAlphaNumericString(int size){
        if(size<=0)
            return "";

        char text[] = new char[size];
        for (int i=0; i<size; i++)
            text[i] = ALPHANUMCHARS.charAt(Math.abs(random.nextInt()%ALPHANUMCHARS.length()));
        return new String(text);
    }
}

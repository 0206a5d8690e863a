/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern in the default locale.
 */
package com.example.projectcollection2.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Today's date in the given SimpleDateFormat pattern. */
    public static String getToday(String pattern) {
        // A new formatter per call, since SimpleDateFormat is not thread-safe; an invalid pattern
        // throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}

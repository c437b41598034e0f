/*
 * Formats the current day as a year-month-day string, with a new SimpleDateFormat on every call so
 * that no formatter instance is shared between threads.
 */
package com.gtdev5.zgjt.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** 今天，yyyy-MM-dd */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}

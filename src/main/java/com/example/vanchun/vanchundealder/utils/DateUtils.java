/*
 * Formats the current time and parses such text to Unix seconds, both with one fixed pattern in
 * the default time zone and locale.
 */
package com.example.vanchun.vanchundealder.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentTime_Today() {
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    public static String toTimeStamp(String time) {
        try {
            return String.valueOf(new SimpleDateFormat(PATTERN).parse(time).getTime() / 1000);
        } catch (ParseException e) {
            // Unparseable text gives an empty string.
            return "";
        }
    }
}

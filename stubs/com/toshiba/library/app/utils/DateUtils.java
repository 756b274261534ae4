package com.toshiba.library.app.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Stand-in for the outside library's DateUtils: only what this app calls. */
public class DateUtils {

    public static String getStringTime(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}

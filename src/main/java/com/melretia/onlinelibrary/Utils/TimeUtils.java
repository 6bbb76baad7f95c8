package com.melretia.onlinelibrary.Utils;

import java.util.Locale;

public class TimeUtils {
    /** Milliseconds as m:ss, or h:mm:ss from one hour on. */
    public static String stringForTime(int timeMs) {
        // For example, 3725000 ms gives 1:02:05 and 65000 ms gives 1:05. Leftover milliseconds are
        // dropped.
        int total = timeMs / 1000;
        int h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}

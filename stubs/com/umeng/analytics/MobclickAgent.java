// Stand-in for Umeng analytics (served jar fails JVM bytecode verification): keeps the page collection mode and counts each event.
package com.umeng.analytics;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    static PageMode pageMode = PageMode.AUTO;
    static final Map<String, Integer> eventCounts = new HashMap<>();

    public static void setPageCollectionMode(PageMode mode) { pageMode = mode; }

    public static synchronized void onEvent(Context context, String eventId) { eventCounts.merge(eventId, 1, Integer::sum); }
}

// Stand-in for Umeng analytics (served jar fails JVM bytecode verification): accepts the page collection mode and events and reports nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { AUTO }

    /** The stand-in collects no pages. */
    public static void setPageCollectionMode(PageMode mode) { }

    /** The stand-in reports no events. */
    public static void onEvent(Context context, String eventId) { }
}

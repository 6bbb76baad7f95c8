package cn.solvevo.translate.app.utils

import appcontext.AppContextHolder
import com.umeng.analytics.MobclickAgent

/** Reports an analytics event to Umeng. */
fun trackEvent(eventId: String) {
    // Uses the application context, so it can be called without an Activity.
    MobclickAgent.onEvent(AppContextHolder.getContext(), eventId)
}

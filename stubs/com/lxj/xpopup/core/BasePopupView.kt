// Stand-in for XPopup (not served): a popup laid over the activity window (dimmed backdrop), built from getImplLayoutId().
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lxj.xpopup.XPopup

abstract class BasePopupView(context: Context, private val implGravity: Int = Gravity.CENTER) : FrameLayout(context) {
    var popupInfo = XPopup.PopupInfo()
    lateinit var popupImplView: View
    var isShow = false
        private set
    private var created = false
    private var destroyed = false
    private var afterDismiss: (() -> Unit)? = null
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (popupInfo.dismissOnBackPressed) dismiss()
        }
    }

    init {
        setBackgroundColor(0x7F000000)
        setOnClickListener { if (popupInfo.dismissOnTouchOutside) dismiss() }
    }

    val activity: Activity
        get() {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            error("popup needs an Activity context")
        }

    protected open fun getImplLayoutId(): Int = 0
    protected open fun getMaxWidth(): Int = 0
    protected open fun createImplView(): View = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
    protected open fun onCreate() {}
    protected open fun onDismiss() {}
    protected open fun onDestroy() {}

    /**
     * The popup is attached and onShow is called before this returns. In the real XPopup, the
     * popup is added asynchronously and onShow comes only after the show animation has run.
     */
    fun show(): BasePopupView {
        if (isShow) return this
        val act = activity
        if (!created) {
            created = true
            popupImplView = createImplView().apply { isClickable = true }
            val lp = popupImplView.layoutParams as? LayoutParams
                ?: LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            lp.gravity = implGravity
            val max = getMaxWidth()
            if (max > 0 && (lp.width == LayoutParams.MATCH_PARENT || lp.width > max)) lp.width = max
            addView(popupImplView, lp)
            (act as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) destroy()
            })
            onCreate()
        }
        (act.window.decorView as ViewGroup).addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        isShow = true
        (act as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(backCallback)
        popupInfo.callback?.onShow(this)
        return this
    }

    /**
     * Removal, onDismiss, the callback and any dismissWith block all run at once here, with no
     * animation. In the real XPopup they run only after the dismiss animation's duration has
     * passed.
     */
    fun dismiss() {
        if (!isShow) return
        isShow = false
        backCallback.remove()
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        popupInfo.callback?.onDismiss(this)
        afterDismiss?.let { afterDismiss = null; it() }
        if (popupInfo.isDestroyOnDismiss) destroy()
    }

    fun dismissWith(block: (() -> Unit)?) {
        afterDismiss = block
        dismiss()
    }

    private fun destroy() {
        if (destroyed) return
        destroyed = true
        dismiss()
        onDestroy()
    }
}

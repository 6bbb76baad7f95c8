package widget

import android.annotation.SuppressLint
import com.scwang.smart.refresh.layout.constant.RefreshState
import d6.c
import d6.d
import g6.f

/**
 * 下拉刷新空实现的监听
 */
open class DefaultRefreshListener : f {

    /**
     * Every callback is left empty so subclasses override only the events they need.
     */
    override fun b0(
        footer: c?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        footerHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun v0(footer: c?, footerHeight: Int, maxDragHeight: Int) {
    }

    override fun o0(
        header: d?,
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun d0(footer: c?, footerHeight: Int, maxDragHeight: Int) {
    }

    override fun S(header: d?, headerHeight: Int, maxDragHeight: Int) {
    }

    override fun x0(header: d?, headerHeight: Int, maxDragHeight: Int) {
    }

    /**
     * Lint's restricted-API warning on RefreshState is suppressed here.
     */
    @SuppressLint("RestrictedApi")
    override fun f(
        refreshLayout: d6.f,
        oldState: RefreshState,
        newState: RefreshState
    ) {
    }

    override fun V(footer: c?, success: Boolean) {
    }

    override fun Y(header: d?, success: Boolean) {
    }

    override fun e0(refreshLayout: d6.f) {
    }

    override fun n0(refreshLayout: d6.f) {
    }

}

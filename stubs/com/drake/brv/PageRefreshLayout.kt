// Stand-in for BRV (not served): paged list container; pull down at the top refreshes page 1, reaching the end loads the next page.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var index = 1
    var isRefreshing = false
        private set
    var isLoading = false
        private set
    private var hasMore = true
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var downY = 0f
    private var listening: RecyclerView? = null
    private val pullDistance = 64 * resources.displayMetrics.density

    private val recyclerView: RecyclerView?
        get() = findRecycler(this)

    private fun findRecycler(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRecycler(view.getChildAt(it)) }
        else -> null
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit) = apply { refreshBlock = block }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit) = apply { loadMoreBlock = block }

    fun autoRefresh() {
        post { refresh() }
    }

    fun refresh() {
        index = 1
        hasMore = true
        isLoading = false
        isRefreshing = true
        refreshBlock?.invoke(this)
    }

    private fun loadMore() {
        isLoading = true
        index++
        loadMoreBlock?.invoke(this)
    }

    fun finishRefresh() {
        isRefreshing = false
    }

    fun finishLoadMore() {
        isLoading = false
    }

    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (!success && isLoading) index--
        isRefreshing = false
        isLoading = false
        this.hasMore = hasMore
    }

    fun addData(data: List<Any?>?, hasMore: () -> Boolean = { true }) {
        val adapter = recyclerView?.adapter as? BindingAdapter ?: error("PageRefreshLayout needs a RecyclerView with a BindingAdapter")
        if (index == 1) adapter.models = data else adapter.addModels(data)
        if (adapter.modelCount == 0) showEmpty() else showContent()
        finish(true, hasMore())
    }

    fun showEmpty() {
        // The empty state here only makes the list invisible. BRV's PageRefreshLayout instead
        // switches its state layout to the empty view.
        recyclerView?.visibility = View.INVISIBLE
    }

    fun showContent() {
        recyclerView?.visibility = View.VISIBLE
    }

    private fun checkLoadMore(rv: RecyclerView) {
        if (hasMore && !isLoading && !isRefreshing && loadMoreBlock != null &&
            (rv.adapter?.itemCount ?: 0) > 0 && !rv.canScrollVertically(1)
        ) loadMore()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val rv = recyclerView ?: return
        if (rv === listening) return
        listening = rv
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = checkLoadMore(recyclerView)
        })
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.y - downY > pullDistance / 4 &&
            recyclerView?.canScrollVertically(-1) == false && refreshBlock != null
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A pull is only measured, with no header view moving or showing. BRV's PageRefreshLayout
        // is built on SmartRefreshLayout and shows a refresh header while pulling and refreshing.
        if (event.actionMasked == MotionEvent.ACTION_UP && event.y - downY > pullDistance && !isRefreshing) refresh()
        return true
    }
}

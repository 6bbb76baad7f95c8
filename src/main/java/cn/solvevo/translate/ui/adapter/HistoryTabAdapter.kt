/*
 * Supplies a ViewPager2 adapter with two history pages: text history at index 0 and photo history
 * at index 1, each built once with the adapter.
 */
package cn.solvevo.translate.ui.adapter

import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import cn.solvevo.translate.ui.fragment.history.PhotoHistoryFragment
import cn.solvevo.translate.ui.fragment.history.TextHistoryFragment

class HistoryTabAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
    /**
     * The tab constants are the keys, so they must run 0, 1, … with no gaps: the page count comes
     * from size() and pages are looked up by position.
     */
    private val fragments = SparseArray<Fragment>().also {
        it.put(TAB_TEXT, TextHistoryFragment())
        it.put(TAB_PHOTO, PhotoHistoryFragment())
    }

    companion object {
        const val TAB_TEXT = 0
        const val TAB_PHOTO = 1
    }

    override fun getItemCount(): Int {
        return fragments.size()
    }

    override fun createFragment(position: Int): Fragment {
        return fragments.get(position)
    }
}

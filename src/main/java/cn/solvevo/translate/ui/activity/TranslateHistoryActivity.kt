/*
 * Shows translation history in two tabs, text and picture, whose pages come from
 * HistoryTabAdapter; swiping is turned off, so only tab taps change the page. The title bar's
 * delete icon opens a confirm dialog. Confirming asks the view model to clear the user's history,
 * then flips the shared refresh flag so the history lists reload. Other screens open it through
 * the companion's starter, which defaults to the top activity.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.solvevo.translate.R
import cn.solvevo.translate.databinding.ActivityTranslateHistoryBinding
import cn.solvevo.translate.ui.adapter.HistoryTabAdapter
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.ConfirmDialog
import cn.solvevo.translate.ui.viewmodel.TranslateHistoryViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.hjq.bar.TitleBar

import event.RefreshEvents
import popup.PopupHelper

import entity.TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

class TranslateHistoryActivity : BaseActivity<TranslateHistoryViewModel, ActivityTranslateHistoryBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarStr("历史记录")
        mTitleView.setRightIcon(R.drawable.ic_translate_del)
        setupTabs()
        setupViewPager()
    }

    override fun onRightClick(titleBar: TitleBar) {
        PopupHelper.showPopup(
            ConfirmDialog(
                this,
                "删除后不可恢复，是否删除？",
                {
                    // This is observed with this activity's lifecycle; if clearUserHistory returns
                    // null, nothing is observed and no refresh is sent.
                    mViewModel.clearUserHistory()?.observe(this){
                        notifyUpdateHistoryList()
                    }
                }
            )
        )
    }

    private fun setupTabs() {
        // Tab order must match the adapter's page order, because a tab's position is used as the
        // page index.
        mBind.tabLayout.setTabData(arrayListOf<CustomTabEntity>(TabEntity("文本翻译"), TabEntity("图片翻译")))
        mBind.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mBind.viewpager.currentItem = position
            }
            override fun onTabReselect(position: Int) { }
        })
    }

    private fun setupViewPager() {
        mBind.viewpager.adapter = HistoryTabAdapter(this)
        mBind.viewpager.isUserInputEnabled = false
    }

    // Toggles the shared flag so that history lists reload
    private fun notifyUpdateHistoryList() {
        // The change matters here, not true or false; the flag must already hold a value, or the
        // !! throws.
        RefreshEvents.historyRefresh.postValue(!RefreshEvents.historyRefresh.value!!)
    }

    companion object {
        val starter = HistoryLauncher()
    }

    class HistoryLauncher {
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(
                Intent(activity, TranslateHistoryActivity::class.java)
            )
        }
    }

}

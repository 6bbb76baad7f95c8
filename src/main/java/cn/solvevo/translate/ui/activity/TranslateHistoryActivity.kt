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

import common.RefreshEvents
import common.showPopup

import entity.TabEntity

class TranslateHistoryActivity : BaseActivity<TranslateHistoryViewModel, ActivityTranslateHistoryBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar("历史记录")
        getTitleBar().I(R.drawable.ic_translate_del)
        setupTabs()
        setupViewPager()
    }

    override fun onRightClick(titleBar: TitleBar) {
        showPopup(
            ConfirmDialog(
                this,
                "删除后不可恢复，是否删除？",
                {
                    // The callback runs only after the user confirms, and the refresh is posted
                    // only once the view model's LiveData emits, so lists reload after the delete
                    // finishes rather than before.
                    viewModel.clearUserHistory()?.observe(this){
                        notifyUpdateHistoryList()
                    }
                }
            )
        )
    }

    private fun setupTabs() {
        binding.tabLayout.setTabData(arrayListOf<l2.a>(TabEntity("文本翻译"), TabEntity("图片翻译")))
        binding.tabLayout.setOnTabSelectListener(object : l2.b{
            override fun b(position: Int) {
                // Selecting a tab moves the pager; reselecting does nothing.
                binding.viewpager.currentItem = position
            }
            override fun a(position: Int) { }
        })
    }

    private fun setupViewPager() {
        binding.viewpager.adapter = HistoryTabAdapter(this)
        // Swiping is disabled, so pages change only through tab selection.
        binding.viewpager.isUserInputEnabled = false
    }

    // Toggles the shared flag so that history lists reload
    private fun notifyUpdateHistoryList() {
        // Posting the negation guarantees a changed value, so observers fire on every clear. This
        // throws if historyRefresh has no initial value.
        RefreshEvents.historyRefresh.postValue(!RefreshEvents.historyRefresh.value!!)
    }

    companion object {
        val starter = HistoryLauncher()
    }

    class HistoryLauncher {
        /**
         * With no argument the current top activity is used, so callers outside an activity can
         * open this screen.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(
                Intent(activity, TranslateHistoryActivity::class.java)
            )
        }
    }

}

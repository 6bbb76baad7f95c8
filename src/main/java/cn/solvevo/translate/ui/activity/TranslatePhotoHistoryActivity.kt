/*
 * Shows the user's photo-translation history as a three-column image grid. initView sets the title
 * and a delete icon, configures the grid adapter, then asks the view model to load the history.
 * Each list posted to historyResult replaces the adapter's models and switches the refresh layout
 * between its empty and content states. The right title icon asks for confirmation, clears the
 * history and reloads it. Tapping an image opens the result screen for that entry.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.translate.R
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.ActivityTranslatePhotoHistoryBinding
import cn.solvevo.translate.databinding.LayoutItemPhotoHistoryBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.ConfirmDialog
import cn.solvevo.translate.ui.viewmodel.TranslatePhotoHistoryViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.setup
import com.hjq.bar.TitleBar
import image.loadImage
import com.drake.brv.annotaion.DividerOrientation
import me.jessyan.autosize.utils.AutoSizeUtils
import popup.PopupHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid

class TranslatePhotoHistoryActivity : BaseActivity<TranslatePhotoHistoryViewModel, ActivityTranslatePhotoHistoryBinding>() {

    companion object {
        /**
         * With no argument, the current top activity from ActivityUtils is used as the launch
         * context, so callers need no Activity reference.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, TranslatePhotoHistoryActivity::class.java))
        }
    }

    override fun initObserver() {
        mViewModel.apply {
            historyResult.observe(this@TranslatePhotoHistoryActivity) { list ->
                mBind.rlvHistory.bindingAdapter.models = list
                // An empty list shows the empty state, and any other list shows the content, so
                // the grid never stays blank without feedback.
                if (list.isEmpty()) mBind.refreshLayout.showEmpty()
                else mBind.refreshLayout.showContent()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarStr("拍照翻译历史记录")

        mTitleView.setRightIcon(R.drawable.ic_translate_del)

        // The adapter is set up before the first load is requested, so the grid's adapter exists
        // when the loaded list is assigned to it.
        initHistoryAdapter()

        mViewModel.getUserHistoryList()
    }

    override fun onRightClick(titleBar: TitleBar) {
        PopupHelper.showPopup(ConfirmDialog(this, "删除后不可恢复，是否删除？", {
            // clearUserHistory() may return null, in which case no observer is attached and the list is
            // not reloaded; otherwise the history is reloaded once the deletion result is posted.
            mViewModel.clearUserHistory()?.observe(this) { mViewModel.getUserHistoryList() }
        }))
    }

    private fun initHistoryAdapter() {
        // Converted to pixels once and passed to loadImage for every cell.
        val dp8 = AutoSizeUtils.dp2px(this, 8f)

        mBind.rlvHistory.grid(3).divider {
            orientation = DividerOrientation.GRID
            setDivider(12, true)
            // Hiding the start and end dividers leaves the grid's outer edges without spacing,
            // while inner cells keep the 12-unit gap.
            startVisible = false
            endVisible = false
        }.setup {
            addType<TranslateTextModel>(R.layout.layout_item_photo_history)

            onClick(R.id.iv_image) {
                // Only the tapped cell's own model is handed to the result screen.
                TranslatePhotoResultActivity.start(data = getModel<TranslateTextModel>())
            }

            onBind {
                getBinding<LayoutItemPhotoHistoryBinding>().apply {
                    // When photoData is null, null is passed to loadImage as the image source.
                    ivImage.loadImage(context, getModel<TranslateTextModel>().photoData?.pasteImage, dp8)
                }
            }
        }
    }
}

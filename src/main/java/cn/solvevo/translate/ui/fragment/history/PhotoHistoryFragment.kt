/*
 * Shows photo translation history as a three-column image grid with pull-to-refresh and paging.
 * initView sets the view model's type and builds the list, then autoRefresh starts the first load.
 * The view model publishes each page on pageResult, which initObserver feeds back into the refresh
 * layout. Tapping a thumbnail opens the result screen for that item, and a shared history event
 * reloads the list.
 */
package cn.solvevo.translate.ui.fragment.history

import android.os.Bundle

import androidx.lifecycle.Observer

import cn.solvevo.translate.R
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.FragmentPhotoHistoryBinding
import cn.solvevo.translate.databinding.LayoutItemPhotoHistoryBinding
import cn.solvevo.translate.ui.activity.TranslatePhotoResultActivity
import cn.solvevo.translate.ui.base.BaseFragment
import cn.solvevo.translate.ui.viewmodel.TranslateHistoryViewModel

import com.drake.brv.utils.setup
import com.daldero.library.net.entity.base.ApiEncryptPageResponse

import com.drake.brv.annotaion.DividerOrientation
import me.jessyan.autosize.utils.AutoSizeUtils

import image.loadImage

import event.RefreshEvents

import com.drake.brv.utils.divider
import com.drake.brv.utils.grid

class PhotoHistoryFragment : BaseFragment<TranslateHistoryViewModel, FragmentPhotoHistoryBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    private fun initAdapter() {
        // Set before autoRefresh below, so the very first history request already uses this type.
        mViewModel.type=2
        // Converted once here and captured by onBind, so every cell reuses the same pixel value.
        val dp8: Int = AutoSizeUtils.dp2px(requireContext(), 8f)
        mBind.run {

            refreshLayout.onRefresh {
                mViewModel.refreshHistory()
            }.onLoadMore { mViewModel.loadNextPage() }.autoRefresh()
            rlvList.grid(3)
                .divider {
                    orientation = DividerOrientation.GRID
                    setDivider(12, true)
                    startVisible = true
                    endVisible = false
                }
                .setup {
                    addType<TranslateTextModel>(R.layout.layout_item_photo_history)
                    // Only the image view is clickable; the tapped row's model is passed to the
                    // result activity.
                    onClick(R.id.iv_image) {
                        if (it == R.id.iv_image) {
                            TranslatePhotoResultActivity.start(
                                data = getModel<TranslateTextModel>()
                            )
                        }
                    }
                    onBind {
                        val binding: LayoutItemPhotoHistoryBinding = getBinding()
                        val model: TranslateTextModel = getModel<TranslateTextModel>()
                        // photoData may be null, in which case a null source is handed to
                        // loadImage.
                        binding.ivImage.loadImage(context, model.photoData?.pasteImage, dp8)
                    }
                }
        }
    }

    override fun initObserver() {
        mViewModel.pageResult.observe(this, Observer {
            onHistoryResult(it)
        })
        RefreshEvents.historyRefresh.observe(this){
            onRefresh(it)
        }
    }


    private fun onRefresh(it: Boolean?) {
        // Reloads from the view model each time the shared history event fires.
        mViewModel.refreshHistory()
    }

    private fun onHistoryResult(it: ApiEncryptPageResponse<TranslateTextModel>) {
        mBind.refreshLayout.addData(it.encryptData) {
            // Decides whether more pages can load: page 2 of 3 keeps load-more enabled, page 3 of
            // 3 ends it.
            it.pageInfo.currentPage < it.pageInfo.totalPage
        }
    }
}

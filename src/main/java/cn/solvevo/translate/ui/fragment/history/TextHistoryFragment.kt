/*
 * Shows a paged, pull-to-refresh list of text translation history items, each with a collect
 * toggle. initView connects the refresh layout to the view model's refreshHistory and
 * loadNextPage, starts an automatic refresh, and sets up the list adapter. initObserver passes
 * each page result to the refresh layout and reloads the history whenever the shared history
 * refresh event fires. Tapping a row opens its result screen, and tapping the collect button calls
 * the view model, then flips the model's flag and redraws that row.
 */
package cn.solvevo.translate.ui.fragment.history

import android.os.Bundle

import cn.solvevo.translate.R
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.FragmentTextHistoryBinding
import cn.solvevo.translate.databinding.LayoutItemCollectBinding
import cn.solvevo.translate.ui.activity.TranslateTextResultActivity
import cn.solvevo.translate.ui.base.BaseFragment
import cn.solvevo.translate.ui.viewmodel.TranslateHistoryViewModel

import com.drake.brv.utils.setup
import com.daldero.library.net.entity.base.ApiEncryptPageResponse

import event.RefreshEvents

import com.drake.brv.utils.divider
import com.drake.brv.utils.linear

class TextHistoryFragment: BaseFragment<TranslateHistoryViewModel, FragmentTextHistoryBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    private fun initAdapter() {
        mBind.apply {
            refreshLayout.onRefresh {
                mViewModel.refreshHistory()
            }
                .onLoadMore {
                    mViewModel.loadNextPage()
                }
                .autoRefresh()

            rlvList.divider {
                setDivider(15, true)
                startVisible = true
                endVisible = true
            }
                .linear()
                .setup {
                    addType<TranslateTextModel>(R.layout.layout_item_collect)
                    onClick(R.id.rl_root, R.id.btn_collect) { viewId ->
                        val model = getModel<TranslateTextModel>()
                        when (viewId) {
                            R.id.rl_root -> {
                                // An item whose id is -1 is ignored on tap and never opens the
                                // result screen.
                                if (model.id == -1) return@onClick
                                TranslateTextResultActivity.STARTER.start(data = model)
                            }
                            R.id.btn_collect -> {
                                if (model.isCollect == 1) {
                                    // The safe call skips everything if removeUserCollect returns
                                    // null, and the flag is cleared and the row redrawn only after
                                    // the returned LiveData emits.
                                    mViewModel.removeUserCollect(model.id)?.observe(this@TextHistoryFragment) {
                                        model.isCollect = 0
                                        bindingAdapter?.notifyItemChanged(modelPosition)
                                    }
                                } else {
                                    // The view model gets the source, target, content, result and
                                    // id it needs to add the collect entry, with the same null and
                                    // emit rule as removal.
                                    mViewModel.addUserCollect(model.source, model.target, model.content, model.transResult, model.id)?.observe(this@TextHistoryFragment) {
                                        model.isCollect = 1
                                        bindingAdapter?.notifyItemChanged(modelPosition)
                                    }
                                }
                            }
                        }
                    }
                    onBind {
                        val binder = getBinding<LayoutItemCollectBinding>()
                        val model = getModel<TranslateTextModel>()
                        binder.apply {
                            tvItemSourceStr.text = model.content
                            tvItemTargetStr.text = model.transResult
                            // Only isCollect equal to 1 shows the collected icon, and any other
                            // value, including 0, shows the uncollected one.
                            btnCollect.setImageResource(if (model.isCollect == 1) R.drawable.ic_translate_collect else R.drawable.ic_translate_un_collect)
                        }
                    }
                }
        }
    }

    override fun initObserver() {
        mViewModel.pageResult.observe(this) {
            handleResponse(it)
        }
        RefreshEvents.historyRefresh.observe(this) {
            onCollectChanged(it)
        }
    }

    /**
     * 收藏状态发送改变
     */
    private fun onCollectChanged(isCollect: Boolean) {
        // The Boolean is not used, so any event, true or false, reloads the history.
        mViewModel.refreshHistory()
    }

    /**
     * 处理请求结果
     */
    private fun handleResponse(model: ApiEncryptPageResponse<TranslateTextModel>) {
        // The trailing lambda tells the layout whether more pages remain. For example, page 2 of 3
        // gives true, so load-more stays enabled, while page 3 of 3 gives false.
        mBind.refreshLayout.addData(model.encryptData) {
            model.pageInfo.currentPage < model.pageInfo.totalPage
        }
    }
}

/*
 * Lists the user's saved translations as a paged list with pull-to-refresh. Refresh and load-more
 * gestures ask the view model for pages, and each page published on pageResult is appended by the
 * refresh layout, which also decides whether more pages remain. Tapping a row's collect button
 * asks the view model to delete that entry and removes the row only after the result arrives.
 * Tapping the row itself reopens the saved translation in the result screen.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.translate.R
import cn.solvevo.translate.data.models.CollectModel
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.ActivityCollectListBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.CollectListViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.setup
import com.hjq.bar.TitleBar
import com.daldero.library.net.entity.base.ApiEncryptPageResponse
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear

class CollectListActivity : BaseActivity<CollectListViewModel, ActivityCollectListBinding>() {

    private fun initAdapter() {
        mBind.run {
            // autoRefresh triggers the first refresh, so the first page loads without a user
            // gesture.
            refreshLayout.onRefresh { mViewModel.refresh() }.onLoadMore { mViewModel.loadNextPage() }.autoRefresh()
            rlvList.divider {
                // Gives 15-unit gaps between rows; startVisible and endVisible also draw them
                // above the first row and below the last.
                setDivider(15, true)
                startVisible = true
                endVisible = true
            }.linear().setup {
                addType<CollectModel>(R.layout.layout_item_collect)
                // One handler serves both the delete button and the whole row, and branches on the
                // clicked view id.
                onClick(R.id.btn_collect, R.id.rl_root) {
                    val model = getModel<CollectModel>()
                    when (it) {
                        R.id.btn_collect -> {
                            // If delIdCollect returns null there is nothing to observe, and the
                            // row stays.
                            mViewModel.delIdCollect(model.id)?.observe(this@CollectListActivity) {
                                // The row is found again by its model, since rows above it may have
                                // been removed or the list refreshed meanwhile.
                                val position = mutable.indexOf(model)
                                if (position != -1) {
                                    mutable.removeAt(position)
                                    bindingAdapter?.notifyItemRemoved(position)
                                }
                            }
                        }
                        R.id.rl_root -> {
                            // A saved entry opens in the result screen rebuilt as a collected
                            // text TranslateTextModel whose id is its history record's.
                            TranslateTextResultActivity.STARTER.start(
                                data = TranslateTextModel(
                                    model.content, model.createTime, model.userHistoryId, 1, model.source,
                                    model.target, model.transResult, 1, model.userId, null
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initObserver() {

        // The lambda tells addData whether more pages remain. For example, page 2 of 3 gives true,
        // so load-more stays enabled; page 3 of 3 gives false and ends paging.
        fun updateList(activity: CollectListActivity, response: ApiEncryptPageResponse<CollectModel>) {
            activity.mBind.refreshLayout.addData(response.encryptData) {
                response.pageInfo.currentPage < response.pageInfo.totalPage
            }
        }

        mViewModel.pageResult.observe(this) {
            updateList(this, it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarStr("我的收藏")
        initAdapter()
    }

    companion object CollectListStarter {
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, CollectListActivity::class.java))
        }
    }
}

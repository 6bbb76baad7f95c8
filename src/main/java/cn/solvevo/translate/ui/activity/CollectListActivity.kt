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
import recycler.divider
import recycler.vertical

class CollectListActivity : BaseActivity<CollectListViewModel, ActivityCollectListBinding>() {

    private fun initAdapter() {
        mBind.run {
            refreshLayout.onRefresh { mViewModel.refresh() }.onLoadMore { mViewModel.loadNextPage() }.q()
            rlvList.divider {
                p(15, true)
                y(true)
                s(true)
            }.vertical().setup {
                addType<CollectModel>(R.layout.layout_item_collect)
                onClick(R.id.btn_collect, R.id.rl_root) {
                    val model = getModel<CollectModel>()
                    when (it) {
                        R.id.btn_collect -> {
                            // Deletion goes through the view model; the row is removed locally
                            // only after the observed result arrives, so a failed delete leaves
                            // the list unchanged.
                            mViewModel.delIdCollect(model.id)?.observe(this@CollectListActivity) {
                                // The position is read inside the callback, so if rows above this
                                // one were removed first, it may no longer match the tapped row.
                                mutable.removeAt(modelPosition)
                                bindingAdapter?.notifyItemRemoved(modelPosition)
                            }
                        }
                        R.id.rl_root -> {
                            // A saved entry opens in the result screen rebuilt as a
                            // TranslateTextModel; source and target are passed in swapped order
                            // relative to the field names used here.
                            TranslateTextResultActivity.start(
                                model = TranslateTextModel(
                                    model.target, model.source, model.id, 1, model.content,
                                    model.transResult, model.detail, 1, model.remark, null
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun initObserver() {

        // Appends the page to the refresh layout; more pages are loadable while currentPage is
        // below totalPage, e.g. page 3 of 3 stops load-more.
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
        initTitle("我的收藏")
        initAdapter()
    }

    /**
     * Left empty so the base class's default title bar setup is skipped here.
     */
    override fun initTitleBar(titleBar: TitleBar) {
        //不需要
    }

    companion object CollectListStarter {
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, CollectListActivity::class.java))
        }
    }
}

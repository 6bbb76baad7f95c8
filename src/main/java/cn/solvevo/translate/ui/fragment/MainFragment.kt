/*
 * Home screen fragment with a three-image banner, four entry buttons and a grid of recent text
 * translations. The banner and the buttons lead to the same text, photo and audio translation
 * screens, and most of these clicks log an event through trackEvent first. History data moves in a
 * loop. onResume asks the view model for the latest list, initObserver receives it from
 * historyLiveData, and updateHistory replaces the grid contents. Each history item has buttons
 * that copy its source text or its translation, and tapping the item opens the result screen.
 * Every resume also reapplies the status-bar styling and reloads the language selector.
 */
package cn.solvevo.translate.ui.fragment

import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.FragmentMainBinding
import cn.solvevo.translate.databinding.LayoutItemMainHistoryBinding
import cn.solvevo.translate.ui.activity.SettingActivity
import cn.solvevo.translate.ui.activity.TranslateAudioActivity
import cn.solvevo.translate.ui.activity.TranslatePhotoActivity
import cn.solvevo.translate.ui.activity.TranslateTextActivity
import cn.solvevo.translate.ui.activity.TranslateTextResultActivity
import cn.solvevo.translate.ui.base.BaseFragment
import cn.solvevo.translate.ui.viewmodel.FragmentMainModel
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import clipboard.ClipboardUtil

class MainFragment :
    BaseFragment<FragmentMainModel, FragmentMainBinding>() {

    /**
     * The list order matters because onBannerClick chooses the target screen by position, not by
     * the drawable id.
     */
    private fun initBanner() {
        mBind.banner.apply {
            //设置adapter
            val list = arrayListOf(R.drawable.ic_banner_1, R.drawable.ic_banner_2, R.drawable.ic_banner_3)
            // The adapter data are drawable resource ids, and each page shows its id directly as
            // an image.
            addBannerLifecycleObserver(this@MainFragment).setAdapter(object : BannerImageAdapter<Int>(list) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    //图片加载自己定义
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    holder.imageView.setImageResource(data)
                }
            }).setOnBannerListener { data, position ->
                onBannerClick(data, position)
            }.addBannerLifecycleObserver(this@MainFragment)
                .setIndicator(CircleIndicator(requireContext()))
        }
    }

    /**
     * Position 0 opens text translation with a slide-in and fade-out animation, 1 opens photo
     * translation and 2 opens audio translation. Any other position only records the Banner event,
     * because trackEvent runs before the branch.
     */
    private fun onBannerClick(data: Any?, position: Int) {
        trackEvent("Banner")
        when (position) {
            0 -> TranslateTextActivity.start(enterAnim = R.anim.slide_bottom_in, exitAnim = R.anim.anim_fade_out)
            1 -> TranslatePhotoActivity.starter.start()
            2 -> TranslateAudioActivity.startIfPermitted()
        }
    }

    private fun initHistory() {
        // Both outer edges are made visible, so the 15-unit gap also appears before the first
        // column and after the last one, not only between items.
        mBind.rlvHistory.grid().divider {
            setDivider(15, true)
            startVisible = true
            endVisible = true
        }.setup {
            // Only TranslateTextModel is registered, and every history row uses this single
            // layout.
            addType<TranslateTextModel>(R.layout.layout_item_main_history)
            onClick(
                R.id.btn_translate_src_copy,
                R.id.btn_translate_dst_copy,
                R.id.ll_root
            ) { viewId ->
                val model = getModel<TranslateTextModel>()
                // getModel returns the model of the item that was clicked, so each copy button
                // copies from its own row.
                when (viewId) {
                    R.id.btn_translate_src_copy -> {
                        //compat copy content of tv_translate_src to Clipboard.
                        ClipboardUtil.copyText(model.content)
                        ToastUtils.showLong("原文已复制到剪贴板!")
                    }
                    R.id.btn_translate_dst_copy -> {
                        //compat copy content of tv_translate_dst to Clipboard.
                        ClipboardUtil.copyText(model.transResult)
                        ToastUtils.showLong("译文已复制到剪贴板!")
                    }
                    R.id.ll_root -> {
                        // Items with id -1 are not opened. Any other id starts the result screen
                        // and passes the whole model.
                        if (model.id != -1) {
                            TranslateTextResultActivity.STARTER.start(data = model)
                        }
                    }
                }
            }
            onBind {
                getBinding<LayoutItemMainHistoryBinding>().apply {
                    // This cast holds because addType registers no type other than
                    // TranslateTextModel.
                    val model = _data as TranslateTextModel
                    tvTranslateSrc.text = model.content
                    tvTranslateDst.text = model.transResult
                }
            }
        }
    }

    private fun updateHistory(list: List<TranslateTextModel>) {
        // Assigning models replaces the entire list rather than appending to it, so each emission
        // shows exactly the latest history.
        mBind.rlvHistory.models = list
    }

    private fun initExtra() {

    }

    override fun initObserver() {
        // Each emission refreshes the grid. Emissions follow the getLastUserHistoryList request
        // made in onResume.
        mViewModel.historyLiveData.observe(this, Observer { list ->
            updateHistory(list)
        })
    }

    override fun lazyLoadData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.apply {
            tvAppName.text = getString(R.string.app_name)
            languageView.initView(1)
            initBanner()
            initExtra()
            initHistory()
        }
    }

    override fun onBindViewClick() {
        mBind.apply {
            // These buttons reach the same screens as the banner. Audio, photo and text log their
            // own events, while settings logs none.
            setOnclickNoRepeat(btnTranslateAudio, btnTranslatePhoto, btnTranslateText, btnSetting) {
                when (it) {
                    btnTranslateAudio -> {
                        trackEvent("Voice")
                        TranslateAudioActivity.startIfPermitted()
                    }
                    btnTranslatePhoto -> {
                        trackEvent("Photo")
                        TranslatePhotoActivity.starter.start()
                    }
                    btnTranslateText -> {
                        trackEvent("Text")
                        TranslateTextActivity.start(enterAnim = R.anim.slide_bottom_in, exitAnim = R.anim.anim_fade_out)
                    }
                    btnSetting -> {
                        SettingActivity.start()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // This runs on every resume, so the title-bar margin and dark status-bar font are restored
        // whenever the fragment returns to the front.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.rlTitleBar)
            statusBarDarkFont(true)
            init()
        }
        mBind.apply {
            // Both reloads run on each resume, so the language display and the history list show
            // the current stored state after coming back from another screen.
            languageView.loadLanguageData()
            //数据刷新
            mViewModel.getLastUserHistoryList()
        }
        super.onResume()
    }
}

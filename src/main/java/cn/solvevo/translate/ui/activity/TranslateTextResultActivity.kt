/*
 * Shows the result of one text translation, passed in as a TranslateTextModel: the source and
 * target language names, the original and translated text, and a collect icon taken from the
 * model. All clicks go through one handler. Collecting adds or removes the entry through the view
 * model, then updates mData.isCollect and the icon once the returned LiveData emits. Play, share,
 * copy and preview act on the translated text. Retry, tapping the source text and either language
 * button all reopen the input screen. The expand state lives in the view model's LiveData and
 * reaches the views only through initObserver and updateExpandState.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.SpeakTextHelper
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.ActivityTranslateTextResultBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.TranslateTextResultViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import clipboard.ClipboardUtil
import com.blankj.utilcode.util.IntentUtils

class TranslateTextResultActivity : BaseActivity<TranslateTextResultViewModel, ActivityTranslateTextResultBinding>() {
    companion object {
        val STARTER = Starter()
    }

    class Starter internal constructor() {
        @JvmOverloads
        fun start(activity: Activity = ActivityUtils.getTopActivity(), data: TranslateTextModel) {
            // The activity argument is only the Intent's context; ActivityUtils.startActivity then
            // performs the launch.
            val intent = Intent(activity, TranslateTextResultActivity::class.java)
            intent.putExtra("data", data)
            ActivityUtils.startActivity(intent)
        }
    }

    private val mData by lazy {
        // The "!!" makes this screen require a TranslateTextModel under "data"; starting it any
        // other way throws on first access, which initView triggers immediately.
        intent.getParcelableExtra<TranslateTextModel>("data")!!
    }
    /**
     * Lazy because mBind only exists once the base class has inflated the layout; both buttons
     * belong to the shared language bar.
     */
    private val btnLanguageLeft by lazy {
        mBind.layoutLanguage.leftButton
    }
    private val btnLanguageRight by lazy {
        mBind.layoutLanguage.rightButton
    }

    /**
     * For example, true lifts the line limit to Int.MAX_VALUE with the expand icon, and false
     * clamps the source text to 3 lines with the un-expand icon.
     */
    private fun updateExpandState(isExpanded: Boolean) {
        if (isExpanded) {
            mBind.apply {
                tvTranslateSrc.maxLines = Int.MAX_VALUE
                ivExpand.setImageResource(R.drawable.ic_translate_expand)
            }
        } else {
            mBind.apply {
                tvTranslateSrc.maxLines = 3
                ivExpand.setImageResource(R.drawable.ic_translate_un_expand)
            }
        }
    }

    override fun initObserver() {
        // Observing with this activity as owner delivers values only while it is started and drops
        // the observer on destroy.
        mViewModel.expandState.observe(this) {
            updateExpandState(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        trackEvent("Text_result")

        // getLanguageName turns the model's source and target values into the button labels.
        btnLanguageLeft.text =
            mViewModel.getLanguageName(mData.source)
        btnLanguageRight.text =
            mViewModel.getLanguageName(mData.target)

        mBind.apply {
            tvTranslateSrc.text = mData.content
            tvTranslateDst.text = mData.transResult
            // collectIcon is read from the model, so setting isCollect and re-applying the image
            // is what keeps the button in step.
            btnCollect.setImageResource(mData.collectIcon)
        }
    }

    /**
     * Setting isCollect to 1 sends the next btnCollect click into the remove branch;
     * markUncollected does the reverse with 0.
     */
    private fun markCollected(id: String) {
        mData.isCollect = 1
        mBind.btnCollect.setImageResource(mData.collectIcon)
    }

    private fun markUncollected(id: String) {
        mData.isCollect = 0
        mBind.btnCollect.setImageResource(mData.collectIcon)
    }

    override fun onBindViewClick() {
        mBind.apply {
            // One no-repeat listener covers every listed view, and `it` is the clicked view,
            // matched by identity in the when below.
            setOnclickNoRepeat(
                btnExpand,
                btnBack,
                btnCollect,
                btnTranslatePlay,
                btnTranslateShare,
                btnTranslatePreview,
                btnTranslateCopy,
                btnRetry,
                tvTranslateSrc,
                btnLanguageLeft,
                btnLanguageRight
            ) {
                when (it) {
                    btnBack -> finish()
                    btnExpand -> {
                        // The expand button drives the expandState LiveData;
                        // initObserver maps true to unlimited source lines and false to three
                        // lines.
                        mViewModel.toggleExpandState()
                    }
                    btnCollect -> {
                        trackEvent("Text_result_collection")
                        // When either view model call returns null, ?. skips the observe, so
                        // isCollect and the icon stay as they were.
                        if (mData.isCollect == 1) {
                            mViewModel.removeUserCollect(mData.id)
                                ?.observe(this@TranslateTextResultActivity) {
                                    markUncollected(it)
                                }
                        } else {
                            mViewModel.addUserCollect(
                                mData.source,
                                mData.target,
                                mData.content,
                                mData.transResult,
                                mData.id
                            )?.observe(this@TranslateTextResultActivity) {
                                markCollected(it)
                            }
                        }
                    }
                    btnTranslatePlay -> {
                        trackEvent("Text_result_translation")
                        // Reads the translated text aloud in the target language.
                        SpeakTextHelper.speakText(mData.transResult, mData.target) {

                        }

                    }
                    btnTranslateShare -> {
                        trackEvent("Text_result_share")
                        // Shares the text currently in tvTranslateDst, which initView filled from
                        // transResult.
                        ActivityUtils.startActivity(
                            IntentUtils.getShareTextIntent(tvTranslateDst.text.toString())
                        )
                    }
                    btnTranslatePreview -> {
                        // 查看译文界面
                        trackEvent("Text_result_expand")
                        TranslateTextLineActivity.Navigator.start(ActivityUtils.getTopActivity(), mData.transResult)
                    }
                    btnTranslateCopy -> {
                        trackEvent("Text_result_copy")
                        ClipboardUtil.copyText(tvTranslateDst.text.toString())
                        ToastUtils.showLong("译文已复制到剪贴板!")
                    }
                    btnRetry -> {
                        trackEvent("Text_result_again")
                        // Each route back to TranslateTextActivity first finishes that class,
                        // then starts a fresh instance and finishes this one, leaving only the new
                        // input screen above whatever came before.
                        ActivityUtils.finishActivity(TranslateTextActivity::class.java)
                        TranslateTextActivity.Navigator.start(ActivityUtils.getTopActivity())
                        finish()
                    }
                    // Tapping the original text reopens the input screen with that text already
                    // filled in.
                    tvTranslateSrc -> {
                        // 原文
                        trackEvent("Text_result_original")
                        ActivityUtils.finishActivity(TranslateTextActivity::class.java)
                        TranslateTextActivity.Navigator.start(ActivityUtils.getTopActivity(), mData.content)
                        finish()
                    }
                    btnLanguageLeft -> {
                        ActivityUtils.finishActivity(TranslateTextActivity::class.java)
                        // The left and right language buttons reopen the input screen with the
                        // same content, told apart by passing 1 or 2.
                        TranslateTextActivity.Navigator.start(ActivityUtils.getTopActivity(), mData.content, 1)
                        finish()
                    }
                    btnLanguageRight -> {
                        ActivityUtils.finishActivity(TranslateTextActivity::class.java)
                        TranslateTextActivity.Navigator.start(ActivityUtils.getTopActivity(), mData.content, 2)
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume so the bar styling is applied again whenever this screen returns to the
        // front.
        ImmersionBar.with(this, false).apply {
            titleBarMarginTop(mBind.rlTitleBar)
            statusBarDarkFont(true)
            init()
        }
    }

    /**
     * Returns null for the base title bar view; this layout's own rlTitleBar is the one offset in
     * onResume.
     */
    override fun getTitleBarView(): Nothing? {
        return null
    }
}

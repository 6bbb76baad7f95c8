package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.translate.R
import cn.solvevo.translate.app.utils.SpeakTextHelper
import cn.solvevo.translate.app.utils.recordEvent
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.ActivityTranslateTextResultBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.TranslateTextResultViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import me.hgj.mvvmhelper.ext.k
import util.ClipboardUtils
import util.ShareIntents

class TranslateTextResultActivity : BaseActivity<TranslateTextResultViewModel, ActivityTranslateTextResultBinding>() {
    companion object {
        val STARTER = Starter()
    }

    class Starter internal constructor() {
        @JvmOverloads
        fun start(activity: Activity = ActivityUtils.getTopActivity(), data: TranslateTextModel) {
            val intent = Intent(activity, TranslateTextResultActivity::class.java)
            intent.putExtra("data", data)
            ActivityUtils.startActivity(intent)
        }
    }

    private val mData by lazy {
        // The "!!" makes this screen require a TranslateTextModel under "data"; starting it any
        // other way throws on first access, which initData triggers immediately.
        intent.getParcelableExtra<TranslateTextModel>("data")!!
    }
    private val btnLanguageLeft by lazy {
        binding.layoutLanguage.tvLanguageLeft
    }
    private val btnLanguageRight by lazy {
        binding.layoutLanguage.tvLanguageRight
    }

    /**
     * True shows the whole source text with the expand icon; false clips it to three lines with
     * the collapsed icon.
     */
    private fun updateExpandState(isExpanded: Boolean) {
        if (isExpanded) {
            binding.apply {
                tvTranslateSrc.maxLines = Int.MAX_VALUE
                ivExpand.setImageResource(R.drawable.ic_translate_expand)
            }
        } else {
            binding.apply {
                tvTranslateSrc.maxLines = 3
                ivExpand.setImageResource(R.drawable.ic_translate_un_expand)
            }
        }
    }

    override fun observeLiveData() {
        viewModel.collectState.observe(this) {
            updateExpandState(it)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        recordEvent("Text_result")

        btnLanguageLeft.text =
            viewModel.getLanguageName(mData.source)
        btnLanguageRight.text =
            viewModel.getLanguageName(mData.target)

        binding.apply {
            tvTranslateSrc.text = mData.content
            tvTranslateDst.text = mData.transResult
            // collectIcon is read from mData, so it reflects isCollect as passed in by the
            // starter.
            btnCollect.setImageResource(mData.collectIcon)
        }
    }

    /**
     * The id argument is unused; only the local flag and icon change, so mData stays in step with
     * what the server call reported.
     */
    private fun markCollected(id: String) {
        mData.isCollect = 1
        binding.btnCollect.setImageResource(mData.collectIcon)
    }

    private fun markUncollected(id: String) {
        mData.isCollect = 0
        binding.btnCollect.setImageResource(mData.collectIcon)
    }

    override fun onBindViewClick() {
        binding.apply {
            arrayOf(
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
            ).k {
                when (it) {
                    btnBack -> finish()
                    btnExpand -> {
                        // The expand button drives the collectState LiveData despite its name;
                        // observeLiveData maps true to unlimited source lines and false to three
                        // lines.
                        viewModel.toggleCollectState()
                    }
                    btnCollect -> {
                        recordEvent("Text_result_collection")
                        // isCollect of 1 means collected, so a tap toggles: remove when set, add
                        // otherwise. Either call may return null, in which case nothing is
                        // observed and the icon stays unchanged.
                        if (mData.isCollect == 1) {
                            viewModel.removeUserCollect(mData.id)
                                ?.observe(this@TranslateTextResultActivity) {
                                    markUncollected(it)
                                }
                        } else {
                            viewModel.addUserCollect(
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
                        recordEvent("Text_result_translation")
                        SpeakTextHelper.speak(mData.transResult, mData.target) {

                        }

                    }
                    btnTranslateShare -> {
                        recordEvent("Text_result_share")
                        ActivityUtils.startActivity(
                            ShareIntents.createShareTextIntent(tvTranslateDst.text.toString())
                        )
                    }
                    btnTranslatePreview -> {
                        // 查看译文界面
                        recordEvent("Text_result_expand")
                        TranslateTextLineActivity.STARTER.start(ActivityUtils.getTopActivity(), mData.transResult)
                    }
                    btnTranslateCopy -> {
                        recordEvent("Text_result_copy")
                        ClipboardUtils.copyText(tvTranslateDst.text.toString())
                        ToastUtils.S("译文已复制到剪贴板!")
                    }
                    btnRetry -> {
                        recordEvent("Text_result_again")
                        // Each route back to TranslateTextActivity first calls f on that class,
                        // then starts a fresh instance and finishes this one, leaving only the new
                        // input screen above whatever came before.
                        ActivityUtils.f(TranslateTextActivity::class.java)
                        TranslateTextActivity.STARTER.start(ActivityUtils.getTopActivity())
                        finish()
                    }
                    tvTranslateSrc -> {
                        // 原文
                        recordEvent("Text_result_original")
                        ActivityUtils.f(TranslateTextActivity::class.java)
                        TranslateTextActivity.STARTER.start(ActivityUtils.getTopActivity(), mData.content)
                        finish()
                    }
                    btnLanguageLeft -> {
                        ActivityUtils.f(TranslateTextActivity::class.java)
                        // The third argument selects which language slot to edit: 1 for the left
                        // (source), 2 for the right (target).
                        TranslateTextActivity.STARTER.start(ActivityUtils.getTopActivity(), mData.content, 1)
                        finish()
                    }
                    btnLanguageRight -> {
                        ActivityUtils.f(TranslateTextActivity::class.java)
                        TranslateTextActivity.STARTER.start(ActivityUtils.getTopActivity(), mData.content, 2)
                        finish()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs in onResume so the bar styling is applied again whenever this screen returns to the
        // front; the base status bar is disabled below to avoid a second setup.
        ImmersionBar.t3(this, false).apply {
            h3(binding.rlTitleBar)
            T2(true)
            a1()
        }
    }

    override fun getTitleBar2(): Nothing? {
        return null
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}

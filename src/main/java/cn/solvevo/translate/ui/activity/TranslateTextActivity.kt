package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.checkFreeCount
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.data.TranslateResultData
import cn.solvevo.translate.data.models.TranslateTextModel
import cn.solvevo.translate.databinding.ActivityTranslateTextBinding
import cn.solvevo.translate.databinding.LayoutItemTranslateTextHistoryBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.dialog.ConfirmDialog
import cn.solvevo.translate.ui.viewmodel.TranslateTextViewModel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar

import k0.y0_2

import me.hgj.mvvmhelper.ext.h
import me.hgj.mvvmhelper.ext.k

import o.b

import wb.d

class TranslateTextActivity : BaseActivity<TranslateTextViewModel, ActivityTranslateTextBinding>() {
    /**
     * Throws if the extra is absent; start() always puts it, defaulting to an empty string, so an
     * empty input is the normal case.
     */
    private val mInputStr: String by lazy { intent.getStringExtra("inputStr")!! }
    /**
     * Read lazily, so the intent must already be set when V() first runs.
     */
    private val mShowLanguage: Int by lazy { intent.getIntExtra("showLanguage", 0) }

    companion object Navigator {
        fun start(
            activity: Activity = ActivityUtils.getTopActivity(),
            inputStr: String = "",
            showLanguage: Int = 0,
            enterAnim: Int = 0,
            exitAnim: Int = 0
        ) {
            Intent(activity, TranslateTextActivity::class.java)
                .putExtra("inputStr", inputStr)
                .putExtra("showLanguage", showLanguage)
                .run {
                    // Both animations at 0 means no custom transition; a nonzero value on either
                    // side switches to the animated overload.
                    if (enterAnim == 0 && exitAnim == 0) {
                        ActivityUtils.startActivity(this)
                    } else {
                        ActivityUtils.startActivity(this, enterAnim, exitAnim)
                    }
                }
        }
    }

    override fun V(savedInstanceState: Bundle?) {
        trackEvent("Text_input")
        mBind.languageView.apply {
            setMode(1)
        }
        // Only an empty string is skipped; the cursor goes to the end so typing continues after
        // the passed text.
        if (mInputStr.isNotEmpty()) {
            mBind.etInput.run {
                setText(mInputStr)
                setSelection(mInputStr.length)
            }
        }

        // 0 opens the keyboard, any other value opens the language picker for that side
        if (mShowLanguage == 0)
            // The 300 ms delay lets the window and views attach before the keyboard or picker is
            // shown.
            y0_2.e({ showKeyboard() }, 300)
        else
            y0_2.e({ selectLanguage() }, 300)

        initTranslateHistory()
    }

    /**
     * Kept as function-typed properties so the delayed callback can hold them as plain lambdas.
     */
    private val selectLanguage: () -> Unit = {
        mBind.languageView.showLanguageSelect(mShowLanguage)
    }

    private val showKeyboard: () -> Unit = {
        KeyboardUtils.s(mBind.etInput)
    }

    private fun initTranslateHistory() {
        // Registers the single row type; rows without a TranslateTextModel would not bind.
        mBind.rlvHistory.d().setup {
            addType<TranslateTextModel>(R.layout.layout_item_translate_text_history)
            onClick(R.id.ll_item_root) {
                val data = getModel<TranslateTextModel>()
                TranslateTextResultActivity.start(model = data)
            }
            onBind {
                val itemBinding = getBinding<LayoutItemTranslateTextHistoryBinding>()
                val data = getModel<TranslateTextModel>()
                itemBinding.srcText.text = data.content
                itemBinding.dstText.text = data.transResult
                itemBinding.collectIcon.setImageResource(data.collectIcon)
            }
        }
    }

    override fun onBindViewClick() {
        // Watcher added here, after V() may have set initial text, so afterTextChanged does not
        // fire for that text.
        mBind.etInput.addTextChangedListener(InputWatcher(mBind))

        mBind.apply {
            k(btnBack, btnTranslate, btnClearHistory, btnInputClear) {
                when (it) {
                    btnBack -> {
                        finish()
                    }
                    btnTranslate -> {
                        trackEvent("Text_input_translate")
                        // Stops before any request when the free count check fails; the dialog is
                        // shown by that check.
                        if (!checkFreeCount(type = "Text", showDialog = true)) return@k
                        // Both saved language entries must be set, or the non-null assertions
                        // throw on tap.
                        N().getGeneralTranslate(
                            MMKVConstant.leftTextLanguageData2!!.code,
                            MMKVConstant.rightTextLanguageData2!!.code,
                            etInput.text.toString()
                        )?.observe(this@TranslateTextActivity, openResult)
                    }
                    btnInputClear -> {
                        etInput.setText("")
                    }
                    btnClearHistory -> {
                        b.a(
                            ConfirmDialog(
                                this@TranslateTextActivity,
                                "删除后不可恢复，是否删除？",
                                {
                                    // The history list is only reloaded after the delete result
                                    // arrives, via onDeleteResult.
                                    N().clearUserHistory()?.observe(this@TranslateTextActivity,
                                        onDeleteResult)
                                }
                            )
                        )
                    }
                }
            }
        }
    }

    private val openResult: (TranslateResultData) -> Unit = {
        TranslateTextResultActivity.start(model = it.history)
    }

    private val onDeleteResult: (String) -> Unit = {
        observeHistory()
    }

    private fun observeHistory() {
        // Called from onResume as well, so returning from the result screen shows the latest
        // history.
        N().userHistoryList?.observe(this, updateHistory)
    }

    private val updateHistory: (List<TranslateTextModel>) -> Unit = {
        mBind.rlvHistory.models = it
    }

    /**
     * Clear and translate buttons show only with text; the history block shows only while the
     * input is empty.
     */
    class InputWatcher(private val binding: ActivityTranslateTextBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            binding.btnInputClear.h(s.toString().isNotEmpty())
            binding.btnTranslate.h(s.toString().isNotEmpty())
            binding.llHistoryRoot.h(s.toString().isEmpty())
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    override fun h(): Nothing? = null

    override fun onResume() {
        super.onResume()
        mBind.run {
            ImmersionBar.t3(this@TranslateTextActivity, false).apply {
                h3(rlTitleBar)
                T2(true)
                a1()
            }
            // Refreshed on every resume so language picks made on other screens are reflected.
            languageView.refreshLanguage()
        }
        observeHistory()
    }

    override fun b0(): Boolean {
        return false
    }
}

/*
 * Screen where the user types text to translate and browses past translations. start() puts the
 * starting text and a language-picker flag into the intent. initView() fills the field, schedules
 * either the keyboard or the picker, and sets up the history list, and onResume() reloads that
 * list each time. Tapping translate checks the free count, asks the view model to translate
 * between the two stored languages, and opens the result screen when the LiveData emits; clearing
 * history goes through a confirm dialog and then reloads the list. InputWatcher switches between
 * the history panel and the clear and translate buttons as the field empties or fills.
 */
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
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.gyf.immersionbar.ImmersionBar

import com.blankj.utilcode.util.ViewUtils

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.hgj.mvvmhelper.ext.visibleOrGone

import popup.PopupHelper

class TranslateTextActivity : BaseActivity<TranslateTextViewModel, ActivityTranslateTextBinding>() {
    /**
     * start() always puts this extra, with an empty string as the default, so the !! holds for
     * launches through it; an empty value leaves the field untouched in initView().
     */
    private val mInputStr: String by lazy { intent.getStringExtra("inputStr")!! }
    /**
     * Read lazily, so the intent must already be set when initView() first runs.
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
                    // When both are zero there is no custom animation and the plain overload is
                    // used; if either is set, for example enterAnim a resource and exitAnim 0,
                    // both go to the animated overload.
                    if (enterAnim == 0 && exitAnim == 0) {
                        ActivityUtils.startActivity(this)
                    } else {
                        ActivityUtils.startActivity(this, enterAnim, exitAnim)
                    }
                }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        trackEvent("Text_input")
        mBind.languageView.apply {
            initView(1)
        }
        if (mInputStr.isNotEmpty()) {
            mBind.etInput.run {
                setText(mInputStr)
                setSelection(mInputStr.length)
            }
        }

        // 0 opens the keyboard, any other value opens the language picker for that side
        if (mShowLanguage == 0)
            // The 300 ms delay lets the layout attach before the keyboard or picker appears. The
            // lambdas are property values created at construction, so they already exist here even
            // though they are declared further down.
            ViewUtils.runOnUiThreadDelayed({ showKeyboard() }, 300)
        else
            ViewUtils.runOnUiThreadDelayed({ selectLanguage() }, 300)

        initTranslateHistory()
    }

    private val selectLanguage: () -> Unit = {
        mBind.languageView.selectLanguage(mShowLanguage)
    }

    private val showKeyboard: () -> Unit = {
        KeyboardUtils.showSoftInput(mBind.etInput)
    }

    private fun initTranslateHistory() {
        // This only sets how rows look and react; the rows themselves arrive later through
        // updateHistory when the history LiveData emits.
        mBind.rlvHistory.linear().setup {
            addType<TranslateTextModel>(R.layout.layout_item_translate_text_history)
            // Tapping a row reopens that saved translation in the result screen without making a
            // new request.
            onClick(R.id.ll_item_root) {
                val data = getModel<TranslateTextModel>()
                TranslateTextResultActivity.STARTER.start(data = data)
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
        // Watcher added here, after initView() may have set initial text, so afterTextChanged does not
        // fire for that text.
        mBind.etInput.addTextChangedListener(InputWatcher(mBind))

        mBind.apply {
            setOnclickNoRepeat(btnBack, btnTranslate, btnClearHistory, btnInputClear) {
                when (it) {
                    btnBack -> {
                        finish()
                    }
                    btnTranslate -> {
                        trackEvent("Text_input_translate")
                        // When no free uses remain, the check shows its dialog and the request is
                        // skipped.
                        if (!checkFreeCount(type = "Text", showDialog = true)) return@setOnclickNoRepeat
                        // Both language entries are dereferenced with !!, so they must be stored
                        // before translating. If the view model returns a null LiveData, nothing
                        // is observed and no result screen opens.
                        mViewModel.getGeneralTranslate(
                            MMKVConstant.leftTextLanguageData!!.code,
                            MMKVConstant.rightTextLanguageData!!.code,
                            etInput.text.toString()
                        )?.observe(this@TranslateTextActivity, openResult)
                    }
                    btnInputClear -> {
                        etInput.setText("")
                    }
                    btnClearHistory -> {
                        PopupHelper.showPopup(
                            ConfirmDialog(
                                this@TranslateTextActivity,
                                "删除后不可恢复，是否删除？",
                                {
                                    // This runs only on confirm; once the clear emits,
                                    // onDeleteResult reloads the list.
                                    mViewModel.clearUserHistory()?.observe(this@TranslateTextActivity,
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
        TranslateTextResultActivity.STARTER.start(data = it.history)
    }

    /**
     * The emitted string is ignored; only the fact that the clear has finished matters.
     */
    private val onDeleteResult: (String) -> Unit = {
        observeHistory()
    }

    private fun observeHistory() {
        // Called from onResume and after a clear, so the list is refreshed whenever the screen
        // comes back or history changes.
        mViewModel.getUserHistoryList()?.observe(this, updateHistory)
    }

    private val updateHistory: (List<TranslateTextModel>) -> Unit = {
        mBind.rlvHistory.models = it
    }

    class InputWatcher(private val binding: ActivityTranslateTextBinding) : TextWatcher {
        /**
         * Empty text shows the history and hides both buttons; typing "a" hides the history and
         * shows clear and translate. btnInputClear sets "", which comes back through here.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.btnInputClear.visibleOrGone(s.toString().isNotEmpty())
            binding.btnTranslate.visibleOrGone(s.toString().isNotEmpty())
            binding.llHistoryRoot.visibleOrGone(s.toString().isEmpty())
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

    override fun getTitleBarView(): Nothing? = null

    override fun onResume() {
        super.onResume()
        mBind.run {
            ImmersionBar.with(this@TranslateTextActivity, false).apply {
                // Re-applied on every resume, this pushes the custom title bar below the status
                // bar, while shouldShowTitleBar() keeps the base title bar off.
                titleBarMarginTop(rlTitleBar)
                statusBarDarkFont(true)
                init()
            }
            // Reloads the language view's data on every return to the screen, not only on first
            // creation.
            languageView.loadLanguageData()
        }
        observeHistory()
    }

    override fun shouldShowTitleBar(): Boolean {
        return false
    }
}

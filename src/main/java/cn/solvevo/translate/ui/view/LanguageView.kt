/*
 * A two-button language-pair selector that loads, edits, swaps and persists a left and right
 * LanguageData for one of four modes chosen by languageType. initView must run first: it fixes the
 * mode once, loads the stored pair and wires the click handlers, and until then loading and saving
 * do nothing. A side click opens LanguageSwitchDialog when no side is marked, or else marks that
 * side through languageOrientation, whose setter recolours the buttons. switchLanguage then
 * replaces the marked side after validation, saveLanguageData writes the pair back to
 * MMKVConstant, and callBack is told about clicks and refreshes.
 */
package cn.solvevo.translate.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.data.LanguageData
import cn.solvevo.translate.databinding.LayoutViewLanguageSwitchBinding
import cn.solvevo.translate.ui.dialog.LanguageSwitchDialog

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.core.BasePopupView

import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

import popup.PopupHelper

import com.lxj.xpopup.interfaces.SimpleCallback

class LanguageView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this view as root attaches the layout's children directly to this
     * RelativeLayout, so the binding wraps views already in its hierarchy.
     */
    private var binding = LayoutViewLanguageSwitchBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.layout_view_language_switch, this)
    )
    constructor(context: Context):this(context, null)
    constructor(context: Context,attrs: AttributeSet?):this(context, attrs,0)

    /**
     * onLeftClick and onRightClick fire after each side click; onRefresh fires after the dialog is
     * dismissed or a swap succeeds.
     */
    interface LanguageCallback {
        fun onLeftClick()
        fun onRightClick()
        fun onRefresh()
    }

    var callBack: LanguageCallback? = null

    /**
     * First assigned by loadLanguageData, so reading these before initView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var leftLanguageData: LanguageData
    lateinit var rightLanguageData: LanguageData

    //语言类别，-1表示未初始化
    var languageType:Int = -1
    //-1表示未指定方向，1表示左侧已选，2表示右侧已选
    var languageOrientation:Int = -1
        set(orientation) {
            // A value of 1 highlights the left button and 2 the right; any other value greys both
            // and leaves the switch icon unchanged.
            binding.apply {
                if (orientation == 1) {
                    leftButton.setTextColor(getColorExt(R.color.AHEX_FF4E59FE))
                    rightButton.setTextColor(getColorExt(R.color.AHEX_FF333333))
                    switchButton.setImageResource(R.drawable.ic_main_switch)
                } else if (orientation == 2) {
                    leftButton.setTextColor(getColorExt(R.color.AHEX_FF333333))
                    rightButton.setTextColor(getColorExt(R.color.AHEX_FF4E59FE))
                    switchButton.setImageResource(R.drawable.ic_main_switch)
                } else {
                    leftButton.setTextColor(getColorExt(R.color.AHEX_FF333333))
                    rightButton.setTextColor(getColorExt(R.color.AHEX_FF333333))
                }
            }
            field = orientation
        }

    //类别3时，已有一侧或目标语言至少一种为中文或英文
    private fun isLanguagePairAllowed(targetData: LanguageData): Boolean {
        // Only mode 3 is restricted. The marked side is the one being replaced, so the target is
        // checked against the opposite side: with orientation 1 and right code "fr", target "ja"
        // gives false and target "en" gives true.
        if (languageType != 3) return true
        if(languageOrientation == 1){
            val rightAllowed = rightLanguageData.code in listOf("zh", "en")
            val leftAllowed = (targetData.code in listOf("zh", "en"))
            return rightAllowed || leftAllowed
        }else{
            val leftAllowed = leftLanguageData.code in listOf("zh", "en")
            val rightAllowed = (targetData.code in listOf("zh", "en"))
            return leftAllowed || rightAllowed
        }
    }

    private fun saveLanguageData(){
        if(languageType==-1) return
        binding.leftButton.text = leftLanguageData.name
        binding.rightButton.text = rightLanguageData.name
        // Types 2 and 4 share the photo keys, as in loadLanguageData; other types still update the
        // labels but persist nothing.
        when(languageType){
            1 -> {
                MMKVConstant.leftTextLanguageData = leftLanguageData
                MMKVConstant.rightTextLanguageData = rightLanguageData
            }
            2, 4 -> {
                MMKVConstant.leftPhotoLanguageData = leftLanguageData
                MMKVConstant.rightPhotoLanguageData = rightLanguageData
            }
            3 -> {
                MMKVConstant.leftAudioLanguageData = leftLanguageData
                MMKVConstant.rightAudioLanguageData = rightLanguageData
            }
        }
    }

    fun selectLanguage(orientation:Int){
        // With no side marked, a click opens the dialog, and on dismiss the pair is reloaded from
        // storage and onRefresh is called. Once a side is marked, clicking it again does nothing
        // and clicking the other side moves the mark.
        if(languageOrientation == -1) {
            PopupHelper.showPopup(
                LanguageSwitchDialog(
                    context,
                    orientation,
                    languageType
                ), false,
                object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {//更新界面数据
                        loadLanguageData()
                        callBack?.onRefresh()
                    }
                })
        }
        else{
            if(languageOrientation == orientation) return
            languageOrientation = orientation
        }
    }

    fun initView(type:Int) {
        // A second call is ignored, so the mode and listeners are set only once per view.
        if(languageType != -1) return
        languageType = type
        loadLanguageData()
        binding.apply{
            setOnclickNoRepeat(leftButton, rightButton, switchButton) {
                if(it == leftButton) {
                    selectLanguage(1)
                    callBack?.onLeftClick()
                }
                else if(it == rightButton) {
                    selectLanguage(2)
                    callBack?.onRightClick()
                }
                else if(it == switchButton){
                    // switchLanguage never lets the right side take "自动检测", so a swap that could
                    // move it there is refused.
                    if(leftLanguageData.name == "自动检测"
                        || rightLanguageData.name == "自动检测")
                        ToastUtils.showLong("目标语言无法切换成自动检测!")
                    else {
                        val tmpData = leftLanguageData
                        leftLanguageData = rightLanguageData
                        rightLanguageData = tmpData
                        saveLanguageData()
                        callBack?.onRefresh()
                    }
                }
            }
        }
    }

    /**
     * Reads the stored pair for languageType and asserts non-null, so a missing stored value throws here.
     */
    fun loadLanguageData(){
        if(languageType == -1) return
        when(languageType){
            1 -> {
                leftLanguageData = MMKVConstant.leftTextLanguageData!!
                rightLanguageData = MMKVConstant.rightTextLanguageData!!
            }
            2 -> {
                // Mode 2 uses white labels and the white switch icon; a later languageOrientation
                // assignment replaces these label colours.
                binding.leftButton.setTextColor(getColorExt(R.color.AHEX_FFFFFFFF))
                binding.rightButton.setTextColor(getColorExt(R.color.AHEX_FFFFFFFF))
                binding.switchButton.setImageResource(R.drawable.ic_main_white_switch)
                leftLanguageData = MMKVConstant.leftPhotoLanguageData!!
                rightLanguageData = MMKVConstant.rightPhotoLanguageData!!
            }
            3 -> {
                leftLanguageData = MMKVConstant.leftAudioLanguageData!!
                rightLanguageData = MMKVConstant.rightAudioLanguageData!!
            }
            4 -> {
                leftLanguageData = MMKVConstant.leftPhotoLanguageData!!
                rightLanguageData = MMKVConstant.rightPhotoLanguageData!!
            }
        }
        binding.leftButton.text = leftLanguageData.name
        binding.rightButton.text = rightLanguageData.name
    }

    fun switchLanguage(languageData: LanguageData):Boolean{
        // Returns true without changes when no side is marked. Otherwise the pair rule is checked
        // first, then the same-name rule, and only the right side rejects "自动检测". Every false
        // return follows a toast; on success the pair is persisted and the labels are updated.
        if(languageOrientation == -1) {
            return true
        }else if(!isLanguagePairAllowed(languageData)) {
            ToastUtils.showLong("中文或英文至少选择一种!")
            return false
        }else if(languageOrientation!=1){//已选右侧
            if (languageData.name == leftLanguageData.name) {//无法切换同一种语言
                ToastUtils.showLong("无法切换同一种语言!")
                return false
            }
            else if(languageData.name == "自动检测") {
                ToastUtils.showLong("目标语言无法切换成自动检测!")
                return false
            }
            rightLanguageData = languageData //赋值
        }else{//已选左侧
            if (languageData.name == rightLanguageData.name) {
                ToastUtils.showLong("无法切换同一种语言!")
                return false
            }
            leftLanguageData = languageData //赋值
        }
        saveLanguageData()
        return true
    }
}

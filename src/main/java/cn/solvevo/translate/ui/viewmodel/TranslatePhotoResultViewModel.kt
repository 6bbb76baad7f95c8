package cn.solvevo.translate.ui.viewmodel

import cn.solvevo.translate.data.models.TranslateTextModel
import com.kunminx.architecture.domain.message.MutableResult
import me.hgj.mvvmhelper.base.BaseViewModel

/**
 * When showOriginal is false, text comes from photoData; when true, it comes from the record's own
 * content or source summary.
 */
class TranslatePhotoResultViewModel: BaseViewModel() {

    // 数据模型
    lateinit var mData: TranslateTextModel

    // 为 false 时取图片翻译数据里的文本
    var showOriginal = MutableResult<Boolean>(false)

    /**
     * 摘要语言
     */
    fun summaryText() =
        if (mData.photoData == null) ""
        else if (showOriginal.value == false) mData.photoData!!.summaryDst
        else mData.photoData!!.summarySrc

    /**
     * 获取复制的文本
     */
    fun pasteText() =
        if (showOriginal.value == false) mData.photoData?.pasteImage ?:""
        else mData.content

    /**
     * 复制的文本
     */
    fun pasteTextCopy() =
        if (showOriginal.value == false) mData.photoData?.pasteImage ?:""
        else mData.content


    /**
     * 切换 showOriginal
     */
    fun toggleOriginal() {
       // The flag starts as false and is only flipped here, so the non-null assertion holds unless
       // a null is posted from elsewhere.
       showOriginal.value = !showOriginal.value!!
    }
}

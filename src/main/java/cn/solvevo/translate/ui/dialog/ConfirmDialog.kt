/*
 * Centered confirmation popup with a message and two buttons, labelled cancel and delete by
 * default. Cancel just closes; confirm runs the callback once the popup has closed.
 */
package cn.solvevo.translate.ui.dialog

import android.content.Context

import cn.solvevo.translate.R
import cn.solvevo.translate.databinding.DialogLayoutConfirmBinding

import com.lxj.xpopup.core.CenterPopupView

import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class ConfirmDialog(
    context: Context,
    val content: String,
    val confirmCallBack: () -> Unit,
    val cancelStr: String = "取消",
    val confirmStr: String = "删除"
) : CenterPopupView(context) {
    private val mBind: DialogLayoutConfirmBinding by lazy {
        DialogLayoutConfirmBinding.bind(
            popupImplView
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_layout_confirm
    }

    override fun onCreate() {
        mBind.run {
            tvContent.text = content
            btnConfirm.text = confirmStr
            btnCancel.text = cancelStr

            setOnclickNoRepeat(btnConfirm, btnCancel) {
                when (it) {
                    btnCancel -> {
                        dismiss()
                    }
                    btnConfirm -> {
                        // dismissWith holds back confirmCallBack until the popup has finished
                        // closing, so the callback does not run while the dialog is still showing.
                        dismissWith {
                            confirmCallBack()
                        }
                    }
                }
            }
        }
    }
}

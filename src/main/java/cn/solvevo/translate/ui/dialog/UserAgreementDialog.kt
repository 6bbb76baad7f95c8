package cn.solvevo.translate.ui.dialog

import android.content.Context
import android.view.View
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.databinding.XpopUserAgreementBinding
import cn.solvevo.translate.ui.activity.BrowserActivity
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.mvvmhelper.ext.a
import me.hgj.mvvmhelper.ext.k
import utils.getStringRes

/**
 * Bottom popup shown before first use; callBack runs only after the user agrees, so the caller
 * should defer startup work until then.
 */
class UserAgreementDialog(
    context: Context, val callBack: () -> Unit) :
    BottomPopupView(context) {

    /**
     * Lazy because popupImplView is only inflated from getImplLayoutId after construction;
     * touching it earlier would bind a missing view.
     */
    private val mBind: XpopUserAgreementBinding by lazy { XpopUserAgreementBinding.bind(popupImplView) }


    override fun getImplLayoutId(): Int = R.layout.xpop_user_agreement

    private fun openUserAgreement(view: View) {
        BrowserActivity.starter.start(url = "http://www.app-vendor.example/html/eula_translate.html")
    }

    private fun openPrivacyPolicy(view: View) {
        BrowserActivity.starter.start(url = "http://www.app-vendor.example/html/privacy_translate.html")
    }

    override fun onCreate() {
        mBind.apply {
            SpanUtils.c0(tvContent)
                .a("在使用${getStringRes(R.string.app_name)}之前，请您阅读本产品相关的")
                .a("《用户协议》")
                .x(a(R.color.color_0F0B20), true) { view ->
                    openUserAgreement(view)
                }
                .a("和").a("《隐私政策》")
                .x(a(R.color.color_0F0B20), true) { view ->
                    openPrivacyPolicy(view)
                }
                .a("，点击“同意并进入“表示您已经完全清楚并接受各条款。").p()


            // Agree clears the first-launch flag before invoking callBack, so a crash inside
            // callBack still counts the agreement as accepted.
            k(btnDisagree, btnAgree) {
                when (it) {
                    btnDisagree -> com.blankj.utilcode.util.a.i()
                    btnAgree -> {
                        MMKVConstant.setFirstApp(false)
                        callBack()
                        o()
                    }
                }
            }
        }
    }
}

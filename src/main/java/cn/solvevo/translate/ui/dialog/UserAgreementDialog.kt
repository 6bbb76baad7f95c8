/*
 * Bottom popup that asks for consent to the user agreement and privacy policy before the app is
 * used. The message in the content view contains two clickable titles, and each one opens its page
 * in BrowserActivity. The binding can only be used once the popup has inflated its layout, so all
 * wiring happens in onCreate. The exit button closes every activity. The confirm button stores
 * acceptance in MMKVConstant, runs callBack and then closes the popup.
 */
package cn.solvevo.translate.ui.dialog

import android.content.Context
import android.view.View
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.databinding.XpopUserAgreementBinding
import cn.solvevo.translate.ui.activity.BrowserActivity
import com.blankj.utilcode.util.SpanUtils
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.getStringExt
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class UserAgreementDialog(
    context: Context, val callBack: () -> Unit) :
    BottomPopupView(context) {

    /**
     * This binding is created lazily from popupImplView, which exists only after the popup has
     * inflated the layout from getImplLayoutId, so it must not be touched before onCreate.
     */
    private val mBind: XpopUserAgreementBinding by lazy { XpopUserAgreementBinding.bind(popupImplView) }


    override fun getImplLayoutId(): Int = R.layout.xpop_user_agreement

    private fun openUserAgreement(view: View) {
        BrowserActivity.start(url = "http://www.app-vendor.example/html/eula_translate.html")
    }

    private fun openPrivacyPolicy(view: View) {
        BrowserActivity.start(url = "http://www.app-vendor.example/html/privacy_translate.html")
    }

    override fun onCreate() {
        mBind.apply {
            // Each setClickSpan applies to the text appended just before it, so only the two
            // bracketed titles become coloured links and the surrounding text stays plain.
            SpanUtils.with(content)
                .append("在使用${getStringExt(R.string.app_name)}之前，请您阅读本产品相关的")
                .append("《用户协议》")
                .setClickSpan(getColorExt(R.color.color_0F0B20), true) { view ->
                    openUserAgreement(view)
                }
                .append("和").append("《隐私政策》")
                .setClickSpan(getColorExt(R.color.color_0F0B20), true) { view ->
                    openPrivacyPolicy(view)
                }
                .append("，点击“同意并进入“表示您已经完全清楚并接受各条款。").create()


            // A single handler serves both buttons and branches on which view was clicked.
            setOnclickNoRepeat(exitButton, confirmButton) {
                when (it) {
                    exitButton -> com.blankj.utilcode.util.ActivityUtils.finishAllActivities()
                    confirmButton -> {
                        // The first-launch flag is cleared before callBack runs, so any code the
                        // callback starts already sees the agreement as accepted; dismiss runs
                        // last.
                        MMKVConstant.isFirstApp = false
                        callBack()
                        dismiss()
                    }
                }
            }
        }
    }
}

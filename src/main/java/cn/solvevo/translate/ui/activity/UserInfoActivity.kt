/*
 * Shows the stored user's nickname and offers two account actions, both through
 * LoginViewModel.setUserLogout. Signing out passes 0, switches to a guest account and closes this
 * screen. Deleting the account passes 1, is gated by a confirmation popup, and ends by finishing
 * every activity. Each action observes the returned LiveData with this activity as owner and acts
 * only when it emits.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.databinding.ActivityUserInfoBinding
import cn.solvevo.translate.ui.base.BaseActivity
import cn.solvevo.translate.ui.viewmodel.LoginViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat

class UserInfoActivity : BaseActivity<LoginViewModel, ActivityUserInfoBinding>() {

    companion object {
        val STARTER = Starter()
    }

    class Starter internal constructor() {
        /**
         * Defaults to the current top activity as the Intent's context when the caller gives none.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, UserInfoActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleBarStr("个人信息")
        // The "!!" requires stored user data before this screen opens; a null user or nickName
        // leaves the text empty.
        val data = MMKVConstant.appUserData!!
        mBind.tvNickName.text = data.user?.nickName
    }

    override fun onBindViewClick() {
        mBind.apply {
            setOnclickNoRepeat(
                btnLogout,
                btnSignOut,
                ) {
                    // The two buttons are told apart by identity; sign-out needs no confirmation.
                    if (it == btnSignOut) {
                        // 退出当前账号, 变成游客
                        mViewModel.setUserLogout(0)?.observe(this@UserInfoActivity) {
                            onLoggedOut(it)
                        }
                    } else if (it == btnLogout) {
                        // 注销账号, 需先确认
                        XPopup.Builder(this@UserInfoActivity)
                            .asConfirm("注意!", "确定后将注销账号,无法找回!!!请谨慎操作!") {
                                closeAccount()
                            }
                            .show()
                    }
                }
        }
    }

    /**
     * After the toast, finishing returns to the previous screen.
     */
    private fun onLoggedOut(integer: Int?) {
        ToastUtils.showLong("已退出当前账号,默认为游客账号")
        finish()
    }

    private fun closeAccount() {
        // Argument 1 deletes the account, and once the result arrives the app exits through
        // ActivityUtils.finishAllActivities rather than returning to a screen.
        mViewModel.setUserLogout(1)?.observe(this, Observer(::exitApp))
    }

    private fun exitApp(integer: Int?) {
        ActivityUtils.finishAllActivities()
    }


}

package cn.solvevo.translate.app.utils

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.ui.activity.LoginActivity
import cn.solvevo.translate.ui.activity.MemberActivity
import cn.solvevo.translate.ui.dialog.ConfirmDialog
import com.blankj.utilcode.util.ActivityUtils
import popup.PopupHelper

/**
 * True when the user is a guest (or has no user yet): the login screen is opened and the caller
 * waits for the refresh event instead of going on.
 */
fun needLogin(): Boolean {
    val user = MMKVConstant.appUserData?.user
    // Only a user with isGuest 0 passes. A null user or any other isGuest value is sent to login.
    if (user != null && user.isGuest == 0) return false
    LoginActivity.start(isBuy = true)
    return true
}

/**
 * The free-use gate: members, and users with free uses left, go on. Others are refused and, when
 * showDialog is set, offered membership.
 */
fun checkFreeCount(type: String, showDialog: Boolean = false): Boolean {
    // Either condition passes. A null config counts as not VIP.
    if (MMKVConstant.appConfigData?.isVip == true || MMKVConstant.freeCount > 0) return true
    if (showDialog) {
        // The dialog goes on whichever activity is on top when the check runs.
        val activity = ActivityUtils.getTopActivity()
        PopupHelper.showPopup(
            ConfirmDialog(activity, "免费次数已用完，开通会员可无限次使用", {
                MemberActivity.start(activity, type)
            }, confirmStr = "开通会员")
        )
    }
    return false
}

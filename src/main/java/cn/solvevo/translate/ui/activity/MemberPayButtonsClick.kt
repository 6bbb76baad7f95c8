package cn.solvevo.translate.ui.activity

import android.view.View

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.needLogin
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.databinding.ActivityMemberBinding

/**
 * Click handler for the two pay buttons. For a guest, the choice waits in payAfterLogin until
 * login.
 */
class MemberPayButtonsClick(
    private val binding: ActivityMemberBinding,
    private val activity: MemberActivity
) : (View) -> Unit {

    /**
     * A tap on any other view does nothing.
     */
    override fun invoke(view: View) {
        when (view) {
            binding.btnPay -> {
                // Two events are logged for every pay tap, one with the fixed prefix and one with
                // the scheme.
                trackEvent(String.format("%s_pay_buy", "Vip"))
                // For example, scheme "home" logs "home_pay_buy" next to "Vip_pay_buy".
                trackEvent(String.format("%s_pay_buy", activity.scheme))
                if (needLogin()) {
                    // A guest is sent to login first; payAfterLogin 1 makes the pay flag posted after
                    // login pay without a coupon. Otherwise payment starts at once.
                    activity.mViewModel.payAfterLogin = 1
                } else {
                    activity.doPay(null)
                }
            }
            // Unlike btnPay, this button logs no event.
            binding.btnCreateSaleOrder -> {
                if (needLogin()) {
                    // For a guest, payAfterLogin 2 makes the payment after login use the stored
                    // coupon. Otherwise it pays with that coupon at once.
                    activity.mViewModel.payAfterLogin = 2
                } else {
                    activity.doPay(MMKVConstant.payCoupon)
                }
            }
        }
    }
}

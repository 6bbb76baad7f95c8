package cn.solvevo.translate.ui.activity

import android.view.View

import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.isLogin
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.databinding.ActivityMemberBinding

class MemberActivityOnBindViewClickClosure1x1(
    private val binding: ActivityMemberBinding,
    private val activity: MemberActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (view) {
            binding.payButton -> {
                // Two events are logged for every pay tap, one with the fixed prefix and one with
                // the scheme.
                trackEvent(String.format("%s_pay_buy", "Vip"))
                trackEvent(String.format("%s_pay_buy", activity.scheme))
                if (isLogin()) {
                    // A logged-in user creates order type 1 on the server. Otherwise the coupon
                    // path runs with no coupon.
                    activity.viewModel.createOrder(1)
                } else {
                    activity.payWithCoupon(null)
                }
            }
            binding.createSaleOrderButton -> {
                if (isLogin()) {
                    // The sale button creates order type 2 for a logged-in user. Otherwise it uses
                    // the stored second coupon.
                    activity.viewModel.createOrder(2)
                } else {
                    activity.payWithCoupon(MMKVConstant.payCoupon2)
                }
            }
        }
    }
}

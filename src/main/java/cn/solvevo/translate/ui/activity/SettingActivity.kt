/*
 * Shows the settings screen: a grid of rows built from the shared SettingData.settingItems list,
 * plus a header whose VIP and user details come from MMKVConstant.appConfigData. initView builds
 * the list once through initAdapter, which also routes each row tap by its actionId to another
 * screen. onResume fills the header again each time the screen returns to the foreground.
 * onBindViewClick handles taps on the VIP banner and the user-info area.
 */
package cn.solvevo.translate.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import cn.solvevo.translate.R
import cn.solvevo.translate.app.core.constant.MMKVConstant
import cn.solvevo.translate.app.utils.trackEvent
import cn.solvevo.translate.databinding.ActivitySettingBinding
import cn.solvevo.translate.databinding.LayoutItemSettingBinding
import cn.solvevo.translate.ui.base.BaseActivity
import com.blankj.utilcode.util.ActivityUtils
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.melretia.onlinelibrary.activity.MessageChatActivity
import com.melretia.onlinelibrary.chatmanager.ChatManager
import com.melretia.onlinelibrary.chatmanager.UrlContants
import me.hgj.mvvmhelper.base.BaseViewModel
import me.hgj.mvvmhelper.ext.gone
import me.hgj.mvvmhelper.ext.visible
import me.hgj.mvvmhelper.ext.getColorExt
import me.hgj.mvvmhelper.ext.visibleOrGone
import me.hgj.mvvmhelper.ext.setOnclickNoRepeat
import me.jessyan.autosize.utils.AutoSizeUtils
import model.SettingItem
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import setting.SettingData

class SettingActivity : BaseActivity<BaseViewModel, ActivitySettingBinding>() {


    private fun initAdapter() {
        // The 0.5dp divider thickness is converted to pixels through AutoSizeUtils so that it
        // scales with the screen.
        val dp0_5 = AutoSizeUtils.dp2px(this, 0.5f)
        mBind.rlvList.grid().divider {
            this.setDivider(dp0_5, false)
            this.setColor(getColorExt(R.color.AHEX_FFECECEC))
            this.setMargin(20, 20, true)
        }.setup {
            addType<SettingItem>(R.layout.layout_item_setting)

            // Taps are routed by actionId. Ids 6, 8 and any unknown id fall into the empty else
            // branch, so the appended version row does nothing when tapped.
            onClick(R.id.rl_root) {
                when ((getModel<SettingItem>()).actionId) {
                    1 -> {
                        CollectListActivity.start()
                    }

                    2 -> {
                        trackEvent("Record")
                        TranslateHistoryActivity.starter.start()
                    }

                    7 -> {
                        ScreenTranslationTutorialActivity.start()
                    }

                    3 -> {
                        // The feedback chat opens only when the config is present. A missing key
                        // or secret becomes an empty string, and the chat SDK is initialised again
                        // on every tap before the chat screen opens.
                        MMKVConstant.appConfigData?.run {
                            val key = this.feedbackAppKey ?: ""
                            val secret = this.feedbackAppSecret ?: ""
                            ChatManager.getInstance().initSdk(this@SettingActivity.application, key, mapOf("appSecret" to secret))
                            MessageChatActivity.actionStart(this@SettingActivity, "", UrlContants.zing)
                        }

                    }

                    4 -> {
                        BrowserActivity.start(
                            url = "http://www.app-docs.example/html/privacy_translate.html"
                        )
                    }

                    5 -> {
                        BrowserActivity.start(
                            url = "http://www.app-docs.example/html/eula_translate.html"
                        )
                    }

                    else -> {

                    }
                }
            }
            // onBind runs for each row as it is shown, including rows whose views are being
            // reused.
            onBind {
                val binding = getBinding<LayoutItemSettingBinding>()
                val model = getModel<SettingItem>()
                binding.icon.setImageResource(model.drawableId)
                binding.itemName.setText(model.name)
                // Each branch sets the visibility of both the arrow and the right-hand text. A
                // recycled view would otherwise keep the state left by the row it showed before.
                if (model.rightStr.isNullOrEmpty()) {
                    binding.rightArrow.visible()
                    binding.itemRightStr.gone()
                } else {
                    binding.rightArrow.gone()
                    binding.itemRightStr.visible()
                    binding.itemRightStr.setText(model.rightStr)
                }

            }

        }
        // Append a version row when the config carries a version name
        // SettingData.settingItems lives on between screens, so the version row is added only once.
        if (MMKVConstant.appConfigData?.versionName.isNullOrEmpty().not() && SettingData.settingItems.none { it.actionId == 8 }) {
            // The version row uses actionId 8, which the duplicate check above looks for.
            SettingData.settingItems.add(
                SettingItem(
                    8,
                    R.drawable.ic_setting_version,
                    MMKVConstant.appConfigData?.versionName ?: "",
                    MMKVConstant.appConfigData?.versionCode ?: ""
                )
            )
        }
        // The list view receives the shared SettingData.settingItems list itself, including any
        // version row added above.
        mBind.rlvList.models = SettingData.settingItems
    }


    override fun initView(savedInstanceState: Bundle?) {
        // This fires on every new instance of the screen, because initView runs once per activity
        // creation.
        trackEvent("Mine_vip")
        setTitleBarStr("", R.color.AHEX_FFF2F2F2)
        initAdapter()
        mBind.apply {
        }
    }

    override fun onBindViewClick() {
        mBind.apply {
            // Only these two header views get this listener, and both are handled in the when
            // below.
            setOnclickNoRepeat(rlSettingVipRoot, rlUserInfo) {
                when (it) {
                    rlSettingVipRoot -> {
                        MemberActivity.start(scheme = "Mine")
                    }

                    rlUserInfo -> {
                        // Nothing happens when the config is absent or the user is not logged in.
                        // A logged-in user whose status text equals the literal also used as the
                        // fallback nickname is sent to login; any other logged-in user goes to the
                        // profile page.
                        MMKVConstant.appConfigData?.apply {
                            if (isLoggedIn) {
                                if (vipStatusText == "游客") {
                                    LoginActivity.start()
                                } else {
                                    UserInfoActivity.STARTER.start()
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the config has not been loaded. Because this runs on every resume, the
        // header picks up status changes made on screens opened from here.
        MMKVConstant.appConfigData!!.apply {
            mBind.run {
                rlSettingVipRoot.visibleOrGone(isVipEnabled)
                // A VIP user sees the expiry date inserted at the %s placeholder; other users see
                // vipStatusText unchanged.
                tvUserVipState.text =
                    if (isVip) "会员有效期至：%s".format(vipExpireDate) else vipStatusText
                tvUserName.text = MMKVConstant.appUserData?.user?.nickName ?: "游客"
                ivSettingVipState.setImageResource(if (isVip) R.drawable.ic_setting_vip_valid else R.drawable.ic_setting_vip_not_valid)
            }

        }
    }

    companion object {
        /**
         * The default argument is evaluated at each call, so the current top activity is used as
         * the Intent's context.
         */
        fun start(activity: Activity = ActivityUtils.getTopActivity()) {
            ActivityUtils.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }

}

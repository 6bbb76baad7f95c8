/*
 * The settings screen's rows in display order, each with an icon, a label and an action id.
 */
package setting

import cn.solvevo.translate.R
import model.SettingItem

/** The settings screen's rows; actionId picks what a tap opens. */
object SettingData {
    /**
     * List order, not actionId, sets each row's position: the tutorial (id 7) shows third. The
     * list is mutable and shared for the whole process.
     */
    val settingItems: MutableList<SettingItem> = mutableListOf(
        SettingItem(1, R.drawable.ic_setting_collect, "我的收藏"),
        SettingItem(2, R.drawable.ic_setting_history, "翻译记录"),
        SettingItem(7, R.drawable.ic_setting_tutorial, "截屏翻译教程"),
        SettingItem(3, R.drawable.ic_setting_feedback, "意见反馈"),
        SettingItem(4, R.drawable.ic_setting_privacy, "隐私政策"),
        SettingItem(5, R.drawable.ic_setting_agreement, "用户协议")
    )
}

/*
 * Holds one tab's id and name, read from JSON by Gson, and serves it as a TabItem whose selected
 * and unselected icons are both 0.
 */
package cn.solvevo.translate.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import tab.TabItem

@Parcelize
data class TabLayoutData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    override val name: String
): Parcelable, TabItem {
    // Tabs carry no icons
    override val selectedIcon: Int
        get() = 0

    override val unselectedIcon: Int
        get() = 0
}

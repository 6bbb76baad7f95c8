package model

import androidx.annotation.DrawableRes

/** A settings row; a non-empty rightStr shows in place of the arrow. */
data class SettingItem(val actionId: Int, @DrawableRes val drawableId: Int, val name: String, val rightStr: String? = null)

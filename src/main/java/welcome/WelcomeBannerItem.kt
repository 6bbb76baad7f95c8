package welcome

import androidx.annotation.DrawableRes

/** One page of the member guide banner: a title image over a content image. */
data class WelcomeBannerItem(@DrawableRes val titleRes: Int, @DrawableRes val contentRes: Int)

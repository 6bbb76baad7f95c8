/*
 * Holds mutable image request fields shared by subclasses, defaulting to zero or null.
 */
package image

import android.widget.ImageView

open class BaseRequest {
    var url : String? = null
    var width : Int = 0
    var view : ImageView? = null
    var height : Int = 0
    var radius : Int = 0
}

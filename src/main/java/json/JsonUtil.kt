/*
 * Thin wrapper over GsonUtils for reading JSON into a given class.
 */
package json

import com.blankj.utilcode.util.GsonUtils

object JsonUtil {
    fun <T> fromJson(json: String?, type: Class<T>): T = GsonUtils.fromJson(json, type)
}

package store

import android.content.Context
import appcontext.AppContextHolder

/**
 * Plain string settings kept in SharedPreferences; the network layer reads the common request
 * params adrid, channel and oaid from here (the session id comes from MMKVConstant).
 */
object KeyValueStore {
    private fun prefs() =
        AppContextHolder.getContext().getSharedPreferences("key_value_store", Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        // apply writes to disk in the background, and a read right after still sees the new value.
        prefs().edit().putString(key, value).apply()
    }

    fun getString(key: String, default: String = ""): String = prefs().getString(key, default) ?: default
}

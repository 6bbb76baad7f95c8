// Stand-in for MMKV-KTX (not served): property delegates that keep their values in SharedPreferences named after the owner's id.
package com.dylanc.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import me.hgj.mvvmhelper.base.appContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

open class MMKVOwner(val mmapID: String) {
    /**
     * MMKV-KTX's MMKVOwner exposes an MMKV instance opened with this id. In this stub the values
     * go to a private SharedPreferences file of that name, and each read or write looks it up
     * again through appContext.
     */
    val kv: SharedPreferences get() = appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE)
}

private class PrefProperty<V>(
    private val read: (SharedPreferences, String) -> V,
    private val write: (SharedPreferences.Editor, String, V) -> Unit
) : ReadWriteProperty<MMKVOwner, V> {
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V = read(thisRef.kv, property.name)

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        thisRef.kv.edit().also { write(it, property.name, value) }.apply()
    }
}

fun MMKVOwner.mmkvBoolean(default: Boolean = false): ReadWriteProperty<MMKVOwner, Boolean> =
    PrefProperty({ kv, key -> kv.getBoolean(key, default) }, { e, key, v -> e.putBoolean(key, v) })

fun MMKVOwner.mmkvString(default: String = ""): ReadWriteProperty<MMKVOwner, String> =
    PrefProperty({ kv, key -> kv.getString(key, default) ?: default }, { e, key, v -> e.putString(key, v) })

fun MMKVOwner.mmkvInt(default: Int = 0): ReadWriteProperty<MMKVOwner, Int> =
    PrefProperty({ kv, key -> kv.getInt(key, default) }, { e, key, v -> e.putInt(key, v) })

fun MMKVOwner.mmkvLong(default: Long = 0L): ReadWriteProperty<MMKVOwner, Long> =
    PrefProperty({ kv, key -> kv.getLong(key, default) }, { e, key, v -> e.putLong(key, v) })

/** Stores the value marshalled to a Parcel, Base64-encoded; null removes it. */
inline fun <reified T : Parcelable> MMKVOwner.mmkvParcelable(): ReadWriteProperty<MMKVOwner, T?> =
    parcelableProperty(T::class.java)

@PublishedApi
internal fun <T : Parcelable> parcelableProperty(clazz: Class<T>): ReadWriteProperty<MMKVOwner, T?> = PrefProperty(
    { kv, key ->
        kv.getString(key, null)?.let { text ->
            val bytes = Base64.decode(text, Base64.DEFAULT)
            val parcel = Parcel.obtain()
            try {
                parcel.unmarshall(bytes, 0, bytes.size)
                parcel.setDataPosition(0)
                @Suppress("DEPRECATION")
                clazz.cast(parcel.readParcelable(clazz.classLoader))
            } finally {
                parcel.recycle()
            }
        }
    },
    { e, key, v ->
        if (v == null) {
            e.remove(key)
        } else {
            val parcel = Parcel.obtain()
            try {
                parcel.writeParcelable(v, 0)
                e.putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
            } finally {
                parcel.recycle()
            }
        }
    }
)

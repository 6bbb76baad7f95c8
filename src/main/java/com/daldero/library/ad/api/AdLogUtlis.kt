/*
 * Buffers ad log records in process-wide memory until a caller drains them as JSON. New code
 * appends AdLogData through setAdLog and later calls getAdLogJson, which serializes the whole
 * buffer with Gson and empties it. Two deprecated id lists work the same way but wrap their ids
 * under a logIds key. The buffers live in a singleton, so every caller shares them.
 */
package com.daldero.library.ad.api

import com.google.gson.Gson
import com.daldero.library.ad.AdLogData

object AdLogUtlis {
    private val mAdLogList: MutableList<AdLogData> by lazy { ArrayList() }
    @Deprecated(message = "Use {@link #mAdLogList()} instead.")
    private val mAdShowList: MutableList<String> by lazy { ArrayList() }
    @Deprecated(message = "Use {@link #mAdLogList()} instead.")
    private val mAdClickList: MutableList<String> by lazy { ArrayList() }


    /**
     * Returns an empty string rather than null when nothing is buffered; otherwise, with three
     * records queued for example, it returns a JSON array of three objects and leaves the buffer
     * at size zero.
     */
    fun getAdLogJson(): String {
        return if (mAdLogList.isEmpty()) {
            ""
        } else {
            val gson = Gson()
            val adLog = gson.toJson(mAdLogList)
            mAdLogList.clear()
            adLog
        }
    }

    @Deprecated(
        message = "Use {@link #setAdLog(adLogData: AdLogData)} instead.",
        replaceWith = ReplaceWith("setAdLog()")
    )
    fun setAdShowList(adLogId: String?) {
        // Null and empty ids are dropped, so the deprecated lists only ever hold non-empty
        // strings.
        if (adLogId != null && adLogId.isNotEmpty()) {
            mAdShowList.add(adLogId)
        }
    }
    @Deprecated(
        message = "Use {@link #getAdLogList()} instead.",
        replaceWith = ReplaceWith("getAdLogList()")
    )

    fun getShowList(): String? {
        return if (mAdShowList.isEmpty()) {
            null
        } else {
            // The map holds the live list, not a copy, so toJson must run before clear or the
            // output would be an empty logIds array.
            val showListMap: MutableMap<String, Any> = HashMap()
            showListMap["logIds"] = mAdShowList
            val gson = Gson()
            val params = gson.toJson(showListMap)
            mAdShowList.clear()
            params
        }
    }
    @Deprecated(
        message = "Use {@link #setAdLog(adLogData: AdLogData)} instead.",
        replaceWith = ReplaceWith("setAdLog()")
    )
    fun setAdClickList(adLogId: String?) {
        if (adLogId != null && adLogId.isNotEmpty()) {
            mAdClickList.add(adLogId)
        }
    }

    fun setAdLog(adLogData: AdLogData) {
        mAdLogList.add(adLogData)
    }

    fun getAdSize() = mAdLogList.size

    @Deprecated(
        message = "Use {@link #getAdLogList()} instead.",
        replaceWith = ReplaceWith("getAdLogList()")
    )
    fun getAdClickList(): String? {
        return if (mAdClickList.isEmpty()) {
            null
        } else {
            val clickListMap: MutableMap<String, Any> = HashMap()
            clickListMap["logIds"] = mAdClickList
            val gson = Gson()
            val params = gson.toJson(clickListMap)
            mAdClickList.clear()
            params
        }
    }
}

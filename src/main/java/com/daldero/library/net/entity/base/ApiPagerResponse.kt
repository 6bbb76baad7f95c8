/*
 * Wraps one page of list data; its checks report refresh, emptiness and further pages from offset,
 * datas size and the over flag.
 */
package com.daldero.library.net.entity.base

import java.io.Serializable
import java.util.ArrayList

/**
**描述：Api分页数据包装类
 **/
data class ApiPagerResponse<T>(
    var datas: ArrayList<T>,
    var curPage: Int,
    var offset: Int,
    var over: Boolean,
    var pageCount: Int,
    var size: Int,
    var total: Int
):Serializable{

    /**
     * 列表自带判断是否有效的方法
     */
    fun isRefresh(): Boolean {
        // An offset of 0 marks the first page.
        return offset == 0
    }

    fun isEmpty(): Boolean {
        return datas.size == 0
    }

    fun hasMore(): Boolean {
        return !over
    }

}

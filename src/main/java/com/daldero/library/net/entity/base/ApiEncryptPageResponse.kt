package com.daldero.library.net.entity.base

import java.io.Serializable
import java.util.ArrayList

import paging.PageInfo

/**
**描述：Api分页数据包装类
 **/
data class ApiEncryptPageResponse<T>(
    var code: Int = 0,
    var encryptData: ArrayList<T>,
    var message: String = "",
    val pageInfo: PageInfo,
) : Serializable {

    /**
     * 列表自带判断是否有效的方法
     */
    fun isRefresh(): Boolean {
        // Page numbering is treated as starting at 1.
        return pageInfo.currentPage == 1
    }

    fun isEmpty(): Boolean {
        return pageInfo.totalCount == 0
    }

    fun hasMore(): Boolean {
        // More pages remain only while the current page is below the total; an empty result has none.
        return pageInfo.currentPage < pageInfo.totalPage
    }

}

package com.melretia.onlinelibrary.Utils;

import paging.PageInfo;

public class PageUtil {
    /** Whether a page after [page] exists. */
    public static boolean isMore(PageInfo pageInfo, int page) {
        // A null pageInfo gives false. For example, page 3 with totalPage 3 also gives false.
        return pageInfo != null && page < pageInfo.getTotalPage();
    }
}

package cn.solvevo.translate.data

import com.daldero.library.ad.AdContentData

/** An ad from api/ad/view: the ad library's AdContentData, whose fields match that answer. */
typealias AdData = AdContentData

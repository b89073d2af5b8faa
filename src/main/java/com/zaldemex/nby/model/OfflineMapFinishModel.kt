/*
 * Mutable holder keyed by name, with optional size and date and a finish flag that starts false.
 */
package com.zaldemex.nby.model

import java.util.Date

/**
 * 离线地图完成信息
 * @param name 区域名
 */
class OfflineMapFinishModel(val name: String) {
    var size: Long? = null
    var date: Date? = null
    var finish: Boolean = false
}

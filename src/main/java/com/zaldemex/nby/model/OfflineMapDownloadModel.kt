package com.zaldemex.nby.model

/**
 * 离线地图下载信息
 * @param name 下载任务名
 * @param longitude 经度
 * @param latitude 纬度
 * @param progress 进度
 * @param state 状态
 */
data class OfflineMapDownloadModel(
        val name: String,
        val longitude: Double,
        val latitude: Double,
        var progress: Double,
        var state: Int
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; toString below
     * still prints it.
     */
    var id: Int? = null

    override fun toString(): String {
        return "OfflineMapDownload(name='$name', longitude=$longitude, latitude=$latitude, progress=$progress, state=$state, id=$id)"
    }
}

/*
 * Holds preference file names and keys as compile-time constants, plus one mutable, process-wide
 * ChannelModel that stays null until some code assigns it.
 */
package com.zaldemex.nby.constants

import com.zaldemex.nby.model.ChannelModel

class AppData {

    companion object {
        const val SharedPreferences = "SharedPreferences"
        const val flutterSharedPreferences = "FlutterSharedPreferences"

        @JvmField
        var channelModel: ChannelModel? = null

        //是否第一次使用APP
        const val firstUseApp = "flutter.firstUseApp"

        //用户头像Url
        const val userIconUrlKey = "flutter.userIconUrlKey"

        //离线地图
        const val OfflineMapList = "OfflineMapList"

        //marker
        const val markerKey = "flutter.marker_"

        //token
        const val accessToken = "flutter.accessTokenV1"
    }

}

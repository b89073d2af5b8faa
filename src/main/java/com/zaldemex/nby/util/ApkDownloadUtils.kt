/*
 * Starts an APK download from the given URL through the appupdate DownloadManager, saving it as
 * appupdate.apk with the launcher icon.
 */
package com.zaldemex.nby.util

import android.content.Context
import com.azhon.appupdate.manager.DownloadManager
import com.zaldemex.nby.R
import com.zaldemex.nby.activity.MainActivity

class ApkDownloadUtils {
    companion object {
        @JvmStatic
        fun apkDownload(context: Context, url: String) {
            // download() is called last, after the name, URL and icon have been set.
            DownloadManager.getInstance(MainActivity.instance)
                .setApkName("appupdate.apk")
                .setApkUrl(url)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .download()
        }
    }
}

package com.zaldemex.nby.util

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * 相同应用程序在其生命周期中不同位置都有的目录：
 * 2. getFileDir() 获取存放私有文件的目录
 *      - 目录路径在设备上为: /data/data/your package/files
 * 3. getCacheDir() 获取磁盘上存放缓存文件的目录
 *      - 目录路径在设备上为: /data/data/your package/cache
 * 4. getObbDir() 获取obb拓展包目录
 * 5. getCodeCacheDir() 获取可用于存放优化代码缓存的目录
 * 6. getExternalFilesDir() 获取外部存储的私有文件目录
 *      - 目录路径在设备上示例为: /sdcard/Android/data/your package/files
 * 7. getExternalCacheDir() 获取外部存储的缓存文件目录
 *      - 目录路径在设备上为: /sdcard/Android/data/your package/cache
 *
 * 相同应用程序在其生命周期中同一位置会有不同文件的有：
 * 8. getDatabasePath() 获取应用程序打开的私有数据库文件的路径
 *      - 目录路径在设备上示例: /data/data/your package/databases
 * 9. getDir() 获取应用程序目录下的具有特殊模式mode的的目录
 * 10. getFileStreamPath() 获取应用程序读取的内部文件的绝对路径
 *      - 目录路径在设备上示例: /data/data/your package/files
 * 11. getPackageCodePath() 获取自己安装APK的路径
 *      - 目录路径在设备上示例: /data/0/your package/base.apk
 *
 * 外部存储器分区目录（手机存储）：
 * 12. Environment.getExternalStorageDirectory() 获取手机存储目录
 *      - 目录路径在设备上示例: /storage/emulated/0
 * 13. Environment.getExternalStoragePublicDirectory() 获取外部存储的公共目录，它应该代表特定类型的文件/目录，比如 DIRECTORY_PICTURES，DIRECTORY_MUSIC 等
 *      - 目录路径在设备上示例: /storage/emulated/0/路径
 * 14. Environment.getDownloadCacheDirectory() 获取下载缓存目录
 *      - 目录路径在设备上门示例: /data/cache
 */
class FilePathUtil {
    /**
     * Named companion, so Java callers reach these as FilePathUtil.instance.getX(...) while Kotlin
     * callers use FilePathUtil.getX(...).
     */
    companion object instance {

        /**
         * return 数据文件夹的路径：data/data/包名/files
         */
        fun getFileDir(context: Context): String {
            return context.filesDir.absolutePath
        }

        /**
         * 创建一个文件路径
         * return file
         */
        fun getCacheDirFile(context: Context, fileName: String): File {
            // Only builds a path under the cache dir; nothing is created on disk.
            val filePath: String = getCacheDir(context) + "/" + fileName
            return File(filePath)
        }

        /**
         * return 缓存路径：data/data/包名/cache
         */
        fun getCacheDir(context: Context): String {
            return context.cacheDir.absolutePath
        }

        /**
         * return 文件拓展包的存放路径
         */
        fun getObbDir(context: Context): String {
            return context.obbDir.absolutePath
        }

        /**
         * 用于存放优化代码缓存的目录
         */
        fun getCodeCacheDir(context: Context): String {
            return context.codeCacheDir.absolutePath
        }

        /**
         * 获取外部存储的私有文件目录
         * @param type 文件类型 - Environment.type.xxx(如Environment.DIRECTORY_PICTURES)
         * @return 返回一个文件目录
         */
        fun getExternalFilesDir(
            context: Context,
            type: String?
        ): String {
            // The !! throws NullPointerException when shared storage is unavailable and
            // getExternalFilesDir returns null.
            return context.getExternalFilesDir(type)!!.absolutePath
        }

        /**
         * 获取外部存储的缓存文件目录
         */
        fun getExternalCacheDir(context: Context): String {
            // The !! throws NullPointerException when externalCacheDir is null because shared
            // storage is unavailable.
            return context.externalCacheDir!!.absolutePath
        }

        /**
         * 获取应用程序打开的私有数据库文件的路径
         * @param name 数据库的名称
         */
        fun getDatabasePath(context: Context, name: String?): String {
            // Only resolves the path; no database is opened or created.
            return context.getDatabasePath(name).absolutePath
        }

        /**
         * 获取应用程序下具有特定模式Mode的目录
         */
        fun getDir(context: Context, name: String?, mode: Int): String {
            // Android's getDir creates the directory when it is missing; mode is passed through
            // unchanged.
            return context.getDir(name, mode).absolutePath
        }

        /**
         * 获取自己安装APK的路径
         */
        fun getPackageCodePath(context: Context): String {
            // packageCodePath is already a String, so no absolutePath is needed.
            return context.packageCodePath
        }

        /**
         * 获取外部存储目录
         */
        fun getExternalStorageDirectory(): String {
            return Environment.getExternalStorageDirectory().absolutePath
        }

        /**
         * 获取外部存储的公共目录
         * @param type 文件类型 - Environment.type.xxx(如Environment.DIRECTORY_PICTURES)
         */
        fun getExternalStoragePublicDirectory(type: String?): String {
            return Environment.getExternalStoragePublicDirectory(type).absolutePath
        }

        /**
         * 获取Download_Cache文件目录
         */
        fun getDownloadCacheDirectory(): String {
            return Environment.getDownloadCacheDirectory().absolutePath
        }

        /**
         * 获取应用程序读取的内部文件的绝对路径
         * @param name 文件夹下的名字（也可以作为路径的一级目录）
         * @return 返回一个内部目录的绝对路径
         */
        fun getFileStreamPath(context: Context, name: String?): String {
            // Resolves a path under filesDir; the file does not have to exist.
            return context.getFileStreamPath(name).absolutePath
        }
    }
}

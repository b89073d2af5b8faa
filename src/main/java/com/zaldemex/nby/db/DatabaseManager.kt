/*
 * Wraps one shared SQLite connection to the offline map table, opened through DatabaseHelper when
 * the singleton is first requested. Rows are written from OfflineMapDownloadModel and read back in
 * full. They are updated or deleted by matching the name column, so name serves as the key for
 * those calls even though id is the primary key.
 */
package com.zaldemex.nby.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.zaldemex.nby.model.OfflineMapDownloadModel

class DatabaseManager private constructor(context: Context) {

    private  val mDatabaseHelper: DatabaseHelper

    private val mDatabase: SQLiteDatabase


    companion object {

        const val TABLE_NAME = "OfflineMaps"

        private var sInstance: DatabaseManager? = null

        /**
         * Synchronized so concurrent first calls cannot build two instances and two open
         * connections.
         */
        @Synchronized
        fun getInstance(context: Context): DatabaseManager {
            if (sInstance == null) {
                // Uses the application context, so the singleton does not hold on to the Activity
                // or other Context passed in.
                sInstance = DatabaseManager(context.applicationContext)
            }
            return sInstance!!
        }

    }

    init {
        mDatabaseHelper = DatabaseHelper(context) // 初始化 DatabaseHelper
        // Opening may create or upgrade the file through DatabaseHelper and does disk work on the
        // calling thread.
        mDatabase = mDatabaseHelper.writableDatabase // 获取可写的 SQLiteDatabase 对象
    }

    /**
     * state is not written, so a new row's state is NULL until updateData sets it.
     */
    fun insertData(offlineMaps: OfflineMapDownloadModel) {
        val values = ContentValues().apply {
            put("name", offlineMaps.name)
            put("longitude", offlineMaps.longitude)
            put("latitude", offlineMaps.latitude)
            put("progress", offlineMaps.progress)
        }
        mDatabase.insert(TABLE_NAME, null, values)
    }

    /**
     * Returns every row with no ORDER BY, so row order is not specified; an empty table gives an
     * empty list.
     */
    fun queryData(): List<OfflineMapDownloadModel> {
        val dataList = mutableListOf<OfflineMapDownloadModel>()
        val cursor: Cursor = mDatabase.query(TABLE_NAME, null, null, null, null, null, null)
        if (cursor.moveToFirst()) {
            do {
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val name = cursor.getString(cursor.getColumnIndex("name"))
                val longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                val latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                val progress = cursor.getDouble(cursor.getColumnIndex("progress"))
                // The state column is not read, so every returned model has state 0 whatever is
                // stored.
                val offlineMaps = OfflineMapDownloadModel(name, longitude, latitude, progress, 0)
                offlineMaps.id = id
                dataList.add(offlineMaps)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return dataList
    }

    /**
     * Changes every row whose name equals the argument and can rename it to offlineMaps.name; no
     * match changes nothing.
     */
    fun updateData(name: String, offlineMaps: OfflineMapDownloadModel) {
        val values = ContentValues().apply {
            put("name", offlineMaps.name)
            put("longitude", offlineMaps.longitude)
            put("latitude", offlineMaps.latitude)
            put("progress", offlineMaps.progress)
            put("state", offlineMaps.state)
        }
        mDatabase.update(TABLE_NAME, values, "name = ?", arrayOf(name))
    }

    /**
     * Removes all rows with that name, including duplicates; an unknown name deletes nothing.
     */
    fun deleteData(name: String) {
        mDatabase.delete(TABLE_NAME, "name = ?", arrayOf(name))
    }
}

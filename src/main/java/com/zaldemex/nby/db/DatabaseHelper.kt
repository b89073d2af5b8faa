/*
 * Creates and versions the SQLite file that stores the offline map table. SQLiteOpenHelper calls
 * onCreate when the file is first made and onUpgrade when the stored version is lower.
 */
package com.zaldemex.nby.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(context: Context) : SQLiteOpenHelper(
    //上下文
    context,
    //数据库名
    DATABASE_NAME,
    //工厂:用于创建游标的工厂。
    null,
    //版本号
    DATABASE_VERSION
) {

    override fun onCreate(db: SQLiteDatabase) {
        // id is filled in by SQLite; state has no default, so rows inserted without it hold NULL.
        val tableString = ("CREATE TABLE IF NOT EXISTS " + DatabaseManager.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "name TEXT,"
                + "longitude DOUBLE,"
                + "latitude DOUBLE,"
                + "progress DOUBLE,"
                + "state INTEGER)")
        //表结构
        db.execSQL(tableString)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {

        // 检查旧版本号是否小于新版本号
        if (oldVersion < newVersion) {
            // 删除旧表
            db.execSQL("DROP TABLE IF EXISTS ${DatabaseManager.TABLE_NAME}")
            // 重新创建表
            onCreate(db)
        }
    }

    companion object {
        //数据库版本
        private const val DATABASE_VERSION = 1

        //数据库名称
        private const val DATABASE_NAME = "mydatabase.db"

    }


}

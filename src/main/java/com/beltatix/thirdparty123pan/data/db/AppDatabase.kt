/*
 * Declares the Room database whose only data access object is the transfer-task DAO.
 */
package com.beltatix.thirdparty123pan.data.db

import androidx.room.RoomDatabase
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun transferTaskDao(): TransferTaskDao
}

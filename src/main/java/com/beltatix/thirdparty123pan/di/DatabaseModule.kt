/*
 * Hilt module that gives the app one Room database, stored in the file cloud_drive.db and kept for
 * the singleton component. The DAO provider has no scope, so each injection asks that one database
 * for its DAO.
 */
package com.beltatix.thirdparty123pan.di

import android.content.Context
import androidx.room.Room
import com.beltatix.thirdparty123pan.data.db.AppDatabase
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "cloud_drive.db").build()

    @Provides
    fun provideTransferTaskDao(db: AppDatabase): TransferTaskDao = db.transferTaskDao()
}

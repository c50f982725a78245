/*
 * Keeps one Room database per process for the gold records table, registering DecimalConverter for
 * columns, and hands out its DAO through goldDao.
 */
package com.ralbenex.bookkeeping.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import converter.DecimalConverter
import app.gold.dao.GoldDao

@Database(entities = [GoldEntity::class], version = 4, exportSchema = true)
@TypeConverters(DecimalConverter::class)
abstract class AppDataBase : RoomDatabase() {

    abstract fun goldDao(): GoldDao

    companion object {

        @Volatile
        private var INSTANCE: AppDataBase? = null

        fun getDatabase(context: Context): AppDataBase {
            val temp = INSTANCE
            if (temp != null) {
                return temp
            }

            // The second check under the lock stops two threads that both saw null from each
            // building a database.
            synchronized(this) {
                val existing = INSTANCE
                if (existing != null) {
                    return existing
                }
                // With destructive fallback, a schema version change that has no migration drops
                // and recreates the table, losing stored rows.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDataBase::class.java,
                    "AppDataBase"
                )
                    .fallbackToDestructiveMigration()
                    .build()
                INSTANCE = instance
                return instance
            }
        }
    }
}

/*
 * Room database at schema version 1 holding one entity, LockInfo, reached through lockInfoDao.
 */
package com.ralbenex.bookkeeping.date;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.lock.dao.LockInfo;
import app.lock.dao.LockInfoDao;

@Database(entities = {LockInfo.class}, version = 1)
public abstract class LockDatabase extends RoomDatabase {
    public abstract LockInfoDao lockInfoDao();
}

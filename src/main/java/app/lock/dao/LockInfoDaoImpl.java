/*
 * Stores and reads LockInfo rows in one SQLite table through Room. The constructor builds reusable
 * statements for insert, update, delete by entity, delete all and delete by id. Each DAO method
 * either runs one write inside its own transaction or runs a SELECT and copies every column of
 * every row into a new LockInfo. The readers come in two shapes. Blocking list methods query, map
 * and close the cursor before they return. Paging methods return a LimitOffsetPagingSource that
 * reruns its query page by page and watches the LockInfo table for changes. Every row query orders
 * by totalTime, then sortTime, both descending, and the filtered ones compare two columns of the
 * same row rather than caller arguments.
 */
package app.lock.dao;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the LockInfoDao queries against the single RoomDatabase given to the constructor. It
 * keeps no mutable fields of its own, so the only state shared between calls is that database and
 * the reusable statements built once at construction.
 */
public final class LockInfoDaoImpl implements LockInfoDao {
  /**
   * The database that every statement and query here runs on. Writes open and close transactions
   * on it, and each blocking read checks it for an active suspending transaction before it opens a
   * cursor.
   */
  public final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by insert. The column list in its SQL and the bind indexes
   * must stay in the same order, or values land in the wrong columns without any error.
   */
  public final EntityInsertionAdapter<LockInfo> __insertionAdapterOfLockInfo;

  /**
   * Deletes one row matched only by the entity's id. Every other field of the passed entity is
   * ignored, so a stale copy with the right id still removes the stored row.
   */
  public final EntityDeletionOrUpdateAdapter<LockInfo> __deletionAdapterOfLockInfo;

  /**
   * Rewrites all 21 columns of the row whose id equals the entity's id. Used by update, whose
   * handle call returns an affected-row count.
   */
  public final EntityDeletionOrUpdateAdapter<LockInfo> __updateAdapterOfLockInfo;

  /**
   * Statement that empties the LockInfo table. As a SharedSQLiteStatement, it compiles its SQL
   * once and lends that compiled statement out between acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement behind deleteById. Its SQL has one id placeholder, which the caller binds
   * after each acquire.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only creates the adapter and statement objects and stores the database. Each object's SQL
   * comes from its createQuery and is compiled when first acquired, so construction runs no SQL.
   */
  public LockInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert statement for insert. The VALUES list has 21 placeholders in the same order as the
    // column list, and bind index N fills the Nth placeholder.
    this.__insertionAdapterOfLockInfo = new EntityInsertionAdapter<LockInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT stops the statement on a constraint conflict, such as an id already in
        // the table, and reports it as an exception, so insert never marks its transaction
        // successful. nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still
        // 0 does not store 0 as its key. For example, id 0 writes NULL and id 5 writes 5.
        return "INSERT OR ABORT INTO `LockInfo` (`id`,`sortTime`,`totalTime`,`timeYear`,`timeMonth`,`pattern`,`type`,`amount`,`Year`,`Month`,`day`,`Year2`,`Month2`,`day2`,`timestampStart`,`timestampEnd`,`yearTimestampStarts`,`yearTimestampEnd`,`randomTimestampStart`,`randomTimestampEnd`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LockInfo entity) {
        // Index 1 feeds the nullif(?, 0) placeholder, so the id-0 case is resolved in SQL rather
        // than here.
        statement.bindLong(1, entity.getId());
        // The string columns, sortTime and totalTime among them, are bound with bindString. Every
        // ORDER BY in this class therefore sorts them by their stored value, not by a number
        // parsed in Java. If they are stored as text, they compare character by character, so "9"
        // ranks above "10" in a descending sort.
        statement.bindString(2, entity.getSortTime());
        statement.bindString(3, entity.getTotalTime());
        statement.bindString(4, entity.getTimeYear());
        statement.bindString(5, entity.getTimeMonth());
        // pattern is bound as an integer. It is the only int column besides id, and every reader
        // reads it back with getInt.
        statement.bindLong(6, entity.getPattern());
        statement.bindString(7, entity.getType());
        statement.bindString(8, entity.getAmount());
        // Year, Month and day, together with their "2" counterparts, are separate text columns.
        // The same-year, same-month and same-day queries compare each pair as strings, so the
        // exact formatting written here decides what matches.
        statement.bindString(9, entity.getYear());
        statement.bindString(10, entity.getMonth());
        statement.bindString(11, entity.getDay());
        statement.bindString(12, entity.getYear2());
        statement.bindString(13, entity.getMonth2());
        statement.bindString(14, entity.getDay2());
        // Positions 15 to 21 are the seven long timestamps. The range queries compare timestamp at
        // position 21 against the start and end pairs bound here, so a row only appears in a range
        // listing if its own pair brackets its own timestamp.
        statement.bindLong(15, entity.getTimestampStart());
        statement.bindLong(16, entity.getTimestampEnd());
        statement.bindLong(17, entity.getYearTimestampStarts());
        statement.bindLong(18, entity.getYearTimestampEnd());
        statement.bindLong(19, entity.getRandomTimestampStart());
        statement.bindLong(20, entity.getRandomTimestampEnd());
        // timestamp is bound last, matching its place at the end of the column list.
        statement.bindLong(21, entity.getTimestamp());
      }
    };
    // Delete-by-entity statement. Its createQuery and bind use only the key.
    this.__deletionAdapterOfLockInfo = new EntityDeletionOrUpdateAdapter<LockInfo>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key identifies the row. If no row has that id, the statement deletes
        // nothing and raises no error.
        return "DELETE FROM `LockInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LockInfo entity) {
        // The single placeholder is the WHERE id, so index 1 is the whole binding.
        statement.bindLong(1, entity.getId());
      }
    };
    // Update statement for update. It binds 22 values: the 21 new column values followed by the id
    // that selects the row.
    this.__updateAdapterOfLockInfo = new EntityDeletionOrUpdateAdapter<LockInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT rewrites every column, including id itself. The 21 SET placeholders are
        // followed by a 22nd in the WHERE clause. With OR ABORT, a constraint conflict aborts the
        // statement and throws, so update's transaction is never marked successful.
        return "UPDATE OR ABORT `LockInfo` SET `id` = ?,`sortTime` = ?,`totalTime` = ?,`timeYear` = ?,`timeMonth` = ?,`pattern` = ?,`type` = ?,`amount` = ?,`Year` = ?,`Month` = ?,`day` = ?,`Year2` = ?,`Month2` = ?,`day2` = ?,`timestampStart` = ?,`timestampEnd` = ?,`yearTimestampStarts` = ?,`yearTimestampEnd` = ?,`randomTimestampStart` = ?,`randomTimestampEnd` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LockInfo entity) {
        // Index 1 sets id to the entity's own id, so the key is written back unchanged rather than
        // moved to a new value.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getSortTime());
        statement.bindString(3, entity.getTotalTime());
        statement.bindString(4, entity.getTimeYear());
        statement.bindString(5, entity.getTimeMonth());
        // pattern again goes in as a long at the sixth placeholder, mirroring the insert binding.
        statement.bindLong(6, entity.getPattern());
        statement.bindString(7, entity.getType());
        statement.bindString(8, entity.getAmount());
        statement.bindString(9, entity.getYear());
        statement.bindString(10, entity.getMonth());
        statement.bindString(11, entity.getDay());
        statement.bindString(12, entity.getYear2());
        statement.bindString(13, entity.getMonth2());
        statement.bindString(14, entity.getDay2());
        // The timestamp columns are rewritten too. After an update, the range queries judge the
        // row by the new start, end and timestamp values.
        statement.bindLong(15, entity.getTimestampStart());
        statement.bindLong(16, entity.getTimestampEnd());
        statement.bindLong(17, entity.getYearTimestampStarts());
        statement.bindLong(18, entity.getYearTimestampEnd());
        statement.bindLong(19, entity.getRandomTimestampStart());
        statement.bindLong(20, entity.getRandomTimestampEnd());
        statement.bindLong(21, entity.getTimestamp());
        // Index 22 fills the WHERE id. Because it binds the same id as index 1, an entity with id
        // 5 updates row 5 and keeps it at 5. An entity whose id matches no row updates nothing.
        statement.bindLong(22, entity.getId());
      }
    };
    // Statement that removes every row. There is no WHERE clause, so nothing needs binding before
    // it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Lower-case SQL keywords and the unquoted table name are equivalent to the quoted forms
        // used by the adapters.
        final String _query = "delete from LockInfo";
        return _query;
      }
    };
    // Statement for deleteById. The compiled form is kept and lent out again on later calls
    // instead of being rebuilt.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The lone placeholder is filled by deleteById after acquire and before execution.
        final String _query = "delete from LockInfo where id = ?";
        return _query;
      }
    };
  }

  /**
   * Reports the type converters this DAO needs. The list is empty because every column maps to an
   * int, long or String that statements bind and cursors read directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, LockInfo> pagingByYearTimestamp() {
    // Both sort keys are descending. Rows tied on totalTime are ordered by sortTime, and rows tied
    // on both come back in whatever order SQLite produces.
    final String _sql = "select * from LockInfo where timestamp >= yearTimestampStarts and  timestamp <= yearTimestampEnd  order by totalTime desc,sortTime desc";
    // Zero bound arguments: the filter compares columns within the same row, so the query never
    // takes parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name tells the paging source which table to watch. When LockInfo changes, the
    // source is invalidated, and the pager must obtain a new one from this method. The query is
    // handed over here and reused for each page load, so this method does not release it.
    return new LimitOffsetPagingSource<LockInfo>(_statement, __db, "LockInfo") {
      @Override
      public List<LockInfo> convertRows(Cursor cursor) {
        // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
        // throws if a name is absent from the result, which happens if the table lacks a column
        // with exactly that spelling, including case.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(cursor, "sortTime");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
        final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(cursor, "timeYear");
        final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(cursor, "timeMonth");
        final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "Year");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "Month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
        final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(cursor, "Year2");
        final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "Month2");
        final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(cursor, "day2");
        final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "timestampStart");
        final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEnd");
        final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampStarts");
        final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampEnd");
        final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampStart");
        final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampEnd");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        // Capacity comes from the page cursor's row count, so the list does not grow while rows
        // are added.
        final List<LockInfo> _result = new ArrayList<LockInfo>(cursor.getCount());
        // The cursor starts before its first row, so the first moveToNext lands on row one. An
        // empty page skips the loop and returns an empty list.
        while(cursor.moveToNext()) {
          final LockInfo _item;
          // A fresh LockInfo per row. Values are copied in through setters, so the returned
          // objects do not depend on the cursor after the loop.
          _item = new LockInfo();
          final int _tmpId;
          // id is read with getInt, matching the int type of the entity's id even though it is
          // bound with bindLong.
          _tmpId = cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpSortTime;
          _tmpSortTime = cursor.getString(_cursorIndexOfSortTime);
          _item.setSortTime(_tmpSortTime);
          final String _tmpTotalTime;
          _tmpTotalTime = cursor.getString(_cursorIndexOfTotalTime);
          _item.setTotalTime(_tmpTotalTime);
          final String _tmpTimeYear;
          _tmpTimeYear = cursor.getString(_cursorIndexOfTimeYear);
          _item.setTimeYear(_tmpTimeYear);
          final String _tmpTimeMonth;
          _tmpTimeMonth = cursor.getString(_cursorIndexOfTimeMonth);
          _item.setTimeMonth(_tmpTimeMonth);
          final int _tmpPattern;
          // pattern is the one non-key column read with getInt; the other non-text columns below
          // use getLong.
          _tmpPattern = cursor.getInt(_cursorIndexOfPattern);
          _item.setPattern(_tmpPattern);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          _item.setType(_tmpType);
          final String _tmpAmount;
          _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final String _tmpYear;
          _tmpYear = cursor.getString(_cursorIndexOfYear);
          _item.setYear(_tmpYear);
          final String _tmpMonth;
          _tmpMonth = cursor.getString(_cursorIndexOfMonth);
          _item.setMonth(_tmpMonth);
          final String _tmpDay;
          _tmpDay = cursor.getString(_cursorIndexOfDay);
          _item.setDay(_tmpDay);
          final String _tmpYear2;
          _tmpYear2 = cursor.getString(_cursorIndexOfYear2);
          _item.setYear2(_tmpYear2);
          final String _tmpMonth2;
          _tmpMonth2 = cursor.getString(_cursorIndexOfMonth2);
          _item.setMonth2(_tmpMonth2);
          final String _tmpDay2;
          _tmpDay2 = cursor.getString(_cursorIndexOfDay2);
          _item.setDay2(_tmpDay2);
          final long _tmpTimestampStart;
          // The seven timestamps are read with getLong, because they are bound as longs and would
          // not fit an int range in general.
          _tmpTimestampStart = cursor.getLong(_cursorIndexOfTimestampStart);
          _item.setTimestampStart(_tmpTimestampStart);
          final long _tmpTimestampEnd;
          _tmpTimestampEnd = cursor.getLong(_cursorIndexOfTimestampEnd);
          _item.setTimestampEnd(_tmpTimestampEnd);
          final long _tmpYearTimestampStarts;
          _tmpYearTimestampStarts = cursor.getLong(_cursorIndexOfYearTimestampStarts);
          _item.setYearTimestampStarts(_tmpYearTimestampStarts);
          final long _tmpYearTimestampEnd;
          _tmpYearTimestampEnd = cursor.getLong(_cursorIndexOfYearTimestampEnd);
          _item.setYearTimestampEnd(_tmpYearTimestampEnd);
          final long _tmpRandomTimestampStart;
          _tmpRandomTimestampStart = cursor.getLong(_cursorIndexOfRandomTimestampStart);
          _item.setRandomTimestampStart(_tmpRandomTimestampStart);
          final long _tmpRandomTimestampEnd;
          _tmpRandomTimestampEnd = cursor.getLong(_cursorIndexOfRandomTimestampEnd);
          _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          _result.add(_item);
        }
        // Returns only this page's rows. The paging source pairs them with offset keys for the
        // previous and next loads.
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, LockInfo> pagingSameMonth() {
    // Same ranking as the other listings, so switching filters keeps rows ordered by totalTime,
    // then sortTime.
    final String _sql = "select * from LockInfo where Month = Month2 order by totalTime desc,sortTime desc";
    // No arguments to bind; the comparison is between two columns of each row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the whole LockInfo table means any write through this class invalidates this
    // source, not only writes that change which rows match.
    return new LimitOffsetPagingSource<LockInfo>(_statement, __db, "LockInfo") {
      @Override
      public List<LockInfo> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(cursor, "sortTime");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
        final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(cursor, "timeYear");
        final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(cursor, "timeMonth");
        final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "Year");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "Month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
        final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(cursor, "Year2");
        final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "Month2");
        final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(cursor, "day2");
        final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "timestampStart");
        final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEnd");
        final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampStarts");
        final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampEnd");
        final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampStart");
        final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampEnd");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        // Sized to the page, not the table, because the cursor holds only the current LIMIT
        // window.
        final List<LockInfo> _result = new ArrayList<LockInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final LockInfo _item;
          _item = new LockInfo();
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpSortTime;
          _tmpSortTime = cursor.getString(_cursorIndexOfSortTime);
          _item.setSortTime(_tmpSortTime);
          final String _tmpTotalTime;
          _tmpTotalTime = cursor.getString(_cursorIndexOfTotalTime);
          _item.setTotalTime(_tmpTotalTime);
          final String _tmpTimeYear;
          _tmpTimeYear = cursor.getString(_cursorIndexOfTimeYear);
          _item.setTimeYear(_tmpTimeYear);
          final String _tmpTimeMonth;
          _tmpTimeMonth = cursor.getString(_cursorIndexOfTimeMonth);
          _item.setTimeMonth(_tmpTimeMonth);
          final int _tmpPattern;
          _tmpPattern = cursor.getInt(_cursorIndexOfPattern);
          _item.setPattern(_tmpPattern);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          _item.setType(_tmpType);
          final String _tmpAmount;
          _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final String _tmpYear;
          _tmpYear = cursor.getString(_cursorIndexOfYear);
          _item.setYear(_tmpYear);
          final String _tmpMonth;
          // Month and Month2 are both copied back even though the filter already made them equal,
          // so callers can read either field.
          _tmpMonth = cursor.getString(_cursorIndexOfMonth);
          _item.setMonth(_tmpMonth);
          final String _tmpDay;
          _tmpDay = cursor.getString(_cursorIndexOfDay);
          _item.setDay(_tmpDay);
          final String _tmpYear2;
          _tmpYear2 = cursor.getString(_cursorIndexOfYear2);
          _item.setYear2(_tmpYear2);
          final String _tmpMonth2;
          _tmpMonth2 = cursor.getString(_cursorIndexOfMonth2);
          _item.setMonth2(_tmpMonth2);
          final String _tmpDay2;
          _tmpDay2 = cursor.getString(_cursorIndexOfDay2);
          _item.setDay2(_tmpDay2);
          final long _tmpTimestampStart;
          _tmpTimestampStart = cursor.getLong(_cursorIndexOfTimestampStart);
          _item.setTimestampStart(_tmpTimestampStart);
          final long _tmpTimestampEnd;
          _tmpTimestampEnd = cursor.getLong(_cursorIndexOfTimestampEnd);
          _item.setTimestampEnd(_tmpTimestampEnd);
          final long _tmpYearTimestampStarts;
          _tmpYearTimestampStarts = cursor.getLong(_cursorIndexOfYearTimestampStarts);
          _item.setYearTimestampStarts(_tmpYearTimestampStarts);
          final long _tmpYearTimestampEnd;
          _tmpYearTimestampEnd = cursor.getLong(_cursorIndexOfYearTimestampEnd);
          _item.setYearTimestampEnd(_tmpYearTimestampEnd);
          final long _tmpRandomTimestampStart;
          _tmpRandomTimestampStart = cursor.getLong(_cursorIndexOfRandomTimestampStart);
          _item.setRandomTimestampStart(_tmpRandomTimestampStart);
          final long _tmpRandomTimestampEnd;
          _tmpRandomTimestampEnd = cursor.getLong(_cursorIndexOfRandomTimestampEnd);
          _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          _result.add(_item);
        }
        // The list is handed back to the paging source, which decides whether more pages follow.
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, LockInfo> pagingSameDay() {
    // The extra filter aside, this is the same SELECT and ranking as pagingSameMonth, so both
    // lists rank matching rows identically.
    final String _sql = "select * from LockInfo where day = day2 order by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A new source is built per call, each with its own query object, so two callers never share
    // paging state.
    return new LimitOffsetPagingSource<LockInfo>(_statement, __db, "LockInfo") {
      @Override
      public List<LockInfo> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(cursor, "sortTime");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
        final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(cursor, "timeYear");
        final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(cursor, "timeMonth");
        final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "Year");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "Month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
        final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(cursor, "Year2");
        final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "Month2");
        final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(cursor, "day2");
        final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "timestampStart");
        final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEnd");
        final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampStarts");
        final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampEnd");
        final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampStart");
        final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampEnd");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        // An empty page gives a zero-capacity list and the loop below never runs.
        final List<LockInfo> _result = new ArrayList<LockInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final LockInfo _item;
          _item = new LockInfo();
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpSortTime;
          _tmpSortTime = cursor.getString(_cursorIndexOfSortTime);
          _item.setSortTime(_tmpSortTime);
          final String _tmpTotalTime;
          _tmpTotalTime = cursor.getString(_cursorIndexOfTotalTime);
          _item.setTotalTime(_tmpTotalTime);
          final String _tmpTimeYear;
          _tmpTimeYear = cursor.getString(_cursorIndexOfTimeYear);
          _item.setTimeYear(_tmpTimeYear);
          final String _tmpTimeMonth;
          _tmpTimeMonth = cursor.getString(_cursorIndexOfTimeMonth);
          _item.setTimeMonth(_tmpTimeMonth);
          final int _tmpPattern;
          _tmpPattern = cursor.getInt(_cursorIndexOfPattern);
          _item.setPattern(_tmpPattern);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          _item.setType(_tmpType);
          final String _tmpAmount;
          _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final String _tmpYear;
          _tmpYear = cursor.getString(_cursorIndexOfYear);
          _item.setYear(_tmpYear);
          final String _tmpMonth;
          _tmpMonth = cursor.getString(_cursorIndexOfMonth);
          _item.setMonth(_tmpMonth);
          final String _tmpDay;
          _tmpDay = cursor.getString(_cursorIndexOfDay);
          // day and day2 are copied as their raw strings; any parsing into numbers is left to
          // callers.
          _item.setDay(_tmpDay);
          final String _tmpYear2;
          _tmpYear2 = cursor.getString(_cursorIndexOfYear2);
          _item.setYear2(_tmpYear2);
          final String _tmpMonth2;
          _tmpMonth2 = cursor.getString(_cursorIndexOfMonth2);
          _item.setMonth2(_tmpMonth2);
          final String _tmpDay2;
          _tmpDay2 = cursor.getString(_cursorIndexOfDay2);
          _item.setDay2(_tmpDay2);
          final long _tmpTimestampStart;
          _tmpTimestampStart = cursor.getLong(_cursorIndexOfTimestampStart);
          _item.setTimestampStart(_tmpTimestampStart);
          final long _tmpTimestampEnd;
          _tmpTimestampEnd = cursor.getLong(_cursorIndexOfTimestampEnd);
          _item.setTimestampEnd(_tmpTimestampEnd);
          final long _tmpYearTimestampStarts;
          _tmpYearTimestampStarts = cursor.getLong(_cursorIndexOfYearTimestampStarts);
          _item.setYearTimestampStarts(_tmpYearTimestampStarts);
          final long _tmpYearTimestampEnd;
          _tmpYearTimestampEnd = cursor.getLong(_cursorIndexOfYearTimestampEnd);
          _item.setYearTimestampEnd(_tmpYearTimestampEnd);
          final long _tmpRandomTimestampStart;
          _tmpRandomTimestampStart = cursor.getLong(_cursorIndexOfRandomTimestampStart);
          _item.setRandomTimestampStart(_tmpRandomTimestampStart);
          final long _tmpRandomTimestampEnd;
          _tmpRandomTimestampEnd = cursor.getLong(_cursorIndexOfRandomTimestampEnd);
          _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          _result.add(_item);
        }
        // Rows come back in cursor order, which the ORDER BY has already fixed.
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, LockInfo> pagingByTimestampRange() {
    // The bounds are columns of the row itself, not parameters. Changing the window for a row
    // means updating that row's timestampStart and timestampEnd.
    final String _sql = "select * from LockInfo where timestamp >= timestampStart and  timestamp <= timestampEnd order by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Invalidation covers this filter too. An update that moves a row's window in or out of range
    // shows up after the source reloads.
    return new LimitOffsetPagingSource<LockInfo>(_statement, __db, "LockInfo") {
      @Override
      public List<LockInfo> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(cursor, "sortTime");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
        final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(cursor, "timeYear");
        final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(cursor, "timeMonth");
        final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "Year");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "Month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
        final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(cursor, "Year2");
        final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "Month2");
        final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(cursor, "day2");
        final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "timestampStart");
        final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEnd");
        final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampStarts");
        final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampEnd");
        final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampStart");
        final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampEnd");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        // Capacity matches the page's rows, so a full page fills the list without resizing.
        final List<LockInfo> _result = new ArrayList<LockInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final LockInfo _item;
          _item = new LockInfo();
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpSortTime;
          _tmpSortTime = cursor.getString(_cursorIndexOfSortTime);
          _item.setSortTime(_tmpSortTime);
          final String _tmpTotalTime;
          _tmpTotalTime = cursor.getString(_cursorIndexOfTotalTime);
          _item.setTotalTime(_tmpTotalTime);
          final String _tmpTimeYear;
          _tmpTimeYear = cursor.getString(_cursorIndexOfTimeYear);
          _item.setTimeYear(_tmpTimeYear);
          final String _tmpTimeMonth;
          _tmpTimeMonth = cursor.getString(_cursorIndexOfTimeMonth);
          _item.setTimeMonth(_tmpTimeMonth);
          final int _tmpPattern;
          _tmpPattern = cursor.getInt(_cursorIndexOfPattern);
          _item.setPattern(_tmpPattern);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          _item.setType(_tmpType);
          final String _tmpAmount;
          _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final String _tmpYear;
          _tmpYear = cursor.getString(_cursorIndexOfYear);
          _item.setYear(_tmpYear);
          final String _tmpMonth;
          _tmpMonth = cursor.getString(_cursorIndexOfMonth);
          _item.setMonth(_tmpMonth);
          final String _tmpDay;
          _tmpDay = cursor.getString(_cursorIndexOfDay);
          _item.setDay(_tmpDay);
          final String _tmpYear2;
          _tmpYear2 = cursor.getString(_cursorIndexOfYear2);
          _item.setYear2(_tmpYear2);
          final String _tmpMonth2;
          _tmpMonth2 = cursor.getString(_cursorIndexOfMonth2);
          _item.setMonth2(_tmpMonth2);
          final String _tmpDay2;
          _tmpDay2 = cursor.getString(_cursorIndexOfDay2);
          _item.setDay2(_tmpDay2);
          final long _tmpTimestampStart;
          _tmpTimestampStart = cursor.getLong(_cursorIndexOfTimestampStart);
          // timestampStart and timestampEnd are copied back, so callers can see the window each
          // returned row matched against.
          _item.setTimestampStart(_tmpTimestampStart);
          final long _tmpTimestampEnd;
          _tmpTimestampEnd = cursor.getLong(_cursorIndexOfTimestampEnd);
          _item.setTimestampEnd(_tmpTimestampEnd);
          final long _tmpYearTimestampStarts;
          _tmpYearTimestampStarts = cursor.getLong(_cursorIndexOfYearTimestampStarts);
          _item.setYearTimestampStarts(_tmpYearTimestampStarts);
          final long _tmpYearTimestampEnd;
          _tmpYearTimestampEnd = cursor.getLong(_cursorIndexOfYearTimestampEnd);
          _item.setYearTimestampEnd(_tmpYearTimestampEnd);
          final long _tmpRandomTimestampStart;
          _tmpRandomTimestampStart = cursor.getLong(_cursorIndexOfRandomTimestampStart);
          _item.setRandomTimestampStart(_tmpRandomTimestampStart);
          final long _tmpRandomTimestampEnd;
          _tmpRandomTimestampEnd = cursor.getLong(_cursorIndexOfRandomTimestampEnd);
          _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          _result.add(_item);
        }
        // The finished page list goes back to the paging source.
        return _result;
      }
    };
  }

  @Override
  public PagingSource<Integer, LockInfo> pagingByRandomTimestampRange() {
    // This has the same shape as the other range queries, with only the bound columns swapped. Its
    // ranking is identical, so results from different range filters can be compared row for row.
    final String _sql = "select * from LockInfo where timestamp >= randomTimestampStart and  timestamp <= randomTimestampEnd order by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is passed to the source along with the table to observe; it is reused, not
    // released, for later page loads.
    return new LimitOffsetPagingSource<LockInfo>(_statement, __db, "LockInfo") {
      @Override
      public List<LockInfo> convertRows(Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(cursor, "sortTime");
        final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(cursor, "totalTime");
        final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(cursor, "timeYear");
        final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(cursor, "timeMonth");
        final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(cursor, "pattern");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(cursor, "Year");
        final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(cursor, "Month");
        final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(cursor, "day");
        final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(cursor, "Year2");
        final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(cursor, "Month2");
        final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(cursor, "day2");
        final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "timestampStart");
        final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "timestampEnd");
        final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampStarts");
        final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "yearTimestampEnd");
        final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampStart");
        final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(cursor, "randomTimestampEnd");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        // An empty window gives an empty list without touching the loop body.
        final List<LockInfo> _result = new ArrayList<LockInfo>(cursor.getCount());
        while(cursor.moveToNext()) {
          final LockInfo _item;
          _item = new LockInfo();
          final int _tmpId;
          _tmpId = cursor.getInt(_cursorIndexOfId);
          _item.setId(_tmpId);
          final String _tmpSortTime;
          _tmpSortTime = cursor.getString(_cursorIndexOfSortTime);
          _item.setSortTime(_tmpSortTime);
          final String _tmpTotalTime;
          _tmpTotalTime = cursor.getString(_cursorIndexOfTotalTime);
          _item.setTotalTime(_tmpTotalTime);
          final String _tmpTimeYear;
          _tmpTimeYear = cursor.getString(_cursorIndexOfTimeYear);
          _item.setTimeYear(_tmpTimeYear);
          final String _tmpTimeMonth;
          _tmpTimeMonth = cursor.getString(_cursorIndexOfTimeMonth);
          _item.setTimeMonth(_tmpTimeMonth);
          final int _tmpPattern;
          _tmpPattern = cursor.getInt(_cursorIndexOfPattern);
          _item.setPattern(_tmpPattern);
          final String _tmpType;
          _tmpType = cursor.getString(_cursorIndexOfType);
          _item.setType(_tmpType);
          final String _tmpAmount;
          _tmpAmount = cursor.getString(_cursorIndexOfAmount);
          _item.setAmount(_tmpAmount);
          final String _tmpYear;
          _tmpYear = cursor.getString(_cursorIndexOfYear);
          _item.setYear(_tmpYear);
          final String _tmpMonth;
          _tmpMonth = cursor.getString(_cursorIndexOfMonth);
          _item.setMonth(_tmpMonth);
          final String _tmpDay;
          _tmpDay = cursor.getString(_cursorIndexOfDay);
          _item.setDay(_tmpDay);
          final String _tmpYear2;
          _tmpYear2 = cursor.getString(_cursorIndexOfYear2);
          _item.setYear2(_tmpYear2);
          final String _tmpMonth2;
          _tmpMonth2 = cursor.getString(_cursorIndexOfMonth2);
          _item.setMonth2(_tmpMonth2);
          final String _tmpDay2;
          _tmpDay2 = cursor.getString(_cursorIndexOfDay2);
          _item.setDay2(_tmpDay2);
          final long _tmpTimestampStart;
          _tmpTimestampStart = cursor.getLong(_cursorIndexOfTimestampStart);
          _item.setTimestampStart(_tmpTimestampStart);
          final long _tmpTimestampEnd;
          _tmpTimestampEnd = cursor.getLong(_cursorIndexOfTimestampEnd);
          _item.setTimestampEnd(_tmpTimestampEnd);
          final long _tmpYearTimestampStarts;
          _tmpYearTimestampStarts = cursor.getLong(_cursorIndexOfYearTimestampStarts);
          _item.setYearTimestampStarts(_tmpYearTimestampStarts);
          final long _tmpYearTimestampEnd;
          _tmpYearTimestampEnd = cursor.getLong(_cursorIndexOfYearTimestampEnd);
          _item.setYearTimestampEnd(_tmpYearTimestampEnd);
          final long _tmpRandomTimestampStart;
          _tmpRandomTimestampStart = cursor.getLong(_cursorIndexOfRandomTimestampStart);
          // randomTimestampStart and randomTimestampEnd are carried into the entity unchanged, so
          // writing it back through update preserves them.
          _item.setRandomTimestampStart(_tmpRandomTimestampStart);
          final long _tmpRandomTimestampEnd;
          _tmpRandomTimestampEnd = cursor.getLong(_cursorIndexOfRandomTimestampEnd);
          _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
          final long _tmpTimestamp;
          _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
          _item.setTimestamp(_tmpTimestamp);
          _result.add(_item);
        }
        // Returns the mapped page; no cursor close here, since the paging source supplied the
        // cursor.
        return _result;
      }
    };
  }

  @Override
  public List<LockInfo> getAll() {
    final String _sql = "select * from LockInfo order by totalTime desc,sortTime desc";
    // acquire takes a RoomSQLiteQuery sized for the given argument count, here 0, and it must be
    // returned with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if a suspending transaction is in progress on this database that the current thread
    // is not part of, instead of blocking on the connection it holds.
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor as returned, not copied into memory first, and null means no
    // cancellation signal, so the query cannot be stopped once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The try begins as soon as the cursor exists, so the cursor and query are both freed even if
    // a column lookup throws.
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Capacity equals the total row count, since this cursor covers the whole table.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      // Each step copies one row. With three rows, the loop runs three times and the list ends
      // with three entities in ranked order.
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // Returned from inside the try; the finally still runs before the caller receives the list.
      return _result;
    } finally {
      // The cursor is closed first, then the query is released. After release, the RoomSQLiteQuery
      // can be handed out again and must not be used here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final LockInfo lockInfo) {
    // The same guard as the reads: a blocking write is refused while another thread's suspending
    // transaction holds the database.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits before the try, so the finally only ends a transaction that was
    // actually opened.
    __db.beginTransaction();
    try {
      // The method returns void, so a key SQLite chooses for an id of 0 is not reported back to
      // the caller.
      __insertionAdapterOfLockInfo.insert(lockInfo);
      // Reached only when the insert did not throw; without it, endTransaction would discard the
      // new row.
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, committing after a successful insert or rolling back after a failure.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement, or a new one if it is already lent. The
    // outer finally hands it back with release whatever happens inside.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Placeholder indexes start at 1 as SQLite's do. The id is bound before the transaction
    // begins, so a binding failure never leaves a transaction open.
    _stmt.bindLong(_argIndex, id);
    try {
      // Nested try blocks: the inner finally ends the transaction and the outer finally releases
      // the statement, so a failing delete still does both, in that order.
      __db.beginTransaction();
      try {
        // Returns the number of rows removed, 0 or 1 for a key column; the value is dropped here.
        _stmt.executeUpdateDelete();
        // Marks the delete for commit; skipped if executeUpdateDelete throws, in which case
        // endTransaction rolls back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next deleteById reuse the compiled SQL instead of
      // preparing it again.
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<LockInfo> listByYearTimestamp() {
    // Only whitespace differs from the paging query, so both return the same rows in the same
    // order.
    final String _sql = "select * from LockInfo where timestamp >= yearTimestampStarts and  timestamp <= yearTimestampEnd order  by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before the query opens a cursor, so a disallowed call fails without touching the
    // database.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread; the whole result is read before this method
    // returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is sized to the full match count, since there is no LIMIT here.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // The list is fully built, so the cursor can close in the finally without affecting what the
      // caller gets.
      return _result;
    } finally {
      // Closing before release keeps the order used by every blocking reader here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockInfo> listByRandomTimestamp() {
    // With bounds 10 and 20 on a row, its timestamp of 20 matches and 21 does not, exactly as in
    // the paging variant.
    final String _sql = "select * from LockInfo where timestamp >= randomTimestampStart and  timestamp <= randomTimestampEnd order  by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A plain cursor over all matches; no invalidation tracking, so the list is a snapshot taken
    // when the query runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Zero matches give an empty list, never null.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // Each element is a new LockInfo, independent of the cursor closed below.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockInfo> listByTimestampRange() {
    // The text is identical to the paging query, so both views select and rank the same rows.
    final String _sql = "select * from LockInfo where timestamp >= timestampStart and  timestamp <= timestampEnd order by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query holds no arguments, so the pooled query needs nothing bound before it runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Capacity from getCount covers every matching row at once.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // Returned before the finally closes the cursor and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockInfo> listSameDay() {
    // Rows with NULL in day or day2 are excluded, because the equality is not true for NULL.
    final String _sql = "select * from LockInfo where day = day2  order  by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks until the full set of same-day rows is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Sized to all matches, which may be every row if each row's two day strings agree.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // The snapshot list goes back to the caller; later writes do not change it.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LockInfo> listSameMonth() {
    // The same ranking keeps this list aligned with the paging variant's order.
    final String _sql = "select * from LockInfo where Month = Month2  order  by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A plain cursor, closed in the finally once every row has been copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // The list is presized so copying all matches never resizes it.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // Returns the full same-month list in ranked order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int existsById(final int id) {
    // select 1 with limit 1 stops at the first match and returns a constant instead of any column
    // data.
    final String _sql = "select 1 from LockInfo where id = ? limit 1";
    // The argument count of 1 sizes the pooled query for the one placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long without loss when bound.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // moveToFirst is false on an empty result, which is the no-such-id case.
      if(_cursor.moveToFirst()) {
        // Column 0 is the constant 1 from the SELECT, so this branch yields 1 whenever a row
        // matched.
        _result = _cursor.getInt(0);
      } else {
        // No matching row maps to 0 rather than an exception.
        _result = 0;
      }
      return _result;
    } finally {
      // The finally closes the cursor and releases the query on both the found and not-found
      // paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final LockInfo lockInfo) {
    __db.assertNotSuspendingTransaction();
    // Opened outside the try, so endTransaction is only reached for a transaction that began.
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE and returns the number of rows changed; that count
      // is dropped here.
      __updateAdapterOfLockInfo.handle(lockInfo);
      // Reached only if handle did not throw, so a failed update is rolled back by endTransaction.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LockInfo> listSameYear() {
    // A NULL in Year or Year2 excludes the row, as with the other equality filters.
    final String _sql = "select * from LockInfo where Year == Year2 order  by totalTime desc,sortTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocks on the caller's thread until every same-year row has been read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSortTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sortTime");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final int _cursorIndexOfTimeYear = CursorUtil.getColumnIndexOrThrow(_cursor, "timeYear");
      final int _cursorIndexOfTimeMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMonth");
      final int _cursorIndexOfPattern = CursorUtil.getColumnIndexOrThrow(_cursor, "pattern");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "Year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "Month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfYear2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Year2");
      final int _cursorIndexOfMonth2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Month2");
      final int _cursorIndexOfDay2 = CursorUtil.getColumnIndexOrThrow(_cursor, "day2");
      final int _cursorIndexOfTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampStart");
      final int _cursorIndexOfTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampEnd");
      final int _cursorIndexOfYearTimestampStarts = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampStarts");
      final int _cursorIndexOfYearTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTimestampEnd");
      final int _cursorIndexOfRandomTimestampStart = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampStart");
      final int _cursorIndexOfRandomTimestampEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "randomTimestampEnd");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Capacity is the number of same-year rows, possibly the whole table.
      final List<LockInfo> _result = new ArrayList<LockInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LockInfo _item;
        _item = new LockInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSortTime;
        _tmpSortTime = _cursor.getString(_cursorIndexOfSortTime);
        _item.setSortTime(_tmpSortTime);
        final String _tmpTotalTime;
        _tmpTotalTime = _cursor.getString(_cursorIndexOfTotalTime);
        _item.setTotalTime(_tmpTotalTime);
        final String _tmpTimeYear;
        _tmpTimeYear = _cursor.getString(_cursorIndexOfTimeYear);
        _item.setTimeYear(_tmpTimeYear);
        final String _tmpTimeMonth;
        _tmpTimeMonth = _cursor.getString(_cursorIndexOfTimeMonth);
        _item.setTimeMonth(_tmpTimeMonth);
        final int _tmpPattern;
        _tmpPattern = _cursor.getInt(_cursorIndexOfPattern);
        _item.setPattern(_tmpPattern);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpAmount;
        _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        _item.setAmount(_tmpAmount);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpDay;
        _tmpDay = _cursor.getString(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final String _tmpYear2;
        _tmpYear2 = _cursor.getString(_cursorIndexOfYear2);
        _item.setYear2(_tmpYear2);
        final String _tmpMonth2;
        _tmpMonth2 = _cursor.getString(_cursorIndexOfMonth2);
        _item.setMonth2(_tmpMonth2);
        final String _tmpDay2;
        _tmpDay2 = _cursor.getString(_cursorIndexOfDay2);
        _item.setDay2(_tmpDay2);
        final long _tmpTimestampStart;
        _tmpTimestampStart = _cursor.getLong(_cursorIndexOfTimestampStart);
        _item.setTimestampStart(_tmpTimestampStart);
        final long _tmpTimestampEnd;
        _tmpTimestampEnd = _cursor.getLong(_cursorIndexOfTimestampEnd);
        _item.setTimestampEnd(_tmpTimestampEnd);
        final long _tmpYearTimestampStarts;
        _tmpYearTimestampStarts = _cursor.getLong(_cursorIndexOfYearTimestampStarts);
        _item.setYearTimestampStarts(_tmpYearTimestampStarts);
        final long _tmpYearTimestampEnd;
        _tmpYearTimestampEnd = _cursor.getLong(_cursorIndexOfYearTimestampEnd);
        _item.setYearTimestampEnd(_tmpYearTimestampEnd);
        final long _tmpRandomTimestampStart;
        _tmpRandomTimestampStart = _cursor.getLong(_cursorIndexOfRandomTimestampStart);
        _item.setRandomTimestampStart(_tmpRandomTimestampStart);
        final long _tmpRandomTimestampEnd;
        _tmpRandomTimestampEnd = _cursor.getLong(_cursorIndexOfRandomTimestampEnd);
        _item.setRandomTimestampEnd(_tmpRandomTimestampEnd);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        // Each row becomes its own LockInfo, added in the cursor's ranked order.
        _result.add(_item);
      }
      // The finally releases the cursor and query after this return value is fixed.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

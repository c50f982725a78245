/*
 * Implements GoldDao over a RoomDatabase. The constructor builds an insert adapter, an update
 * adapter and a shared delete statement, and the DAO methods run them. Insert and update share
 * bindEntity for the seven columns; update also binds the entity's id as an eighth parameter for
 * its WHERE clause. Each write runs inside its own transaction, and each of the four DAO methods
 * first asserts it is not inside a suspending transaction. getAll reads a cursor and turns the two
 * decimal columns back into BigDecimal with the same converter that wrote them.
 */
package app.gold.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbenex.bookkeeping.room.entity.GoldEntity;

import converter.DecimalConverter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps GoldEntity rows to and from gold_entity; weight and buyPrice go through DecimalConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GoldDao_Impl implements GoldDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GoldEntity> __insertionAdapterOfGoldEntity;

  // Writes (fromDecimal) and reads (toDecimal) of weight and buyPrice both go through this one
  // instance, so the values round-trip through a single text form.
  private final DecimalConverter __decimalConverter = new DecimalConverter();

  private final EntityDeletionOrUpdateAdapter<GoldEntity> __updateAdapterOfGoldEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public GoldDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGoldEntity = new EntityInsertionAdapter<GoldEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. A GoldEntity
        // built with id 0 gets the next key. Any other id is inserted as given, and ABORT fails
        // the statement if that id already exists.
        return "INSERT OR ABORT INTO `gold_entity` (`id`,`weight`,`buyPrice`,`buyChannel`,`date`,`note`,`urlPath`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GoldEntity entity) {
        bindEntity(statement, entity);
      }
    };
    this.__updateAdapterOfGoldEntity = new EntityDeletionOrUpdateAdapter<GoldEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // bind passes the entity's own id both to SET id and to the WHERE slot, so the id never
        // changes, and an id with no row updates nothing.
        return "UPDATE OR ABORT `gold_entity` SET `id` = ?,`weight` = ?,`buyPrice` = ?,`buyChannel` = ?,`date` = ?,`note` = ?,`urlPath` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final GoldEntity entity) {
        bindEntity(statement, entity);
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM gold_entity WHERE id = ?";
        return _query;
      }
    };
  }

  // Binds slots 1-7 in the column order written in both the INSERT and the UPDATE text, so a
  // change to either column list must match this order. A null from the converter binds SQL NULL.
  private void bindEntity(final SupportSQLiteStatement statement, final GoldEntity entity) {
    statement.bindLong(1, entity.getId());
    final String _tmpWeight = __decimalConverter.fromDecimal(entity.getWeight());
    if (_tmpWeight == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, _tmpWeight);
    }
    final String _tmpBuyPrice = __decimalConverter.fromDecimal(entity.getBuyPrice());
    if (_tmpBuyPrice == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, _tmpBuyPrice);
    }
    statement.bindString(4, entity.getBuyChannel());
    statement.bindLong(5, entity.getDate());
    statement.bindString(6, entity.getNote());
    statement.bindString(7, entity.getUrlPath());
  }

  @Override
  public long insert(final GoldEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid of the inserted row, which is the generated id when the
      // entity's id was 0.
      final long _result = __insertionAdapterOfGoldEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GoldEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGoldEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        // Gives the number of rows removed: 1 for an existing id, 0 when none matches.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<GoldEntity> getAll() {
    final String _sql = "SELECT * FROM gold_entity ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Column indices are looked up once by name, so the column order of SELECT * does not matter.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfBuyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "buyPrice");
      final int _cursorIndexOfBuyChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "buyChannel");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfUrlPath = CursorUtil.getColumnIndexOrThrow(_cursor, "urlPath");
      final List<GoldEntity> _result = new ArrayList<GoldEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A NULL weight or buyPrice, or one the converter maps to null, aborts the whole read with
        // IllegalStateException instead of skipping that row.
        final BigDecimal _tmpWeight = __decimalConverter.toDecimal(_cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getString(_cursorIndexOfWeight));
        if (_tmpWeight == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
        }
        final BigDecimal _tmpBuyPrice = __decimalConverter.toDecimal(_cursor.isNull(_cursorIndexOfBuyPrice) ? null : _cursor.getString(_cursorIndexOfBuyPrice));
        if (_tmpBuyPrice == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.");
        }
        _result.add(new GoldEntity(_cursor.getLong(_cursorIndexOfId), _tmpWeight, _tmpBuyPrice,
            _cursor.getString(_cursorIndexOfBuyChannel), _cursor.getLong(_cursorIndexOfDate),
            _cursor.getString(_cursorIndexOfNote), _cursor.getString(_cursorIndexOfUrlPath)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because this class creates DecimalConverter itself rather than
    // receiving it from outside.
    return Collections.emptyList();
  }
}

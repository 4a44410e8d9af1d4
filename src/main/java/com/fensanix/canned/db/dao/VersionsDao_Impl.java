/*
 * Keeps one version number per uid in the `version` table, read and written through Room.
 * insertVersion adds a row, setVersion overwrites its number and getVersion reads it back; each
 * runs through CoroutinesRoom.execute, so callers suspend and the database work runs on a Room
 * executor. The two writes run inside a transaction. The update and the select match only rows
 * whose entity is 'canned_phrase', while the insert stores whatever entity the DbVersion carries,
 * so an inserted row is visible to the other two only if its entity is 'canned_phrase'.
 */
package com.fensanix.canned.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fensanix.canned.db.entities.DbVersion;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class VersionsDao_Impl implements VersionsDao {
  private final RoomDatabase __db;

  /**
   * Binds a DbVersion to the insert statement in column order: uid, entity, version.
   */
  private final EntityInsertionAdapter<DbVersion> __insertionAdapterOfDbVersion;

  private final SharedSQLiteStatement __preparedStmtOfSetVersion;

  public VersionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDbVersion = new EntityInsertionAdapter<DbVersion>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that would break a uniqueness constraint instead of failing, and
        // insertAndReturnId then yields -1 rather than throwing.
        return "INSERT OR IGNORE INTO `version` (`uid`,`entity`,`version`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbVersion value) {
        // A null uid or entity is bound as SQL NULL; version is a primitive long, so it is always
        // bound as a number.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUid());
        }
        if (value.getEntity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEntity());
        }
        stmt.bindLong(3, value.getVersion());
      }
    };
    this.__preparedStmtOfSetVersion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The uid is compared with =, so a null uid matches no row, because NULL = NULL is not
        // true in SQL.
        final String _query = "UPDATE version SET version = ? WHERE uid = ? AND entity = 'canned_phrase'";
        return _query;
      }
    };
  }

  @Override
  public Object insertVersion(final DbVersion version, final Continuation<? super Long> continuation) {
    // Passing true marks a write, so Room runs the callable on its transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If the insert throws, endTransaction runs without the success flag and the transaction
        // is rolled back.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfDbVersion.insertAndReturnId(version);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setVersion(final String uid, final long version, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The compiled statement is shared, so it is bound here and must be released in the
        // finally block before another call can reuse it; index 1 takes the version and index 2
        // the uid, matching the placeholders.
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetVersion.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, version);
        _argIndex = 2;
        if (uid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uid);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so an update that matches no uid silently changes
          // nothing.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfSetVersion.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getVersion(final String uid, final Continuation<? super Long> continuation) {
    // LIMIT 1 returns a single row even if several rows share the uid.
    final String _sql = "SELECT version FROM version WHERE uid = ? AND entity = 'canned_phrase' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    // The signal lets coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // Null is returned both when no row matches and when the stored version is NULL; for
          // example, a stored 3 gives 3L and an unknown uid gives null.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * No type converters are needed because the bound values are only strings and longs.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores, updates and reads DbReactionHistory rows (id, last_use_time, count) in the
 * reaction_history table of a Room database. Two adapters built in the constructor hold the insert
 * and update SQL and bind entity fields to it, and the blocking write methods reuse them, each
 * inside its own transaction. Reads either block and return one row or null, or return LiveData
 * whose query reruns whenever reaction_history is reported changed. Both reads map the same three
 * columns back into a DbReactionHistory and keep a NULL id as null.
 */
package com.fensanix.mobile.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fensanix.mobile.db.entities.DbReactionHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReactionHistoryDao_Impl implements ReactionHistoryDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DbReactionHistory> __insertionAdapterOfDbReactionHistory;

  private final EntityDeletionOrUpdateAdapter<DbReactionHistory> __updateAdapterOfDbReactionHistory;

  public ReactionHistoryDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDbReactionHistory = new EntityInsertionAdapter<DbReactionHistory>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a row that breaks a constraint such as a repeated key makes the insert
        // throw and changes nothing; an existing row is changed through the update adapter
        // instead.
        return "INSERT OR ABORT INTO `reaction_history` (`id`,`last_use_time`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbReactionHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLastUseTime());
        stmt.bindLong(3, value.getCount());
      }
    };
    this.__updateAdapterOfDbReactionHistory = new EntityDeletionOrUpdateAdapter<DbReactionHistory>(__db) {
      @Override
      public String createQuery() {
        // The id fills both SET and WHERE, so placeholders 1 and 4 carry the same value and the
        // row keeps its key while last_use_time and count change.
        return "UPDATE OR ABORT `reaction_history` SET `id` = ?,`last_use_time` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbReactionHistory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getLastUseTime());
        stmt.bindLong(3, value.getCount());
        // A null id binds NULL to the WHERE clause, and since id = NULL is never true in SQL, the
        // update then touches no row.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
  }

  @Override
  public void addReaction(final DbReactionHistory reaction) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfDbReactionHistory.insert(reaction);
      // Success is marked only after insert returns; if insert throws, the finally still ends the
      // transaction and it rolls back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateReaction(final DbReactionHistory reaction) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of changed rows, which is dropped here, so an update matching no
      // row passes silently.
      __updateAdapterOfDbReactionHistory.handle(reaction);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DbReactionHistory>> getLastReactions(final int count) {
    // LIMIT takes count: count 10 yields the ten rows with the latest last_use_time, newest first,
    // and SQLite treats a negative limit as no limit.
    final String _sql = "SELECT * from reaction_history ORDER BY last_use_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, count);
    // The Callable reruns each time reaction_history is invalidated while the LiveData is active;
    // false means the query does not run inside a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"reaction_history"}, false, new Callable<List<DbReactionHistory>>() {
      @Override
      public List<DbReactionHistory> call() throws Exception {
        // Every rerun uses this same bound statement, so it is not released after the cursor
        // closes.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_use_time");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final List<DbReactionHistory> _result = new ArrayList<DbReactionHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbReactionHistory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpLastUseTime;
            _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            _item = new DbReactionHistory(_tmpId,_tmpLastUseTime,_tmpCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when this Callable is garbage-collected, after
      // the LiveData holding it is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DbReactionHistory getReaction(final String reactionId) {
    final String _sql = "SELECT * from reaction_history WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null reactionId binds NULL, which no row matches under =, so the method then returns null.
    if (reactionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reactionId);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLastUseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_use_time");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final DbReactionHistory _result;
      // Only the first row is mapped; no match gives null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final long _tmpLastUseTime;
        _tmpLastUseTime = _cursor.getLong(_cursorIndexOfLastUseTime);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result = new DbReactionHistory(_tmpId,_tmpLastUseTime,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes; the statement returns to the pool and must not be
      // touched again.
      _statement.release();
    }
  }

  // Empty because every column maps directly to a String, long or int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Runs the input-message queries against a RoomDatabase. The constructor builds one reusable
 * statement holder per write query. Each write method asserts it is not inside a suspending
 * transaction, binds its arguments, and runs in a transaction that is marked successful only after
 * the statement returns, so an exception rolls it back. Pooled statements are released in finally
 * blocks, so they return for reuse even when a write fails. The lookup runs a single-row query and
 * maps the cursor into an InputMessage, or returns null.
 */
package com.fensanix.agentapp.app.chat.input;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InputMessageDao_Impl implements InputMessageDao {
  private final RoomDatabase __db;

  // Writes every column of an entity matched by chat_id; the key is bound twice because it is both
  // set and used in the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<InputMessage> __updateAdapterOfInputMessage;

  private final SharedSQLiteStatement __preparedStmtOfInsert;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfRemoveExpiredMessages;

  public InputMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__updateAdapterOfInputMessage = new EntityDeletionOrUpdateAdapter<InputMessage>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure aborts this statement and throws rather than being
        // skipped.
        return "UPDATE OR ABORT `input_message` SET `chat_id` = ?,`message` = ?,`time_usage` = ? WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InputMessage entity) {
        // Parameters 1 to 3 are the SET values and 4 is the WHERE key; a null message is stored as
        // SQL NULL.
        stmt.bindLong(1, entity.chatId);
        if (entity.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.message);
        }
        stmt.bindLong(3, entity.timeUsage);
        stmt.bindLong(4, entity.chatId);
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO input_message VALUES (?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM input_message WHERE chat_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveExpiredMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM input_message WHERE time_usage < ?";
        return _query;
      }
    };
  }

  @Override
  public void update(final InputMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and runs the update for this one entity; when no row has that chat_id, nothing
      // changes and no error is raised.
      __updateAdapterOfInputMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final int chatId, final String message, final long timeUsage) {
    __db.assertNotSuspendingTransaction();
    // The shared compiled statement is reused across calls, so all three arguments are bound fresh
    // each time before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    _argIndex = 2;
    if (message == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, message);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, timeUsage);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the next insert can reuse the same statement.
      __preparedStmtOfInsert.release(_stmt);
    }
  }

  @Override
  public void delete(final int chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, chatId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void removeExpiredMessages(final long timeUsage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveExpiredMessages.acquire();
    int _argIndex = 1;
    // Only rows with time_usage strictly below this value are deleted; a row saved exactly at the
    // cutoff stays.
    _stmt.bindLong(_argIndex, timeUsage);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveExpiredMessages.release(_stmt);
    }
  }

  @Override
  public InputMessage findInputMessage(final int chatId) {
    final String _sql = "SELECT * FROM input_message WHERE chat_id = ? LIMIT 1";
    // The query object comes from a pool keyed by argument count, one here, and is released
    // together with the cursor in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    // Plain query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfTimeUsage = CursorUtil.getColumnIndexOrThrow(_cursor, "time_usage");
      final InputMessage _result;
      // LIMIT 1 plus moveToFirst means zero rows returns null; otherwise only the first row is
      // mapped.
      if (_cursor.moveToFirst()) {
        _result = new InputMessage();
        _result.chatId = _cursor.getInt(_cursorIndexOfChatId);
        // A NULL message column maps back to a null field, not to a string.
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.timeUsage = _cursor.getLong(_cursorIndexOfTimeUsage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column is an int, a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and reads DbResolvedChat rows in the resolved_chat table, with chat_id, client_id and
 * resolved_at columns. Insert, delete and both reads are suspending calls: CoroutinesRoom.execute
 * runs each Callable off the caller's thread and resumes the Continuation with its result. Writes
 * reuse two adapters built in the constructor and each runs in its own transaction. The two reads
 * instead acquire a pooled statement per call and release it at the end of their Callable.
 */
package com.fensanix.mobile.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fensanix.mobile.db.entities.DbResolvedChat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResolvedChatsDao_Impl implements ResolvedChatsDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<DbResolvedChat> __insertionAdapterOfDbResolvedChat;

  private final EntityDeletionOrUpdateAdapter<DbResolvedChat> __deletionAdapterOfDbResolvedChat;

  public ResolvedChatsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfDbResolvedChat = new EntityInsertionAdapter<DbResolvedChat>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a chat that conflicts on a unique or primary key has its old row
        // deleted and the new one written, so insert also refreshes client_id and resolved_at for
        // a known chat.
        return "INSERT OR REPLACE INTO `resolved_chat` (`chat_id`,`client_id`,`resolved_at`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbResolvedChat value) {
        stmt.bindLong(1, value.getChatId());
        stmt.bindLong(2, value.getClientId());
        stmt.bindLong(3, value.getResolvedAt());
      }
    };
    this.__deletionAdapterOfDbResolvedChat = new EntityDeletionOrUpdateAdapter<DbResolvedChat>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by chat_id alone, so the client_id and resolved_at of the object passed
        // to delete play no part.
        return "DELETE FROM `resolved_chat` WHERE `chat_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DbResolvedChat value) {
        stmt.bindLong(1, value.getChatId());
      }
    };
  }

  @Override
  public Object insert(final DbResolvedChat chat, final Continuation<? super Unit> continuation) {
    // true marks the Callable as transactional, so CoroutinesRoom runs it on Room's transaction
    // dispatcher rather than the query one.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          __insertionAdapterOfDbResolvedChat.insert(chat);
          // Success must be set before returning, otherwise endTransaction in the finally would
          // roll the insert back.
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final DbResolvedChat chat, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          // A chat_id with no row deletes nothing and raises no error; the affected count from
          // handle is discarded.
          __deletionAdapterOfDbResolvedChat.handle(chat);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getResolvedChats(final Continuation<? super List<DbResolvedChat>> continuation) {
    // With no ORDER BY, rows come in no defined order; an empty table gives an empty list, never
    // null.
    final String _sql = "SELECT * from resolved_chat";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read that needs no transaction; the continuation receives the mapped list.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<DbResolvedChat>>() {
      @Override
      public List<DbResolvedChat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfResolvedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_at");
          final List<DbResolvedChat> _result = new ArrayList<DbResolvedChat>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DbResolvedChat _item;
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final long _tmpResolvedAt;
            _tmpResolvedAt = _cursor.getLong(_cursorIndexOfResolvedAt);
            _item = new DbResolvedChat(_tmpChatId,_tmpClientId,_tmpResolvedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released inside the Callable because this statement serves only this one run, unlike a
          // LiveData query that reruns.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getResolvedChat(final long chatId, final Continuation<? super DbResolvedChat> continuation) {
    final String _sql = "SELECT * from resolved_chat WHERE chat_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<DbResolvedChat>() {
      @Override
      public DbResolvedChat call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfResolvedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resolved_at");
          final DbResolvedChat _result;
          // Only the first matching row is mapped; with no row for chatId the continuation resumes
          // with null.
          if(_cursor.moveToFirst()) {
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final long _tmpResolvedAt;
            _tmpResolvedAt = _cursor.getLong(_cursorIndexOfResolvedAt);
            _result = new DbResolvedChat(_tmpChatId,_tmpClientId,_tmpResolvedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty because all three columns are longs read and bound directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

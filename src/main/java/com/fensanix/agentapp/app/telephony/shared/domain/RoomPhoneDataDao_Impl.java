/*
 * Implements the phone_data DAO with prepared SQLite statements on a RoomDatabase. Each write runs
 * in a transaction that is marked successful only after its statement completes, so a thrown error
 * rolls it back in endTransaction. The insert statement is shared and must be released after each
 * use. findPhoneData maps the first matching row to a new RoomPhoneData, or returns null when no
 * row matches.
 */
package com.fensanix.agentapp.app.telephony.shared.domain;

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

public final class RoomPhoneDataDao_Impl implements RoomPhoneDataDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<RoomPhoneData> __updateAdapterOfRoomPhoneData;

  private final SharedSQLiteStatement __preparedStmtOfInsert;

  public RoomPhoneDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Site and user are bound twice: positions 1 to 3 set the new values and positions 4 and 5
    // select the existing row by its key. For example, site 5, user 7 and new id 12 bind 5, 7, 12,
    // 5, 7.
    this.__updateAdapterOfRoomPhoneData = new EntityDeletionOrUpdateAdapter<RoomPhoneData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `phone_data` SET `site_id` = ?,`user_id` = ?,`id` = ? WHERE `site_id` = ? AND `user_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RoomPhoneData value) {
        stmt.bindLong(1, value.siteId);
        stmt.bindLong(2, value.userId);
        stmt.bindLong(3, value.id);
        stmt.bindLong(4, value.siteId);
        stmt.bindLong(5, value.userId);
      }
    };
    this.__preparedStmtOfInsert = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "INSERT INTO phone_data VALUES (?, ?, ?)";
        return _query;
      }
    };
  }

  @Override
  public void update(final RoomPhoneData phoneData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRoomPhoneData.handle(phoneData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final int siteId, final int userId, final int id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is returned in the finally block, even when the insert throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsert.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, siteId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    // Inserting a duplicate site and user pair violates the primary key, so the statement throws
    // and the transaction is not marked successful.
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsert.release(_stmt);
    }
  }

  @Override
  public RoomPhoneData findPhoneData(final int siteId, final int agentId) {
    final String _sql = "SELECT * FROM phone_data WHERE site_id = ? AND user_id = ? LIMIT 1";
    // The query is sized for two bound arguments and is released together with the cursor in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, siteId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, agentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // SELECT *. A missing column throws.
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "site_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final RoomPhoneData _result;
      // At most one row is read, and an empty cursor yields null.
      if(_cursor.moveToFirst()) {
        _result = new RoomPhoneData();
        _result.siteId = _cursor.getInt(_cursorIndexOfSiteId);
        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
        _result.id = _cursor.getInt(_cursorIndexOfId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

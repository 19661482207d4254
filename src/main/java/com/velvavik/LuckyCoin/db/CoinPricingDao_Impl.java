/*
 * Stores SubCategoryPricing rows through Room. Three statement adapters handle insert, delete and
 * update, and each write runs in its own transaction. The load methods map cursor rows back to
 * objects: lastUpdated goes between Date and Long, and yearToCoinPricing between a map and a
 * string, both through Converters. The one-shot loads run once on the calling thread. The Live
 * loads register with the invalidation tracker and re-run their query after any write to the
 * SubCategoryPricing table.
 */
package com.velvavik.LuckyCoin.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvavik.LuckyCoin.ui.coins.detailCoin.CoinPricing;
import com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing;
import com.velvavik.LuckyCoin.ui.settings.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Room's generated implementation of CoinPricingDao. Rows are keyed by countryID, categoryID and
 * subCategoryID; the year-to-pricing map is stored as one TEXT column through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoinPricingDao_Impl implements CoinPricingDao {
  // The database every adapter and query runs against. Transactions are begun and ended on it.
  private final RoomDatabase __db;

  // Writes one row per call with INSERT OR REPLACE, binding all six columns from the object.
  private final EntityInsertionAdapter<SubCategoryPricing> __insertionAdapterOfSubCategoryPricing;

  // Deletes by the three key columns taken from the passed object.
  private final EntityDeletionOrUpdateAdapter<SubCategoryPricing> __deletionAdapterOfSubCategoryPricing;

  // Rewrites all six columns of the row found by the object's key.
  private final EntityDeletionOrUpdateAdapter<SubCategoryPricing> __updateAdapterOfSubCategoryPricing;

  public CoinPricingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubCategoryPricing = new EntityInsertionAdapter<SubCategoryPricing>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: if a row already has the same key, it is deleted and the new row written.
        // Inserting a pricing that already exists therefore overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `SubCategoryPricing` (`id`,`countryID`,`categoryID`,`subCategoryID`,`lastUpdated`,`yearToCoinPricing`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SubCategoryPricing value) {
        // Placeholders are 1-based and follow the column list: 1 id, 2 countryID, 3 categoryID, 4
        // subCategoryID, 5 lastUpdated, 6 yearToCoinPricing. A null field binds SQL NULL instead
        // of leaving the slot unbound.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCountryID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubCategoryID());
        }
        // The Date goes through Converters.fromDate. A null result stores NULL, and on load a NULL
        // column reaches Converters.toDate as null.
        final Long _tmp = Converters.fromDate(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // The whole year-to-pricing map is stored as one string in one column. Changing a single
        // year rewrites the full value.
        final String _tmp_1 = Converters.fromMap1(value.getYearToCoinPricing());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSubCategoryPricing = new EntityDeletionOrUpdateAdapter<SubCategoryPricing>(__db) {
      @Override
      protected String createQuery() {
        // Matches on the three key columns only; id and the other fields of the passed object take
        // no part. If a key field is null, nothing matches, because in SQL a comparison with NULL
        // is never true.
        return "DELETE FROM `SubCategoryPricing` WHERE `countryID` = ? AND `categoryID` = ? AND `subCategoryID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SubCategoryPricing value) {
        // Binding order follows the WHERE clause: 1 countryID, 2 categoryID, 3 subCategoryID.
        if (value.getCountryID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubCategoryID());
        }
      }
    };
    this.__updateAdapterOfSubCategoryPricing = new EntityDeletionOrUpdateAdapter<SubCategoryPricing>(__db) {
      @Override
      protected String createQuery() {
        // SET writes all six columns, and WHERE finds the row by its key. SET and WHERE take the
        // key from the same object, so this call never changes a row's key. OR REPLACE means a
        // conflict on another unique constraint deletes the conflicting row instead of failing.
        return "UPDATE OR REPLACE `SubCategoryPricing` SET `id` = ?,`countryID` = ?,`categoryID` = ?,`subCategoryID` = ?,`lastUpdated` = ?,`yearToCoinPricing` = ? WHERE `countryID` = ? AND `categoryID` = ? AND `subCategoryID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SubCategoryPricing value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCountryID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubCategoryID());
        }
        final Long _tmp = Converters.fromDate(value.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final String _tmp_1 = Converters.fromMap1(value.getYearToCoinPricing());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Placeholders 7 to 9 repeat the key for the WHERE clause after the six SET values, so one
        // row needs nine bindings.
        if (value.getCountryID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubCategoryID());
        }
      }
    };
  }

  @Override
  public long insertSubCategoryCoinPricing(SubCategoryPricing subCategoryPricing) {
    // Room throws here when the call comes from a coroutine context inherited from a suspending
    // transaction but not on that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives the rowid of the written row, or -1 when the insert fails. With OR REPLACE over an
      // existing key, the old row is gone and the returned rowid is the new one.
      long _result = __insertionAdapterOfSubCategoryPricing.insertAndReturnId(subCategoryPricing);
      // Reached only when the adapter returns normally. After an exception, endTransaction in
      // finally rolls back and the table is left unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubCategoryCoinPricing(SubCategoryPricing subCategoryPricing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once. Deleting a key that is absent changes no rows and is not an error.
      __deletionAdapterOfSubCategoryPricing.handle(subCategoryPricing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSubCategoryCoinPricing(SubCategoryPricing subCategoryPricing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A pricing whose key has no row matches nothing, so the update changes nothing and inserts
      // nothing.
      __updateAdapterOfSubCategoryPricing.handle(subCategoryPricing);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SubCategoryPricing>> loadAll() {
    // Every row of the table, unfiltered, in whatever order SQLite returns them.
    final String _sql = "select * from SubCategoryPricing";
    // Takes a pooled query object with zero arguments. It is kept for the LiveData's life, because
    // each re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the SubCategoryPricing table. An insert, update or delete there re-runs call on
    // Room's query executor while the LiveData has active observers. false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SubCategoryPricing"}, false, new Callable<List<SubCategoryPricing>>() {
      @Override
      public List<SubCategoryPricing> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so the column order of select * does not
          // matter. A column that is absent throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
          final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfYearToCoinPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToCoinPricing");
          // Capacity is preset to the row count. An empty table gives an empty list, never null.
          final List<SubCategoryPricing> _result = new ArrayList<SubCategoryPricing>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            // Each column is checked with isNull before it is read, so SQL NULL becomes a null
            // field instead of the 0 that getLong would give.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCountryID;
            if (_cursor.isNull(_cursorIndexOfCountryID)) {
              _tmpCountryID = null;
            } else {
              _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
            }
            final String _tmpCategoryID;
            if (_cursor.isNull(_cursorIndexOfCategoryID)) {
              _tmpCategoryID = null;
            } else {
              _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            }
            final String _tmpSubCategoryID;
            if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
              _tmpSubCategoryID = null;
            } else {
              _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfYearToCoinPricing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfYearToCoinPricing);
            }
            // fromString1 rebuilds the map from the stored string. A NULL column passes null to
            // it.
            final Map<Integer, CoinPricing> _tmpYearToCoinPricing = Converters.fromString1(_tmp_1);
            final SubCategoryPricing _item = new SubCategoryPricing(_tmpId,_tmpCountryID,_tmpCategoryID,_tmpSubCategoryID,_tmpLastUpdated,_tmpYearToCoinPricing);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so a throwing converter or constructor does not leak the cursor.
          // The statement stays acquired for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is finalized, since every run reuses the same bound
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public SubCategoryPricing loadCoinPricingForSubCategory(String countryID, String categoryID,
      String subCategoryID) {
    // Only subCategoryID is bound; countryID and categoryID take no part. No match returns null.
    final String _sql = "select * from SubCategoryPricing where subCategoryID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null subCategoryID binds NULL. Because NULL == NULL is not true in SQL, the query then
    // finds no row and the method gives null.
    if (subCategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryID);
    }
    // Runs synchronously on the calling thread, under the same coroutine-context check as the
    // writes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
      final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfYearToCoinPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToCoinPricing");
      final SubCategoryPricing _result;
      // Only the first matching row is read. If several rows share this subCategoryID, the one
      // returned is the first in SQLite's order.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCountryID;
        if (_cursor.isNull(_cursorIndexOfCountryID)) {
          _tmpCountryID = null;
        } else {
          _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
        }
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        final String _tmpSubCategoryID;
        if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
          _tmpSubCategoryID = null;
        } else {
          _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfYearToCoinPricing)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfYearToCoinPricing);
        }
        final Map<Integer, CoinPricing> _tmpYearToCoinPricing = Converters.fromString1(_tmp_1);
        _result = new SubCategoryPricing(_tmpId,_tmpCountryID,_tmpCategoryID,_tmpSubCategoryID,_tmpLastUpdated,_tmpYearToCoinPricing);
      } else {
        // No matching row gives null, so callers get null for a subcategory with no stored
        // pricing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Live variants, the statement is released at once, because this query never runs
      // again.
      _statement.release();
    }
  }

  @Override
  public LiveData<SubCategoryPricing> loadLivePricingForSubCategory(String countryID,
      String categoryID, String subCategoryID) {
    final String _sql = "select * from SubCategoryPricing where subCategoryID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (subCategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryID);
    }
    // Emits null while no row matches. It emits again after any write to the table, including
    // writes to unrelated rows.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SubCategoryPricing"}, false, new Callable<SubCategoryPricing>() {
      @Override
      public SubCategoryPricing call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
          final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfYearToCoinPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToCoinPricing");
          final SubCategoryPricing _result;
          // Like the one-shot form, only the first matching row becomes the value.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCountryID;
            if (_cursor.isNull(_cursorIndexOfCountryID)) {
              _tmpCountryID = null;
            } else {
              _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
            }
            final String _tmpCategoryID;
            if (_cursor.isNull(_cursorIndexOfCategoryID)) {
              _tmpCategoryID = null;
            } else {
              _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            }
            final String _tmpSubCategoryID;
            if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
              _tmpSubCategoryID = null;
            } else {
              _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfYearToCoinPricing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfYearToCoinPricing);
            }
            final Map<Integer, CoinPricing> _tmpYearToCoinPricing = Converters.fromString1(_tmp_1);
            _result = new SubCategoryPricing(_tmpId,_tmpCountryID,_tmpCategoryID,_tmpSubCategoryID,_tmpLastUpdated,_tmpYearToCoinPricing);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released with the callable, since each invalidation re-runs the same bound query.
        _statement.release();
      }
    });
  }

  @Override
  public List<SubCategoryPricing> loadCoinPricingForCategory(String countryID, String categoryID) {
    // The placeholders come in query order: categoryID, then countryID.
    final String _sql = "select * from SubCategoryPricing where categoryID == ? AND countryID == ?";
    // Two arguments are bound, matching the two placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 2;
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, where Room's main-thread check applies.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
      final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfYearToCoinPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToCoinPricing");
      // Capacity comes from the cursor's row count, so the list is sized once.
      final List<SubCategoryPricing> _result = new ArrayList<SubCategoryPricing>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCountryID;
        if (_cursor.isNull(_cursorIndexOfCountryID)) {
          _tmpCountryID = null;
        } else {
          _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
        }
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        final String _tmpSubCategoryID;
        if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
          _tmpSubCategoryID = null;
        } else {
          _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfYearToCoinPricing)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfYearToCoinPricing);
        }
        final Map<Integer, CoinPricing> _tmpYearToCoinPricing = Converters.fromString1(_tmp_1);
        final SubCategoryPricing _item = new SubCategoryPricing(_tmpId,_tmpCountryID,_tmpCategoryID,_tmpSubCategoryID,_tmpLastUpdated,_tmpYearToCoinPricing);
        _result.add(_item);
      }
      // A pair with no rows gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      // Released here because this query is used once. The Live form keeps its statement until it
      // is finalized.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SubCategoryPricing>> loadLivePricingForCategory(String countryID,
      String categoryID) {
    final String _sql = "select * from SubCategoryPricing where categoryID == ? AND countryID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 2;
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    // The bound categoryID and countryID stay fixed for the LiveData's life. Another country or
    // category needs a new call and a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[] {"SubCategoryPricing"}, false, new Callable<List<SubCategoryPricing>>() {
      @Override
      public List<SubCategoryPricing> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
          final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfYearToCoinPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "yearToCoinPricing");
          final List<SubCategoryPricing> _result = new ArrayList<SubCategoryPricing>(_cursor.getCount());
          // Rows keep SQLite's order, since the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCountryID;
            if (_cursor.isNull(_cursorIndexOfCountryID)) {
              _tmpCountryID = null;
            } else {
              _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
            }
            final String _tmpCategoryID;
            if (_cursor.isNull(_cursorIndexOfCategoryID)) {
              _tmpCategoryID = null;
            } else {
              _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            }
            final String _tmpSubCategoryID;
            if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
              _tmpSubCategoryID = null;
            } else {
              _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfYearToCoinPricing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfYearToCoinPricing);
            }
            final Map<Integer, CoinPricing> _tmpYearToCoinPricing = Converters.fromString1(_tmp_1);
            final SubCategoryPricing _item = new SubCategoryPricing(_tmpId,_tmpCountryID,_tmpCategoryID,_tmpSubCategoryID,_tmpLastUpdated,_tmpYearToCoinPricing);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released with the callable. Until then, every re-run reuses this statement with its two
        // bound values.
        _statement.release();
      }
    });
  }

  // Room asks this for converters that must be supplied when the database is built. Converters is
  // called statically here, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Maps Country objects to and from the Country table of a Room database. The constructor builds
 * three adapters that hold the SQL and parameter binding for insert, delete and update, and each
 * write method runs its adapter inside a transaction of its own. Reads come in two forms.
 * loadCountry and loadAllImmediate query at once on the calling thread and release their statement
 * when done. loadAll and loadLiveCountry return LiveData whose callable reruns the query whenever
 * the Country table is invalidated, and they keep their statement until that callable is
 * collected. Every read maps columns the same way: SQL NULL stays null, shouldDisplay turns from
 * an integer back into a Boolean, and categories are rebuilt from text through Converters.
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

import com.velvavik.LuckyCoin.ui.coins.Category;
import com.velvavik.LuckyCoin.ui.coins.Country;
import com.velvavik.LuckyCoin.ui.settings.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's generated implementation of CountryDao. Rows are keyed by documentID, and the category
 * list is stored as one TEXT column through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // The one database that all adapters and queries run against. The write methods open and close
  // transactions on it, and the LiveData reads register with its invalidation tracker, so writes
  // made here trigger their re-queries.
  private final RoomDatabase __db;

  // Used only by insertCountry. Its INSERT OR REPLACE means that inserting a Country whose
  // documentID is already stored replaces that row instead of failing.
  private final EntityInsertionAdapter<Country> __insertionAdapterOfCountry;

  // Used only by deleteCountry. It matches the row by documentID alone, so the other fields of the
  // passed Country have no effect.
  private final EntityDeletionOrUpdateAdapter<Country> __deletionAdapterOfCountry;

  // Used only by updateCountry. It rewrites every column of the row whose documentID matches.
  private final EntityDeletionOrUpdateAdapter<Country> __updateAdapterOfCountry;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountry = new EntityInsertionAdapter<Country>(__db) {
      @Override
      protected String createQuery() {
        // The placeholder order fixes the index each field gets in bind below: 1 name, 2
        // documentID, 3 categories, 4 description, 5 shouldDisplay, 6 monetarySymbol, 7 usd, 8
        // code.
        return "INSERT OR REPLACE INTO `Country` (`name`,`documentID`,`categories`,`description`,`shouldDisplay`,`monetarySymbol`,`usd`,`code`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Country value) {
        // Each nullable field is bound as SQL NULL when it is null, because bindString and
        // bindLong do not accept null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getDocumentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocumentID());
        }
        // The category list is stored as a single string. Whatever Converters returns, null
        // included, is what goes into the categories column.
        final String _tmp = Converters.categoryListToString(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // Booleans are stored as INTEGER: true becomes 1 and false becomes 0. A null Boolean stays
        // NULL rather than defaulting to false.
        final Integer _tmp_1;
        if (value.getShouldDisplay() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShouldDisplay() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getMonetarySymbol() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonetarySymbol());
        }
        if (value.getUsd() == null) {
          stmt.bindNull(7);
        } else {
          // usd is bound as a 64-bit integer, which matches the getLong used when it is read back.
          stmt.bindLong(7, value.getUsd());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
      }
    };
    this.__deletionAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      protected String createQuery() {
        // A null documentID binds NULL, and documentID = NULL is never true in SQL, so such a
        // Country deletes nothing.
        return "DELETE FROM `Country` WHERE `documentID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
      }
    };
    this.__updateAdapterOfCountry = new EntityDeletionOrUpdateAdapter<Country>(__db) {
      @Override
      protected String createQuery() {
        // documentID appears both in SET (index 2) and in WHERE (index 9) and is bound from the
        // same value, so the key is rewritten to itself. With OR REPLACE, a uniqueness conflict
        // caused by the new values replaces the conflicting row instead of aborting the statement.
        return "UPDATE OR REPLACE `Country` SET `name` = ?,`documentID` = ?,`categories` = ?,`description` = ?,`shouldDisplay` = ?,`monetarySymbol` = ?,`usd` = ?,`code` = ? WHERE `documentID` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Country value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getDocumentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDocumentID());
        }
        final String _tmp = Converters.categoryListToString(value.getCategories());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final Integer _tmp_1;
        if (value.getShouldDisplay() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getShouldDisplay() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getMonetarySymbol() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonetarySymbol());
        }
        if (value.getUsd() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUsd());
        }
        if (value.getCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCode());
        }
        // Index 9 is the WHERE key. With a null documentID the comparison is never true, so
        // nothing is updated.
        if (value.getDocumentID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDocumentID());
        }
      }
    };
  }

  @Override
  public long insertCountry(Country country) {
    // Fails fast when called inside a suspending Room transaction, which this blocking write must
    // not run within.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row, or -1 if the insert failed without
      // throwing.
      long _result = __insertionAdapterOfCountry.insertAndReturnId(country);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // endTransaction in the finally block rolls it back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCountry(Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, but that count is dropped here, so deleting a
      // Country that is not stored passes silently.
      __deletionAdapterOfCountry.handle(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCountry(Country country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an update that matches no row is not reported to the caller.
      __updateAdapterOfCountry.handle(country);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Country>> loadAll() {
    // There is no WHERE or ORDER BY, so rows arrive in whatever order SQLite scans them.
    final String _sql = "select * from country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes the Country table. While it has active observers, each write that
    // invalidates that table reruns call() on a background executor and posts the new list. The
    // false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"Country"}, false, new Callable<List<Country>>() {
      @Override
      public List<Country> call() throws Exception {
        // The same _statement is reused on every rerun, which is why it is released only in
        // finalize and never here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not once per row. getColumnIndexOrThrow
          // fails if the result lacks a column, so the table's column names must match these
          // strings exactly.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShouldDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplay");
          final int _cursorIndexOfMonetarySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "monetarySymbol");
          final int _cursorIndexOfUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "usd");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          // The list is sized from the row count. An empty table gives an empty list, never null.
          final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDocumentID;
            if (_cursor.isNull(_cursorIndexOfDocumentID)) {
              _tmpDocumentID = null;
            } else {
              _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategories);
            }
            // Converters receives null for a NULL categories column and decides which list, if
            // any, that becomes.
            final ArrayList<Category> _tmpCategories = Converters.stringToCategoryList(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpShouldDisplay;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShouldDisplay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfShouldDisplay);
            }
            if (_tmp_1 == null) {
              _tmpShouldDisplay = null;
            } else {
              // Any nonzero value reads back as true, so a stored 2 becomes true. A NULL column
              // stays a null Boolean.
              _tmpShouldDisplay = _tmp_1 != 0;
            }
            final String _tmpMonetarySymbol;
            if (_cursor.isNull(_cursorIndexOfMonetarySymbol)) {
              _tmpMonetarySymbol = null;
            } else {
              _tmpMonetarySymbol = _cursor.getString(_cursorIndexOfMonetarySymbol);
            }
            final Long _tmpUsd;
            if (_cursor.isNull(_cursorIndexOfUsd)) {
              _tmpUsd = null;
            } else {
              _tmpUsd = _cursor.getLong(_cursorIndexOfUsd);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            // The values are passed positionally, so their order must match the parameter order of
            // the Country constructor.
            final Country _item = new Country(_tmpName,_tmpDocumentID,_tmpCategories,_tmpDescription,_tmpShouldDisplay,_tmpMonetarySymbol,_tmpUsd,_tmpCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage collected, because
        // every rerun needs it still bound.
        _statement.release();
      }
    });
  }

  @Override
  public Country loadCountry(String countryId) {
    // No match returns null.
    final String _sql = "select *from country where documentID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null countryId binds NULL, and documentID == NULL never matches, so in that case the
    // method returns null.
    if (countryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryId);
    }
    // The same suspending-transaction check as the writes, because this query also blocks the
    // calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShouldDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplay");
      final int _cursorIndexOfMonetarySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "monetarySymbol");
      final int _cursorIndexOfUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "usd");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final Country _result;
      // Only the first row is read. Since documentID is the key, at most one row can match.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDocumentID;
        if (_cursor.isNull(_cursorIndexOfDocumentID)) {
          _tmpDocumentID = null;
        } else {
          _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategories);
        }
        final ArrayList<Category> _tmpCategories = Converters.stringToCategoryList(_tmp);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpShouldDisplay;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShouldDisplay)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldDisplay);
        }
        if (_tmp_1 == null) {
          _tmpShouldDisplay = null;
        } else {
          _tmpShouldDisplay = _tmp_1 != 0;
        }
        final String _tmpMonetarySymbol;
        if (_cursor.isNull(_cursorIndexOfMonetarySymbol)) {
          _tmpMonetarySymbol = null;
        } else {
          _tmpMonetarySymbol = _cursor.getString(_cursorIndexOfMonetarySymbol);
        }
        final Long _tmpUsd;
        if (_cursor.isNull(_cursorIndexOfUsd)) {
          _tmpUsd = null;
        } else {
          _tmpUsd = _cursor.getLong(_cursorIndexOfUsd);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        _result = new Country(_tmpName,_tmpDocumentID,_tmpCategories,_tmpDescription,_tmpShouldDisplay,_tmpMonetarySymbol,_tmpUsd,_tmpCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this statement is used once, unlike the statements held by the
      // LiveData queries.
      _statement.release();
    }
  }

  @Override
  public LiveData<Country> loadLiveCountry(String countryId) {
    final String _sql = "select *from country where documentID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // countryId is bound once, before the LiveData exists, so each LiveData watches a single id
      // for its whole life. Observing another country needs a new call.
      _statement.bindString(_argIndex, countryId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"Country"}, false, new Callable<Country>() {
      @Override
      public Country call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfShouldDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplay");
          final int _cursorIndexOfMonetarySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "monetarySymbol");
          final int _cursorIndexOfUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "usd");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final Country _result;
          // When the row is missing, or is deleted later, the LiveData emits null rather than
          // skipping the update.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDocumentID;
            if (_cursor.isNull(_cursorIndexOfDocumentID)) {
              _tmpDocumentID = null;
            } else {
              _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategories);
            }
            final ArrayList<Category> _tmpCategories = Converters.stringToCategoryList(_tmp);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpShouldDisplay;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfShouldDisplay)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfShouldDisplay);
            }
            if (_tmp_1 == null) {
              _tmpShouldDisplay = null;
            } else {
              _tmpShouldDisplay = _tmp_1 != 0;
            }
            final String _tmpMonetarySymbol;
            if (_cursor.isNull(_cursorIndexOfMonetarySymbol)) {
              _tmpMonetarySymbol = null;
            } else {
              _tmpMonetarySymbol = _cursor.getString(_cursorIndexOfMonetarySymbol);
            }
            final Long _tmpUsd;
            if (_cursor.isNull(_cursorIndexOfUsd)) {
              _tmpUsd = null;
            } else {
              _tmpUsd = _cursor.getLong(_cursorIndexOfUsd);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            _result = new Country(_tmpName,_tmpDocumentID,_tmpCategories,_tmpDescription,_tmpShouldDisplay,_tmpMonetarySymbol,_tmpUsd,_tmpCode);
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
        // Released on collection for the same reason as in loadAll: every rerun of call() needs
        // the bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<Country> loadAllImmediate() {
    // Runs the same query as loadAll, but synchronously on the calling thread and only once, with
    // no observation of later changes.
    final String _sql = "select * from country";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfShouldDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "shouldDisplay");
      final int _cursorIndexOfMonetarySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "monetarySymbol");
      final int _cursorIndexOfUsd = CursorUtil.getColumnIndexOrThrow(_cursor, "usd");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      // Sized from the row count. An empty table yields an empty list.
      final List<Country> _result = new ArrayList<Country>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDocumentID;
        if (_cursor.isNull(_cursorIndexOfDocumentID)) {
          _tmpDocumentID = null;
        } else {
          _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCategories)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCategories);
        }
        final ArrayList<Category> _tmpCategories = Converters.stringToCategoryList(_tmp);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final Boolean _tmpShouldDisplay;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfShouldDisplay)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfShouldDisplay);
        }
        if (_tmp_1 == null) {
          _tmpShouldDisplay = null;
        } else {
          _tmpShouldDisplay = _tmp_1 != 0;
        }
        final String _tmpMonetarySymbol;
        if (_cursor.isNull(_cursorIndexOfMonetarySymbol)) {
          _tmpMonetarySymbol = null;
        } else {
          _tmpMonetarySymbol = _cursor.getString(_cursorIndexOfMonetarySymbol);
        }
        final Long _tmpUsd;
        if (_cursor.isNull(_cursorIndexOfUsd)) {
          _tmpUsd = null;
        } else {
          _tmpUsd = _cursor.getLong(_cursorIndexOfUsd);
        }
        final String _tmpCode;
        if (_cursor.isNull(_cursorIndexOfCode)) {
          _tmpCode = null;
        } else {
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
        }
        final Country _item = new Country(_tmpName,_tmpDocumentID,_tmpCategories,_tmpDescription,_tmpShouldDisplay,_tmpMonetarySymbol,_tmpUsd,_tmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns no classes, because Converters is called here only through static methods and so no
  // converter instance has to be supplied to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

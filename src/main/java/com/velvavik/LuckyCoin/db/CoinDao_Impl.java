/*
 * Maps CoinsForYear objects to and from rows of the CoinsForYear table through Room, implementing
 * CoinDao. The constructor builds three statement adapters, for insert-or-replace, delete and
 * update-or-replace, and each one binds an object's fields to SQL parameters by position. Each
 * write method runs its adapter inside its own transaction. Reads bind filter values into pooled
 * RoomSQLiteQuery statements, walk the cursor and rebuild objects, converting coins and
 * lastUpdated through Converters and showObverse from an integer. Plain reads run on the calling
 * thread and release their statement at once, while LiveData reads re-run on every table change
 * and release the statement only when their callable is finalized.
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

import com.velvavik.LuckyCoin.ui.coins.Coin;
import com.velvavik.LuckyCoin.ui.coins.CoinsForYear;
import com.velvavik.LuckyCoin.ui.settings.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every read method rebuilds a CoinsForYear in the same order. The coins list, lastUpdated, year,
 * description, customImageName, name, showObverse and nid go through the eight-argument
 * constructor, and countryID, categoryID and subCategoryID are set afterwards through setters. A
 * change to the entity's constructor or columns must be mirrored in all five read paths and in
 * both binding adapters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoinDao_Impl implements CoinDao {
  // Database handle shared by every adapter, transaction and query in this class; each adapter is
  // built against it in the constructor.
  private final RoomDatabase __db;

  // Compiled once and reused for every insert; its statement always binds eleven parameters in the
  // column order of the INSERT text.
  private final EntityInsertionAdapter<CoinsForYear> __insertionAdapterOfCoinsForYear;

  // Deletes by the four values countryID, categoryID, subCategoryID and year, not by any other
  // field of the object.
  private final EntityDeletionOrUpdateAdapter<CoinsForYear> __deletionAdapterOfCoinsForYear;

  // Rewrites every column of the row whose four key values match the object's own key values.
  private final EntityDeletionOrUpdateAdapter<CoinsForYear> __updateAdapterOfCoinsForYear;

  // All three adapters are created eagerly here, so the class is ready for writes as soon as it is
  // constructed; none of them touches the database until a write method calls it.
  public CoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The parameter positions in bind below must stay in step with the column list in createQuery:
    // position 1 is coins, 2 is lastUpdated, and so on up to 11 for subCategoryID.
    this.__insertionAdapterOfCoinsForYear = new EntityInsertionAdapter<CoinsForYear>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that inserting an object whose key collides with an existing row
        // removes that row and writes the new one, instead of failing with a constraint error.
        return "INSERT OR REPLACE INTO `CoinsForYear` (`coins`,`lastUpdated`,`year`,`description`,`customImageName`,`name`,`showObverse`,`nid`,`countryID`,`categoryID`,`subCategoryID`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each nullable field is checked and sent as SQL NULL when absent, because the bind calls
      // for strings and numbers take non-null values only.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CoinsForYear value) {
        // The coin list is stored as one text column; Converters.coinListToString produces that
        // text, and a null result is written as NULL rather than as a string.
        final String _tmp = Converters.coinListToString(value.getCoins());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // lastUpdated is stored as an integer column; Converters.fromDate turns the Date into a
        // Long, and a null Long leads to NULL in column 2.
        final Long _tmp_1 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        // year is a primitive int, so it is always bound and never NULL, unlike the boxed fields
        // around it.
        stmt.bindLong(3, value.getYear());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCustomImageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomImageName());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // showObverse is a Boolean with three states: true is stored as 1, false as 0 and null as
        // NULL, so a missing setting stays distinct from false.
        final Integer _tmp_2;
        if (value.getShowObverse() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getShowObverse() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        // nid is a boxed Integer; a non-null value is widened to long for bindLong, and null is
        // stored as NULL.
        if (value.getNid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNid());
        }
        // The three ID strings are bound last, at positions 9 to 11, matching their place at the
        // end of the INSERT column list.
        if (value.getCountryID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubCategoryID());
        }
      }
    };
    // Used only by deleteCoinsForYear; it reads four fields from the object and ignores the rest.
    this.__deletionAdapterOfCoinsForYear = new EntityDeletionOrUpdateAdapter<CoinsForYear>(__db) {
      @Override
      protected String createQuery() {
        // In SQL a comparison with NULL is never true, so an object whose countryID, categoryID or
        // subCategoryID is null matches no row and this delete removes nothing.
        return "DELETE FROM `CoinsForYear` WHERE `countryID` = ? AND `categoryID` = ? AND `subCategoryID` = ? AND `year` = ?";
      }

      // Parameters 1 to 3 are the string IDs and parameter 4 is the year, in the same order as the
      // WHERE clause.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CoinsForYear value) {
        // A null ID is still bound, as NULL, so the statement always has all four parameters
        // filled before it runs.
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
        // The year is always bound as a number, so rows with any other year for the same three IDs
        // are left alone.
        stmt.bindLong(4, value.getYear());
      }
    };
    // Used only by updateCoinsForYear; its statement has fifteen parameters, eleven for the SET
    // list and four for the WHERE clause.
    this.__updateAdapterOfCoinsForYear = new EntityDeletionOrUpdateAdapter<CoinsForYear>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that if the new column values collide with another row's uniqueness
        // constraint, that other row is removed so the update can go through.
        return "UPDATE OR REPLACE `CoinsForYear` SET `coins` = ?,`lastUpdated` = ?,`year` = ?,`description` = ?,`customImageName` = ?,`name` = ?,`showObverse` = ?,`nid` = ?,`countryID` = ?,`categoryID` = ?,`subCategoryID` = ? WHERE `countryID` = ? AND `categoryID` = ? AND `subCategoryID` = ? AND `year` = ?";
      }

      // Positions 1 to 11 carry the new values and repeat the insert binding exactly; positions 12
      // to 15 carry the key for the WHERE clause.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CoinsForYear value) {
        // Same coin-list conversion as the insert adapter, so both write paths store the list in
        // the same text form.
        final String _tmp = Converters.coinListToString(value.getCoins());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final Long _tmp_1 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_1);
        }
        // year is bound twice, here as a new value and at position 15 as part of the key, both
        // from the same getter.
        stmt.bindLong(3, value.getYear());
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getCustomImageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomImageName());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        // Same three-state mapping as the insert: true becomes 1, false becomes 0 and null becomes
        // NULL.
        final Integer _tmp_2;
        if (value.getShowObverse() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getShowObverse() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getNid() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getNid());
        }
        // The ID fields are written into the SET list as well, taken from the same getters used
        // for the WHERE clause below.
        if (value.getCountryID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubCategoryID());
        }
        // Key values for the WHERE clause come from the same object as the new values. For an
        // object with IDs "A", "B", "C" and year 2000, positions 9 to 11 and 3 receive A, B, C and
        // 2000, and positions 12 to 15 receive the same four, so the update rewrites that one row
        // in place and keeps its key.
        if (value.getCountryID() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountryID());
        }
        if (value.getCategoryID() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategoryID());
        }
        if (value.getSubCategoryID() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSubCategoryID());
        }
        // The last parameter closes the WHERE clause; if any of positions 12 to 14 were bound as
        // NULL, no row matches and nothing is updated.
        stmt.bindLong(15, value.getYear());
      }
    };
  }

  // Returns the row id that the insert produced; with OR REPLACE, a collision yields the id of the
  // newly written row.
  @Override
  public long insertCoinsForYear(CoinsForYear coinsForYear) {
    // Room checks here that it is not inside a suspended coroutine transaction before it starts a
    // blocking one on this thread.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside its own transaction so that the replace performed by OR REPLACE and
    // the new row are committed together.
    __db.beginTransaction();
    try {
      // If insertAndReturnId throws, the next line is skipped and the transaction is not marked
      // successful.
      long _result = __insertionAdapterOfCoinsForYear.insertAndReturnId(coinsForYear);
      // Marks the transaction for commit; without this call, endTransaction in the finally block
      // would roll the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction is closed on both the normal and the exception path; it
      // commits only if it was marked successful.
      __db.endTransaction();
    }
  }

  // Runs the delete adapter in its own transaction; no count of removed rows is returned.
  @Override
  public void deleteCoinsForYear(CoinsForYear coinsForYear) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's four key values and executes the DELETE once.
      __deletionAdapterOfCoinsForYear.handle(coinsForYear);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the update adapter in its own transaction, with the same begin, mark and end pattern as
  // the insert.
  @Override
  public void updateCoinsForYear(CoinsForYear coinsForYear) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all fifteen parameters from the object and executes the UPDATE once; a key
      // match of zero rows is not reported.
      __updateAdapterOfCoinsForYear.handle(coinsForYear);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns a LiveData over every row of the table; the query runs when the LiveData is observed
  // and again after each change to CoinsForYear.
  @Override
  public LiveData<List<CoinsForYear>> loadAll() {
    final String _sql = "SELECT * FROM CoinsForYear";
    // The query has no parameters, so the pooled statement is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table's changes re-run the
    // callable; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CoinsForYear"}, false, new Callable<List<CoinsForYear>>() {
      @Override
      public List<CoinsForYear> call() throws Exception {
        // The same statement object is reused on each re-run, so it must not be released inside
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run; getColumnIndexOrThrow throws if
          // the table lacks a column, for instance after a schema change.
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCustomImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "customImageName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShowObverse = CursorUtil.getColumnIndexOrThrow(_cursor, "showObverse");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
          final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
          // The list is sized to the cursor's row count up front; an empty table gives an empty
          // list, not null.
          final List<CoinsForYear> _result = new ArrayList<CoinsForYear>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop body runs once per row and not at
          // all for zero rows.
          while(_cursor.moveToNext()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoins)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoins);
            }
            // The stored text goes back through Converters.stringToCoinList, the inverse of the
            // conversion used when binding; a NULL column passes null to it.
            final ArrayList<Coin> _tmpCoins = Converters.stringToCoinList(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            // An integer NULL column reaches Converters.toDate as a null Long, matching the NULL
            // written when lastUpdated was null.
            final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
            final int _tmpYear;
            // year is read without a NULL check because the entity field is a primitive int.
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCustomImageName;
            if (_cursor.isNull(_cursorIndexOfCustomImageName)) {
              _tmpCustomImageName = null;
            } else {
              _tmpCustomImageName = _cursor.getString(_cursorIndexOfCustomImageName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            // Any nonzero integer reads back as true and 0 as false, so a stored 1 becomes true;
            // NULL stays null.
            final Boolean _tmpShowObverse;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowObverse)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowObverse);
            }
            if (_tmp_2 == null) {
              _tmpShowObverse = null;
            } else {
              _tmpShowObverse = _tmp_2 != 0;
            }
            final Integer _tmpNid;
            if (_cursor.isNull(_cursorIndexOfNid)) {
              _tmpNid = null;
            } else {
              // nid is read as an int, matching the Integer field on the entity.
              _tmpNid = _cursor.getInt(_cursorIndexOfNid);
            }
            // The constructor takes only the first eight columns; the three IDs are filled in
            // below through setters.
            final CoinsForYear _item = new CoinsForYear(_tmpCoins,_tmpLastUpdated,_tmpYear,_tmpDescription,_tmpCustomImageName,_tmpName,_tmpShowObverse,_tmpNid);
            final String _tmpCountryID;
            if (_cursor.isNull(_cursorIndexOfCountryID)) {
              _tmpCountryID = null;
            } else {
              _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
            }
            // Setting the IDs after construction means the object's key fields mirror the row,
            // which the update and delete adapters later rely on.
            _item.setCountryID(_tmpCountryID);
            final String _tmpCategoryID;
            if (_cursor.isNull(_cursorIndexOfCategoryID)) {
              _tmpCategoryID = null;
            } else {
              _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            }
            _item.setCategoryID(_tmpCategoryID);
            final String _tmpSubCategoryID;
            if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
              _tmpSubCategoryID = null;
            } else {
              _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
            }
            _item.setSubCategoryID(_tmpSubCategoryID);
            // Items are added in cursor order; the query has no ORDER BY, so that order is
            // whatever the database returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run even if reading throws, but the statement stays
          // open for the next invalidation.
          _cursor.close();
        }
      }

      // Releases the pooled statement only when the callable is garbage-collected, because every
      // re-run of the LiveData needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous lookup of the single row for one country, category, subcategory and year; it
  // blocks the calling thread and returns null when no row matches.
  @Override
  public CoinsForYear loadCoinsForYear(String countryID, String categoryID,
      String subCategoryID, int year) {
    final String _sql = "SELECT * FROM CoinsForYear WHERE countryID = ? AND categoryID = ? AND subCategoryID = ? AND year = ?";
    // Four argument slots are reserved for the four filter values bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null argument is bound as NULL, which never satisfies the equality in the WHERE clause, so
    // the query then returns no row.
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    _argIndex = 2;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 3;
    if (subCategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryID);
    }
    _argIndex = 4;
    // year is bound as a long for SQLite, with no null branch since it is a primitive int.
    _statement.bindLong(_argIndex, year);
    // The check must come before the query, which runs directly on the calling thread.
    __db.assertNotSuspendingTransaction();
    // false means the query is not cancellable, and the null argument means no cancellation signal
    // is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCustomImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "customImageName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShowObverse = CursorUtil.getColumnIndexOrThrow(_cursor, "showObverse");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
      final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
      final CoinsForYear _result;
      // Only the first row is read; if several rows matched, the rest would be ignored.
      if(_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoins)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoins);
        }
        final ArrayList<Coin> _tmpCoins = Converters.stringToCoinList(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCustomImageName;
        if (_cursor.isNull(_cursorIndexOfCustomImageName)) {
          _tmpCustomImageName = null;
        } else {
          _tmpCustomImageName = _cursor.getString(_cursorIndexOfCustomImageName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpShowObverse;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowObverse)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowObverse);
        }
        if (_tmp_2 == null) {
          _tmpShowObverse = null;
        } else {
          _tmpShowObverse = _tmp_2 != 0;
        }
        final Integer _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        }
        // Built from the first eight columns with the same conversions as in loadAll, then the IDs
        // are set on it.
        _result = new CoinsForYear(_tmpCoins,_tmpLastUpdated,_tmpYear,_tmpDescription,_tmpCustomImageName,_tmpName,_tmpShowObverse,_tmpNid);
        final String _tmpCountryID;
        if (_cursor.isNull(_cursorIndexOfCountryID)) {
          _tmpCountryID = null;
        } else {
          _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
        }
        _result.setCountryID(_tmpCountryID);
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        _result.setCategoryID(_tmpCategoryID);
        final String _tmpSubCategoryID;
        if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
          _tmpSubCategoryID = null;
        } else {
          _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
        }
        _result.setSubCategoryID(_tmpSubCategoryID);
      } else {
        // An empty result gives null, so callers must handle a missing entry.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if reading
      // throws.
      _cursor.close();
      // Unlike the LiveData readers, this statement is used once, so it goes back to the pool
      // right away.
      _statement.release();
    }
  }

  // Synchronous list of all rows for one country and category, across every subcategory and year.
  @Override
  public List<CoinsForYear> loadCoinsForCategory(String countryID, String categoryID) {
    // subCategoryID and year are not filtered, so every row with the two matching IDs is returned.
    final String _sql = "SELECT * FROM CoinsForYear WHERE countryID = ? AND categoryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    _argIndex = 2;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    // Runs on the caller's thread like loadCoinsForYear and needs the same suspension check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCustomImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "customImageName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShowObverse = CursorUtil.getColumnIndexOrThrow(_cursor, "showObverse");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
      final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
      // An empty list, not null, is returned when nothing matches, including when either argument
      // is null.
      final List<CoinsForYear> _result = new ArrayList<CoinsForYear>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoins)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoins);
        }
        final ArrayList<Coin> _tmpCoins = Converters.stringToCoinList(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCustomImageName;
        if (_cursor.isNull(_cursorIndexOfCustomImageName)) {
          _tmpCustomImageName = null;
        } else {
          _tmpCustomImageName = _cursor.getString(_cursorIndexOfCustomImageName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpShowObverse;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowObverse)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowObverse);
        }
        if (_tmp_2 == null) {
          _tmpShowObverse = null;
        } else {
          _tmpShowObverse = _tmp_2 != 0;
        }
        final Integer _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        }
        // Each row is rebuilt with the same column mapping used in the other readers.
        final CoinsForYear _item = new CoinsForYear(_tmpCoins,_tmpLastUpdated,_tmpYear,_tmpDescription,_tmpCustomImageName,_tmpName,_tmpShowObverse,_tmpNid);
        final String _tmpCountryID;
        if (_cursor.isNull(_cursorIndexOfCountryID)) {
          _tmpCountryID = null;
        } else {
          _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
        }
        _item.setCountryID(_tmpCountryID);
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        _item.setCategoryID(_tmpCategoryID);
        final String _tmpSubCategoryID;
        if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
          _tmpSubCategoryID = null;
        } else {
          _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
        }
        _item.setSubCategoryID(_tmpSubCategoryID);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and statement are both released on every path, since this query is not observed
      // later.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable version of loadCoinsForYear: the LiveData emits the matching row, or null, and
  // re-queries after each change to the table.
  @Override
  public LiveData<CoinsForYear> loadLiveCoinsForYear(String countryID, String categoryID,
      String subCategoryID, int year) {
    final String _sql = "SELECT * FROM CoinsForYear WHERE countryID = ? AND categoryID = ? AND subCategoryID = ? AND year = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    _argIndex = 2;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 3;
    if (subCategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryID);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, year);
    // The four filter values were bound before this call and stay fixed for the life of the
    // returned LiveData; a different key needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CoinsForYear"}, false, new Callable<CoinsForYear>() {
      @Override
      public CoinsForYear call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCustomImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "customImageName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShowObverse = CursorUtil.getColumnIndexOrThrow(_cursor, "showObverse");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
          final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
          final CoinsForYear _result;
          // As in the synchronous lookup, only the first matching row is used.
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoins)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoins);
            }
            final ArrayList<Coin> _tmpCoins = Converters.stringToCoinList(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCustomImageName;
            if (_cursor.isNull(_cursorIndexOfCustomImageName)) {
              _tmpCustomImageName = null;
            } else {
              _tmpCustomImageName = _cursor.getString(_cursorIndexOfCustomImageName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpShowObverse;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowObverse)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowObverse);
            }
            if (_tmp_2 == null) {
              _tmpShowObverse = null;
            } else {
              _tmpShowObverse = _tmp_2 != 0;
            }
            final Integer _tmpNid;
            if (_cursor.isNull(_cursorIndexOfNid)) {
              _tmpNid = null;
            } else {
              _tmpNid = _cursor.getInt(_cursorIndexOfNid);
            }
            _result = new CoinsForYear(_tmpCoins,_tmpLastUpdated,_tmpYear,_tmpDescription,_tmpCustomImageName,_tmpName,_tmpShowObverse,_tmpNid);
            final String _tmpCountryID;
            if (_cursor.isNull(_cursorIndexOfCountryID)) {
              _tmpCountryID = null;
            } else {
              _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
            }
            _result.setCountryID(_tmpCountryID);
            final String _tmpCategoryID;
            if (_cursor.isNull(_cursorIndexOfCategoryID)) {
              _tmpCategoryID = null;
            } else {
              _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            }
            _result.setCategoryID(_tmpCategoryID);
            final String _tmpSubCategoryID;
            if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
              _tmpSubCategoryID = null;
            } else {
              _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
            }
            _result.setSubCategoryID(_tmpSubCategoryID);
          } else {
            // null is emitted when no row matches, for example after the row is deleted, so
            // observers see the removal.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing here instead of after each query keeps the bound statement usable for every
      // refresh.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronous list of every year's row for one country, category and subcategory.
  @Override
  public List<CoinsForYear> loadCoinsForSubCategory(String countryID, String categoryID,
      String subCategoryID) {
    // year is left out of the filter, so one row per stored year with these three IDs can come
    // back.
    final String _sql = "SELECT * FROM CoinsForYear WHERE countryID = ? AND categoryID = ? AND subCategoryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    _argIndex = 2;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 3;
    if (subCategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCustomImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "customImageName");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfShowObverse = CursorUtil.getColumnIndexOrThrow(_cursor, "showObverse");
      final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
      final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
      final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
      final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
      // Sized from the row count; zero matches give an empty list.
      final List<CoinsForYear> _result = new ArrayList<CoinsForYear>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoins)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoins);
        }
        final ArrayList<Coin> _tmpCoins = Converters.stringToCoinList(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpCustomImageName;
        if (_cursor.isNull(_cursorIndexOfCustomImageName)) {
          _tmpCustomImageName = null;
        } else {
          _tmpCustomImageName = _cursor.getString(_cursorIndexOfCustomImageName);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpShowObverse;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfShowObverse)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfShowObverse);
        }
        if (_tmp_2 == null) {
          _tmpShowObverse = null;
        } else {
          _tmpShowObverse = _tmp_2 != 0;
        }
        final Integer _tmpNid;
        if (_cursor.isNull(_cursorIndexOfNid)) {
          _tmpNid = null;
        } else {
          _tmpNid = _cursor.getInt(_cursorIndexOfNid);
        }
        final CoinsForYear _item = new CoinsForYear(_tmpCoins,_tmpLastUpdated,_tmpYear,_tmpDescription,_tmpCustomImageName,_tmpName,_tmpShowObverse,_tmpNid);
        final String _tmpCountryID;
        if (_cursor.isNull(_cursorIndexOfCountryID)) {
          _tmpCountryID = null;
        } else {
          _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
        }
        _item.setCountryID(_tmpCountryID);
        final String _tmpCategoryID;
        if (_cursor.isNull(_cursorIndexOfCategoryID)) {
          _tmpCategoryID = null;
        } else {
          _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
        }
        _item.setCategoryID(_tmpCategoryID);
        final String _tmpSubCategoryID;
        if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
          _tmpSubCategoryID = null;
        } else {
          _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
        }
        _item.setSubCategoryID(_tmpSubCategoryID);
        _result.add(_item);
      }
      // Rows come back in the database's order, since no ordering is requested.
      return _result;
    } finally {
      // Closed and released in the same order as the other one-shot readers.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of loadCoinsForSubCategory; it emits a fresh list each time the CoinsForYear
  // table changes.
  @Override
  public LiveData<List<CoinsForYear>> loadLiveCoinsForSubCategory(String countryID,
      String categoryID, String subCategoryID) {
    final String _sql = "SELECT * FROM CoinsForYear WHERE countryID = ? AND categoryID = ? AND subCategoryID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (countryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryID);
    }
    _argIndex = 2;
    if (categoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryID);
    }
    _argIndex = 3;
    if (subCategoryID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategoryID);
    }
    // Any write to the table through the adapters above triggers a re-run, even when the change
    // touches rows outside this filter.
    return __db.getInvalidationTracker().createLiveData(new String[] {"CoinsForYear"}, false, new Callable<List<CoinsForYear>>() {
      @Override
      public List<CoinsForYear> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCustomImageName = CursorUtil.getColumnIndexOrThrow(_cursor, "customImageName");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfShowObverse = CursorUtil.getColumnIndexOrThrow(_cursor, "showObverse");
          final int _cursorIndexOfNid = CursorUtil.getColumnIndexOrThrow(_cursor, "nid");
          final int _cursorIndexOfCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "countryID");
          final int _cursorIndexOfCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryID");
          final int _cursorIndexOfSubCategoryID = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategoryID");
          // Each emission is a new list built from a fresh cursor, so earlier emitted lists are
          // not modified.
          final List<CoinsForYear> _result = new ArrayList<CoinsForYear>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoins)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoins);
            }
            final ArrayList<Coin> _tmpCoins = Converters.stringToCoinList(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpCustomImageName;
            if (_cursor.isNull(_cursorIndexOfCustomImageName)) {
              _tmpCustomImageName = null;
            } else {
              _tmpCustomImageName = _cursor.getString(_cursorIndexOfCustomImageName);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpShowObverse;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShowObverse)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShowObverse);
            }
            if (_tmp_2 == null) {
              _tmpShowObverse = null;
            } else {
              _tmpShowObverse = _tmp_2 != 0;
            }
            final Integer _tmpNid;
            if (_cursor.isNull(_cursorIndexOfNid)) {
              _tmpNid = null;
            } else {
              _tmpNid = _cursor.getInt(_cursorIndexOfNid);
            }
            final CoinsForYear _item = new CoinsForYear(_tmpCoins,_tmpLastUpdated,_tmpYear,_tmpDescription,_tmpCustomImageName,_tmpName,_tmpShowObverse,_tmpNid);
            final String _tmpCountryID;
            if (_cursor.isNull(_cursorIndexOfCountryID)) {
              _tmpCountryID = null;
            } else {
              _tmpCountryID = _cursor.getString(_cursorIndexOfCountryID);
            }
            _item.setCountryID(_tmpCountryID);
            final String _tmpCategoryID;
            if (_cursor.isNull(_cursorIndexOfCategoryID)) {
              _tmpCategoryID = null;
            } else {
              _tmpCategoryID = _cursor.getString(_cursorIndexOfCategoryID);
            }
            _item.setCategoryID(_tmpCategoryID);
            final String _tmpSubCategoryID;
            if (_cursor.isNull(_cursorIndexOfSubCategoryID)) {
              _tmpSubCategoryID = null;
            } else {
              _tmpSubCategoryID = _cursor.getString(_cursorIndexOfSubCategoryID);
            }
            _item.setSubCategoryID(_tmpSubCategoryID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Statement release is tied to the callable's finalization, so it happens only after the
      // LiveData and its callable are no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty, so this class declares no converter types that must be supplied from
  // outside; Converters is called through its static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

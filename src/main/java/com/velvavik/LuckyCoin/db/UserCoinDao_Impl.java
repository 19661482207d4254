/*
 * Implements the per-user coin queries over the UserCoinsForYear table: one insert-or-replace
 * write and five reads. Every read binds its arguments into a pooled RoomSQLiteQuery, runs it
 * through DBUtil.query and copies each cursor row, column by column, into a new UserCoinsForYear.
 * The blocking reads run on the calling thread and return the statement to the pool at once. The
 * LiveData reads give a Callable to the database's invalidation tracker, which runs it again after
 * writes to the table and keeps the bound statement for the LiveData's lifetime. The write goes
 * through one shared insertion adapter inside a transaction.
 */
package com.velvavik.LuckyCoin.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvavik.LuckyCoin.ui.coins.UserCoin;
import com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear;
import com.velvavik.LuckyCoin.ui.settings.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room's generated implementation of UserCoinDao. Rows are keyed by country, category,
 * subCategory, year and userID; the coin list is stored as one TEXT column through Converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserCoinDao_Impl implements UserCoinDao {
  // The database this DAO queries; transactions and the invalidation tracker come from it too.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert, so the INSERT statement is compiled
  // once rather than on each call.
  private final EntityInsertionAdapter<UserCoinsForYear> __insertionAdapterOfUserCoinsForYear;

  public UserCoinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies only the SQL and how one entity binds to it; preparing and
    // running the statement is left to EntityInsertionAdapter.
    this.__insertionAdapterOfUserCoinsForYear = new EntityInsertionAdapter<UserCoinsForYear>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the bind positions used below, from 1 for country to 7 for
        // userID. On a key clash, OR REPLACE deletes the old row and inserts this one.
        return "INSERT OR REPLACE INTO `UserCoinsForYear` (`country`,`category`,`subCategory`,`year`,`coins`,`lastUpdated`,`userID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserCoinsForYear value) {
        // country, category and subCategory are NOT NULL with no default, so if a null is bound,
        // SQLite aborts the insert with a constraint error instead of replacing.
        if (value.getCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountry());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        if (value.getSubCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubCategory());
        }
        // year is a primitive int, so it needs no null check; 1999 is stored as the INTEGER 1999
        // and is the fourth part of the key.
        stmt.bindLong(4, value.getYear());
        // The list becomes a single string, and the readers below decode that same column with
        // Converters.stringToUserCoinList, so the two must agree.
        final String _tmp = Converters.userCoinListToString(value.getCoins());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // lastUpdated is stored as the Long that Converters.fromDate returns; because the column
        // is NOT NULL, a null result aborts the insert.
        final Long _tmp_1 = Converters.fromDate(value.getLastUpdated());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // userID is the last key part, which keeps each account's copy of a year as a separate
        // row.
        if (value.getUserID() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserID());
        }
      }
    };
  }

  @Override
  public long insertUserCoinsForYear(UserCoinsForYear userCoinsForYear) {
    // Room's check that this blocking call is not made while a coroutine transaction is open but
    // this thread is outside it.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, nested inside the caller's if one is open, so the
    // tracker sees the change when the outermost one commits.
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid; because REPLACE deletes and reinserts, an overwrite can give a
      // different rowid from the row it replaced.
      long _result = __insertionAdapterOfUserCoinsForYear.insertAndReturnId(userCoinsForYear);
      // Reached only if the insert did not throw; endTransaction then commits, and otherwise it
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UserCoinsForYear> loadLiveUserCoinsForYear(String country, String category,
      String subCategory, int year, String userID) {
    // The LiveData emits null while no row matches.
    final String _sql = "select * from UserCoinsForYear where country == ? AND category == ? AND subCategory == ? AND year == ? AND userID == ?";
    // Takes a statement from Room's pool sized for five arguments. It is not released after a run,
    // because each re-run of the Callable reuses the bound values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and NULL compared with == is never true, so the query then
    // matches no rows.
    if (country == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    _argIndex = 2;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    _argIndex = 3;
    if (subCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subCategory);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, year);
    _argIndex = 5;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // The table list names the writes that invalidate this LiveData; false means the Callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserCoinsForYear"}, false, new Callable<UserCoinsForYear>() {
      @Override
      public UserCoinsForYear call() throws Exception {
        // Runs off the main thread when the LiveData first becomes active and again after each
        // invalidation; false asks for the cursor as is, not a copy.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once per run; a missing column throws rather than
          // reading the wrong field.
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          final UserCoinsForYear _result;
          // With all five key columns fixed, at most one row can match, so only the first row is
          // read.
          if(_cursor.moveToFirst()) {
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoins)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoins);
            }
            final ArrayList<UserCoin> _tmpCoins = Converters.stringToUserCoinList(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            // toDate turns the stored Long back into the Date the entity holds.
            final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            // Constructor arguments follow the entity's order: country, category, subCategory,
            // year, coins, lastUpdated, userID.
            _result = new UserCoinsForYear(_tmpCountry,_tmpCategory,_tmpSubCategory,_tmpYear,_tmpCoins,_tmpLastUpdated,_tmpUserID);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for the next one.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back only when this Callable is garbage-collected, after the
        // LiveData and its observers are gone.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<UserCoinsForYear>> loadAllLive(String userID) {
    // Filters on userID alone, so with the five-part key the result is every subcategory and year
    // this user has stored.
    final String _sql = "select * from UserCoinsForYear where userID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Any write to UserCoinsForYear re-runs this query, including writes that change no row of
    // this user.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserCoinsForYear"}, false, new Callable<List<UserCoinsForYear>>() {
      @Override
      public List<UserCoinsForYear> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          // getCount presizes the list; an empty cursor yields an empty list, never null.
          final List<UserCoinsForYear> _result = new ArrayList<UserCoinsForYear>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and does
          // nothing for an empty result.
          while(_cursor.moveToNext()) {
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoins)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoins);
            }
            final ArrayList<UserCoin> _tmpCoins = Converters.stringToUserCoinList(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final UserCoinsForYear _item = new UserCoinsForYear(_tmpCountry,_tmpCategory,_tmpSubCategory,_tmpYear,_tmpCoins,_tmpLastUpdated,_tmpUserID);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same pooled-statement release as in the single-year LiveData.
        _statement.release();
      }
    });
  }

  @Override
  public List<UserCoinsForYear> loadAll(String userID) {
    // Same SQL as loadAllLive, run once on the calling thread.
    final String _sql = "select * from UserCoinsForYear where userID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    __db.assertNotSuspendingTransaction();
    // DBUtil.query goes through RoomDatabase, which throws on the main thread because the builder
    // in LuckyCoinDatabase does not allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final List<UserCoinsForYear> _result = new ArrayList<UserCoinsForYear>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSubCategory;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSubCategory = null;
        } else {
          _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        }
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoins)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoins);
        }
        final ArrayList<UserCoin> _tmpCoins = Converters.stringToUserCoinList(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        final UserCoinsForYear _item = new UserCoinsForYear(_tmpCountry,_tmpCategory,_tmpSubCategory,_tmpYear,_tmpCoins,_tmpLastUpdated,_tmpUserID);
        _result.add(_item);
      }
      // The returned ArrayList is the caller's own; changing it does not touch the database.
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData forms, the statement goes back to the pool right after its single run.
      _statement.release();
    }
  }

  @Override
  public LiveData<List<UserCoinsForYear>> loadLiveUserCoinsForSubCategory(String countryID,
      String categoryID, String subCategoryID, String userID) {
    // The single-year query without the year condition, so it takes four arguments and returns a
    // list with one item per stored year.
    final String _sql = "select * from UserCoinsForYear where country == ? AND category == ? AND subCategory == ? AND userID == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Each argument is bound by position in SQL order; a null one again matches nothing.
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
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Observes the whole table: a save in another subcategory, or by another user, also re-runs
    // this query and emits an equal list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"UserCoinsForYear"}, false, new Callable<List<UserCoinsForYear>>() {
      @Override
      public List<UserCoinsForYear> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
          // Sized from the cursor, so a subcategory with no stored years gives an empty list.
          final List<UserCoinsForYear> _result = new ArrayList<UserCoinsForYear>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpSubCategory;
            if (_cursor.isNull(_cursorIndexOfSubCategory)) {
              _tmpSubCategory = null;
            } else {
              _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoins)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoins);
            }
            final ArrayList<UserCoin> _tmpCoins = Converters.stringToUserCoinList(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
            final String _tmpUserID;
            if (_cursor.isNull(_cursorIndexOfUserID)) {
              _tmpUserID = null;
            } else {
              _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
            }
            final UserCoinsForYear _item = new UserCoinsForYear(_tmpCountry,_tmpCategory,_tmpSubCategory,_tmpYear,_tmpCoins,_tmpLastUpdated,_tmpUserID);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the statement stays for the next invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<UserCoinsForYear> loadUserCoinsForSubCategory(String countryID,
      String categoryID, String subCategoryID, String userID) {
    // Same filter as the live form, run once; callers get a snapshot that later writes do not
    // update.
    final String _sql = "select * from UserCoinsForYear where country == ? AND category == ? AND subCategory == ? AND userID == ?";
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
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    // Same guard as in insertUserCoinsForYear, applied to this blocking read.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly without a copy and is closed in the finally block together with
    // the statement release.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "coins");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
      final List<UserCoinsForYear> _result = new ArrayList<UserCoinsForYear>(_cursor.getCount());
      // Rows come in whatever order SQLite returns them, since the SQL has no ORDER BY.
      while(_cursor.moveToNext()) {
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final String _tmpSubCategory;
        if (_cursor.isNull(_cursorIndexOfSubCategory)) {
          _tmpSubCategory = null;
        } else {
          _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
        }
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCoins)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCoins);
        }
        final ArrayList<UserCoin> _tmpCoins = Converters.stringToUserCoinList(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        final Date _tmpLastUpdated = Converters.toDate(_tmp_1);
        final String _tmpUserID;
        if (_cursor.isNull(_cursorIndexOfUserID)) {
          _tmpUserID = null;
        } else {
          _tmpUserID = _cursor.getString(_cursorIndexOfUserID);
        }
        // A year of 2001 read from the cursor becomes the fourth constructor argument, matching
        // the key position it was stored under.
        final UserCoinsForYear _item = new UserCoinsForYear(_tmpCountry,_tmpCategory,_tmpSubCategory,_tmpYear,_tmpCoins,_tmpLastUpdated,_tmpUserID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing here, after the cursor closes, returns the statement to the pool for the next
      // query.
      _statement.release();
    }
  }

  // Empty because Converters is called through static methods, so no converter instance must be
  // supplied to the builder.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Implements ProfileDao by mapping Profile objects to and from rows of the SQLite table `Profile`
 * through Room. The constructor builds three statement adapters on the shared RoomDatabase:
 * insert-or-replace, delete by id and update-or-replace by id. Each write method wraps its adapter
 * call in a transaction. Reads come in two forms: loadAll and loadLiveProfile return LiveData that
 * re-runs its query when the Profile table changes, while loadProfile queries once on the calling
 * thread. Insert, update and the three reads convert the same 25 columns the same way: strings and
 * integers as they are, nullable Booleans as NULL/0/1, and dates and string lists through
 * Converters.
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

import com.velvavik.LuckyCoin.ui.settings.Converters;
import com.velvavik.LuckyCoin.ui.settings.Profile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every SQL string in this class is a fixed literal with ? placeholders, and every value reaches
 * SQLite through a bind call, so Profile data is never spliced into SQL text. The suppressed
 * warnings cover the unchecked and deprecated library calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // The single database handle shared by every adapter and query here. It supplies the transaction
  // calls for writes, the cursor source for reads and the invalidation tracker behind the LiveData
  // methods.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insertProfile call. It owns the INSERT OR
  // REPLACE statement and the code that copies all 25 Profile fields into its placeholders.
  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  // Built once in the constructor; only the id of the passed Profile matters to it, because its
  // statement binds nothing else.
  private final EntityDeletionOrUpdateAdapter<Profile> __deletionAdapterOfProfile;

  // Built once in the constructor; it writes all 25 columns back and finds the target row by the
  // same id it writes, so it binds 26 values in total.
  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  // Only stores the database and creates the three adapters; no SQL runs here. The adapters
  // compile their statements later, when a write method first uses them.
  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter: createQuery supplies the SQL text and bind fills one compiled statement
    // from one Profile.
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      protected String createQuery() {
        // 25 column names and 25 placeholders, in the same order bind uses. OR REPLACE makes
        // SQLite delete any existing row that would break a UNIQUE or PRIMARY KEY constraint and
        // then insert the new one, so inserting a Profile whose key already exists overwrites that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `Profile` (`documentID`,`email`,`id`,`signUpDate`,`lastOpenedDate`,`defaultCountryID`,`username`,`collectionType`,`collectingProofs`,`collectingSpecimens`,`referralLink`,`deviceTokens`,`usingMultipleCoinMode`,`totalCoins`,`showCoinType`,`usingCompactMode`,`usingLockMode`,`startListFromNewest`,`sellerNameList`,`coinLocationList`,`friendIDList`,`friendRequestsIDList`,`subscriptionType`,`subscriptionExpiration`,`platform`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder indexes are 1-based and follow the column list in createQuery exactly:
      // documentID is 1 and platform is 25. Adding, removing or reordering a column means changing
      // both the SQL and every index after it, or values land in the wrong columns.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Profile value) {
        // Each nullable String gets an explicit branch because bindString is not given null here;
        // a null field becomes SQL NULL in its column.
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }

        // The Date is turned into a Long by Converters.fromDate before binding. Whatever number
        // that converter yields is what the column stores, and a null result is stored as NULL.
        final Long _tmp = Converters.INSTANCE.fromDate(value.getSignUpDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        // Same Date-to-Long path as signUpDate, written to column 5.
        final Long _tmp_1 = Converters.INSTANCE.fromDate(value.getLastOpenedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getDefaultCountryID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultCountryID());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        if (value.getCollectionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectionType());
        }

        // A nullable Boolean maps to one of three column states: null binds NULL, true binds 1,
        // false binds 0. Passing through a nullable Integer keeps the "unset" case apart from
        // false.
        final Integer _tmp_2;
        if (value.getCollectingProofs() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCollectingProofs() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }

        // Same three-way Boolean encoding as collectingProofs, written to column 10.
        final Integer _tmp_3;
        if (value.getCollectingSpecimens() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCollectingSpecimens() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getReferralLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReferralLink());
        }

        // The list is flattened to one String by Converters.fromListOfStrings. The text format is
        // whatever that converter produces, and the read methods rely on toListOfStrings to
        // reverse it.
        final String _tmp_4 = Converters.INSTANCE.fromListOfStrings(value.getDeviceTokens());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // Unlike the nullable Booleans, this flag has no null branch, so column 13 always receives
        // 0 or 1 from this adapter.
        final int _tmp_5 = value.getUsingMultipleCoinMode() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        // The Integer is widened to long for bindLong, so a stored total of 42 becomes the SQLite
        // integer 42; null stays NULL.
        if (value.getTotalCoins() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTotalCoins());
        }
        if (value.getShowCoinType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShowCoinType());
        }
        // Compact mode and lock mode, columns 16 and 17, are encoded like column 13: always 0 or
        // 1, with no NULL case.
        final int _tmp_6 = value.getUsingCompactMode() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7 = value.getUsingLockMode() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);

        // Back to the three-way NULL/1/0 encoding for a nullable Boolean, here column 18.
        final Integer _tmp_8;
        if (value.getStartListFromNewest() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getStartListFromNewest() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_8);
        }

        // Columns 19 to 22 each hold one string list flattened by the same converter as
        // deviceTokens; a null converter result binds NULL.
        final String _tmp_9 = Converters.INSTANCE.fromListOfStrings(value.getSellerNameList());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }

        final String _tmp_10 = Converters.INSTANCE.fromListOfStrings(value.getCoinLocationList());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }

        final String _tmp_11 = Converters.INSTANCE.fromListOfStrings(value.getFriendIDList());
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_11);
        }

        final String _tmp_12 = Converters.INSTANCE.fromListOfStrings(value.getFriendRequestsIDList());
        if (_tmp_12 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_12);
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSubscriptionType());
        }

        // The third Date column also goes through fromDate, so all three date columns share one
        // storage format.
        final Long _tmp_13 = Converters.INSTANCE.fromDate(value.getSubscriptionExpiration());
        if (_tmp_13 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_13);
        }
        // Platform is the last placeholder (25) and must stay aligned with the last column named
        // in createQuery.
        if (value.getPlatform() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPlatform());
        }
      }
    };
    // The delete adapter's statement has a single placeholder, so bind never reads any Profile
    // field except id.
    this.__deletionAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on `id` only. In SQL, `id = NULL` is never true, so a Profile whose id
        // is null deletes no row.
        return "DELETE FROM `Profile` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Profile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter: the same 25 SET values as the insert, plus the id again for the WHERE
    // clause.
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE here means that if the new values would break a UNIQUE or PRIMARY KEY
        // constraint on another row, SQLite deletes that other row instead of failing. Because
        // placeholders 3 and 26 both receive getId(), the matched row keeps its id.
        return "UPDATE OR REPLACE `Profile` SET `documentID` = ?,`email` = ?,`id` = ?,`signUpDate` = ?,`lastOpenedDate` = ?,`defaultCountryID` = ?,`username` = ?,`collectionType` = ?,`collectingProofs` = ?,`collectingSpecimens` = ?,`referralLink` = ?,`deviceTokens` = ?,`usingMultipleCoinMode` = ?,`totalCoins` = ?,`showCoinType` = ?,`usingCompactMode` = ?,`usingLockMode` = ?,`startListFromNewest` = ?,`sellerNameList` = ?,`coinLocationList` = ?,`friendIDList` = ?,`friendRequestsIDList` = ?,`subscriptionType` = ?,`subscriptionExpiration` = ?,`platform` = ? WHERE `id` = ?";
      }

      // Placeholders 1 to 25 are filled exactly as in the insertion adapter's bind; the two
      // methods must change together to keep both statements writing the same encoding.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Profile value) {
        if (value.getDocumentID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDocumentID());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmail());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }

        // Same fromDate conversion as the insert path; if the two paths diverged, updated rows
        // would no longer read back like inserted ones.
        final Long _tmp = Converters.INSTANCE.fromDate(value.getSignUpDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        final Long _tmp_1 = Converters.INSTANCE.fromDate(value.getLastOpenedDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getDefaultCountryID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDefaultCountryID());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        if (value.getCollectionType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectionType());
        }

        // Three-way Boolean encoding again: null binds NULL, true 1, false 0.
        final Integer _tmp_2;
        if (value.getCollectingProofs() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getCollectingProofs() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }

        final Integer _tmp_3;
        if (value.getCollectingSpecimens() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getCollectingSpecimens() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getReferralLink() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getReferralLink());
        }

        // The list is flattened by the same converter the insert adapter uses, so a later read
        // sees one format no matter which write produced the row.
        final String _tmp_4 = Converters.INSTANCE.fromListOfStrings(value.getDeviceTokens());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        // Columns 13, 16 and 17 are again bound as plain 0 or 1 with no NULL case.
        final int _tmp_5 = value.getUsingMultipleCoinMode() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        // totalCoins is widened to long as in the insert adapter; null stays NULL.
        if (value.getTotalCoins() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getTotalCoins());
        }
        if (value.getShowCoinType() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getShowCoinType());
        }
        final int _tmp_6 = value.getUsingCompactMode() ? 1 : 0;
        stmt.bindLong(16, _tmp_6);
        final int _tmp_7 = value.getUsingLockMode() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);

        // startListFromNewest keeps its NULL/1/0 encoding on update as well.
        final Integer _tmp_8;
        if (value.getStartListFromNewest() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = value.getStartListFromNewest() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_8);
        }

        final String _tmp_9 = Converters.INSTANCE.fromListOfStrings(value.getSellerNameList());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }

        final String _tmp_10 = Converters.INSTANCE.fromListOfStrings(value.getCoinLocationList());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }

        final String _tmp_11 = Converters.INSTANCE.fromListOfStrings(value.getFriendIDList());
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_11);
        }

        final String _tmp_12 = Converters.INSTANCE.fromListOfStrings(value.getFriendRequestsIDList());
        if (_tmp_12 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_12);
        }
        if (value.getSubscriptionType() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSubscriptionType());
        }

        // Expiration date stored through the same Date-to-Long converter.
        final Long _tmp_13 = Converters.INSTANCE.fromDate(value.getSubscriptionExpiration());
        if (_tmp_13 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_13);
        }
        if (value.getPlatform() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPlatform());
        }
        // Placeholder 26 feeds `WHERE id = ?`. For example, a Profile with id "p1" updates only
        // the row whose id is "p1"; with a null id nothing matches and no row changes.
        if (value.getId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getId());
        }
      }
    };
  }

  // Returns the value from insertAndReturnId: the rowid SQLite reports for the inserted row, or -1
  // if the insert did not succeed.
  @Override
  public long insertProfile(final Profile profile) {
    // Fails fast when the current thread is inside a Room suspending (coroutine) transaction,
    // which this blocking call cannot join.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction; if the caller already has one open, this nests inside
    // it.
    __db.beginTransaction();
    try {
      // Executes the insert-or-replace statement with the Profile's 25 values bound.
      long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
      // Marks the transaction for commit. This is reached only if the insert did not throw; if it
      // threw, the flag stays unset and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, so the transaction is always closed and the database is
      // not left locked.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals profile.getId(); all other fields of the argument are ignored.
  @Override
  public void deleteProfile(final Profile profile) {
    // Same guard as insertProfile against running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle executes the DELETE and returns the number of rows affected. That count is dropped
      // here, so callers cannot tell whether a row existed.
      __deletionAdapterOfProfile.handle(profile);
      // Only reached when the delete did not throw; otherwise endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row matched by profile.getId() with the Profile's current values.
  @Override
  public void updateProfile(final Profile profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs UPDATE OR REPLACE with 26 bound values. The row count handle returns is dropped, so
      // an id with no matching row leaves the table unchanged without signalling it.
      __updateAdapterOfProfile.handle(profile);
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction; the update commits only if setTransactionSuccessful was
      // reached.
      __db.endTransaction();
    }
  }

  // Returns every Profile row as an observable list. The list is rebuilt each time the Profile
  // table changes while the LiveData is observed, and an empty table yields an empty list, not
  // null.
  @Override
  public LiveData<List<Profile>> loadAll() {
    final String _sql = "SELECT * FROM Profile";
    // Acquires a pooled query object with zero bind arguments. It is reused for every re-run of
    // the callable below and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the table name "Profile". It runs the callable when the LiveData becomes
    // active and again after writes to that table; false means the callable is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Profile"}, false, new Callable<List<Profile>>() {
      @Override
      public List<Profile> call() throws Exception {
        // Opens a cursor for the whole table each time the callable runs, with no cancellation
        // signal supplied.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order in which SELECT * returns them does not
          // matter. A missing column throws here, before any row is read. Indexes are resolved
          // once per query, not once per row.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSignUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "signUpDate");
          final int _cursorIndexOfLastOpenedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpenedDate");
          final int _cursorIndexOfDefaultCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCountryID");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionType");
          final int _cursorIndexOfCollectingProofs = CursorUtil.getColumnIndexOrThrow(_cursor, "collectingProofs");
          final int _cursorIndexOfCollectingSpecimens = CursorUtil.getColumnIndexOrThrow(_cursor, "collectingSpecimens");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
          final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
          final int _cursorIndexOfUsingMultipleCoinMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingMultipleCoinMode");
          final int _cursorIndexOfTotalCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoins");
          final int _cursorIndexOfShowCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "showCoinType");
          final int _cursorIndexOfUsingCompactMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingCompactMode");
          final int _cursorIndexOfUsingLockMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingLockMode");
          final int _cursorIndexOfStartListFromNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "startListFromNewest");
          final int _cursorIndexOfSellerNameList = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerNameList");
          final int _cursorIndexOfCoinLocationList = CursorUtil.getColumnIndexOrThrow(_cursor, "coinLocationList");
          final int _cursorIndexOfFriendIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "friendIDList");
          final int _cursorIndexOfFriendRequestsIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestsIDList");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionType");
          final int _cursorIndexOfSubscriptionExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionExpiration");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          // Presized to the cursor's row count to avoid regrowing while rows are added.
          final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and reports when
          // rows run out; zero rows skip the loop entirely.
          while(_cursor.moveToNext()) {
            final Profile _item;
            // Each row becomes a fresh Profile filled through its setters, one column at a time,
            // in table column order.
            _item = new Profile();
            final String _tmpDocumentID;
            // String columns are checked with isNull first, so a SQL NULL becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfDocumentID)) {
              _tmpDocumentID = null;
            } else {
              _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            }
            _item.setDocumentID(_tmpDocumentID);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _item.setEmail(_tmpEmail);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            // A date column is read as a nullable Long and passed to Converters.toDate; a NULL
            // column gives toDate a null argument, and whatever it returns is stored.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSignUpDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSignUpDate);
            }
            _item.setSignUpDate(Converters.INSTANCE.toDate(_tmp));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastOpenedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastOpenedDate);
            }
            _item.setLastOpenedDate(Converters.INSTANCE.toDate(_tmp_1));
            final String _tmpDefaultCountryID;
            if (_cursor.isNull(_cursorIndexOfDefaultCountryID)) {
              _tmpDefaultCountryID = null;
            } else {
              _tmpDefaultCountryID = _cursor.getString(_cursorIndexOfDefaultCountryID);
            }
            _item.setDefaultCountryID(_tmpDefaultCountryID);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _item.setUsername(_tmpUsername);
            final String _tmpCollectionType;
            if (_cursor.isNull(_cursorIndexOfCollectionType)) {
              _tmpCollectionType = null;
            } else {
              _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
            }
            _item.setCollectionType(_tmpCollectionType);
            // Decodes the three-way Boolean: NULL gives null, 0 gives false, and any other integer
            // gives true. For example, a stored 1 or 2 both read back as Boolean.TRUE.
            final Boolean _tmpCollectingProofs;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollectingProofs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCollectingProofs);
            }
            if (_tmp_2 == null) {
              _tmpCollectingProofs = null;
            } else {
              _tmpCollectingProofs = _tmp_2 != 0;
            }
            _item.setCollectingProofs(_tmpCollectingProofs);
            final Boolean _tmpCollectingSpecimens;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCollectingSpecimens)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCollectingSpecimens);
            }
            if (_tmp_3 == null) {
              _tmpCollectingSpecimens = null;
            } else {
              _tmpCollectingSpecimens = _tmp_3 != 0;
            }
            _item.setCollectingSpecimens(_tmpCollectingSpecimens);
            final String _tmpReferralLink;
            if (_cursor.isNull(_cursorIndexOfReferralLink)) {
              _tmpReferralLink = null;
            } else {
              _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            }
            _item.setReferralLink(_tmpReferralLink);
            // The stored text, or null for a NULL column, is handed to toListOfStrings, which is
            // the inverse of the fromListOfStrings call used when writing.
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeviceTokens)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviceTokens);
            }
            final List<String> _tmpDeviceTokens;
            _tmpDeviceTokens = Converters.INSTANCE.toListOfStrings(_tmp_4);
            _item.setDeviceTokens(_tmpDeviceTokens);
            // This flag is read with getInt and no isNull check, and the result is compared to 0;
            // the writers always store 0 or 1 here.
            final boolean _tmpUsingMultipleCoinMode;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUsingMultipleCoinMode);
            _tmpUsingMultipleCoinMode = _tmp_5 != 0;
            _item.setUsingMultipleCoinMode(_tmpUsingMultipleCoinMode);
            // totalCoins was written with bindLong but is read with getInt, so it comes back as an
            // Integer; NULL stays null.
            final Integer _tmpTotalCoins;
            if (_cursor.isNull(_cursorIndexOfTotalCoins)) {
              _tmpTotalCoins = null;
            } else {
              _tmpTotalCoins = _cursor.getInt(_cursorIndexOfTotalCoins);
            }
            _item.setTotalCoins(_tmpTotalCoins);
            final String _tmpShowCoinType;
            if (_cursor.isNull(_cursorIndexOfShowCoinType)) {
              _tmpShowCoinType = null;
            } else {
              _tmpShowCoinType = _cursor.getString(_cursorIndexOfShowCoinType);
            }
            _item.setShowCoinType(_tmpShowCoinType);
            // Compact and lock mode are decoded like usingMultipleCoinMode: non-zero means true,
            // with no null case.
            final boolean _tmpUsingCompactMode;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUsingCompactMode);
            _tmpUsingCompactMode = _tmp_6 != 0;
            _item.setUsingCompactMode(_tmpUsingCompactMode);
            final boolean _tmpUsingLockMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUsingLockMode);
            _tmpUsingLockMode = _tmp_7 != 0;
            _item.setUsingLockMode(_tmpUsingLockMode);
            // startListFromNewest keeps its null state through the same NULL/0/non-zero decoding
            // as the other nullable Booleans.
            final Boolean _tmpStartListFromNewest;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStartListFromNewest)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfStartListFromNewest);
            }
            if (_tmp_8 == null) {
              _tmpStartListFromNewest = null;
            } else {
              _tmpStartListFromNewest = _tmp_8 != 0;
            }
            _item.setStartListFromNewest(_tmpStartListFromNewest);
            // Seller names, coin locations, friend ids and friend requests are each read as text
            // and rebuilt into a List by the same converter.
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSellerNameList)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSellerNameList);
            }
            final List<String> _tmpSellerNameList;
            _tmpSellerNameList = Converters.INSTANCE.toListOfStrings(_tmp_9);
            _item.setSellerNameList(_tmpSellerNameList);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCoinLocationList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCoinLocationList);
            }
            final List<String> _tmpCoinLocationList;
            _tmpCoinLocationList = Converters.INSTANCE.toListOfStrings(_tmp_10);
            _item.setCoinLocationList(_tmpCoinLocationList);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFriendIDList)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFriendIDList);
            }
            final List<String> _tmpFriendIDList;
            _tmpFriendIDList = Converters.INSTANCE.toListOfStrings(_tmp_11);
            _item.setFriendIDList(_tmpFriendIDList);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfFriendRequestsIDList)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfFriendRequestsIDList);
            }
            final List<String> _tmpFriendRequestsIDList;
            _tmpFriendRequestsIDList = Converters.INSTANCE.toListOfStrings(_tmp_12);
            _item.setFriendRequestsIDList(_tmpFriendRequestsIDList);
            final String _tmpSubscriptionType;
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
            _item.setSubscriptionType(_tmpSubscriptionType);
            // The subscription expiration goes through toDate like the other two date columns.
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSubscriptionExpiration)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfSubscriptionExpiration);
            }
            _item.setSubscriptionExpiration(Converters.INSTANCE.toDate(_tmp_13));
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            _item.setPlatform(_tmpPlatform);
            // Rows are added in cursor order; with no ORDER BY, that order is whatever SQLite
            // returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even if a column lookup or a converter throws
          // partway through.
          _cursor.close();
        }
      }

      // The pooled query is held for the whole life of the LiveData, because the callable may
      // re-run many times; it is returned to the pool only when this callable object is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the Profile with the given id synchronously on the calling thread; returns null when no
  // row matches.
  @Override
  public Profile loadProfile(final String profileId) {
    final String _sql = "SELECT * FROM Profile WHERE id = ?";
    // One bind argument, the id in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null profileId binds NULL, and `id = NULL` is never true in SQL, so the method then
    // returns null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Same guard as the write methods against being called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The query runs immediately on this thread, unlike the LiveData methods, which defer it to
    // the tracker.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name-based index lookup as in loadAll; a missing column throws before the row is read.
      final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSignUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "signUpDate");
      final int _cursorIndexOfLastOpenedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpenedDate");
      final int _cursorIndexOfDefaultCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCountryID");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionType");
      final int _cursorIndexOfCollectingProofs = CursorUtil.getColumnIndexOrThrow(_cursor, "collectingProofs");
      final int _cursorIndexOfCollectingSpecimens = CursorUtil.getColumnIndexOrThrow(_cursor, "collectingSpecimens");
      final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
      final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
      final int _cursorIndexOfUsingMultipleCoinMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingMultipleCoinMode");
      final int _cursorIndexOfTotalCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoins");
      final int _cursorIndexOfShowCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "showCoinType");
      final int _cursorIndexOfUsingCompactMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingCompactMode");
      final int _cursorIndexOfUsingLockMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingLockMode");
      final int _cursorIndexOfStartListFromNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "startListFromNewest");
      final int _cursorIndexOfSellerNameList = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerNameList");
      final int _cursorIndexOfCoinLocationList = CursorUtil.getColumnIndexOrThrow(_cursor, "coinLocationList");
      final int _cursorIndexOfFriendIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "friendIDList");
      final int _cursorIndexOfFriendRequestsIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestsIDList");
      final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionType");
      final int _cursorIndexOfSubscriptionExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionExpiration");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final Profile _result;
      // Only the first matching row is read; if several rows shared the id, the rest would be
      // ignored.
      if(_cursor.moveToFirst()) {
        // Filled field by field with the same per-column decoding as loadAll, so a Profile looks
        // the same whichever read method loaded it.
        _result = new Profile();
        final String _tmpDocumentID;
        if (_cursor.isNull(_cursorIndexOfDocumentID)) {
          _tmpDocumentID = null;
        } else {
          _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
        }
        _result.setDocumentID(_tmpDocumentID);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _result.setEmail(_tmpEmail);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfSignUpDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfSignUpDate);
        }
        _result.setSignUpDate(Converters.INSTANCE.toDate(_tmp));
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastOpenedDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastOpenedDate);
        }
        _result.setLastOpenedDate(Converters.INSTANCE.toDate(_tmp_1));
        final String _tmpDefaultCountryID;
        if (_cursor.isNull(_cursorIndexOfDefaultCountryID)) {
          _tmpDefaultCountryID = null;
        } else {
          _tmpDefaultCountryID = _cursor.getString(_cursorIndexOfDefaultCountryID);
        }
        _result.setDefaultCountryID(_tmpDefaultCountryID);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _result.setUsername(_tmpUsername);
        final String _tmpCollectionType;
        if (_cursor.isNull(_cursorIndexOfCollectionType)) {
          _tmpCollectionType = null;
        } else {
          _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
        }
        _result.setCollectionType(_tmpCollectionType);
        // Nullable Boolean: NULL gives null, 0 gives false, anything else gives true.
        final Boolean _tmpCollectingProofs;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCollectingProofs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfCollectingProofs);
        }
        if (_tmp_2 == null) {
          _tmpCollectingProofs = null;
        } else {
          _tmpCollectingProofs = _tmp_2 != 0;
        }
        _result.setCollectingProofs(_tmpCollectingProofs);
        final Boolean _tmpCollectingSpecimens;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCollectingSpecimens)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCollectingSpecimens);
        }
        if (_tmp_3 == null) {
          _tmpCollectingSpecimens = null;
        } else {
          _tmpCollectingSpecimens = _tmp_3 != 0;
        }
        _result.setCollectingSpecimens(_tmpCollectingSpecimens);
        final String _tmpReferralLink;
        if (_cursor.isNull(_cursorIndexOfReferralLink)) {
          _tmpReferralLink = null;
        } else {
          _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
        }
        _result.setReferralLink(_tmpReferralLink);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeviceTokens)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeviceTokens);
        }
        final List<String> _tmpDeviceTokens;
        _tmpDeviceTokens = Converters.INSTANCE.toListOfStrings(_tmp_4);
        _result.setDeviceTokens(_tmpDeviceTokens);
        // Decoded as a plain boolean, non-zero meaning true, since the writers never store NULL
        // here.
        final boolean _tmpUsingMultipleCoinMode;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfUsingMultipleCoinMode);
        _tmpUsingMultipleCoinMode = _tmp_5 != 0;
        _result.setUsingMultipleCoinMode(_tmpUsingMultipleCoinMode);
        final Integer _tmpTotalCoins;
        if (_cursor.isNull(_cursorIndexOfTotalCoins)) {
          _tmpTotalCoins = null;
        } else {
          _tmpTotalCoins = _cursor.getInt(_cursorIndexOfTotalCoins);
        }
        _result.setTotalCoins(_tmpTotalCoins);
        final String _tmpShowCoinType;
        if (_cursor.isNull(_cursorIndexOfShowCoinType)) {
          _tmpShowCoinType = null;
        } else {
          _tmpShowCoinType = _cursor.getString(_cursorIndexOfShowCoinType);
        }
        _result.setShowCoinType(_tmpShowCoinType);
        final boolean _tmpUsingCompactMode;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfUsingCompactMode);
        _tmpUsingCompactMode = _tmp_6 != 0;
        _result.setUsingCompactMode(_tmpUsingCompactMode);
        final boolean _tmpUsingLockMode;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfUsingLockMode);
        _tmpUsingLockMode = _tmp_7 != 0;
        _result.setUsingLockMode(_tmpUsingLockMode);
        final Boolean _tmpStartListFromNewest;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfStartListFromNewest)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfStartListFromNewest);
        }
        if (_tmp_8 == null) {
          _tmpStartListFromNewest = null;
        } else {
          _tmpStartListFromNewest = _tmp_8 != 0;
        }
        _result.setStartListFromNewest(_tmpStartListFromNewest);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfSellerNameList)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfSellerNameList);
        }
        final List<String> _tmpSellerNameList;
        _tmpSellerNameList = Converters.INSTANCE.toListOfStrings(_tmp_9);
        _result.setSellerNameList(_tmpSellerNameList);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCoinLocationList)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfCoinLocationList);
        }
        final List<String> _tmpCoinLocationList;
        _tmpCoinLocationList = Converters.INSTANCE.toListOfStrings(_tmp_10);
        _result.setCoinLocationList(_tmpCoinLocationList);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfFriendIDList)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfFriendIDList);
        }
        final List<String> _tmpFriendIDList;
        _tmpFriendIDList = Converters.INSTANCE.toListOfStrings(_tmp_11);
        _result.setFriendIDList(_tmpFriendIDList);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfFriendRequestsIDList)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfFriendRequestsIDList);
        }
        final List<String> _tmpFriendRequestsIDList;
        _tmpFriendRequestsIDList = Converters.INSTANCE.toListOfStrings(_tmp_12);
        _result.setFriendRequestsIDList(_tmpFriendRequestsIDList);
        final String _tmpSubscriptionType;
        if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
          _tmpSubscriptionType = null;
        } else {
          _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
        }
        _result.setSubscriptionType(_tmpSubscriptionType);
        final Long _tmp_13;
        if (_cursor.isNull(_cursorIndexOfSubscriptionExpiration)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getLong(_cursorIndexOfSubscriptionExpiration);
        }
        _result.setSubscriptionExpiration(Converters.INSTANCE.toDate(_tmp_13));
        final String _tmpPlatform;
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _tmpPlatform = null;
        } else {
          _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
        }
        _result.setPlatform(_tmpPlatform);
      } else {
        // An empty result, from an unknown id or a null profileId, yields null instead of
        // throwing.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, since this query is used exactly
      // once; a LiveData method instead keeps its query until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable version of loadProfile: the LiveData emits the matching Profile, or null, and
  // re-queries after changes to the Profile table.
  @Override
  public LiveData<Profile> loadLiveProfile(final String profileId) {
    final String _sql = "SELECT * FROM Profile WHERE id = ?";
    // Acquired and bound once, when this method is called; every later re-run of the callable
    // reuses this same bound id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null profileId means every run matches no row, so the LiveData emits only
    // null.
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Watches the whole Profile table, so a write to any row, not only the one with this id,
    // triggers a re-query and a new emission.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Profile"}, false, new Callable<Profile>() {
      @Override
      public Profile call() throws Exception {
        // Runs the bound single-id query on each invocation of the callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up afresh on every run of the callable, throwing before any
          // row is read if a column is missing.
          final int _cursorIndexOfDocumentID = CursorUtil.getColumnIndexOrThrow(_cursor, "documentID");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSignUpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "signUpDate");
          final int _cursorIndexOfLastOpenedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpenedDate");
          final int _cursorIndexOfDefaultCountryID = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCountryID");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfCollectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionType");
          final int _cursorIndexOfCollectingProofs = CursorUtil.getColumnIndexOrThrow(_cursor, "collectingProofs");
          final int _cursorIndexOfCollectingSpecimens = CursorUtil.getColumnIndexOrThrow(_cursor, "collectingSpecimens");
          final int _cursorIndexOfReferralLink = CursorUtil.getColumnIndexOrThrow(_cursor, "referralLink");
          final int _cursorIndexOfDeviceTokens = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceTokens");
          final int _cursorIndexOfUsingMultipleCoinMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingMultipleCoinMode");
          final int _cursorIndexOfTotalCoins = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCoins");
          final int _cursorIndexOfShowCoinType = CursorUtil.getColumnIndexOrThrow(_cursor, "showCoinType");
          final int _cursorIndexOfUsingCompactMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingCompactMode");
          final int _cursorIndexOfUsingLockMode = CursorUtil.getColumnIndexOrThrow(_cursor, "usingLockMode");
          final int _cursorIndexOfStartListFromNewest = CursorUtil.getColumnIndexOrThrow(_cursor, "startListFromNewest");
          final int _cursorIndexOfSellerNameList = CursorUtil.getColumnIndexOrThrow(_cursor, "sellerNameList");
          final int _cursorIndexOfCoinLocationList = CursorUtil.getColumnIndexOrThrow(_cursor, "coinLocationList");
          final int _cursorIndexOfFriendIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "friendIDList");
          final int _cursorIndexOfFriendRequestsIDList = CursorUtil.getColumnIndexOrThrow(_cursor, "friendRequestsIDList");
          final int _cursorIndexOfSubscriptionType = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionType");
          final int _cursorIndexOfSubscriptionExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionExpiration");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final Profile _result;
          // Reads just the first matching row, as loadProfile does.
          if(_cursor.moveToFirst()) {
            // Same field-by-field decoding as loadProfile, so both return equivalent Profile
            // objects for the same row.
            _result = new Profile();
            final String _tmpDocumentID;
            if (_cursor.isNull(_cursorIndexOfDocumentID)) {
              _tmpDocumentID = null;
            } else {
              _tmpDocumentID = _cursor.getString(_cursorIndexOfDocumentID);
            }
            _result.setDocumentID(_tmpDocumentID);
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            _result.setEmail(_tmpEmail);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfSignUpDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfSignUpDate);
            }
            _result.setSignUpDate(Converters.INSTANCE.toDate(_tmp));
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastOpenedDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastOpenedDate);
            }
            _result.setLastOpenedDate(Converters.INSTANCE.toDate(_tmp_1));
            final String _tmpDefaultCountryID;
            if (_cursor.isNull(_cursorIndexOfDefaultCountryID)) {
              _tmpDefaultCountryID = null;
            } else {
              _tmpDefaultCountryID = _cursor.getString(_cursorIndexOfDefaultCountryID);
            }
            _result.setDefaultCountryID(_tmpDefaultCountryID);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            _result.setUsername(_tmpUsername);
            final String _tmpCollectionType;
            if (_cursor.isNull(_cursorIndexOfCollectionType)) {
              _tmpCollectionType = null;
            } else {
              _tmpCollectionType = _cursor.getString(_cursorIndexOfCollectionType);
            }
            _result.setCollectionType(_tmpCollectionType);
            // Nullable Boolean decoding: NULL to null, 0 to false, other integers to true.
            final Boolean _tmpCollectingProofs;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCollectingProofs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfCollectingProofs);
            }
            if (_tmp_2 == null) {
              _tmpCollectingProofs = null;
            } else {
              _tmpCollectingProofs = _tmp_2 != 0;
            }
            _result.setCollectingProofs(_tmpCollectingProofs);
            final Boolean _tmpCollectingSpecimens;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCollectingSpecimens)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfCollectingSpecimens);
            }
            if (_tmp_3 == null) {
              _tmpCollectingSpecimens = null;
            } else {
              _tmpCollectingSpecimens = _tmp_3 != 0;
            }
            _result.setCollectingSpecimens(_tmpCollectingSpecimens);
            final String _tmpReferralLink;
            if (_cursor.isNull(_cursorIndexOfReferralLink)) {
              _tmpReferralLink = null;
            } else {
              _tmpReferralLink = _cursor.getString(_cursorIndexOfReferralLink);
            }
            _result.setReferralLink(_tmpReferralLink);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeviceTokens)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeviceTokens);
            }
            final List<String> _tmpDeviceTokens;
            _tmpDeviceTokens = Converters.INSTANCE.toListOfStrings(_tmp_4);
            _result.setDeviceTokens(_tmpDeviceTokens);
            // Decoded with no null check: non-zero is true.
            final boolean _tmpUsingMultipleCoinMode;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUsingMultipleCoinMode);
            _tmpUsingMultipleCoinMode = _tmp_5 != 0;
            _result.setUsingMultipleCoinMode(_tmpUsingMultipleCoinMode);
            final Integer _tmpTotalCoins;
            if (_cursor.isNull(_cursorIndexOfTotalCoins)) {
              _tmpTotalCoins = null;
            } else {
              _tmpTotalCoins = _cursor.getInt(_cursorIndexOfTotalCoins);
            }
            _result.setTotalCoins(_tmpTotalCoins);
            final String _tmpShowCoinType;
            if (_cursor.isNull(_cursorIndexOfShowCoinType)) {
              _tmpShowCoinType = null;
            } else {
              _tmpShowCoinType = _cursor.getString(_cursorIndexOfShowCoinType);
            }
            _result.setShowCoinType(_tmpShowCoinType);
            final boolean _tmpUsingCompactMode;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfUsingCompactMode);
            _tmpUsingCompactMode = _tmp_6 != 0;
            _result.setUsingCompactMode(_tmpUsingCompactMode);
            final boolean _tmpUsingLockMode;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfUsingLockMode);
            _tmpUsingLockMode = _tmp_7 != 0;
            _result.setUsingLockMode(_tmpUsingLockMode);
            final Boolean _tmpStartListFromNewest;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStartListFromNewest)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfStartListFromNewest);
            }
            if (_tmp_8 == null) {
              _tmpStartListFromNewest = null;
            } else {
              _tmpStartListFromNewest = _tmp_8 != 0;
            }
            _result.setStartListFromNewest(_tmpStartListFromNewest);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSellerNameList)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSellerNameList);
            }
            final List<String> _tmpSellerNameList;
            _tmpSellerNameList = Converters.INSTANCE.toListOfStrings(_tmp_9);
            _result.setSellerNameList(_tmpSellerNameList);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfCoinLocationList)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfCoinLocationList);
            }
            final List<String> _tmpCoinLocationList;
            _tmpCoinLocationList = Converters.INSTANCE.toListOfStrings(_tmp_10);
            _result.setCoinLocationList(_tmpCoinLocationList);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfFriendIDList)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfFriendIDList);
            }
            final List<String> _tmpFriendIDList;
            _tmpFriendIDList = Converters.INSTANCE.toListOfStrings(_tmp_11);
            _result.setFriendIDList(_tmpFriendIDList);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfFriendRequestsIDList)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfFriendRequestsIDList);
            }
            final List<String> _tmpFriendRequestsIDList;
            _tmpFriendRequestsIDList = Converters.INSTANCE.toListOfStrings(_tmp_12);
            _result.setFriendRequestsIDList(_tmpFriendRequestsIDList);
            final String _tmpSubscriptionType;
            if (_cursor.isNull(_cursorIndexOfSubscriptionType)) {
              _tmpSubscriptionType = null;
            } else {
              _tmpSubscriptionType = _cursor.getString(_cursorIndexOfSubscriptionType);
            }
            _result.setSubscriptionType(_tmpSubscriptionType);
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSubscriptionExpiration)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfSubscriptionExpiration);
            }
            _result.setSubscriptionExpiration(Converters.INSTANCE.toDate(_tmp_13));
            final String _tmpPlatform;
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _tmpPlatform = null;
            } else {
              _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            }
            _result.setPlatform(_tmpPlatform);
          } else {
            // With no matching row the callable returns null, and that null is what the LiveData
            // emits.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays bound for the next re-run.
          _cursor.close();
        }
      }

      // Releases the pooled query only when this callable object is finalized, since the LiveData
      // may re-run it at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The list is empty. Every converter call in this class goes through Converters.INSTANCE
  // directly, not through an instance handed to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Creates, checks and opens the SQLite file behind LuckyCoinDatabase, and hands out its DAO
 * implementations. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks build the five
 * tables on first open and drop and rebuild them on a destructive migration. After creation or
 * migration they check the resulting tables against the expected columns and keys, and on each
 * open they start change tracking. The invalidation tracker, made from the five table names, is
 * what re-runs the DAOs' LiveData queries after a write. Each DAO is built lazily once and cached,
 * and clearAllTables empties every table in one transaction before compacting the file.
 */
package com.velvavik.LuckyCoin.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's generated implementation of LuckyCoinDatabase, schema version 1. Room.databaseBuilder
 * finds it by name. The tables and their keys follow the DAO Impls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LuckyCoinDatabase_Impl extends LuckyCoinDatabase {
  // Cached DAO, volatile so the unlocked check in coinsDao sees only a fully built instance; the
  // four fields below follow the same rule for their getters.
  private volatile CoinDao _coinDao;

  private volatile CountryDao _countryDao;

  private volatile CoinPricingDao _coinPricingDao;

  private volatile ProfileDao _profileDao;

  private volatile UserCoinDao _userCoinDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) passes the schema version; RoomOpenHelper compares it with the version stored in
    // the file to choose between creating, migrating or just opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is new or right after a destructive drop, and IF NOT EXISTS
        // leaves an existing table untouched. Profile is keyed by id alone, so documentID and
        // email may repeat across rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`documentID` TEXT NOT NULL, `email` TEXT NOT NULL, `id` TEXT NOT NULL, `signUpDate` INTEGER, `lastOpenedDate` INTEGER, `defaultCountryID` TEXT, `username` TEXT, `collectionType` TEXT NOT NULL, `collectingProofs` INTEGER, `collectingSpecimens` INTEGER, `referralLink` TEXT, `deviceTokens` TEXT NOT NULL, `usingMultipleCoinMode` INTEGER NOT NULL, `totalCoins` INTEGER, `showCoinType` TEXT NOT NULL, `usingCompactMode` INTEGER NOT NULL, `usingLockMode` INTEGER NOT NULL, `startListFromNewest` INTEGER, `sellerNameList` TEXT, `coinLocationList` TEXT, `friendIDList` TEXT, `friendRequestsIDList` TEXT, `subscriptionType` TEXT NOT NULL, `subscriptionExpiration` INTEGER, `platform` TEXT, PRIMARY KEY(`id`))");
        // The key columns come last in the column list, but the key order is countryID,
        // categoryID, subCategoryID, year. That gives one row per year of a subcategory, and a
        // second insert with the same four values conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CoinsForYear` (`coins` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `year` INTEGER NOT NULL, `description` TEXT, `customImageName` TEXT, `name` TEXT, `showObverse` INTEGER, `nid` INTEGER, `countryID` TEXT NOT NULL, `categoryID` TEXT NOT NULL, `subCategoryID` TEXT NOT NULL, PRIMARY KEY(`countryID`, `categoryID`, `subCategoryID`, `year`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Country` (`name` TEXT, `documentID` TEXT NOT NULL, `categories` TEXT NOT NULL, `description` TEXT, `shouldDisplay` INTEGER, `monetarySymbol` TEXT, `usd` INTEGER, `code` TEXT, PRIMARY KEY(`documentID`))");
        // Keyed by the three catalogue ids, so there is one pricing row per subcategory; the NOT
        // NULL id column is outside the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SubCategoryPricing` (`id` TEXT NOT NULL, `countryID` TEXT NOT NULL, `categoryID` TEXT NOT NULL, `subCategoryID` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `yearToCoinPricing` TEXT NOT NULL, PRIMARY KEY(`countryID`, `categoryID`, `subCategoryID`))");
        // userID is the fifth key part, so two accounts can keep the same year of the same
        // subcategory side by side.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCoinsForYear` (`country` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `year` INTEGER NOT NULL, `coins` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, `userID` TEXT NOT NULL, PRIMARY KEY(`country`, `category`, `subCategory`, `year`, `userID`))");
        // Room keeps the schema's identity hash in this bookkeeping table. On later opens
        // RoomOpenHelper compares it with the hash passed to its constructor, and a mismatch stops
        // the open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0257587d12d76b035e6f90a5b1bb4261')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // RoomOpenHelper calls createAllTables right after this drop, so a destructive migration
        // empties every table, the user's coin rows included.
        _db.execSQL("DROP TABLE IF EXISTS `Profile`");
        _db.execSQL("DROP TABLE IF EXISTS `CoinsForYear`");
        _db.execSQL("DROP TABLE IF EXISTS `Country`");
        _db.execSQL("DROP TABLE IF EXISTS `SubCategoryPricing`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCoinsForYear`");
        // Builder callbacks hear of the drop after it has happened; the null check covers a
        // database built without callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Builder callbacks run after createAllTables, so they see the new, empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection and prepares it for the change tracking that LiveData queries rely
        // on, before any builder callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after creating the tables and after running migrations; routine
      // opens check only the identity hash.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table read back from the file must match the columns, types, NOT NULL flags and
        // primary key positions below.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(25);
        // Column arguments are name, type affinity, NOT NULL, position in the primary key, default
        // value and origin. The position counts from 1, with 0 for columns outside the key; here
        // id is position 1 of a one-column key, matching PRIMARY KEY(id).
        _columnsProfile.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("signUpDate", new TableInfo.Column("signUpDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastOpenedDate", new TableInfo.Column("lastOpenedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("defaultCountryID", new TableInfo.Column("defaultCountryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("collectionType", new TableInfo.Column("collectionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("collectingProofs", new TableInfo.Column("collectingProofs", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("collectingSpecimens", new TableInfo.Column("collectingSpecimens", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("referralLink", new TableInfo.Column("referralLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("deviceTokens", new TableInfo.Column("deviceTokens", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("usingMultipleCoinMode", new TableInfo.Column("usingMultipleCoinMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("totalCoins", new TableInfo.Column("totalCoins", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("showCoinType", new TableInfo.Column("showCoinType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("usingCompactMode", new TableInfo.Column("usingCompactMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("usingLockMode", new TableInfo.Column("usingLockMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("startListFromNewest", new TableInfo.Column("startListFromNewest", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("sellerNameList", new TableInfo.Column("sellerNameList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("coinLocationList", new TableInfo.Column("coinLocationList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("friendIDList", new TableInfo.Column("friendIDList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("friendRequestsIDList", new TableInfo.Column("friendRequestsIDList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("subscriptionType", new TableInfo.Column("subscriptionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("subscriptionExpiration", new TableInfo.Column("subscriptionExpiration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("Profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "Profile");
        if (! _infoProfile.equals(_existingProfile)) {
          // Room turns a false result into an exception carrying this Expected and Found text, so
          // one mismatched table stops the database from opening.
          return new RoomOpenHelper.ValidationResult(false, "Profile(com.velvavik.LuckyCoin.ui.settings.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }

        final HashMap<String, TableInfo.Column> _columnsCoinsForYear = new HashMap<String, TableInfo.Column>(11);
        _columnsCoinsForYear.put("coins", new TableInfo.Column("coins", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 4: year closes the key although it is declared before the three ids, because
        // TableInfo compares positions, not map or declaration order.
        _columnsCoinsForYear.put("year", new TableInfo.Column("year", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("customImageName", new TableInfo.Column("customImageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("showObverse", new TableInfo.Column("showObverse", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("nid", new TableInfo.Column("nid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Positions 1 to 3 put countryID, categoryID and subCategoryID ahead of year, as in the
        // CREATE statement's PRIMARY KEY.
        _columnsCoinsForYear.put("countryID", new TableInfo.Column("countryID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("categoryID", new TableInfo.Column("categoryID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoinsForYear.put("subCategoryID", new TableInfo.Column("subCategoryID", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoinsForYear = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoinsForYear = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoinsForYear = new TableInfo("CoinsForYear", _columnsCoinsForYear, _foreignKeysCoinsForYear, _indicesCoinsForYear);
        final TableInfo _existingCoinsForYear = TableInfo.read(_db, "CoinsForYear");
        // The first mismatching table returns at once, so the tables after it are not examined.
        if (! _infoCoinsForYear.equals(_existingCoinsForYear)) {
          return new RoomOpenHelper.ValidationResult(false, "CoinsForYear(com.velvavik.LuckyCoin.ui.coins.CoinsForYear).\n"
                  + " Expected:\n" + _infoCoinsForYear + "\n"
                  + " Found:\n" + _existingCoinsForYear);
        }

        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(8);
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // documentID is position 1, the only key column of Country, while name may be null.
        _columnsCountry.put("documentID", new TableInfo.Column("documentID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("shouldDisplay", new TableInfo.Column("shouldDisplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("monetarySymbol", new TableInfo.Column("monetarySymbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("usd", new TableInfo.Column("usd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("Country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        final TableInfo _existingCountry = TableInfo.read(_db, "Country");
        if (! _infoCountry.equals(_existingCountry)) {
          return new RoomOpenHelper.ValidationResult(false, "Country(com.velvavik.LuckyCoin.ui.coins.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }

        final HashMap<String, TableInfo.Column> _columnsSubCategoryPricing = new HashMap<String, TableInfo.Column>(6);
        // id is NOT NULL but has position 0, so it is not part of the key.
        _columnsSubCategoryPricing.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryPricing.put("countryID", new TableInfo.Column("countryID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryPricing.put("categoryID", new TableInfo.Column("categoryID", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryPricing.put("subCategoryID", new TableInfo.Column("subCategoryID", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryPricing.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubCategoryPricing.put("yearToCoinPricing", new TableInfo.Column("yearToCoinPricing", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubCategoryPricing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubCategoryPricing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubCategoryPricing = new TableInfo("SubCategoryPricing", _columnsSubCategoryPricing, _foreignKeysSubCategoryPricing, _indicesSubCategoryPricing);
        final TableInfo _existingSubCategoryPricing = TableInfo.read(_db, "SubCategoryPricing");
        if (! _infoSubCategoryPricing.equals(_existingSubCategoryPricing)) {
          return new RoomOpenHelper.ValidationResult(false, "SubCategoryPricing(com.velvavik.LuckyCoin.ui.coins.detailCoin.SubCategoryPricing).\n"
                  + " Expected:\n" + _infoSubCategoryPricing + "\n"
                  + " Found:\n" + _existingSubCategoryPricing);
        }

        final HashMap<String, TableInfo.Column> _columnsUserCoinsForYear = new HashMap<String, TableInfo.Column>(7);
        // Positions 1 to 5 mirror PRIMARY KEY(country, category, subCategory, year, userID) in
        // createAllTables; if the two disagreed, even a freshly created file would fail
        // validation.
        _columnsUserCoinsForYear.put("country", new TableInfo.Column("country", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoinsForYear.put("category", new TableInfo.Column("category", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoinsForYear.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoinsForYear.put("year", new TableInfo.Column("year", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoinsForYear.put("coins", new TableInfo.Column("coins", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoinsForYear.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoinsForYear.put("userID", new TableInfo.Column("userID", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCoinsForYear = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCoinsForYear = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCoinsForYear = new TableInfo("UserCoinsForYear", _columnsUserCoinsForYear, _foreignKeysUserCoinsForYear, _indicesUserCoinsForYear);
        final TableInfo _existingUserCoinsForYear = TableInfo.read(_db, "UserCoinsForYear");
        if (! _infoUserCoinsForYear.equals(_existingUserCoinsForYear)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCoinsForYear(com.velvavik.LuckyCoin.ui.coins.UserCoinsForYear).\n"
                  + " Expected:\n" + _infoUserCoinsForYear + "\n"
                  + " Found:\n" + _existingUserCoinsForYear);
        }
        // Reached only when all five tables matched; the null means there is no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0257587d12d76b035e6f90a5b1bb4261", "be439ab39e75e2d7764cec4586b4236e");
    // The file name and the helper factory come from the builder's configuration, so the name
    // given in LuckyCoinDatabase.getInstance ends up here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Creating the helper opens nothing; the callbacks above run when a connection is first
    // requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so the tracker
    // watches only the five tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names are the ones the DAOs' LiveData queries can observe; each DAO passes one of them
    // to createLiveData.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Profile","CoinsForYear","Country","SubCategoryPricing","UserCoinsForYear");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, where the deletes and the VACUUM below would block
    // the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes share one transaction, so either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      // Deleting rows rather than dropping tables keeps the schema and the stored identity hash,
      // so the next open needs no rebuild.
      _db.execSQL("DELETE FROM `Profile`");
      _db.execSQL("DELETE FROM `CoinsForYear`");
      _db.execSQL("DELETE FROM `Country`");
      _db.execSQL("DELETE FROM `SubCategoryPricing`");
      _db.execSQL("DELETE FROM `UserCoinsForYear`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when the deletes failed; the full WAL checkpoint copies pending changes into the
      // main file before VACUUM rebuilds and shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer one,
      // endTransaction only closed the inner level, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes it needs supplied at build time; Room checks the
    // builder's added converters against this map.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CoinDao.class, CoinDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoinPricingDao.class, CoinPricingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    // UserCoinDao_Impl lists no converters because it calls the static methods of Converters
    // directly.
    _typeConvertersMap.put(UserCoinDao.class, UserCoinDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration specs or auto-migrations are declared for this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public CoinDao coinsDao() {
    // Fast path without the lock once the DAO exists.
    if (_coinDao != null) {
      return _coinDao;
    } else {
      // Locks the database so two threads that both saw null build only one CoinDao_Impl; the
      // re-check inside decides which one builds it.
      synchronized(this) {
        if(_coinDao == null) {
          _coinDao = new CoinDao_Impl(this);
        }
        // Returning inside the lock gives the caller the instance the winning thread stored.
        return _coinDao;
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    // Same double-checked pattern: one CountryDao_Impl per database, built on first call.
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public CoinPricingDao coinPricingDao() {
    // Returns the cached CoinPricingDao_Impl; the locked branch builds it at most once.
    if (_coinPricingDao != null) {
      return _coinPricingDao;
    } else {
      synchronized(this) {
        if(_coinPricingDao == null) {
          _coinPricingDao = new CoinPricingDao_Impl(this);
        }
        return _coinPricingDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    // ProfileDao_Impl is built lazily under the same lock, so every caller shares one instance.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public UserCoinDao userCoinsDao() {
    // UserCoinDao_Impl, with its shared insertion adapter, is built once here and then used by
    // every caller.
    if (_userCoinDao != null) {
      return _userCoinDao;
    } else {
      synchronized(this) {
        if(_userCoinDao == null) {
          _userCoinDao = new UserCoinDao_Impl(this);
        }
        return _userCoinDao;
      }
    }
  }
}

/*
 * Implements AppDatabase for Room at schema version 2, which has one table, transfer_tasks. Room
 * uses the open delegate in a fixed order: it creates the tables when the file is new, checks the
 * stored identity hash, checks the live table against the expected column set, and then starts
 * invalidation tracking when the database opens. The invalidation tracker, clearAllTables and the
 * DAO all refer to the same transfer_tasks table. The DAO is created lazily, and that one instance
 * serves every caller.
 */
package com.beltatix.thirdparty123pan.data.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on first access and reused after that; it receives this database so that its queries run
   * against it.
   */
  private val _transferTaskDao: Lazy<TransferTaskDao> = lazy {
    TransferTaskDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Room compares the first hash with the value stored in room_master_table to decide whether
    // the on-disk schema matches version 2.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2, "261074abef106e2e228babc8c2494350", "b16d6f68c76463f6056527176bdc6238") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Nullability here must match onValidateSchema. localPath, finishTime, error, etag,
        // s3KeyFlag and url are the only columns that allow null.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `transfer_tasks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `fileId` INTEGER NOT NULL, `localPath` TEXT, `remoteDirId` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `progress` REAL NOT NULL, `speed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `finishTime` INTEGER, `error` TEXT, `etag` TEXT, `s3KeyFlag` TEXT, `url` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 with OR REPLACE keeps a single identity row, and its hash equals the delegate's
        // first hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '261074abef106e2e228babc8c2494350')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only transfer_tasks and leaves room_master_table alone; createAllTables later
        // overwrites its row.
        connection.execSQL("DROP TABLE IF EXISTS `transfer_tasks`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open so that observers of transfer_tasks are told about changes to the
        // table.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes FTS sync triggers before any migration changes the schema.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsTransferTasks: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The third argument is NOT NULL and the fourth is the primary-key position: 1 for id and
        // 0 for every other column.
        _columnsTransferTasks.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("fileId", TableInfo.Column("fileId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("localPath", TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("remoteDirId", TableInfo.Column("remoteDirId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("size", TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("progress", TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("speed", TableInfo.Column("speed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("finishTime", TableInfo.Column("finishTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("error", TableInfo.Column("error", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("etag", TableInfo.Column("etag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("s3KeyFlag", TableInfo.Column("s3KeyFlag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTransferTasks.put("url", TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The expected foreign-key and index sets are empty, so the live table must have none of
        // either.
        val _foreignKeysTransferTasks: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTransferTasks: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTransferTasks: TableInfo = TableInfo("transfer_tasks", _columnsTransferTasks, _foreignKeysTransferTasks, _indicesTransferTasks)
        // Reads the columns, foreign keys and indices that transfer_tasks really has on this
        // connection.
        val _existingTransferTasks: TableInfo = read(connection, "transfer_tasks")
        // Any mismatch in a column's name, type, nullability or key position fails here. The
        // message prints the expected table info followed by the found table info.
        if (!_infoTransferTasks.equals(_existingTransferTasks)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |transfer_tasks(com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity).
              | Expected:
              |""".trimMargin() + _infoTransferTasks + """
              |
              | Found:
              |""".trimMargin() + _existingTransferTasks)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No FTS shadow tables or views are declared, so only transfer_tasks itself is tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "transfer_tasks")
  }

  public override fun clearAllTables() {
    // false tells Room that no table has foreign keys; only transfer_tasks is emptied.
    super.performClear(false, "transfer_tasks")
  }

  protected override
      fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    // Room checks this converter list against the converters supplied when the database is built.
    _typeConvertersMap.put(TransferTaskDao::class, TransferTaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Empty, because no auto-migration specs are declared.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Empty, because no auto-migrations are declared for this schema.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  public override fun transferTaskDao(): TransferTaskDao = _transferTaskDao.value
}

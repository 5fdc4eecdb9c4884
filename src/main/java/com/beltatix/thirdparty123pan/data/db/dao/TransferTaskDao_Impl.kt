/*
 * Room's implementation of TransferTaskDao on the SQLiteConnection API. Each call prepares its
 * statement on a connection from performSuspending or createFlow, binds arguments by 1-based
 * position, steps it and closes it in finally. Reads go through __queryAll and
 * __readTransferTaskEntity, updates and deletes through __execute, and inserts through one adapter
 * built at construction.
 */
package com.beltatix.thirdparty123pan.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class TransferTaskDao_Impl(
  __db: RoomDatabase,
) : TransferTaskDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfTransferTaskEntity: EntityInsertAdapter<TransferTaskEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfTransferTaskEntity = object : EntityInsertAdapter<TransferTaskEntity>() {
      // nullif(?, 0) lets SQLite pick the id of a new row, whose id is 0.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `transfer_tasks` (`id`,`type`,`fileId`,`localPath`,`remoteDirId`,`name`,`size`,`progress`,`speed`,`status`,`createTime`,`finishTime`,`error`,`etag`,`s3KeyFlag`,`url`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions follow the column list in createQuery, so 1 is id, 12 is finishTime and 16 is
      // url. Nullable fields bind NULL instead of text or a number.
      protected override fun bind(statement: SQLiteStatement, entity: TransferTaskEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.type.toLong())
        statement.bindLong(3, entity.fileId)
        __bindTextOrNull(statement, 4, entity.localPath)
        statement.bindLong(5, entity.remoteDirId)
        statement.bindText(6, entity.name)
        statement.bindLong(7, entity.size)
        // progress is a Float stored as REAL, so it widens to Double here and narrows back when
        // read.
        statement.bindDouble(8, entity.progress.toDouble())
        statement.bindLong(9, entity.speed)
        statement.bindLong(10, entity.status.toLong())
        statement.bindLong(11, entity.createTime)
        val _tmpFinishTime: Long? = entity.finishTime
        if (_tmpFinishTime == null) statement.bindNull(12) else statement.bindLong(12, _tmpFinishTime)
        __bindTextOrNull(statement, 13, entity.error)
        __bindTextOrNull(statement, 14, entity.etag)
        __bindTextOrNull(statement, 15, entity.s3KeyFlag)
        __bindTextOrNull(statement, 16, entity.url)
      }
    }
  }

  /**
   * createFlow reruns the query whenever Room sees a write to transfer_tasks, so the list
   * refreshes after every updateProgress. The false means the read is not wrapped in a
   * transaction.
   */
  public override fun observeAll(): Flow<List<TransferTaskEntity>> =
    createFlow(__db, false, arrayOf("transfer_tasks")) { _connection ->
      __queryAll(_connection, "SELECT * FROM transfer_tasks ORDER BY createTime DESC, id DESC") {}
    }

  /**
   * The arguments mean read-only and no transaction, so the read runs without taking the write
   * side.
   */
  public override suspend fun getByStatus(status: Int): List<TransferTaskEntity> =
    performSuspending(__db, true, false) { _connection ->
      __queryAll(_connection, "SELECT * FROM transfer_tasks WHERE status = ? ORDER BY id") { _stmt ->
        _stmt.bindLong(1, status.toLong())
      }
    }

  private fun __queryAll(
    _connection: SQLiteConnection,
    _sql: String,
    _bind: (SQLiteStatement) -> Unit,
  ): List<TransferTaskEntity> {
    // The statement closes in finally even when binding or reading a row throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _bind(_stmt)
      val _result: MutableList<TransferTaskEntity> = mutableListOf()
      // step() returns true while a row is ready, and each row becomes one entity, so no matches
      // give an empty list rather than null.
      while (_stmt.step()) {
        _result.add(__readTransferTaskEntity(_stmt))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs as a write inside a transaction; insertAndReturnId yields the new rowid, which is the id
   * the caller keeps for later updates.
   */
  public override suspend fun insert(task: TransferTaskEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTransferTaskEntity.insertAndReturnId(_connection, task)
  }

  public override suspend fun updateProgress(
    id: Long,
    progress: Float,
    speed: Long,
  ): Unit = __execute("UPDATE transfer_tasks SET progress = ?, speed = ? WHERE id = ?") { _stmt ->
    _stmt.bindDouble(1, progress.toDouble())
    _stmt.bindLong(2, speed)
    _stmt.bindLong(3, id)
  }

  public override suspend fun updateStatus(
    id: Long,
    status: Int,
    error: String?,
    finishTime: Long?,
  ): Unit = __execute("UPDATE transfer_tasks SET status = ?, error = ?, finishTime = ?, speed = 0 WHERE id = ?") { _stmt ->
    _stmt.bindLong(1, status.toLong())
    __bindTextOrNull(_stmt, 2, error)
    if (finishTime == null) _stmt.bindNull(3) else _stmt.bindLong(3, finishTime)
    _stmt.bindLong(4, id)
  }

  public override suspend fun updateUploadState(
    id: Long,
    fileId: Long,
    etag: String?,
    s3KeyFlag: String?,
    url: String?,
  ): Unit = __execute("UPDATE transfer_tasks SET fileId = ?, etag = ?, s3KeyFlag = ?, url = ? WHERE id = ?") { _stmt ->
    _stmt.bindLong(1, fileId)
    __bindTextOrNull(_stmt, 2, etag)
    __bindTextOrNull(_stmt, 3, s3KeyFlag)
    __bindTextOrNull(_stmt, 4, url)
    _stmt.bindLong(5, id)
  }

  public override suspend fun delete(id: Long): Unit =
    __execute("DELETE FROM transfer_tasks WHERE id = ?") { _stmt -> _stmt.bindLong(1, id) }

  public override suspend fun deleteByStatus(status: Int): Unit =
    __execute("DELETE FROM transfer_tasks WHERE status = ?") { _stmt -> _stmt.bindLong(1, status.toLong()) }

  /**
   * Shared by all updates and deletes: one step runs the statement inside a write transaction.
   * Matching no row is not an error; it simply changes nothing.
   */
  private suspend fun __execute(_sql: String, _bind: (SQLiteStatement) -> Unit) {
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _bind(_stmt)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps Kotlin null to SQL NULL, since bindText takes only non-null text.
   */
  private fun __bindTextOrNull(_stmt: SQLiteStatement, _index: Int, _value: String?) {
    if (_value == null) _stmt.bindNull(_index) else _stmt.bindText(_index, _value)
  }

  /**
   * Columns are looked up by name, so the column order of SELECT * does not matter; a missing
   * column throws from getColumnIndexOrThrow.
   */
  private fun __readTransferTaskEntity(_stmt: SQLiteStatement): TransferTaskEntity {
    fun _text(_name: String): String? {
      val _index: Int = getColumnIndexOrThrow(_stmt, _name)
      return if (_stmt.isNull(_index)) null else _stmt.getText(_index)
    }
    // _long does no null check; the nullable finishTime is read separately through its own isNull
    // test below.
    fun _long(_name: String): Long = _stmt.getLong(getColumnIndexOrThrow(_stmt, _name))
    val _columnIndexOfFinishTime: Int = getColumnIndexOrThrow(_stmt, "finishTime")
    // name is the only non-null text field, so a NULL there makes _text("name")!! throw.
    return TransferTaskEntity(
      id = _long("id"),
      type = _long("type").toInt(),
      fileId = _long("fileId"),
      localPath = _text("localPath"),
      remoteDirId = _long("remoteDirId"),
      name = _text("name")!!,
      size = _long("size"),
      progress = _stmt.getDouble(getColumnIndexOrThrow(_stmt, "progress")).toFloat(),
      speed = _long("speed"),
      status = _long("status").toInt(),
      createTime = _long("createTime"),
      finishTime = if (_stmt.isNull(_columnIndexOfFinishTime)) null else _stmt.getLong(_columnIndexOfFinishTime),
      error = _text("error"),
      etag = _text("etag"),
      s3KeyFlag = _text("s3KeyFlag"),
      url = _text("url"),
    )
  }

  public companion object {
    /**
     * No type converters are needed, because every field is a number, Float or String that SQLite
     * stores directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

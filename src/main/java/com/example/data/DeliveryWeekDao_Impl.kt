/*
 * Implements the delivery-week DAO on Room's connection API. insert writes through an insert
 * adapter inside a write transaction, and both lookups go through the shared queryAll helper,
 * mapping each row with read.
 */
package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class DeliveryWeekDao_Impl(private val __db: RoomDatabase) : DeliveryWeekDao {
    private val __insertAdapter: EntityInsertAdapter<DeliveryWeekEntity> = object : EntityInsertAdapter<DeliveryWeekEntity>() {
        // nullif turns an id of 0 into NULL, so SQLite picks a new row id, while any other id
        // replaces the row with that key. A new entity with the default id 0 is added; one read
        // back with id 5 overwrites row 5.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `delivery_weeks` (`id`,`subscriberId`,`weekStartMillis`,`amountDue`,`status`,`serverId`,`lastSyncedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: DeliveryWeekEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.subscriberId)
            statement.bindLong(3, entity.weekStartMillis)
            statement.bindDouble(4, entity.amountDue)
            statement.bindText(5, entity.status)
            statement.bindOrNull(6, entity.serverId)
            statement.bindLong(7, entity.lastSyncedAt)
        }
    }

    override suspend fun insert(week: DeliveryWeekEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, week)
    }

    /**
     * With no ORDER BY, the row returned is not fixed when several share a serverId; no match
     * gives null.
     */
    override suspend fun getByServerId(serverId: String): DeliveryWeekEntity? =
        __db.queryAll("SELECT * FROM delivery_weeks WHERE serverId = ? LIMIT 1", serverId, read = ::read).firstOrNull()

    /**
     * The bound is inclusive, and results run oldest week first.
     */
    override suspend fun getDue(until: Long): List<DeliveryWeekEntity> =
        __db.queryAll("SELECT * FROM delivery_weeks WHERE status = 'due' AND weekStartMillis <= ? ORDER BY weekStartMillis", until, read = ::read)

    private fun read(_stmt: SQLiteStatement): DeliveryWeekEntity {
        return DeliveryWeekEntity(
            id = _stmt.getLong(_stmt.column("id")),
            subscriberId = _stmt.getLong(_stmt.column("subscriberId")),
            weekStartMillis = _stmt.getLong(_stmt.column("weekStartMillis")),
            amountDue = _stmt.getDouble(_stmt.column("amountDue")),
            status = _stmt.getText(_stmt.column("status")),
            serverId = _stmt.textOrNull("serverId"),
            lastSyncedAt = _stmt.getLong(_stmt.column("lastSyncedAt")),
        )
    }
}

package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class SubscriberDao_Impl(private val __db: RoomDatabase) : SubscriberDao {
    private val __insertAdapter: EntityInsertAdapter<SubscriberEntity> = object : EntityInsertAdapter<SubscriberEntity>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `subscribers` (`id`,`name`,`weeklyRate`,`startDate`,`active`,`serverId`,`tenantId`,`loginId`,`portalPin`,`pinResetAt`,`createdAt`,`updatedAt`,`pendingSync`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: SubscriberEntity) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindDouble(3, entity.weeklyRate)
            statement.bindLong(4, entity.startDate)
            statement.bindBoolean(5, entity.active)
            statement.bindOrNull(6, entity.serverId)
            statement.bindOrNull(7, entity.tenantId)
            statement.bindOrNull(8, entity.loginId)
            statement.bindOrNull(9, entity.portalPin)
            statement.bindOrNull(10, entity.pinResetAt)
            statement.bindLong(11, entity.createdAt)
            statement.bindLong(12, entity.updatedAt)
            statement.bindBoolean(13, entity.pendingSync)
            statement.bindBoolean(14, entity.deleted)
        }
    }

    override suspend fun insert(subscriber: SubscriberEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, subscriber)
    }

    override suspend fun getPendingSync(): List<SubscriberEntity> =
        __db.queryAll("SELECT * FROM subscribers WHERE pendingSync = 1", read = ::read)

    override suspend fun getById(id: Long): SubscriberEntity? =
        __db.queryAll("SELECT * FROM subscribers WHERE id = ? LIMIT 1", id, read = ::read).firstOrNull()

    override suspend fun getByServerId(serverId: String): SubscriberEntity? =
        __db.queryAll("SELECT * FROM subscribers WHERE serverId = ? LIMIT 1", serverId, read = ::read).firstOrNull()

    override suspend fun deleteById(id: Long) =
        __db.execute("DELETE FROM subscribers WHERE id = ?", id)

    override suspend fun getActive(): List<SubscriberEntity> =
        __db.queryAll("SELECT * FROM subscribers WHERE active = 1 AND deleted = 0 ORDER BY name", read = ::read)

    private fun read(_stmt: SQLiteStatement): SubscriberEntity {
        return SubscriberEntity(
            id = _stmt.getLong(_stmt.column("id")),
            name = _stmt.getText(_stmt.column("name")),
            weeklyRate = _stmt.getDouble(_stmt.column("weeklyRate")),
            startDate = _stmt.getLong(_stmt.column("startDate")),
            active = _stmt.getBoolean(_stmt.column("active")),
            serverId = _stmt.textOrNull("serverId"),
            tenantId = _stmt.textOrNull("tenantId"),
            loginId = _stmt.textOrNull("loginId"),
            portalPin = _stmt.textOrNull("portalPin"),
            pinResetAt = _stmt.longOrNull("pinResetAt"),
            createdAt = _stmt.getLong(_stmt.column("createdAt")),
            updatedAt = _stmt.getLong(_stmt.column("updatedAt")),
            pendingSync = _stmt.getBoolean(_stmt.column("pendingSync")),
            deleted = _stmt.getBoolean(_stmt.column("deleted")),
        )
    }
}

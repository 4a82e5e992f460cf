package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

class TenantDao_Impl(private val __db: RoomDatabase) : TenantDao {
    private val __insertAdapter: EntityInsertAdapter<Tenant> = object : EntityInsertAdapter<Tenant>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `tenants` (`id`,`name`,`currentFortnightlyRate`,`rateType`,`nextDueAmount`,`nextDueNote`,`nextPaymentDueDate`,`isArchived`,`serverId`,`leaseStartDate`,`coverageEndDate`,`baselineCoverageEnd`,`loginId`,`loginPin`,`pinResetAt`,`createdAt`,`updatedAt`,`pendingSync`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Tenant) {
            statement.bindLong(1, entity.id)
            statement.bindText(2, entity.name)
            statement.bindDouble(3, entity.currentFortnightlyRate)
            statement.bindText(4, entity.rateType)
            statement.bindDouble(5, entity.nextDueAmount)
            statement.bindOrNull(6, entity.nextDueNote)
            statement.bindLong(7, entity.nextPaymentDueDate)
            statement.bindBoolean(8, entity.isArchived)
            statement.bindOrNull(9, entity.serverId)
            statement.bindLong(10, entity.leaseStartDate)
            statement.bindLong(11, entity.coverageEndDate)
            statement.bindOrNull(12, entity.baselineCoverageEnd)
            statement.bindOrNull(13, entity.loginId)
            statement.bindOrNull(14, entity.loginPin)
            statement.bindOrNull(15, entity.pinResetAt)
            statement.bindLong(16, entity.createdAt)
            statement.bindLong(17, entity.updatedAt)
            statement.bindBoolean(18, entity.pendingSync)
            statement.bindBoolean(19, entity.deleted)
        }
    }

    override suspend fun insert(tenant: Tenant): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, tenant)
    }

    override suspend fun getPendingSync(): List<Tenant> =
        __db.queryAll("SELECT * FROM tenants WHERE pendingSync = 1", read = ::read)

    override suspend fun getById(id: Long): Tenant? =
        __db.queryAll("SELECT * FROM tenants WHERE id = ? LIMIT 1", id, read = ::read).firstOrNull()

    override suspend fun getByServerId(serverId: String): Tenant? =
        __db.queryAll("SELECT * FROM tenants WHERE serverId = ? LIMIT 1", serverId, read = ::read).firstOrNull()

    override suspend fun deleteById(id: Long) =
        __db.execute("DELETE FROM tenants WHERE id = ?", id)

    override fun observeActive(): Flow<List<Tenant>> =
        __db.observeAll("tenants", "SELECT * FROM tenants WHERE isArchived = 0 AND deleted = 0 ORDER BY name", ::read)

    private fun read(_stmt: SQLiteStatement): Tenant {
        return Tenant(
            id = _stmt.getLong(_stmt.column("id")),
            name = _stmt.getText(_stmt.column("name")),
            currentFortnightlyRate = _stmt.getDouble(_stmt.column("currentFortnightlyRate")),
            rateType = _stmt.getText(_stmt.column("rateType")),
            nextDueAmount = _stmt.getDouble(_stmt.column("nextDueAmount")),
            nextDueNote = _stmt.textOrNull("nextDueNote"),
            nextPaymentDueDate = _stmt.getLong(_stmt.column("nextPaymentDueDate")),
            isArchived = _stmt.getBoolean(_stmt.column("isArchived")),
            serverId = _stmt.textOrNull("serverId"),
            leaseStartDate = _stmt.getLong(_stmt.column("leaseStartDate")),
            coverageEndDate = _stmt.getLong(_stmt.column("coverageEndDate")),
            baselineCoverageEnd = _stmt.longOrNull("baselineCoverageEnd"),
            loginId = _stmt.textOrNull("loginId"),
            loginPin = _stmt.textOrNull("loginPin"),
            pinResetAt = _stmt.longOrNull("pinResetAt"),
            createdAt = _stmt.getLong(_stmt.column("createdAt")),
            updatedAt = _stmt.getLong(_stmt.column("updatedAt")),
            pendingSync = _stmt.getBoolean(_stmt.column("pendingSync")),
            deleted = _stmt.getBoolean(_stmt.column("deleted")),
        )
    }
}

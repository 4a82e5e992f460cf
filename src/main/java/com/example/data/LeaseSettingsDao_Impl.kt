/*
 * Stores the single lease-settings row on Room's connection API. insert writes through an insert
 * adapter in a write transaction, and get reads it back with queryAll and read.
 */
package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class LeaseSettingsDao_Impl(private val __db: RoomDatabase) : LeaseSettingsDao {
    private val __insertAdapter: EntityInsertAdapter<LeaseSettings> = object : EntityInsertAdapter<LeaseSettings>() {
        // No nullif here and no AUTOINCREMENT on the table, so the id is written as given and OR
        // REPLACE overwrites any row with that id; writing with id 1 replaces the row get reads.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `lease_settings` (`id`,`masterRentAmount`,`nextMasterDueDate`,`masterPaidUntilDate`,`updatedAt`,`pendingSync`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: LeaseSettings) {
            statement.bindInt(1, entity.id)
            statement.bindDouble(2, entity.masterRentAmount)
            statement.bindLong(3, entity.nextMasterDueDate)
            statement.bindLong(4, entity.masterPaidUntilDate)
            statement.bindLong(5, entity.updatedAt)
            statement.bindBoolean(6, entity.pendingSync)
        }
    }

    /**
     * Returns the bound id, since an INTEGER PRIMARY KEY is the row id.
     */
    override suspend fun insert(settings: LeaseSettings): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, settings)
    }

    /**
     * Only row 1 is read, so a row written under another id is never returned.
     */
    override suspend fun get(): LeaseSettings? =
        __db.queryAll("SELECT * FROM lease_settings WHERE id = 1", read = ::read).firstOrNull()

    private fun read(_stmt: SQLiteStatement): LeaseSettings {
        return LeaseSettings(
            id = _stmt.getInt(_stmt.column("id")),
            masterRentAmount = _stmt.getDouble(_stmt.column("masterRentAmount")),
            nextMasterDueDate = _stmt.getLong(_stmt.column("nextMasterDueDate")),
            masterPaidUntilDate = _stmt.getLong(_stmt.column("masterPaidUntilDate")),
            updatedAt = _stmt.getLong(_stmt.column("updatedAt")),
            pendingSync = _stmt.getBoolean(_stmt.column("pendingSync")),
        )
    }
}

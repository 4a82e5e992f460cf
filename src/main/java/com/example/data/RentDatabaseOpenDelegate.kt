/*
 * Tells Room how to build and open the database at schema version 1. createAllTables runs the six
 * CREATE TABLE statements and records the identity hash, onOpen starts invalidation tracking, and
 * schema validation always passes. TABLES and NAMES list the same six tables, so a table added to
 * one has to go into the other for create and drop to stay matched.
 */
package com.example.data

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/** The schema of the six tables (version 1), and what Room runs when it opens the database. */
class RentDatabaseOpenDelegate(private val database: RentDatabase_Impl) :
    RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // Each statement uses IF NOT EXISTS, so running this over existing tables leaves them and
        // their rows alone.
        TABLES.forEach { connection.execSQL(it) }
        // Room keeps the identity hash in room_master_table, in the row with id 42, and compares
        // it with this delegate's hash when it opens the database; a mismatch stops the open.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only the six app tables; room_master_table is left in place.
        NAMES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        // Gives the opened connection to the database's invalidation tracker, which the observeAll
        // flows depend on to rerun their queries when a table changes.
        database.initInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Accepts any schema without inspecting the tables, so only the version and identity hash
     * decide whether an existing file matches these definitions.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)

    companion object {
        // Passed as both the identity hash and the legacy hash, and written into room_master_table
        // when the tables are created.
        private const val IDENTITY_HASH = "rent-ledger-schema-1"
        val NAMES = arrayOf("tenants", "payment_records", "lease_settings", "subscribers", "delivery_weeks", "food_payments")
        // Flags and dates are INTEGER, and amounts and rates are REAL. lease_settings alone has no
        // AUTOINCREMENT, matching its DAO, which writes ids as given.
        private val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `tenants` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `currentFortnightlyRate` REAL NOT NULL, `rateType` TEXT NOT NULL, `nextDueAmount` REAL NOT NULL, `nextDueNote` TEXT, `nextPaymentDueDate` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `serverId` TEXT, `leaseStartDate` INTEGER NOT NULL, `coverageEndDate` INTEGER NOT NULL, `baselineCoverageEnd` INTEGER, `loginId` TEXT, `loginPin` TEXT, `pinResetAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `payment_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tenantId` INTEGER NOT NULL, `amountPaid` REAL NOT NULL, `rateSnapshotAtPayment` REAL NOT NULL, `paidFromDate` INTEGER NOT NULL, `paidToDate` INTEGER NOT NULL, `transactionTimestamp` INTEGER NOT NULL, `receiptNo` TEXT, `paymentMethod` TEXT, `notes` TEXT, `receiptImageUri` TEXT, `serverId` TEXT, `serverTenantId` TEXT, `transactionRef` TEXT, `receiptImageUrl` TEXT, `ocrExtracted` INTEGER NOT NULL, `status` TEXT NOT NULL, `shareToken` TEXT, `createdAt` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `lease_settings` (`id` INTEGER PRIMARY KEY NOT NULL, `masterRentAmount` REAL NOT NULL, `nextMasterDueDate` INTEGER NOT NULL, `masterPaidUntilDate` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `subscribers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `weeklyRate` REAL NOT NULL, `startDate` INTEGER NOT NULL, `active` INTEGER NOT NULL, `serverId` TEXT, `tenantId` TEXT, `loginId` TEXT, `portalPin` TEXT, `pinResetAt` INTEGER, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `delivery_weeks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriberId` INTEGER NOT NULL, `weekStartMillis` INTEGER NOT NULL, `amountDue` REAL NOT NULL, `status` TEXT NOT NULL, `serverId` TEXT, `lastSyncedAt` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `food_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriberId` INTEGER NOT NULL, `weekStartMillis` INTEGER NOT NULL, `coverageStartMillis` INTEGER NOT NULL, `coverageEndMillis` INTEGER NOT NULL, `amount` REAL NOT NULL, `paymentDateMillis` INTEGER NOT NULL, `paymentMethod` TEXT NOT NULL, `notes` TEXT NOT NULL, `transactionRefFallback` TEXT, `transactionRef` TEXT, `receiptImageUrl` TEXT, `ocrExtracted` INTEGER NOT NULL, `status` TEXT NOT NULL, `serverId` TEXT, `serverSubscriberId` TEXT, `serverWeekId` TEXT, `shareToken` TEXT, `createdAt` INTEGER NOT NULL, `pendingSync` INTEGER NOT NULL, `deleted` INTEGER NOT NULL)",
        )
    }
}

/*
 * Implements the food-payment DAO on Room's connection API. insert binds all 21 columns through an
 * insert adapter inside a write transaction; the reads use queryAll and read, and deleteById uses
 * execute. The column list in createQuery, the bind indexes, read and the food_payments table in
 * RentDatabaseOpenDelegate have to line up, so a new field touches all four.
 */
package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class FoodPaymentDao_Impl(private val __db: RoomDatabase) : FoodPaymentDao {
    private val __insertAdapter: EntityInsertAdapter<FoodPaymentEntity> = object : EntityInsertAdapter<FoodPaymentEntity>() {
        // nullif makes an id of 0 NULL, so the row gets a fresh AUTOINCREMENT id; a non-zero id
        // replaces that existing row through OR REPLACE.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `food_payments` (`id`,`subscriberId`,`weekStartMillis`,`coverageStartMillis`,`coverageEndMillis`,`amount`,`paymentDateMillis`,`paymentMethod`,`notes`,`transactionRefFallback`,`transactionRef`,`receiptImageUrl`,`ocrExtracted`,`status`,`serverId`,`serverSubscriberId`,`serverWeekId`,`shareToken`,`createdAt`,`pendingSync`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: FoodPaymentEntity) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.subscriberId)
            statement.bindLong(3, entity.weekStartMillis)
            statement.bindLong(4, entity.coverageStartMillis)
            statement.bindLong(5, entity.coverageEndMillis)
            statement.bindDouble(6, entity.amount)
            statement.bindLong(7, entity.paymentDateMillis)
            statement.bindText(8, entity.paymentMethod)
            // paymentMethod and notes use bindText because their columns are NOT NULL; the
            // nullable fields go through bindOrNull, which binds NULL for null.
            statement.bindText(9, entity.notes)
            statement.bindOrNull(10, entity.transactionRefFallback)
            statement.bindOrNull(11, entity.transactionRef)
            statement.bindOrNull(12, entity.receiptImageUrl)
            // Booleans are stored as 1 or 0 in INTEGER columns, which is what the pendingSync = 1
            // filter matches.
            statement.bindBoolean(13, entity.ocrExtracted)
            statement.bindText(14, entity.status)
            statement.bindOrNull(15, entity.serverId)
            statement.bindOrNull(16, entity.serverSubscriberId)
            statement.bindOrNull(17, entity.serverWeekId)
            statement.bindOrNull(18, entity.shareToken)
            statement.bindLong(19, entity.createdAt)
            statement.bindBoolean(20, entity.pendingSync)
            statement.bindBoolean(21, entity.deleted)
        }
    }

    /**
     * Returns the row id SQLite assigned or, for a replaced row, the id it was written with.
     */
    override suspend fun insert(payment: FoodPaymentEntity): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, payment)
    }

    /**
     * Does not look at deleted, so rows flagged deleted that are still pending come back too.
     */
    override suspend fun getPendingSync(): List<FoodPaymentEntity> =
        __db.queryAll("SELECT * FROM food_payments WHERE pendingSync = 1", read = ::read)

    /**
     * LIMIT 1 with no ORDER BY: duplicates give an unspecified one, and no match gives null.
     */
    override suspend fun getByServerId(serverId: String): FoodPaymentEntity? =
        __db.queryAll("SELECT * FROM food_payments WHERE serverId = ? LIMIT 1", serverId, read = ::read).firstOrNull()

    /**
     * Removes the row outright rather than setting deleted; an id with no row changes nothing.
     */
    override suspend fun deleteById(id: Long) =
        __db.execute("DELETE FROM food_payments WHERE id = ?", id)

    /**
     * Columns are found by name, so the column order of SELECT * does not matter, but a missing
     * column throws.
     */
    private fun read(_stmt: SQLiteStatement): FoodPaymentEntity {
        return FoodPaymentEntity(
            id = _stmt.getLong(_stmt.column("id")),
            subscriberId = _stmt.getLong(_stmt.column("subscriberId")),
            weekStartMillis = _stmt.getLong(_stmt.column("weekStartMillis")),
            coverageStartMillis = _stmt.getLong(_stmt.column("coverageStartMillis")),
            coverageEndMillis = _stmt.getLong(_stmt.column("coverageEndMillis")),
            amount = _stmt.getDouble(_stmt.column("amount")),
            paymentDateMillis = _stmt.getLong(_stmt.column("paymentDateMillis")),
            paymentMethod = _stmt.getText(_stmt.column("paymentMethod")),
            notes = _stmt.getText(_stmt.column("notes")),
            transactionRefFallback = _stmt.textOrNull("transactionRefFallback"),
            transactionRef = _stmt.textOrNull("transactionRef"),
            receiptImageUrl = _stmt.textOrNull("receiptImageUrl"),
            ocrExtracted = _stmt.getBoolean(_stmt.column("ocrExtracted")),
            status = _stmt.getText(_stmt.column("status")),
            serverId = _stmt.textOrNull("serverId"),
            serverSubscriberId = _stmt.textOrNull("serverSubscriberId"),
            serverWeekId = _stmt.textOrNull("serverWeekId"),
            shareToken = _stmt.textOrNull("shareToken"),
            createdAt = _stmt.getLong(_stmt.column("createdAt")),
            pendingSync = _stmt.getBoolean(_stmt.column("pendingSync")),
            deleted = _stmt.getBoolean(_stmt.column("deleted")),
        )
    }
}

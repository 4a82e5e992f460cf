/*
 * Implements the payment-record DAO on Room's connection API, in the same pattern as the
 * food-payment DAO. insert binds 21 columns through an insert adapter in a write transaction,
 * reads run through queryAll and map rows with read, and deleteById runs through execute. The
 * createQuery column order, the bind indexes, read and the payment_records table definition must
 * stay in step.
 */
package com.example.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

class PaymentRecordDao_Impl(private val __db: RoomDatabase) : PaymentRecordDao {
    private val __insertAdapter: EntityInsertAdapter<PaymentRecord> = object : EntityInsertAdapter<PaymentRecord>() {
        // nullif binds an id of 0 as NULL, so the row gets a new AUTOINCREMENT id. A record built
        // with id 0 is added, while one with id 12 replaces row 12.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `payment_records` (`id`,`tenantId`,`amountPaid`,`rateSnapshotAtPayment`,`paidFromDate`,`paidToDate`,`transactionTimestamp`,`receiptNo`,`paymentMethod`,`notes`,`receiptImageUri`,`serverId`,`serverTenantId`,`transactionRef`,`receiptImageUrl`,`ocrExtracted`,`status`,`shareToken`,`createdAt`,`pendingSync`,`deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: PaymentRecord) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.tenantId)
            statement.bindDouble(3, entity.amountPaid)
            statement.bindDouble(4, entity.rateSnapshotAtPayment)
            statement.bindLong(5, entity.paidFromDate)
            statement.bindLong(6, entity.paidToDate)
            statement.bindLong(7, entity.transactionTimestamp)
            // Unlike food_payments, receiptNo, paymentMethod and notes are nullable here and bind
            // NULL for null; status stays NOT NULL and uses bindText.
            statement.bindOrNull(8, entity.receiptNo)
            statement.bindOrNull(9, entity.paymentMethod)
            statement.bindOrNull(10, entity.notes)
            statement.bindOrNull(11, entity.receiptImageUri)
            statement.bindOrNull(12, entity.serverId)
            statement.bindOrNull(13, entity.serverTenantId)
            statement.bindOrNull(14, entity.transactionRef)
            statement.bindOrNull(15, entity.receiptImageUrl)
            statement.bindBoolean(16, entity.ocrExtracted)
            statement.bindText(17, entity.status)
            statement.bindOrNull(18, entity.shareToken)
            statement.bindLong(19, entity.createdAt)
            statement.bindBoolean(20, entity.pendingSync)
            statement.bindBoolean(21, entity.deleted)
        }
    }

    /**
     * Runs with writes allowed inside a transaction and returns the id the row ended up with.
     */
    override suspend fun insert(payment: PaymentRecord): Long = performSuspending(__db, false, true) { _connection ->
        __insertAdapter.insertAndReturnId(_connection, payment)
    }

    /**
     * pendingSync is stored as 1 or 0, and deleted rows still pending are included.
     */
    override suspend fun getPendingSync(): List<PaymentRecord> =
        __db.queryAll("SELECT * FROM payment_records WHERE pendingSync = 1", read = ::read)

    /**
     * Null when no row has this serverId; with several, LIMIT 1 without ordering picks one that is
     * not fixed.
     */
    override suspend fun getByServerId(serverId: String): PaymentRecord? =
        __db.queryAll("SELECT * FROM payment_records WHERE serverId = ? LIMIT 1", serverId, read = ::read).firstOrNull()

    /**
     * A hard delete inside execute's transaction, separate from the deleted flag; a missing id is
     * not an error.
     */
    override suspend fun deleteById(id: Long) =
        __db.execute("DELETE FROM payment_records WHERE id = ?", id)

    /**
     * Reads each column by name through column(), which throws if the column is absent; nullable
     * columns go through textOrNull so NULL stays null.
     */
    private fun read(_stmt: SQLiteStatement): PaymentRecord {
        return PaymentRecord(
            id = _stmt.getLong(_stmt.column("id")),
            tenantId = _stmt.getLong(_stmt.column("tenantId")),
            amountPaid = _stmt.getDouble(_stmt.column("amountPaid")),
            rateSnapshotAtPayment = _stmt.getDouble(_stmt.column("rateSnapshotAtPayment")),
            paidFromDate = _stmt.getLong(_stmt.column("paidFromDate")),
            paidToDate = _stmt.getLong(_stmt.column("paidToDate")),
            transactionTimestamp = _stmt.getLong(_stmt.column("transactionTimestamp")),
            receiptNo = _stmt.textOrNull("receiptNo"),
            paymentMethod = _stmt.textOrNull("paymentMethod"),
            notes = _stmt.textOrNull("notes"),
            receiptImageUri = _stmt.textOrNull("receiptImageUri"),
            serverId = _stmt.textOrNull("serverId"),
            serverTenantId = _stmt.textOrNull("serverTenantId"),
            transactionRef = _stmt.textOrNull("transactionRef"),
            receiptImageUrl = _stmt.textOrNull("receiptImageUrl"),
            ocrExtracted = _stmt.getBoolean(_stmt.column("ocrExtracted")),
            status = _stmt.getText(_stmt.column("status")),
            shareToken = _stmt.textOrNull("shareToken"),
            createdAt = _stmt.getLong(_stmt.column("createdAt")),
            pendingSync = _stmt.getBoolean(_stmt.column("pendingSync")),
            deleted = _stmt.getBoolean(_stmt.column("deleted")),
        )
    }
}

package com.example.data


/** The `payment_records` table. */
interface PaymentRecordDao {
    suspend fun insert(payment: PaymentRecord): Long

    /** Rows changed here and not yet taken by the server. */
    suspend fun getPendingSync(): List<PaymentRecord>

    suspend fun getByServerId(serverId: String): PaymentRecord?

    suspend fun deleteById(id: Long)
}

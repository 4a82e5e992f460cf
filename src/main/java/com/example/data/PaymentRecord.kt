/*
 * Describes one tenant payment: the amount, the rate at payment time, and the covered date range
 * as Long values. Both timestamps default to construction time, status defaults to "completed",
 * and the optional receipt, server and sharing fields default to null.
 */
package com.example.data

data class PaymentRecord(
    val id: Long = 0,
    val tenantId: Long,
    val amountPaid: Double,
    val rateSnapshotAtPayment: Double,
    val paidFromDate: Long,
    val paidToDate: Long,
    val transactionTimestamp: Long = System.currentTimeMillis(),
    val receiptNo: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val receiptImageUri: String? = null,
    val serverId: String? = null,
    val serverTenantId: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val ocrExtracted: Boolean = false,
    val status: String = "completed",
    val shareToken: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val pendingSync: Boolean = false,
    val deleted: Boolean = false
)

package com.example.data

/** A payment of a food subscriber; a coverage bound of 0 is unset. */
data class FoodPaymentEntity(
    val id: Long = 0,
    val subscriberId: Long,
    val weekStartMillis: Long,
    val coverageStartMillis: Long = 0L,
    val coverageEndMillis: Long = 0L,
    val amount: Double,
    val paymentDateMillis: Long,
    val paymentMethod: String = "Bank Transfer",
    val notes: String = "",
    val transactionRefFallback: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val ocrExtracted: Boolean = false,
    val status: String = "completed",
    val serverId: String? = null,
    val serverSubscriberId: String? = null,
    val serverWeekId: String? = null,
    val shareToken: String? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val pendingSync: Boolean = false,
    val deleted: Boolean = false
)

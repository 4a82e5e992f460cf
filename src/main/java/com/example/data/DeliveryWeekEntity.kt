package com.example.data

/** One delivery week of a subscriber; status is "due" until a payment covers it. */
data class DeliveryWeekEntity(
    val id: Long = 0,
    val subscriberId: Long,
    val weekStartMillis: Long,
    val amountDue: Double,
    val status: String = "due",
    val serverId: String? = null,
    val lastSyncedAt: Long = System.currentTimeMillis()
)

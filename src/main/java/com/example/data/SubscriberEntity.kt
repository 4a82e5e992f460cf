package com.example.data

/** A food subscriber as the local database keeps it; dates are epoch millis. */
data class SubscriberEntity(
    val id: Long = 0,
    val name: String,
    val weeklyRate: Double,
    val startDate: Long,
    val active: Boolean = true,
    val serverId: String? = null,
    val tenantId: String? = null,
    val loginId: String? = null,
    val portalPin: String? = null,
    val pinResetAt: Long? = null,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val pendingSync: Boolean = false,
    val deleted: Boolean = false
)

package com.example.data

/**
 * createdAt and updatedAt default to construction time in milliseconds; copy() keeps both, so
 * updatedAt changes only when passed explicitly. nextPaymentDueDate has no default and must be
 * supplied.
 */
data class Tenant(
    val id: Long = 0,
    val name: String,
    val currentFortnightlyRate: Double,
    val rateType: String = "fixed",
    val nextDueAmount: Double = 0.0,
    val nextDueNote: String? = null,
    val nextPaymentDueDate: Long,
    val isArchived: Boolean = false,
    val serverId: String? = null,
    val leaseStartDate: Long = 0L,

    // ── End of the period covered by payments made so far. ──
    val coverageEndDate: Long = 0L,

    // ── One-time onboarding: where the landlord's own tracker ended before
    // the tenant joined the app. ──
    val baselineCoverageEnd: Long? = null,

    // ── Credentials for the tenant login, and when the PIN was last reset. ──
    val loginId: String? = null,
    val loginPin: String? = null,
    val pinResetAt: Long? = null,

    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val pendingSync: Boolean = false,
    val deleted: Boolean = false
)

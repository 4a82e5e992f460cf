/*
 * Holds the master rent amount, due and paid-until times as Long, with id defaulting to 1.
 */
package com.example.data

data class LeaseSettings(
    val id: Int = 1,
    val masterRentAmount: Double,
    val nextMasterDueDate: Long,
    val masterPaidUntilDate: Long,
    val updatedAt: Long = System.currentTimeMillis(),
    val pendingSync: Boolean = false
)

/*
 * Holds lease rent settings read from JSON. Every property is nullable and defaults to null, so
 * any subset of keys is accepted.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaseSettingsDto(
    val id: String? = null,

    val landlordOwedRent: Double? = null,

    val currentRent: Double? = null,

    val nextDueDate: String? = null,

    val coveredUntilDate: String? = null,

    val updatedAt: String? = null,

    val rentChanges: List<RentChangeDto>? = null
)

/*
 * Describes the JSON shape of a remote tenant record, read through a Moshi adapter; dates stay as
 * raw strings, and payments, user and credentials are optional nested objects.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

/**
 * A missing field with a default takes that default, but a missing or null non-null field without
 * one makes parsing fail.
 */
@JsonClass(generateAdapter = true)
data class TenantDto(
    val id: String,
    val name: String,
    val rentRate: Double,
    val rateType: String = "fixed",
    val nextDueAmount: Double? = null,
    val nextDueProration: ProrationDto? = null,
    val nextDueNote: String? = null,
    val leaseStartDate: String,
    val nextDueDate: String,
    val coverageEndDate: String,
    val baselineCoverageEnd: String? = null,
    val archived: Boolean = false,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val payments: List<PaymentDto>? = null,
    val user: TenantUserDto? = null,
    val credentials: CredentialsDto? = null,
)

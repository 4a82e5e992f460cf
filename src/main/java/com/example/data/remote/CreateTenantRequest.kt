/*
 * JSON-mapped data for creating a tenant; rateType alone is optional and defaults to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateTenantRequest(
    val name: String,
    val rentRate: Double,
    val rateType: String? = null,
    val leaseStartDate: String,
    val nextDueDate: String
)

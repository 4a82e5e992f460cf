/*
 * Holds six optional fields, each defaulting to null. @JsonClass(generateAdapter = true) makes
 * Moshi use a dedicated adapter class for this type.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateTenantRequest(
    val name: String? = null,
    val rentRate: Double? = null,
    val rateType: String? = null,
    val leaseStartDate: String? = null,
    val nextDueDate: String? = null,
    val archived: Boolean? = null
)

/*
 * Carries optional lease-setting updates; each field defaults to null, and Moshi generates the
 * adapter.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLeaseSettingsRequest(
    val landlordOwedRent: Double? = null,
    val nextDueDate: String? = null,
    val coveredUntilDate: String? = null,
    val rentEffectiveDate: String? = null
)

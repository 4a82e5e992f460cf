/*
 * Request body for creating a subscriber, where weeklyRate is the only property without a default.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSubscriberRequest(
    val name: String? = null,
    val weeklyRate: Double,
    val startDate: String? = null,
    val tenantId: String? = null
)

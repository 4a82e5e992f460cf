/*
 * Request body with four optional subscriber fields, each defaulting to null when omitted.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateSubscriberRequest(
    val name: String? = null,
    val weeklyRate: Double? = null,
    val startDate: String? = null,
    val active: Boolean? = null
)

/*
 * A request body holding a single required, non-null status string.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeekStatusRequest(
    val status: String
)

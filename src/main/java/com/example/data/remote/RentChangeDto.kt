/*
 * One rent change as exchanged in JSON; the previous rent, note and creation time may be left out.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RentChangeDto(
    val id: String,
    val totalRent: Double,
    val previousRent: Double? = null,
    val effectiveDate: String,
    val note: String = "",
    val createdAt: String? = null,
)

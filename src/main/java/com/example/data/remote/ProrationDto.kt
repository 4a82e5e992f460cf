/*
 * Holds proration details read from JSON; every property has a default, so the adapter can fill
 * absent fields.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProrationDto(
    val prorated: Boolean = false,
    val segments: List<ProrationSegmentDto>? = null,
    val fromRate: Double? = null,
    val toRate: Double? = null,
    val effectiveDate: String? = null,
    val daysOld: Int? = null,
    val daysNew: Int? = null,
)

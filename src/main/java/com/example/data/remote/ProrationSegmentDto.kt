/*
 * One proration segment: a rate and a day count, both defaulting to zero.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProrationSegmentDto(
    val rate: Double = 0.0,
    val days: Int = 0,
)

package com.example.data.remote

import com.squareup.moshi.JsonClass

//  --- Reset PIN DTOs ---
@JsonClass(generateAdapter = true)
data class ResetSubscriberPinRequest(
    val subscriberId: String,
    val regenerate: Boolean = true
)

package com.example.data.remote

import com.squareup.moshi.JsonClass

// --- Request DTOs ---
@JsonClass(generateAdapter = true)
data class SetupRequest(
    val name: String,
    val email: String,
    val password: String
)

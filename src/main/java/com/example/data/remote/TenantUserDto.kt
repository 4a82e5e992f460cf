/*
 * Holds the user linked to a tenant; only id is required, and every other field defaults to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TenantUserDto(
    val id: String,
    val email: String? = null,
    val pin: String? = null,
    val role: String? = null,
    val loginId: String? = null,
    val pinResetAt: String? = null
)

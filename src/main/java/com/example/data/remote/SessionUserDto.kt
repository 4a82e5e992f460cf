/*
 * Session user payload with required id and role; name, email and tenantId default to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionUserDto(
    val id: String,
    val name: String? = null,
    val email: String? = null,
    val role: String,
    val tenantId: String? = null
)

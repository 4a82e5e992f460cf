/*
 * Login response holding the session token, its expiry, and the user.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileLoginResponse(
    val token: String,
    val expiresAt: Long,
    val user: SessionUserDto
)

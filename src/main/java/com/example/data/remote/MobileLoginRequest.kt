/*
 * Login request body with a required method and optional credential fields that default to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileLoginRequest(
    val method: String,
    val email: String? = null,
    val password: String? = null,
    val tenantId: String? = null,
    val loginId: String? = null,
    val pin: String? = null
)

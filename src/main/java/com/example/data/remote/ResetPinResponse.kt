/*
 * Reply to a PIN reset; every field defaults to null, so any subset of keys, even none, decodes.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPinResponse(
    val tenantId: String? = null,
    val userId: String? = null,
    val loginId: String? = null,
    val pin: String? = null,
    val role: String? = null,
)

/*
 * Request to reset a tenant's PIN; regenerate is true when omitted.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPinRequest(
    val tenantId: String,
    val regenerate: Boolean = true,
)

/*
 * Holds one login attempt as decoded from JSON; every property has a default, so absent keys leave
 * id empty, success false and the rest null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginAttemptDto(
    val id: String = "",
    val identifier: String? = null,
    val method: String? = null,
    val ip: String? = null,
    val userAgent: String? = null,
    val success: Boolean = false,
    val createdAt: String? = null,
    val country: String? = null,
    val city: String? = null,
    val isp: String? = null,
    val org: String? = null,
    val asn: String? = null,
    val proxy: Boolean? = null,
    val hosting: Boolean? = null,
)

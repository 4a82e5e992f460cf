/*
 * Response body with a single required flag, hasAdmin.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthCheckResponse(val hasAdmin: Boolean)

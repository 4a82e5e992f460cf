/*
 * JSON-mapped credential fields; each of the four may be omitted, defaulting to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialsDto(
    val loginId: String? = null,
    val email: String? = null,
    val pin: String? = null,
    val password: String? = null
)

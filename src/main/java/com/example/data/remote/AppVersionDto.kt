package com.example.data.remote

import com.squareup.moshi.JsonClass

/**
 * App version info returned by the server. Every field has a default, so
 * keys missing from the response still parse.
 */
@JsonClass(generateAdapter = true)
data class AppVersionDto(
    val versionCode: Int = 0,
    val versionName: String? = null,
    val notes: String? = null,
    val url: String? = null,
    val sha256: String? = null,
    val sizeBytes: Long? = null,
    /**
     * Oldest version code this server still supports. Null = no floor.
     */
    val minSupported: Int? = null,
)

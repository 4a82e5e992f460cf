/*
 * A response carrying a required url and an optional filename that defaults to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResponse(
    val url: String,
    val filename: String? = null
)

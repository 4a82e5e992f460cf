/*
 * A response with a required url and an optional filename that defaults to null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadResponse(val url: String, val filename: String? = null)

/*
 * Carries one string, image, encoded by a generated Moshi adapter.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrRequest(val image: String)

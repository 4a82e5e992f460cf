/*
 * Carries one boolean, ok, which is false when not given.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OkResponse(val ok: Boolean = false)

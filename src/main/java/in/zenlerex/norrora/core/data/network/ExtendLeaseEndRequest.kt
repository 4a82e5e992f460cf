/*
 * Holds a single required exitDate string, serialized by the generated adapter.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExtendLeaseEndRequest(val exitDate: String)

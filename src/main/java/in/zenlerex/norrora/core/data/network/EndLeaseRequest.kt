/*
 * Holds a required exitDate plus newTotalRent and note, which are null when omitted.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndLeaseRequest(
  val exitDate: String,
  val newTotalRent: Double? = null,
  val note: String? = null,
)

/*
 * Holds the two required strings that UpdateLoginIdRequestJsonAdapter reads and writes.
 */
package `in`.zenlerex.norrora.core.`data`.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLoginIdRequest(val tenantId: String, val loginId: String)

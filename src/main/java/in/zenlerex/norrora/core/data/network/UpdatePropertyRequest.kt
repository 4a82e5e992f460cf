/*
 * Request body carrying an optional new name and address for a property.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePropertyRequest(
    val name: String? = null,
    val address: String? = null,
)

/*
 * A JSON body that pairs a property list with an optional default property id.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertiesResponse(
    val properties: List<PropertyDto> = emptyList(),
    val defaultPropertyId: String? = null,
)

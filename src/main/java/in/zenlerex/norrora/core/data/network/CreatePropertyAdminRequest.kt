/*
 * Request body pairing a property id with a name and email, all required strings.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePropertyAdminRequest(
    val propertyId: String,
    val name: String,
    val email: String,
)

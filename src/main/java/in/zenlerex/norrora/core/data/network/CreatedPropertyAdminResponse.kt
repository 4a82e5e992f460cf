package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** Response to creating a property admin: the new admin's id and credentials. */
@JsonClass(generateAdapter = true)
data class CreatedPropertyAdminResponse(
    val id: String,
    val email: String,
    val password: String,
)

package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** Request body for creating a property: name and address. */
@JsonClass(generateAdapter = true)
data class CreatePropertyRequest(
    val name: String,
    val address: String = "",
)

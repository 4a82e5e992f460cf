package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** Response body of a password reset, carrying the account's email and password. */
@JsonClass(generateAdapter = true)
data class ResetPasswordResponse(
    val email: String,
    val password: String,
)

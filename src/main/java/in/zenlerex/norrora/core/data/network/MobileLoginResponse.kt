/*
 * Holds the login result: a token string, an expiresAt Long and a SessionUserDto, all required
 * with no defaults.
 */
package `in`.zenlerex.norrora.core.data.network

import com.example.data.remote.SessionUserDto
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileLoginResponse(
    val token: String,
    val expiresAt: Long,
    val user: SessionUserDto,
)

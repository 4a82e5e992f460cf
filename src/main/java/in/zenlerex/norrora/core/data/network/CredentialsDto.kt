/*
 * Credentials carried in CreatedTenantResponse; each field defaults to null when missing from the
 * JSON.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CredentialsDto(
    val loginId: String? = null,
    val email: String? = null,
    val pin: String? = null,
    val password: String? = null,
)

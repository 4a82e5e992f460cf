/*
 * Defines a login request body: method is required, while email, password, loginId and pin are
 * optional and default to null.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileLoginRequest(
    val method: String,
    val email: String? = null,
    val password: String? = null,
    val loginId: String? = null,
    val pin: String? = null,
)

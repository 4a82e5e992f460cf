/*
 * Request body holding the current and new password, both required non-null strings.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequest(
    val currentPassword: String,
    val newPassword: String,
)

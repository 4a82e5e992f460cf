/*
 * Holds a signed-in session's token, role, tenant and user details.
 */
package com.example.data

data class SessionState(
    val token: String,
    val role: String,
    val tenantId: String?,
    val userId: String,
    val name: String,
    val email: String
) {
    /**
     * Exact, case-sensitive match; any other role string means non-admin.
     */
    val isAdmin: Boolean get() = role == "admin"
}

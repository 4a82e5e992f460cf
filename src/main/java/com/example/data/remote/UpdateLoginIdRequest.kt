/*
 * Request body carrying a tenant id and a login id, both required and non-null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateLoginIdRequest(val tenantId: String, val loginId: String)

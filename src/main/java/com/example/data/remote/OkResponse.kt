/*
 * Wraps a single ok flag that is false when the JSON omits it.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OkResponse(
  public val ok: Boolean = false,
)

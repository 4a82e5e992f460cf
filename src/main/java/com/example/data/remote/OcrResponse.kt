/*
 * Holds the fields read back from an OCR call; every property is nullable and defaults to null, so
 * the JSON may omit any of them.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class OcrResponse(
  public val transactionRef: String? = null,
  public val amount: Double? = null,
  public val date: String? = null,
  public val time: String? = null,
  public val senderName: String? = null,
  public val recipientName: String? = null,
  public val rawText: String? = null,
  public val confidence: String? = null,
  public val note: String? = null,
  public val statusHint: String? = null,
  public val ocrUnavailable: Boolean? = null,
)

/*
 * Body of a payment-creation request, converted to and from JSON by a Moshi adapter.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

/**
 * Only tenantId and paymentDate lack defaults, so the JSON must supply both.
 */
@JsonClass(generateAdapter = true)
data class CreatePaymentRequest(
    val tenantId: String,
    val amount: Double? = null,
    val paymentDate: String,
    val paymentTime: String? = null,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val ocrExtracted: Boolean? = null,
    val status: String? = null
)

/*
 * Request body for a payment with ten optional fields, each nullable and defaulting to null when
 * left out of the constructor call or the JSON.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdatePaymentRequest(
    val amount: Double? = null,
    val paymentDate: String? = null,
    val paymentTime: String? = null,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val status: String? = null
)

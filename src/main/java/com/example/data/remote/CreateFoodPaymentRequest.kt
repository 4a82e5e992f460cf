/*
 * Request body for recording a food payment. Only subscriberId and paymentDate lack defaults;
 * every other field defaults to null, and the class is marked for a Moshi JSON adapter.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateFoodPaymentRequest(
    val subscriberId: String,
    val weekStart: String? = null,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val amount: Double? = null,
    val paymentDate: String,
    val paymentTime: String? = null,
    val paymentMethod: String? = null,
    val notes: String? = null,
    val transactionRef: String? = null,
    val receiptImageUrl: String? = null,
    val ocrExtracted: Boolean? = null,
    val status: String? = null
)

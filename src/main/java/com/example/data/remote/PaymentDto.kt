/*
 * Holds one payment record as exchanged in JSON: required identity, amount and date strings, plus
 * defaults for the method, notes, status and OCR flag, and nullable references.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentDto(
    val id: String,
    val tenantId: String,
    val amount: Double,
    val paymentDate: String,
    val coverageStart: String,
    val coverageEnd: String,
    val paymentMethod: String = "Bank Transfer",
    val notes: String = "",
    val receiptImageUrl: String? = null,
    val transactionRef: String? = null,
    val ocrExtracted: Boolean = false,
    val status: String = "completed",
    val shareToken: String? = null,
    val createdAt: String? = null,
)

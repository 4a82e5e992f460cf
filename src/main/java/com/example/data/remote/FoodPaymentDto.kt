/*
 * Holds a payment as the backend returns it, with its dates kept as raw strings until
 * FoodPaymentEntity mapping parses them.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and Kotlin defaults fill in absent keys: for example, a payment
 * without status decodes as "completed".
 */
@JsonClass(generateAdapter = true)
data class FoodPaymentDto(
    val id: String,
    val subscriberId: String? = null,
    val amount: Double,
    val paymentDate: String,
    val coverageStart: String? = null,
    val coverageEnd: String? = null,
    val paymentMethod: String = "Bank Transfer",
    val notes: String = "",
    val receiptImageUrl: String? = null,
    val transactionRef: String? = null,
    val ocrExtracted: Boolean = false,
    val status: String = "completed",
    val shareToken: String? = null,
    val createdAt: String? = null,
)

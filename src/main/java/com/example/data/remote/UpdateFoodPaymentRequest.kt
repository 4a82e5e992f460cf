/*
 * Holds an update request for a food payment in which every field is optional and defaults to
 * null. The @JsonClass annotation has Moshi generate the matching JSON adapter.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateFoodPaymentRequest(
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

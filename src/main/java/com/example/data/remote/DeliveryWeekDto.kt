/*
 * Models one delivery week in JSON; status defaults to "due", amountDue to zero, and subscriberId
 * and payment to null.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryWeekDto(
    val id: String,
    val subscriberId: String? = null,
    val weekStart: String,
    val amountDue: Double = 0.0,
    val status: String = "due",
    val payment: FoodPaymentDto? = null,
)

package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

/** A food delivery week as exchanged with the server. */
@JsonClass(generateAdapter = true)
data class DeliveryWeekDto(
  val id: String,
  val subscriberId: String? = null,
  val weekStart: String,
  val amountDue: Double = 0.0,
  val status: String = "due",
  val payment: FoodPaymentDto? = null,
)

/*
 * Ten nullable payment fields, each defaulting to null; UpdatePaymentRequestJsonAdapter maps each
 * one to a JSON key of the same name.
 */
package `in`.zenlerex.norrora.core.`data`.network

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
  val status: String? = null,
)

/*
 * Holds what an OCR result may report; every property is nullable and defaults to null, so any
 * subset of keys decodes.
 */
package `in`.zenlerex.norrora.core.data.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrResponse(
    val transactionRef: String? = null,
    val amount: Double? = null,
    val date: String? = null,
    val time: String? = null,
    val senderName: String? = null,
    val recipientName: String? = null,
    val rawText: String? = null,
    val confidence: String? = null,
    val note: String? = null,
    val statusHint: String? = null,
    val ocrUnavailable: Boolean? = null,
)

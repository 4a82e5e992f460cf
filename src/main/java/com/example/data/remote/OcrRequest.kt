/*
 * OCR request body carrying the image as a single string.
 */
package com.example.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OcrRequest(val image: String)

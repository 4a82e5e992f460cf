package com.example.data.remote

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/** The server's dates: ISO text in, epoch millis out, and back, all in UTC. */
object DateUtils {
    private val dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneOffset.UTC)
    private val timeFormat = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneOffset.UTC)

    /**
     * An ISO date ("2024-05-01", midnight UTC) or timestamp (with an offset, or UTC without one)
     * as epoch millis; null for null or text that does not parse.
     */
    fun parseIsoToMillis(iso: String?): Long? {
        if (iso.isNullOrBlank()) return null
        val text = iso.trim()
        return runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }
            .recoverCatching { LocalDateTime.parse(text).toInstant(ZoneOffset.UTC).toEpochMilli() }
            .recoverCatching { LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
            .getOrNull()
    }

    /** "yyyy-MM-dd" of the moment, in UTC. */
    fun formatDate(millis: Long): String = dateFormat.format(Instant.ofEpochMilli(millis))

    /** The date of a payment as the server takes it. */
    fun transactionDate(millis: Long): String = formatDate(millis)

    /** The time of day of a payment, "HH:mm". */
    fun transactionTime(millis: Long): String = timeFormat.format(Instant.ofEpochMilli(millis))
}

/*
 * Converts between the backend DTOs and the local entities in both directions. The inbound
 * toEntity mappers take local row ids from the caller, keep the backend id as serverId, and parse
 * ISO date strings into epoch millis: a missing or unparseable date becomes either the current
 * time or 0, depending on the field. The outbound request mappers turn millis back into date
 * strings, and any date of 0 or less is sent as null. For the transaction reference, outbound
 * mappers prefer transactionRef and fall back to transactionRefFallback.
 */
package com.example.data.remote

import com.example.data.DeliveryWeekEntity
import com.example.data.FoodPaymentEntity
import com.example.data.SubscriberEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Mappers between the local entities and the backend DTOs.
 */

private fun isoOrNow(iso: String?): Long = DateUtils.parseIsoToMillis(iso) ?: System.currentTimeMillis()

/**
 * Zero marks a date as unset, and the outbound mappers check for it with > 0. For example, a
 * payment whose coverageStart is null is stored as 0 and is later sent as coverageStart = null
 * rather than as a 1970 date.
 */
private fun isoOrZero(iso: String?): Long = DateUtils.parseIsoToMillis(iso) ?: 0L

/** API subscriber → local entity. */
fun SubscriberDto.toEntity(localId: Long = 0): SubscriberEntity =
    SubscriberEntity(
        id = localId,
        name = name,
        weeklyRate = weeklyRate,
        startDate = isoOrZero(startDate),
        active = active,
        serverId = id,
        tenantId = tenantId,
        loginId = user?.loginId,
        portalPin = user?.pin,
        pinResetAt = DateUtils.parseIsoToMillis(user?.pinResetAt),
        createdAt = isoOrNow(createdAt),
        updatedAt = isoOrNow(updatedAt)
    )

/** API week row → local entity. */
fun DeliveryWeekDto.toEntity(localId: Long = 0, localSubscriberId: Long): DeliveryWeekEntity =
    DeliveryWeekEntity(
        id = localId,
        subscriberId = localSubscriberId,
        weekStartMillis = isoOrZero(weekStart),
        amountDue = amountDue,
        status = status,
        serverId = id,
        lastSyncedAt = System.currentTimeMillis()
    )

/** API payment → local ledger entity. */
fun FoodPaymentDto.toEntity(
    localId: Long = 0,
    localSubscriberId: Long,
    weekStartMillis: Long
): FoodPaymentEntity =
    FoodPaymentEntity(
        id = localId,
        subscriberId = localSubscriberId,
        weekStartMillis = weekStartMillis,
        coverageStartMillis = isoOrZero(coverageStart),
        coverageEndMillis = isoOrZero(coverageEnd),
        amount = amount,
        paymentDateMillis = isoOrNow(paymentDate),
        paymentMethod = paymentMethod,
        notes = notes,
        transactionRefFallback = transactionRef,
        transactionRef = transactionRef,
        receiptImageUrl = receiptImageUrl,
        ocrExtracted = ocrExtracted,
        status = status,
        serverId = id,
        serverSubscriberId = subscriberId,
        serverWeekId = null,
        shareToken = shareToken,
        createdAt = isoOrNow(createdAt),
    )

/** Local ledger row → API create request. */
fun FoodPaymentEntity.toCreateRequest(serverSubscriber: String): CreateFoodPaymentRequest =
    CreateFoodPaymentRequest(
        subscriberId = serverSubscriber,
        weekStart = DateUtils.formatDate(weekStartMillis),
        coverageStart = if (coverageStartMillis > 0) DateUtils.formatDate(coverageStartMillis) else null,
        coverageEnd = if (coverageEndMillis > 0) DateUtils.formatDate(coverageEndMillis) else null,
        amount = amount,
        paymentDate = DateUtils.transactionDate(paymentDateMillis),
        paymentTime = DateUtils.transactionTime(paymentDateMillis),
        paymentMethod = paymentMethod,
        notes = notes,
        transactionRef = transactionRef ?: transactionRefFallback,
        receiptImageUrl = receiptImageUrl,
        ocrExtracted = ocrExtracted,
        status = status
    )

/** Local subscriber row → API create request. */
fun SubscriberEntity.toCreateRequest(): CreateSubscriberRequest =
    CreateSubscriberRequest(
        name = name,
        weeklyRate = weeklyRate,
        startDate = if (startDate > 0) SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // The date is formatted in UTC, so a millis value is written as its UTC calendar day
            // whatever the device's time zone is. For example, 86_400_000 becomes "1970-01-02". A
            // new formatter is built on each call.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(startDate)) else null,
        tenantId = tenantId,
    )

/** Local subscriber row → API update request. */
fun SubscriberEntity.toUpdateRequest(): UpdateSubscriberRequest =
    UpdateSubscriberRequest(
        name = name,
        weeklyRate = weeklyRate,
        startDate = if (startDate > 0) SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // This uses the same UTC day formatting as the create request, but the update sends
            // active and leaves out tenantId.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(startDate)) else null,
        active = active
    )

/** Local ledger row → API update request. */
fun FoodPaymentEntity.toUpdateRequest(): UpdateFoodPaymentRequest =
    UpdateFoodPaymentRequest(
        amount = amount,
        paymentDate = DateUtils.transactionDate(paymentDateMillis),
        paymentTime = DateUtils.transactionTime(paymentDateMillis),
        coverageStart = if (coverageStartMillis > 0) SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // The payment date and time are sent as separate strings from DateUtils. Each coverage
            // bound of 0 or less is sent as null, while a positive bound is formatted here as a
            // UTC yyyy-MM-dd day.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(coverageStartMillis)) else null,
        coverageEnd = if (coverageEndMillis > 0) SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            // The coverage end follows the same rule. Unlike the create request, this update
            // carries no weekStart and no ocrExtracted.
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date(coverageEndMillis)) else null,
        paymentMethod = paymentMethod,
        notes = notes,
        transactionRef = transactionRef ?: transactionRefFallback,
        receiptImageUrl = receiptImageUrl,
        status = status
    )

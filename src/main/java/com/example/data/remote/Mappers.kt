/*
 * Converts between server DTOs and local entities. Server data becomes Tenant, PaymentRecord and
 * LeaseSettings entities: ISO date strings are parsed into epoch millis, and each entity is marked
 * as not pending sync. Local entities become create and update request bodies, with millis
 * formatted back into date strings. Date parsing and most formatting go through DateUtils. A date
 * that is missing or cannot be parsed becomes 0 or the current time, depending on the field.
 */
package com.example.data.remote

import com.example.data.LeaseSettings
import com.example.data.PaymentRecord
import com.example.data.Tenant
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A null or unparseable string falls back to the current clock time. It is used for createdAt,
 * updatedAt and the payment timestamp, so a missing server value gets a recent time instead of
 * epoch zero.
 */
private fun isoOrNow(s: String?) = DateUtils.parseIsoToMillis(s) ?: System.currentTimeMillis()

/**
 * A null or unparseable string becomes 0L, which marks the date as unset. Tenant.toCreateRequest
 * relies on this when it checks leaseStartDate > 0.
 */
private fun isoOrZero(s: String?) = DateUtils.parseIsoToMillis(s) ?: 0L

// ── DTO → Local entity ──────────────────────────────────────────────────────
fun TenantDto.toEntity(localId: Long = 0) = Tenant(
    id = localId,
    name = name,
    currentFortnightlyRate = rentRate,
    rateType = if (rateType == "variable") "variable" else "fixed",
    nextDueAmount = nextDueAmount ?: rentRate,
    nextDueNote = nextDueNote,
    nextPaymentDueDate = isoOrZero(nextDueDate),
    isArchived = archived,
    serverId = id,
    leaseStartDate = isoOrZero(leaseStartDate),
    coverageEndDate = isoOrZero(coverageEndDate),
    baselineCoverageEnd = DateUtils.parseIsoToMillis(baselineCoverageEnd),
    loginId = user?.loginId,
    loginPin = user?.pin,
    pinResetAt = DateUtils.parseIsoToMillis(user?.pinResetAt),
    createdAt = isoOrNow(createdAt),
    updatedAt = isoOrNow(updatedAt),
    pendingSync = false,
    deleted = false,
)

/**
 * amount fills both amountPaid and rateSnapshotAtPayment, and transactionRef doubles as receiptNo.
 */
fun PaymentDto.toEntity(localId: Long = 0, localTenantId: Long) = PaymentRecord(
    id = localId,
    tenantId = localTenantId,
    amountPaid = amount,
    rateSnapshotAtPayment = amount,
    paidFromDate = isoOrZero(coverageStart),
    paidToDate = isoOrZero(coverageEnd),
    transactionTimestamp = isoOrNow(paymentDate),
    receiptNo = transactionRef,
    paymentMethod = paymentMethod,
    notes = notes,
    receiptImageUri = null,
    serverId = id,
    serverTenantId = tenantId,
    transactionRef = transactionRef,
    receiptImageUrl = receiptImageUrl,
    ocrExtracted = ocrExtracted,
    status = status,
    shareToken = shareToken,
    createdAt = isoOrNow(createdAt),
    pendingSync = false,
    deleted = false,
)

// ── Local → outgoing request body ────────────────────────────────────────────
fun PaymentRecord.toCreateRequest(serverTenant: String) = CreatePaymentRequest(
    tenantId          = serverTenant,
    amount            = amountPaid,
    paymentDate       = DateUtils.transactionDate(transactionTimestamp),
    paymentTime       = DateUtils.transactionTime(transactionTimestamp),
    coverageStart     = DateUtils.formatDate(paidFromDate),
    coverageEnd       = DateUtils.formatDate(paidToDate),
    paymentMethod     = paymentMethod,
    notes             = notes,
    transactionRef    = transactionRef ?: receiptNo,
    receiptImageUrl   = receiptImageUrl,
    ocrExtracted      = ocrExtracted,
    status            = status,
)

/**
 * Sends the same fields as toCreateRequest except tenantId and ocrExtracted. transactionRef falls
 * back to receiptNo, which PaymentDto.toEntity fills from the same server transactionRef.
 */
fun PaymentRecord.toUpdateRequest() = UpdatePaymentRequest(
    amount            = amountPaid,
    paymentDate       = DateUtils.transactionDate(transactionTimestamp),
    paymentTime       = DateUtils.transactionTime(transactionTimestamp),
    coverageStart     = DateUtils.formatDate(paidFromDate),
    coverageEnd       = DateUtils.formatDate(paidToDate),
    paymentMethod     = paymentMethod,
    notes             = notes,
    transactionRef    = transactionRef ?: receiptNo,
    receiptImageUrl   = receiptImageUrl,
    status            = status,
)

/**
 * nextDueDate is taken from nextPaymentDueDate, not from coverageEndDate.
 */
fun Tenant.toCreateRequest() = CreateTenantRequest(
    name = name,
    rentRate = currentFortnightlyRate,
    rateType = rateType,
    // Falls back to the next due date when no lease start is set.
    leaseStartDate = DateUtils.formatDate(if (leaseStartDate > 0) leaseStartDate else nextPaymentDueDate),
    nextDueDate = DateUtils.formatDate(nextPaymentDueDate),
)

/**
 * Formats nextPaymentDueDate with its own UTC formatter instead of DateUtils. An unset value of 0
 * is sent as "1970-01-01", and 86_400_000 becomes "1970-01-02". Lease start and coverage dates are
 * not part of the update.
 */
fun Tenant.toUpdateRequest(): UpdateTenantRequest {
    // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
    // threads. Locale.US keeps the digits and pattern independent of the device locale.
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // Without UTC, the device zone would shift the date. For example, 0L in a UTC-5 zone would
    // format as 1969-12-31.
    format.timeZone = TimeZone.getTimeZone("UTC")
    // isArchived is sent as archived; this is the only path shown that reports archiving to the
    // server.
    return UpdateTenantRequest(
        name = name,
        rentRate = currentFortnightlyRate,
        rateType = rateType,
        nextDueDate = format.format(Date(nextPaymentDueDate)),
        archived = isArchived,
    )
}

/**
 * Lease settings always map to the fixed row id 1. A missing landlordOwedRent becomes 0.0, and a
 * missing updatedAt becomes the current time.
 */
fun LeaseSettingsDto.toEntity() = LeaseSettings(
    id = 1,
    masterRentAmount = landlordOwedRent ?: 0.0,
    nextMasterDueDate = isoOrZero(nextDueDate),
    masterPaidUntilDate = isoOrZero(coveredUntilDate),
    updatedAt = isoOrNow(updatedAt),
    pendingSync = false,
)

/**
 * Only the rent amount and the paid-until date are sent. nextMasterDueDate stays local.
 */
fun LeaseSettings.toUpdateRequest(): UpdateLeaseSettingsRequest {
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    // The UTC zone keeps masterPaidUntilDate on the same calendar day it was stored as. An unset 0
    // is sent as "1970-01-01".
    format.timeZone = TimeZone.getTimeZone("UTC")
    return UpdateLeaseSettingsRequest(
        landlordOwedRent = masterRentAmount,
        coveredUntilDate = format.format(Date(masterPaidUntilDate)),
    )
}

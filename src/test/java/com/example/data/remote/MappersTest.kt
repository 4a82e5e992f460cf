/*
 * Checks the mapping functions between the remote DTOs and request types and the local entities.
 * Each test builds a value with fixed dates, maps it one way or both ways, and compares the fields
 * it gets with the expected values. may1 and jun1 are the millis of those days, parsed once; each
 * expected date string is what formatDate gives back for them.
 */
package com.example.data.remote

import com.example.data.FoodPaymentEntity
import com.example.data.LeaseSettings
import com.example.data.PaymentRecord
import com.example.data.SubscriberEntity
import com.example.data.Tenant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class MappersTest {
    /**
     * Parsed from a bare date, while jun1 is parsed from a full UTC timestamp, so both input forms
     * are used.
     */
    private val may1 = DateUtils.parseIsoToMillis("2024-05-01")!!
    private val jun1 = DateUtils.parseIsoToMillis("2024-06-01T00:00:00Z")!!

    /**
     * Ann's leaseStartDate "soon" comes out as 0 and createdAt "yesterday" as the current time.
     * Her nextDueDate is still taken, while a null nextDueAmount falls back to the 400.0 rate.
     */
    @Test fun unparseableDatesGiveZeroOrNow() {
        val before = System.currentTimeMillis()
        val tenant = TenantDto("t1", "Ann", 400.0, leaseStartDate = "soon", nextDueDate = "2024-05-01",
            coverageEndDate = "2024-04-30", createdAt = "yesterday", nextDueAmount = null).toEntity(localId = 3)
        assertEquals(0L, tenant.leaseStartDate)
        // The fallback time cannot be known ahead, so it is only checked as no earlier than the
        // moment before mapping.
        assertTrue(tenant.createdAt >= before)
        assertEquals(may1, tenant.nextPaymentDueDate)
        assertEquals(400.0, tenant.nextDueAmount, 0.0)
        assertEquals("t1", tenant.serverId)
        val settings = LeaseSettingsDto(landlordOwedRent = null, nextDueDate = "?", coveredUntilDate = "2024-05-01").toEntity()
        // The expected value reuses the result's own updatedAt, so the comparison checks every
        // other field: a null rent gives 0.0 and the unreadable "?" date gives 0L.
        assertEquals(LeaseSettings(1, 0.0, 0L, may1, settings.updatedAt), settings)
    }

    @Test fun paymentsMapBothWays() {
        val local = PaymentDto("p1", "t1", 50.0, "2024-05-01", "2024-05-01", "2024-05-14", transactionRef = "TX")
            .toEntity(localTenantId = 7)
        // The single "TX" reference fills both receiptNo and transactionRef, and the server ids go
        // to serverId and serverTenantId.
        assertEquals(listOf("TX", "TX", "p1", "t1"), listOf(local.receiptNo, local.transactionRef, local.serverId, local.serverTenantId))
        assertEquals(50.0, local.rateSnapshotAtPayment, 0.0)
        // transactionRef falls back to receiptNo.
        val record = PaymentRecord(tenantId = 7, amountPaid = 50.0, rateSnapshotAtPayment = 50.0, paidFromDate = may1,
            paidToDate = jun1, transactionTimestamp = may1 + 9 * 3_600_000L, receiptNo = "R-9")
        val create = record.toCreateRequest("t1")
        // paymentTime "09:00" comes from transactionTimestamp, which is may1 plus 9 × 3,600,000
        // ms, that is nine hours into the day. coverageEnd comes from paidToDate (jun1).
        assertEquals(listOf("R-9", "2024-05-01", "09:00", "2024-06-01"), listOf(create.transactionRef, create.paymentDate, create.paymentTime, create.coverageEnd))
        assertEquals("R-9", record.toUpdateRequest().transactionRef)
    }

    /**
     * The coverage end (may1) is set but ignored: the request carries 2024-06-01, from
     * nextPaymentDueDate, in both of its date slots. The rate type defaults to "fixed".
     */
    @Test fun tenantRequestsTakeTheNextDueDateFromNextPaymentDueDate() {
        val tenant = Tenant(name = "Ann", currentFortnightlyRate = 400.0, nextPaymentDueDate = jun1, coverageEndDate = may1)
        assertEquals(CreateTenantRequest("Ann", 400.0, "fixed", "2024-06-01", "2024-06-01"), tenant.toCreateRequest())
        // Once set, leaseStartDate goes out as its own date.
        assertEquals("2024-05-01", tenant.copy(leaseStartDate = may1).toCreateRequest().leaseStartDate)
        assertEquals("2024-06-01", tenant.toUpdateRequest().nextDueDate)
    }

    @Test fun foodCoverageBoundsOfZeroGoOutAsNull() {
        val payment = FoodPaymentEntity(subscriberId = 1, weekStartMillis = may1, amount = 45.0, paymentDateMillis = jun1,
            coverageEndMillis = jun1, transactionRefFallback = "F-1")
        val create = payment.toCreateRequest("s1")
        // coverageStart is not set on the entity, and the request carries null instead of a date.
        assertNull(create.coverageStart)
        // transactionRefFallback becomes the request's transactionRef.
        assertEquals(listOf("2024-06-01", "2024-05-01", "2024-06-01", "F-1"), listOf(create.coverageEnd, create.weekStart, create.paymentDate, create.transactionRef))
        val update = payment.toUpdateRequest()
        assertNull(update.coverageStart)
        assertEquals("2024-06-01", update.coverageEnd)
    }

    @Test fun subscriberCreateRequestCarriesTheTenantLink() {
        val subscriber = SubscriberEntity(name = "Cy", weeklyRate = 50.0, startDate = may1, tenantId = "t1", loginId = "cy")
        // The expected request has no loginId, so "cy" stays local.
        assertEquals(CreateSubscriberRequest("Cy", 50.0, "2024-05-01", "t1"), subscriber.toCreateRequest())
    }
}

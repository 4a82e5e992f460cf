/*
 * Runs SyncWorker against the in-memory RentServer, with Host.start pointing the app's server
 * setting at it. Data is put on the server through the app's own ApiClient after signInAsLandlord
 * stores a landlord session. The worker is then run, and the Room tables, or the server's data,
 * are checked. The server is stopped after each test.
 */
package com.example.worker

import androidx.work.WorkInfo
import com.example.data.PaymentRecord
import com.example.data.RentDatabase
import com.example.data.Tenant
import com.example.data.remote.ApiClient
import com.example.data.remote.CreateFoodPaymentRequest
import com.example.data.remote.CreatePaymentRequest
import com.example.data.remote.CreateSubscriberRequest
import com.example.data.remote.CreateTenantRequest
import com.example.data.remote.DateUtils
import com.example.data.remote.UpdateLeaseSettingsRequest
import java.time.LocalDate
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.Host
import stubs.RentServer

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own server, on
     * a free port and with empty data.
     */
    private val server = RentServer().start()
    private val db get() = RentDatabase.getInstance(Host.context)
    /**
     * Getters, because Host.start clears ApiClient's instance. It must be fetched after Host.start
     * has set the server URL.
     */
    private val api get() = ApiClient.get(Host.context).api
    private val food get() = ApiClient.get(Host.context).foodApi

    @After fun stop() = server.stop()

    @Test fun signedInSyncFillsEveryTable() = runBlocking {
        Host.start(server.url)
        signInAsLandlord()
        // nextDueDate 2024-02-01 makes the server store the base coverage end as 2024-01-31.
        val tenant = api.createTenant(CreateTenantRequest("Ann", 400.0, null, "2024-01-01", "2024-02-01"))
        // The payment covers up to 2024-02-14, so the server reports the tenant's next due date as
        // 2024-02-15, which the test checks locally.
        val payment = api.createPayment(CreatePaymentRequest(tenant.id, 400.0, "2024-02-01", coverageStart = "2024-02-01", coverageEnd = "2024-02-14"))
        api.updateLeaseSettings(UpdateLeaseSettingsRequest(landlordOwedRent = 1200.0, coveredUntilDate = "2024-03-31"))
        // The server makes one week per seven days from the start date up to today in UTC: here
        // the start week and the week starting today.
        val start = LocalDate.now(ZoneOffset.UTC).minusWeeks(1).toString()
        val subscriber = food.createSubscriber(CreateSubscriberRequest("Cy", 50.0, start))
        // The payment names the start week, so the server marks that week paid. It gives no
        // amount, so the server uses the weekly rate.
        val foodPayment = food.createPayment(CreateFoodPaymentRequest(subscriber.id, weekStart = start, paymentDate = start))

        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SyncWorker::class.java).state)

        // Exactly one active tenant must exist locally; single() fails on none or on more.
        val localTenant = db.tenantDao().observeActive().first().single()
        assertEquals(tenant.id, localTenant.serverId)
        assertEquals("2024-02-15", DateUtils.formatDate(localTenant.nextPaymentDueDate))
        // The payment row must point at the local tenant id, not at the server's.
        assertEquals(localTenant.id, db.paymentRecordDao().getByServerId(payment.id)!!.tenantId)
        assertEquals(1200.0, db.leaseSettingsDao().get()!!.masterRentAmount, 0.0)
        val localSubscriber = db.subscriberDao().getByServerId(subscriber.id)!!
        // Of the two server weeks, only the unpaid one is expected here.
        assertEquals(listOf(localSubscriber.id), db.deliveryWeekDao().getDue(Long.MAX_VALUE).map { it.subscriberId })
        val localFoodPayment = db.foodPaymentDao().getByServerId(foodPayment.id)!!
        assertEquals(localSubscriber.id, localFoodPayment.subscriberId)
        assertEquals(start, DateUtils.formatDate(localFoodPayment.weekStartMillis))

        // A second sync keeps the local ids.
        runWork(SyncWorker::class.java)
        assertEquals(localTenant.id, db.tenantDao().getByServerId(tenant.id)!!.id)
    }

    @Test fun pendingLocalTenantAndPaymentReachTheServer() = runBlocking {
        Host.start(server.url)
        signInAsLandlord()
        val due = DateUtils.parseIsoToMillis("2024-05-01")!!
        // The local due date 2024-05-01 goes to the server as nextDueDate, giving a base coverage
        // end of 2024-04-30.
        val tenantId = db.tenantDao().insert(Tenant(name = "Bea", currentFortnightlyRate = 350.0, nextPaymentDueDate = due, pendingSync = true))
        // Covers 2024-05-01 to 2024-05-14. The server rejects a payment for a tenant it does not
        // know, so the tenant has to reach it first.
        db.paymentRecordDao().insert(PaymentRecord(tenantId = tenantId, amountPaid = 350.0, rateSnapshotAtPayment = 350.0,
            paidFromDate = due, paidToDate = due + 13 * 86_400_000L, receiptNo = "R-1", pendingSync = true))

        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SyncWorker::class.java).state)

        val local = db.tenantDao().getById(tenantId)!!
        assertFalse(local.pendingSync)
        val remote = api.getTenants().single()
        assertEquals(remote.id, local.serverId)
        // The payment's coverage end, 2024-05-14, moves the server's next due date to 2024-05-15.
        assertEquals("2024-05-15", remote.nextDueDate)
        val remotePayment = api.getPayments().single()
        // No transactionRef is set locally, so the server gets receiptNo instead.
        assertEquals("R-1", remotePayment.transactionRef)
        assertEquals(tenantId, db.paymentRecordDao().getByServerId(remotePayment.id)!!.tenantId)
        assertTrue(db.paymentRecordDao().getPendingSync().isEmpty())
    }

    @Test fun unreachableServerAsksForARetry() {
        Host.start(server.url)
        signInAsLandlord()
        // Stopped after sign-in, so the worker's request cannot connect.
        server.stop()
        val info = runWork(SyncWorker::class.java)
        // runWork returns once the work is back in ENQUEUED after its first attempt. That state
        // with a count of 1 means the worker asked for a retry instead of failing.
        assertEquals(WorkInfo.State.ENQUEUED, info.state)
        assertEquals(1, info.runAttemptCount)
    }

    @Test fun noSessionMakesNoCall() {
        Host.start(server.url)
        // No session was saved after Host.start.
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(SyncWorker::class.java).state)
        // The server records the header of every request it gets, so an empty list means no
        // request reached it at all.
        assertTrue(server.authorizations.isEmpty())
    }
}

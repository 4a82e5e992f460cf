/*
 * Runs the rent and food alert workers under Robolectric against the app's Room database, seeded
 * in each test. It reads back what they post from the shadow NotificationManager as title and text
 * pairs. Host.start runs before each test and clears the process-wide singletons, so each test
 * gets new database and WorkManager instances. All dates are whole-day offsets from today's
 * midnight.
 */
package com.example.worker

import android.app.NotificationManager
import android.app.Notification
import androidx.work.WorkInfo
import com.example.data.DeliveryWeekEntity
import com.example.data.RentDatabase
import com.example.data.SubscriberEntity
import com.example.data.Tenant
import com.example.data.remote.DateUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Host

@RunWith(RobolectricTestRunner::class)
class AlertWorkersTest {
    private val day = 86_400_000L
    /**
     * Formatting the current time to a date and parsing it back drops the time of day. So today +
     * day is the start of tomorrow, and a tenant due "today" matches the day exactly.
     */
    private val today = DateUtils.parseIsoToMillis(DateUtils.formatDate(System.currentTimeMillis()))!!
    private val db get() = RentDatabase.getInstance(Host.context)

    @Before fun start() = Host.start()

    /**
     * Collects every notification posted so far as (title, text) pairs.
     */
    private fun posted(): List<Pair<String, String>> =
        shadowOf(Host.context.getSystemService(NotificationManager::class.java)).allNotifications
            .map { it.extras.getString(Notification.EXTRA_TITLE)!! to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }

    @Test fun rentAlertsForTenantsDueTodayOrEarlier() {
        runBlocking {
            val tenants = db.tenantDao()
            // Overdue by three days and with no nextDueAmount, so the expected text shows the
            // 400.00 rate.
            tenants.insert(Tenant(name = "Ann", currentFortnightlyRate = 400.0, nextPaymentDueDate = today - 3 * day))
            // Due today with nextDueAmount 150.0, so 150.00 is shown instead of the 300.0 rate.
            tenants.insert(Tenant(name = "Bob", currentFortnightlyRate = 300.0, nextDueAmount = 150.0, nextPaymentDueDate = today))
            tenants.insert(Tenant(name = "Cy", currentFortnightlyRate = 300.0, nextPaymentDueDate = today + day))
            // Di is overdue but archived, and Cy is not due until tomorrow, so neither is expected
            // among the notifications.
            tenants.insert(Tenant(name = "Di", currentFortnightlyRate = 300.0, nextPaymentDueDate = today - day, isArchived = true))
        }
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(RentAlertWorker::class.java).state)
        // Compared as a set, so the order in which the two notifications are posted does not
        // matter.
        assertEquals(setOf(
            "Ann" to "Rent overdue: 400.00, due ${DateUtils.formatDate(today - 3 * day)}",
            "Bob" to "Rent due today: 150.00, due ${DateUtils.formatDate(today)}",
        ), posted().toSet())
    }

    @Test fun foodAlertsCountTheDueWeeksThatBegan() {
        runBlocking {
            val cy = db.subscriberDao().insert(SubscriberEntity(name = "Cy", weeklyRate = 50.0, startDate = today - 14 * day))
            val di = db.subscriberDao().insert(SubscriberEntity(name = "Di", weeklyRate = 40.0, startDate = today))
            val weeks = db.deliveryWeekDao()
            // Cy's paid week is not counted. The week seven days ago and the week starting today
            // are due, so 2 weeks and 50 + 50 = 100.00.
            weeks.insert(DeliveryWeekEntity(subscriberId = cy, weekStartMillis = today - 14 * day, amountDue = 50.0, status = "paid"))
            weeks.insert(DeliveryWeekEntity(subscriberId = cy, weekStartMillis = today - 7 * day, amountDue = 50.0))
            weeks.insert(DeliveryWeekEntity(subscriberId = cy, weekStartMillis = today, amountDue = 50.0))
            // Di's only week starts next week, so Di gets no notification at all.
            weeks.insert(DeliveryWeekEntity(subscriberId = di, weekStartMillis = today + 7 * day, amountDue = 40.0))
        }
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(FoodAlertWorker::class.java).state)
        assertEquals(listOf("Cy" to "2 week(s) due, total 100.00"), posted())
    }

    @Test fun nothingDuePostsNothing() {
        // One tenant due tomorrow and no subscribers: both workers must still succeed and post
        // nothing.
        runBlocking { db.tenantDao().insert(Tenant(name = "Ann", currentFortnightlyRate = 400.0, nextPaymentDueDate = today + day)) }
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(RentAlertWorker::class.java).state)
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(FoodAlertWorker::class.java).state)
        assertEquals(emptyList<Pair<String, String>>(), posted())
    }
}

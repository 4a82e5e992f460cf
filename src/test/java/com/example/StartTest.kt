/*
 * Launches the app in a fresh process under Robolectric and checks what start-up leaves behind:
 * MainActivity holds the very stores of the SessionManager singleton, the three named unique works
 * are enqueued as periodic work with their intervals and network needs, and the first screen
 * offers sign-in.
 */
package com.example

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.example.data.SessionManager
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Host
import stubs.Screen

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launchEnqueuesTheWorksInjectsTheStoresAndShowsTheMainScreen() {
        // No server URL is passed, so the server setting stays as it is; this test makes no
        // network calls.
        Host.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val session = SessionManager.getInstance(activity)
        assertSame(session.store, activity.stateStore)
        assertSame(session.settings, activity.settingsStore)

        val works = WorkManager.getInstance(activity)
        // single() throws unless exactly one WorkInfo exists for the name, so each lookup also
        // proves that name was enqueued once.
        fun info(name: String): WorkInfo = works.getWorkInfosForUniqueWork(name).get().single()
        assertEquals(TimeUnit.HOURS.toMillis(24), info("RentAlertsWork").periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.HOURS.toMillis(24), info("FoodAlertsWork").periodicityInfo!!.repeatIntervalMillis)
        val sync = info("RentSyncWork")
        assertEquals(TimeUnit.HOURS.toMillis(3), sync.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(NetworkType.CONNECTED, sync.constraints.requiredNetworkType)
        // Only the sync work waits for a connection; the alert work runs offline.
        assertEquals(NetworkType.NOT_REQUIRED, info("RentAlertsWork").constraints.requiredNetworkType)

        // Nothing saved a session in this fresh process, so the sign-in screen is expected.
        assertTrue(Screen.texts(activity).contains("Sign in"))
    }
}

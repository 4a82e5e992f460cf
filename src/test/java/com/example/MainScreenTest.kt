package com.example

import com.example.data.SessionManager
import com.example.data.remote.ApiClient
import com.example.data.remote.CreateTenantRequest
import com.example.worker.signInAsLandlord
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.Host
import stubs.RentServer
import stubs.Screen

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = RentServer().start()

    @After fun stop() = server.stop()

    @Test fun signInListsTheTenantsAndSignOutBringsTheFormBack() {
        Host.start(server.url)
        val store = SessionManager.getInstance(Host.context).store
        signInAsLandlord()
        runBlocking { ApiClient.get(Host.context).api.createTenant(CreateTenantRequest("Ann", 400.0, null, "2024-01-01", "2024-02-01")) }
        store.clear()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.type(activity, "Email", "lee@example.com")
        Screen.type(activity, "Password", "wrong")
        Screen.click(activity, "Sign in")
        Screen.waitUntil { "Wrong sign-in details" in Screen.texts(activity) }

        Screen.type(activity, "Password", "secret")
        Screen.click(activity, "Sign in")
        Screen.waitUntil { "Ann" in Screen.texts(activity) }
        assertEquals("lee@example.com", store.current.value!!.email)
        assertEquals(listOf("Ann", "Next due 2024-02-01", "Amount due 400.00"), Screen.texts(activity).dropWhile { it != "Ann" })

        Screen.click(activity, "Sign out")
        Screen.waitUntil { "Sign in" in Screen.texts(activity) }
        assertNull(store.current.value)
    }
}

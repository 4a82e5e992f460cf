/*
 * Drives the app's ApiClient against a RentServer on a local port, covering its rent and food
 * Retrofit interfaces end to end along with the client's handling of sessions and errors. Before
 * each test, Host.start(server.url) gives a fresh process whose server setting points at that
 * server, and the server is stopped after the test. The helpers sign in and save the session the
 * way the app does, so later calls carry its token. failure runs a suspend call and returns what
 * it threw.
 */
package com.example.data.remote

import com.example.data.SessionManager
import com.example.data.SessionState
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import stubs.Host
import stubs.RentServer

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets an empty server;
     * version 7 and "7.1" are what appVersion expects back.
     */
    private val server = RentServer(versionCode = 7, versionName = "7.1").start()
    private val client get() = ApiClient.get(Host.context)
    private val api get() = client.api
    private val food get() = client.foodApi
    private val store get() = SessionManager.getInstance(Host.context).store

    @Before fun start() = Host.start(server.url)

    @After fun stop() = server.stop()

    /**
     * A null name or email in the response is saved as "".
     */
    private suspend fun signIn(request: MobileLoginRequest): MobileLoginResponse =
        api.mobileLogin(request).also {
            store.save(SessionState(it.token, it.user.role, it.user.tenantId, it.user.id, it.user.name.orEmpty(), it.user.email.orEmpty()))
        }

    /**
     * setup must come first: password sign-in only works once the admin exists.
     */
    private suspend fun signInAsAdmin() {
        api.setup(SetupRequest("Lee", "lee@example.com", "secret"))
        signIn(MobileLoginRequest("password", email = "lee@example.com", password = "secret"))
    }

    /**
     * The AssertionError is thrown outside runCatching, so a call that does not fail makes the
     * test fail rather than being swallowed.
     */
    private fun failure(block: suspend () -> Unit): Throwable =
        runCatching { runBlocking { block() } }.exceptionOrNull() ?: throw AssertionError("No failure")

    @Test fun signInAndSession() = runBlocking {
        assertFalse(api.authCheck().hasAdmin)
        assertEquals("admin", api.setup(SetupRequest("Lee", "lee@example.com", "secret")).role)
        assertTrue(api.authCheck().hasAdmin)
        // A wrong password on sign-in comes back as a 401, and errorMessage shows the server's own
        // text.
        assertEquals("Wrong sign-in details", ApiClient.errorMessage(failure {
            api.mobileLogin(MobileLoginRequest("password", email = "lee@example.com", password = "nope"))
        }))
        val login = signIn(MobileLoginRequest("password", email = "lee@example.com", password = "secret"))
        assertTrue(login.expiresAt > System.currentTimeMillis())
        assertEquals("The current password is wrong", ApiClient.errorMessage(failure { api.changePassword(ChangePasswordRequest("bad", "new")) }))
        assertTrue(api.changePassword(ChangePasswordRequest("secret", "newer")).ok)
        // Attempts are listed oldest first: the failed sign-in, then the good one. Changing the
        // password adds no attempt.
        assertEquals(listOf(false, true), api.getLoginAttempts().map { it.success })
        // failedOnly keeps only the failed attempt; its value is not compared.
        assertEquals(1, api.getLoginAttempts(failedOnly = "1").size)
        assertTrue(api.mobileLogout().ok)
        // The server forgot the token: the next call is a 401, which ends the session here too.
        assertEquals(401, (failure { api.getTenants() } as HttpException).code())
        assertNull(store.current.value)
    }

    /**
     * Due dates follow payments: a tenant created with next due 2024-02-01 is covered until
     * 2024-01-31. A payment covering Feb 1 to 14 moves the next due date to Feb 15, and deleting
     * that payment moves it back to Feb 1.
     */
    @Test fun tenantsFollowTheirPayments() = runBlocking {
        signInAsAdmin()
        val tenant = api.createTenant(CreateTenantRequest("Ann", 400.0, null, "2024-01-01", "2024-02-01"))
        assertEquals("2024-02-01", tenant.nextDueDate)
        assertEquals("2024-01-31", tenant.coverageEndDate)
        val payment = api.createPayment(CreatePaymentRequest(tenant.id, 400.0, "2024-02-01", coverageStart = "2024-02-01", coverageEnd = "2024-02-14"))
        assertEquals("2024-02-15", api.getTenants().single().nextDueDate)
        // The delta of 0.0 requires the exact updated amount.
        assertEquals(500.0, api.updatePayment(payment.id, UpdatePaymentRequest(amount = 500.0)).amount, 0.0)
        assertEquals(listOf(payment.id), api.getPayments(tenantId = tenant.id).map { it.id })
        assertTrue(api.updateTenant(tenant.id, UpdateTenantRequest(archived = true)).archived)
        // includeArchived = 0 hides the tenant archived just above.
        assertTrue(api.getTenants(includeArchived = 0).isEmpty())
        api.deletePayment(payment.id)
        assertEquals("2024-02-01", api.getTenants().single().nextDueDate)
        api.deleteTenant(tenant.id)
        assertTrue(api.getTenants().isEmpty())
    }

    @Test fun leaseSettings() = runBlocking {
        signInAsAdmin()
        // Covered until 2024-03-31 means next due 2024-04-01. Setting the owed rent also records
        // one rent change with that total.
        val settings = api.updateLeaseSettings(UpdateLeaseSettingsRequest(landlordOwedRent = 1200.0, coveredUntilDate = "2024-03-31"))
        assertEquals("2024-04-01", settings.nextDueDate)
        assertEquals(1200.0, api.getLeaseSettings().rentChanges!!.single().totalRent, 0.0)
    }

    @Test fun receipts() = runBlocking {
        signInAsAdmin()
        val part = MultipartBody.Part.createFormData("file", "r.png", byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        val upload = api.uploadReceipt(part)
        assertEquals("r.png", upload.filename)
        // The file is fetched again through the URL the upload returned, and it must come back
        // byte for byte.
        assertEquals(listOf<Byte>(1, 2, 3), api.downloadFile(upload.url).bytes().toList())
        // The server has no OCR engine, so it answers ocrUnavailable instead of text.
        assertEquals(true, api.ocr(OcrRequest("aGVsbG8=")).ocrUnavailable)
    }

    @Test fun tenantAndSubscriberCredentials() = runBlocking {
        signInAsAdmin()
        val tenant = api.createTenant(CreateTenantRequest("Ann", 400.0, null, "2024-01-01", "2024-02-01"))
        // A second tenant makes the tenant-only listing below meaningful: Bob must not show up.
        api.createTenant(CreateTenantRequest("Bob", 300.0, null, "2024-01-01", "2024-02-01"))
        val credentials = api.resetTenantPin(ResetPinRequest(tenant.id))
        // Setting the login id after the reset keeps the PIN from the reset, and the sign-in below
        // depends on that.
        assertEquals("ann", api.updateTenantLoginId(UpdateLoginIdRequest(tenant.id, "ann")).loginId)
        val subscriber = food.createSubscriber(CreateSubscriberRequest("Cy", 50.0))
        val subscriberPin = food.resetSubscriberPin(ResetSubscriberPinRequest(subscriber.id)).pin!!
        // A tenant's token sees its own tenant only.
        signIn(MobileLoginRequest("pin", loginId = "ann", pin = credentials.pin))
        assertEquals(listOf("Ann"), api.getTenants().map { it.name })
        // A subscriber signs in with its id as the login id.
        assertEquals("subscriber", signIn(MobileLoginRequest("pin", loginId = subscriber.id, pin = subscriberPin)).user.role)
    }

    @Test fun appVersion() = runBlocking {
        signInAsAdmin()
        assertEquals(AppVersionDto(versionCode = 7, versionName = "7.1"), api.appVersion())
    }

    /**
     * A start two weeks back gives three weekly rows: the start, one week later and two weeks
     * later, which is today.
     */
    @Test fun foodSubscribersWeeksAndPayments() = runBlocking {
        signInAsAdmin()
        val start = java.time.LocalDate.now().minusWeeks(2).toString()
        val subscriber = food.createSubscriber(CreateSubscriberRequest("Cy", 50.0, start))
        assertEquals(45.0, food.updateSubscriber(subscriber.id, UpdateSubscriberRequest(weeklyRate = 45.0)).weeklyRate, 0.0)
        val weeks = food.getWeeks(subscriber.id)
        assertEquals(listOf("due", "due", "due"), weeks.map { it.status })
        // With no amount given, the payment takes the weekly rate as updated above, 45.0.
        val payment = food.createPayment(CreateFoodPaymentRequest(subscriber.id, weekStart = start, paymentDate = start))
        assertEquals(45.0, payment.amount, 0.0)
        // getWeeks(null) lists every subscriber's weeks; there is only one subscriber here.
        assertEquals(listOf("paid", "due", "due"), food.getWeeks(null).map { it.status })
        assertEquals("paid", food.patchWeek(weeks[1].id, WeekStatusRequest("paid")).status)
        assertEquals("cash", food.updatePayment(payment.id, UpdateFoodPaymentRequest(paymentMethod = "cash")).paymentMethod)
        food.deletePayment(payment.id)
        // Deleting the payment turns week one back to due, while week two stays paid because its
        // status was set by the PATCH.
        assertEquals(listOf("due", "paid", "due"), food.getWeeks(null).map { it.status })
        food.deleteSubscriber(subscriber.id)
        // Deleting the subscriber also removes its food payments.
        assertTrue(food.getSubscribers().isEmpty() && food.getPayments().isEmpty())
    }

    /**
     * The recorded headers are indexed in call order: 0 is the first authCheck, 1 and 2 are setup
     * and sign-in, 3 is the second sign-in, 4 is the authCheck after it and 5 is the logout. So 0
     * carries no token, 4 carries the saved token, and 5 carries the header passed in rather than
     * the saved one.
     */
    @Test fun bearerHeaderOnlyWithATokenAndNoHeaderOfItsOwn() = runBlocking {
        api.authCheck()
        signInAsAdmin()
        val token = store.current.value!!.token
        // A second session of the same admin, signed out by its own header.
        val other = api.mobileLogin(MobileLoginRequest("password", email = "lee@example.com", password = "secret")).token
        api.authCheck()
        api.mobileLogout("Bearer $other")
        assertEquals(listOf(null, "Bearer $token", "Bearer $other"), server.authorizations.slice(listOf(0, 4, 5)))
    }

    @Test fun unauthorizedClearsTheSessionButNotOnSignIn() = runBlocking {
        signInAsAdmin()
        // A 401 from sign-in itself must leave the saved session alone.
        failure { api.mobileLogin(MobileLoginRequest("password", email = "lee@example.com", password = "wrong")) }
        assertNotNull(store.current.value)
        // A token the server never issued gets a 401 on a normal call, and that clears the
        // session.
        store.save(store.current.value!!.copy(token = "stale"))
        failure { api.getTenants() }
        assertNull(store.current.value)
    }

    @Test fun errorMessages() {
        // The body has no "error" key, so the message falls back to the status code.
        val noErrorKey = HttpException(Response.error<Any>(502, "{}".toResponseBody("application/json".toMediaType())))
        assertEquals("Request failed (502)", ApiClient.errorMessage(noErrorKey))
        // With no session saved, the server's 401 text is shown.
        assertEquals("Sign in first", ApiClient.errorMessage(failure { api.getTenants() }))
        // Once the server is stopped the connection fails, which gives the connectivity message.
        server.stop()
        assertEquals("Can't reach the server. Check your connection.", ApiClient.errorMessage(failure { api.authCheck() }))
        // A timeout is mapped from the exception alone, with no call made.
        assertEquals("The server timed out. Try again.", ApiClient.errorMessage(SocketTimeoutException("timeout")))
    }
}

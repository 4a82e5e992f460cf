/*
 * Drives the whole UI from the session flow of SessionManager's store. With no session it shows a
 * sign-in form; otherwise it shows the active tenants from the local database. Signing in calls
 * the server, saves the returned session and queues one sync, and the saved session changes the
 * flow so the next recomposition shows the list. Signing out clears the store, which swaps back
 * the same way, so neither path navigates by hand.
 */
package com.example

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.example.data.RentDatabase
import com.example.data.SessionManager
import com.example.data.SessionState
import com.example.data.remote.ApiClient
import com.example.data.remote.DateUtils
import com.example.data.remote.MobileLoginRequest
import com.example.worker.SyncWorker
import kotlinx.coroutines.launch

/** Signed out, the sign-in form; signed in, the tenants and a sign-out. */
@Composable
fun MainScreen(activity: ComponentActivity) {
    // remember keeps one StateFlow across recompositions so collection is not restarted; it starts
    // from the flow's value at that moment, so a session already on disk shows the list at once.
    val session by remember { SessionManager.getInstance(activity).store.current }.collectAsState()
    MaterialTheme {
        Surface(Modifier.fillMaxSize().safeDrawingPadding()) {
            // Copied into a local val because a delegated property can't be smart-cast; the copy
            // lets the non-null branch hand it to TenantList.
            val current = session
            if (current == null) SignInForm(activity) else TenantList(activity, current)
        }
    }
}

@Composable
private fun SignInForm(context: Context) {
    // The two ways MobileLoginRequest carries: email and password, or login id and PIN.
    var usePin by remember { mutableStateOf(false) }
    var identifier by remember { mutableStateOf("") }
    var secret by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var busy by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Rent Ledger", style = MaterialTheme.typography.headlineMedium)
        TextButton(onClick = { usePin = !usePin; error = null }) {
            Text(if (usePin) "Use email and password" else "Use login ID and PIN")
        }
        OutlinedTextField(identifier, { identifier = it }, Modifier.fillMaxWidth(), singleLine = true,
            label = { Text(if (usePin) "Login ID" else "Email") })
        OutlinedTextField(secret, { secret = it }, Modifier.fillMaxWidth(), singleLine = true,
            label = { Text(if (usePin) "PIN" else "Password") }, visualTransformation = PasswordVisualTransformation())
        error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // busy disables the button while the request runs, so a second tap can't send a second
        // login; the result replaces error, and null on success clears a stale message.
        Button(onClick = {
            scope.launch {
                busy = true
                error = signIn(context, usePin, identifier, secret)
                busy = false
            }
        }, enabled = !busy) { Text("Sign in") }
    }
}

/** Signs in and saves the session, then syncs once; gives the error to show, or null. */
private suspend fun signIn(context: Context, usePin: Boolean, identifier: String, secret: String): String? = try {
    // With PIN mode on, identifier "A12" and secret "1234" become loginId "A12" and pin "1234",
    // and email and password are left to their defaults.
    val request = if (usePin) MobileLoginRequest(method = "pin", loginId = identifier, pin = secret)
    else MobileLoginRequest(method = "password", email = identifier, password = secret)
    val response = ApiClient.get(context).api.mobileLogin(request)
    val user = response.user
    // A null name or email is stored as an empty string, while tenantId passes through as given;
    // the save updates the store's flow and so switches MainScreen.
    SessionManager.getInstance(context).store.save(
        SessionState(response.token, user.role, user.tenantId, user.id, user.name.orEmpty(), user.email.orEmpty())
    )
    // REPLACE cancels any sync still queued or running under this name and starts a fresh one. It
    // runs only after the save; a failed login throws before reaching it.
    WorkManager.getInstance(context)
        .enqueueUniqueWork("RentSyncNow", ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(SyncWorker::class.java))
    null
} catch (e: Exception) {
    // Any failure above, from the request or from reading its response, becomes the text the form
    // shows.
    ApiClient.errorMessage(e)
}

@Composable
private fun TenantList(context: Context, session: SessionState) {
    // Starts as an empty list until the database first emits, so the empty-state text can show
    // briefly before tenants load.
    val tenants by remember { RentDatabase.getInstance(context).tenantDao().observeActive() }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Signed in as ${session.name}", Modifier.weight(1f))
            TextButton(onClick = {
                scope.launch {
                    // The session ends here even when the server can't be told.
                    runCatching { ApiClient.get(context).api.mobileLogout() }
                    SessionManager.getInstance(context).store.clear()
                }
            }) { Text("Sign out") }
        }
        Text("Tenants", style = MaterialTheme.typography.titleLarge)
        if (tenants.isEmpty()) Text("No tenants yet")
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(tenants, key = { it.id }) { tenant ->
                Column {
                    Text(tenant.name, style = MaterialTheme.typography.titleMedium)
                    Text("Next due ${DateUtils.formatDate(tenant.nextPaymentDueDate)}")
                    // Formats in the device's default locale, so 1234.5 shows as 1234.50, or as
                    // 1234,50 where a comma is the decimal mark.
                    Text("Amount due %.2f".format(tenant.nextDueAmount))
                }
            }
        }
    }
}

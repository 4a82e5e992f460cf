/*
 * Keeps the session in the "session" preferences file and mirrors it in a StateFlow that starts
 * from what read() finds on disk. save() and clear() write the file first and then set the flow,
 * so collectors see each change as it is made.
 */
package com.example.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The signed-in session, kept in shared preferences so that it survives a restart of the app.
 * [current] is null while nobody is signed in.
 */
class AppStateStore(context: Context) {
    private val prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE)
    private val state = MutableStateFlow(read())

    val current: StateFlow<SessionState?> get() = state

    private fun read(): SessionState? {
        // No token means signed out, whatever else is stored; other missing strings become empty,
        // but tenantId stays null.
        val token = prefs.getString("token", null) ?: return null
        return SessionState(
            token = token,
            role = prefs.getString("role", null).orEmpty(),
            tenantId = prefs.getString("tenantId", null),
            userId = prefs.getString("userId", null).orEmpty(),
            name = prefs.getString("name", null).orEmpty(),
            email = prefs.getString("email", null).orEmpty(),
        )
    }

    fun save(session: SessionState) {
        prefs.edit()
            .putString("token", session.token)
            .putString("role", session.role)
            .putString("tenantId", session.tenantId)
            .putString("userId", session.userId)
            .putString("name", session.name)
            .putString("email", session.email)
            .apply()
        state.value = session
    }

    fun clear() {
        // Wipes every key in the file.
        prefs.edit().clear().apply()
        state.value = null
    }
}

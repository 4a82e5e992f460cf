package com.example.data

import android.content.Context

/**
 * The app's signed-in session and its settings, one instance per process, built through
 * getInstance().
 */
class SessionManager private constructor(context: Context) {
    val store = AppStateStore(context)
    val settings = AppSettingsStore(context)

    companion object {
        @Volatile private var INSTANCE: SessionManager? = null

        @JvmStatic
        fun getInstance(context: Context): SessionManager =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: SessionManager(context.applicationContext).also { INSTANCE = it }
            }
    }
}

package com.example.data

import android.content.Context

/**
 * The app's settings. [baseUrl] is the rent server's address; null leaves ApiClient's default.
 */
class AppSettingsStore(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    var baseUrl: String?
        get() = prefs.getString("baseUrl", null)
        set(value) = prefs.edit().putString("baseUrl", value).apply()
}

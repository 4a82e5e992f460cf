package stubs

import android.content.Context
import androidx.startup.InitializationProvider

import androidx.work.impl.WorkManagerImpl
import com.example.data.RentDatabase
import com.example.data.SessionManager
import com.example.data.remote.ApiClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * What Android does for the app before its code runs, under Robolectric: a fresh process (the
 * app's one-per-process objects forgotten, as Robolectric keeps statics between tests) and the
 * manifest's start-up provider, which sets WorkManager up.
 */
object Host {
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Starts the app's process; with [serverUrl], its server setting points there. */
    fun start(serverUrl: String? = null) {
        RentDatabase.INSTANCE?.close()
        RentDatabase.INSTANCE = null
        for (owner in listOf(ApiClient::class.java, SessionManager::class.java)) {
            owner.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        WorkManagerImpl.setDelegate(null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.example.androidx-startup")
        if (serverUrl != null) SessionManager.getInstance(context).settings.baseUrl = serverUrl
    }
}

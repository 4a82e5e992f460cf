package stubs

import android.content.Context
import androidx.startup.AppInitializer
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
        WorkManagerImpl.getInstance()?.cancelAllWork()
        // WorkManager and androidx.startup, too, keep their first instances, with that test's context.
        val statics = listOf(ApiClient::class.java to "INSTANCE", SessionManager::class.java to "INSTANCE",
            WorkManagerImpl::class.java to "sDelegatedInstance", WorkManagerImpl::class.java to "sDefaultInstance",
            AppInitializer::class.java to "sInstance")
        for ((owner, field) in statics) {
            owner.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.example.androidx-startup")
        if (serverUrl != null) SessionManager.getInstance(context).settings.baseUrl = serverUrl
    }
}

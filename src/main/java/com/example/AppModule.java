/*
 * Feeds Hilt's application-wide component the session and settings stores. Neither provider has a
 * scope, so each injection asks SessionManager again with the application context.
 */
package com.example;

import android.content.Context;

import com.example.data.AppSettingsStore;
import com.example.data.AppStateStore;
import com.example.data.SessionManager;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

/** Hands MainActivity the process's one session store and settings, those of SessionManager. */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
    /**
     * Private because both providers are static, so Dagger never builds a module instance.
     */
    private AppModule() {
    }

    @Provides
    static AppStateStore stateStore(@ApplicationContext Context context) {
        return SessionManager.getInstance(context).getStore();
    }

    @Provides
    static AppSettingsStore settingsStore(@ApplicationContext Context context) {
        return SessionManager.getInstance(context).getSettings();
    }
}

package com.example;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.splashscreen.SplashScreen;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.example.data.AppSettingsStore;
import com.example.data.AppStateStore;
import com.example.worker.FoodAlertWorker;
import com.example.worker.RentAlertWorker;
import com.example.worker.SyncWorker;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function2;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint(ComponentActivity.class)
@SuppressWarnings("unchecked")
public final class MainActivity extends Hilt_MainActivity {
    @Inject
    public AppSettingsStore settingsStore;
    @Inject
    public AppStateStore stateStore;

    @Override
    public void onCreate(Bundle bundle) {
        // The splash screen is installed before super.onCreate, where Hilt injects the fields.
        SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);

        // Transparent status bar; the navigation bar keeps the library's light and dark scrims.
        // Both follow the system's dark mode.
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(0, 0);
        SystemBarStyle navigationBarStyle = SystemBarStyle.auto(EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim());
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);

        // Unique periodic background jobs
        PeriodicWorkRequest rentAlertsWork = new PeriodicWorkRequest.Builder(RentAlertWorker.class, 24L, TimeUnit.HOURS).build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("RentAlertsWork", ExistingPeriodicWorkPolicy.KEEP, rentAlertsWork);

        PeriodicWorkRequest foodAlertsWork = new PeriodicWorkRequest.Builder(FoodAlertWorker.class, 24L, TimeUnit.HOURS).build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("FoodAlertsWork", ExistingPeriodicWorkPolicy.KEEP, foodAlertsWork);

        PeriodicWorkRequest.Builder syncRequestBuilder = new PeriodicWorkRequest.Builder(SyncWorker.class, 3L, TimeUnit.HOURS);

        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();

        // The constraints go into the builder before build(), so the built request carries them.
        syncRequestBuilder.setConstraints(constraints);
        PeriodicWorkRequest syncRentRequest = syncRequestBuilder.build();

        WorkManager.getInstance(getApplicationContext()).enqueueUniquePeriodicWork("RentSyncWork", ExistingPeriodicWorkPolicy.KEEP, syncRentRequest);

        MainScreenContent mainContent = new MainScreenContent(this, 0);
        ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-601144069, true, mainContent);
        // activity-compose reuses a ComposeView already in the content frame, and sets this activity
        // as the view tree owners where none are set yet.
        ComponentActivityKt.setContent(this, null, (Function2) content);
    }
}

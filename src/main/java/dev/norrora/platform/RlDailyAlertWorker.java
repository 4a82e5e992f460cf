/*
 * Background worker that loads the native "main" library and runs the native "daily-alert" job
 * with the application context.
 */
package dev.norrora.platform;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class RlDailyAlertWorker extends Worker {
    public RlDailyAlertWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        System.loadLibrary("main");
        Context appContext = getApplicationContext();
        // The native return value is discarded, so this job reports success on every run and is
        // never retried.
        RlNative.backgroundWork(appContext, "daily-alert");
        return ListenableWorker.Result.success();
    }
}

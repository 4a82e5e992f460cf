/*
 * Background worker that loads the native "main" library and runs the native "sync" job with the
 * application context. Only the exact string "error" leads to a retry; a null or any other return
 * counts as success.
 */
package dev.norrora.platform;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class RlSyncWorker extends Worker {
    public RlSyncWorker(Context ctx, WorkerParameters params) {
        super(ctx, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        System.loadLibrary("main");
        Context appContext = getApplicationContext();
        // Retry when the native sync reports an error.
        return "error".equals(RlNative.backgroundWork(appContext, "sync")) ? ListenableWorker.Result.retry() : ListenableWorker.Result.success();
    }
}

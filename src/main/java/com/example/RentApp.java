package com.example;

import android.app.Application;

import com.example.data.remote.ApiClient;

import coil.ImageLoader;
import coil.ImageLoaderFactory;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;
import dagger.hilt.android.HiltAndroidApp;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import okhttp3.OkHttpClient;

@HiltAndroidApp(Application.class)
public final class RentApp extends Hilt_RentApp implements ImageLoaderFactory {
    static {
        // Creates a coroutine scope from a supervisor job and a dispatcher; the scope is not kept
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getIO()));
    }

    /**
     * Each call builds a new loader from a new builder.
     */
    @Override
    public final ImageLoader newImageLoader() {
        ImageLoader.Builder builder = new ImageLoader.Builder(this);

        // Images load through the same HTTP client that ApiClient provides, so they carry the
        // session's bearer token.
        OkHttpClient okHttp = ApiClient.Companion.get(this).getClient();
        builder.okHttpClient(okHttp);

        // The current request defaults with a crossfade transition of 100
        builder.crossfade(100);

        // Cache headers are not respected; the other options keep the builder's values.
        builder.respectCacheHeaders(false);

        // Argument 0 builds the memory cache and 1 the disk cache. Both are made lazily, so
        // neither is created until first read.
        CacheInitializer<MemoryCache> memoryCacheFactory = new CacheInitializer<>(this, 0);
        builder.memoryCache(memoryCacheFactory);

        CacheInitializer<DiskCache> diskCacheFactory = new CacheInitializer<>(this, 1);
        builder.diskCache(diskCacheFactory);

        return builder.build();
    }
}

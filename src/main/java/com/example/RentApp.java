package com.example;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.example.data.remote.ApiClient;

import unnamed.BackgroundDispatcher;
import unnamed.BaseHiltApplication;
import unnamed.CacheInitializer;
import unnamed.CachePolicy;
import unnamed.ContextCombiner;
import unnamed.CrossfadeFactory;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherRegistry;
import unnamed.EagerLazy;
import unnamed.HttpClient;
import unnamed.ImageLoaderBuilder;
import unnamed.ImageLoaderCore;
import unnamed.ImageLoaderProvider;
import unnamed.ImagePrecision;
import unnamed.JobFactory;
import unnamed.JobHandle;
import unnamed.LoaderOptions;
import unnamed.RequestDefaults;
import unnamed.Scopes;
import unnamed.SyncLazy;
import unnamed.TaskDispatcher;

public final class RentApp extends BaseHiltApplication implements ImageLoaderProvider {
    public static final int STABILITY;

    static {
        STABILITY = 0;
        // Creates a coroutine scope from a supervisor job and a dispatcher; the scope is not kept
        JobHandle job = JobFactory.supervisorJob();
        DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        Scopes.scopeOf(ContextCombiner.plus(job, BackgroundDispatcher.instance));
    }

    /**
     * Each call builds a new loader from a new builder.
     */
    public final ImageLoaderCore buildImageLoader() {
        ImageLoaderBuilder builder = new ImageLoaderBuilder(this);

        // Images load through the same HTTP client that ApiClient provides, wrapped as an
        // already-built value.
        HttpClient okHttp = ApiClient.Companion.get(this).getClient();
        builder.callFactory = new EagerLazy(okHttp);

        // Copies the current request defaults with a crossfade transition of 100
        CrossfadeFactory crossfade = new CrossfadeFactory(100);
        RequestDefaults defaults = (RequestDefaults) builder.defaults;
        TaskDispatcher interceptorDispatcher = defaults.interceptorDispatcher;
        TaskDispatcher fetcherDispatcher = defaults.fetcherDispatcher;
        TaskDispatcher decoderDispatcher = defaults.decoderDispatcher;
        TaskDispatcher transformationDispatcher = defaults.transformationDispatcher;
        ImagePrecision precision = defaults.precision;
        Bitmap.Config bitmapConfig = defaults.bitmapConfig;
        boolean allowHardware = defaults.allowHardware;
        boolean allowRgb565 = defaults.allowRgb565;
        Drawable placeholder = defaults.placeholder;
        Drawable error = defaults.error;
        Drawable fallback = defaults.fallback;
        CachePolicy memoryCachePolicy = defaults.memoryCachePolicy;
        CachePolicy diskCachePolicy = defaults.diskCachePolicy;
        CachePolicy networkCachePolicy = defaults.networkCachePolicy;
        // Every field except the transition is copied from the current defaults. Arguments are
        // positional, so their order must match the constructor.
        builder.defaults = new RequestDefaults(interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, crossfade, precision, bitmapConfig, allowHardware, allowRgb565, placeholder, error, fallback, memoryCachePolicy, diskCachePolicy, networkCachePolicy);

        // Only the third option is replaced, with false. All others keep the builder's current
        // values.
        LoaderOptions newOptions = new LoaderOptions(((LoaderOptions) builder.options).addLastModifiedToFileCacheKey, ((LoaderOptions) builder.options).networkObserverEnabled, false, ((LoaderOptions) builder.options).bitmapFactoryMaxParallelism, ((LoaderOptions) builder.options).exifOrientationPolicy);
        builder.options = newOptions;

        // Argument 0 builds the memory cache and 1 the disk cache. Both are wrapped lazily, so
        // neither is created until first read.
        CacheInitializer memoryCacheFactory = new CacheInitializer(this, 0);
        builder.memoryCache = new SyncLazy(memoryCacheFactory);

        CacheInitializer diskCacheFactory = new CacheInitializer(this, 1);
        builder.diskCache = new SyncLazy(diskCacheFactory);

        return builder.build();
    }
}

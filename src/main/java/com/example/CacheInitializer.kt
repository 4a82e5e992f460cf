package com.example

import android.content.Context
import coil.disk.DiskCache
import coil.memory.MemoryCache

/**
 * The image loader's caches, built on first read: 0 builds the memory cache, 1 the disk cache in
 * the app's cache folder.
 */
class CacheInitializer<T>(private val context: Context, private val which: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (which) {
        0 -> MemoryCache.Builder(context).build()
        else -> DiskCache.Builder().directory(context.cacheDir.resolve("image_cache")).build()
    } as T
}

package com.example.data


/** The `lease_settings` table. */
interface LeaseSettingsDao {
    suspend fun insert(settings: LeaseSettings): Long

    /** The one settings row (id 1), or null before the first sync. */
    suspend fun get(): LeaseSettings?
}

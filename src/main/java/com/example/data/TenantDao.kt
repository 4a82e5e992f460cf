package com.example.data

import kotlinx.coroutines.flow.Flow

/** The `tenants` table. */
interface TenantDao {
    suspend fun insert(tenant: Tenant): Long

    /** Rows changed here and not yet taken by the server. */
    suspend fun getPendingSync(): List<Tenant>

    suspend fun getById(id: Long): Tenant?

    suspend fun getByServerId(serverId: String): Tenant?

    suspend fun deleteById(id: Long)

    /** Tenants neither archived nor deleted, by name, updated as the table changes. */
    fun observeActive(): Flow<List<Tenant>>
}

package com.example.data


/** The `subscribers` table. */
interface SubscriberDao {
    suspend fun insert(subscriber: SubscriberEntity): Long

    /** Rows changed here and not yet taken by the server. */
    suspend fun getPendingSync(): List<SubscriberEntity>

    suspend fun getById(id: Long): SubscriberEntity?

    suspend fun getByServerId(serverId: String): SubscriberEntity?

    suspend fun deleteById(id: Long)

    /** Active subscribers that are not deleted. */
    suspend fun getActive(): List<SubscriberEntity>
}

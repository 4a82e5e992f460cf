package com.example.data


/** The `delivery_weeks` table. */
interface DeliveryWeekDao {
    suspend fun insert(week: DeliveryWeekEntity): Long

    suspend fun getByServerId(serverId: String): DeliveryWeekEntity?

    /** Weeks still "due" that began at or before [until]. */
    suspend fun getDue(until: Long): List<DeliveryWeekEntity>
}

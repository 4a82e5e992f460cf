package com.example.data


/** The `food_payments` table. */
interface FoodPaymentDao {
    suspend fun insert(payment: FoodPaymentEntity): Long

    /** Rows changed here and not yet taken by the server. */
    suspend fun getPendingSync(): List<FoodPaymentEntity>

    suspend fun getByServerId(serverId: String): FoodPaymentEntity?

    suspend fun deleteById(id: Long)
}

/*
 * Declares the Room database with one accessor per DAO, plus a process-wide singleton that is
 * built lazily under a lock against the "rent.db" file.
 */
package com.example.data

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class RentDatabase : RoomDatabase() {
    abstract fun tenantDao(): TenantDao
    abstract fun paymentRecordDao(): PaymentRecordDao
    abstract fun foodPaymentDao(): FoodPaymentDao
    abstract fun leaseSettingsDao(): LeaseSettingsDao
    abstract fun deliveryWeekDao(): DeliveryWeekDao
    abstract fun subscriberDao(): SubscriberDao

    companion object {
        // Shared database instance
        @JvmField
        @Volatile
        var INSTANCE: RentDatabase? = null

        /** Builds [INSTANCE] on the first call; every later call returns it. */
        @JvmStatic
        fun getInstance(context: Context): RentDatabase =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two databases, and applicationContext keeps the singleton from holding
                // a shorter-lived context.
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, RentDatabase::class.java, "rent.db")
                    .build().also { INSTANCE = it }
            }
    }
}

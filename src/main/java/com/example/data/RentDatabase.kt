package com.example.data

import unnamed.DeliveryWeekDao
import unnamed.FoodPaymentDao
import unnamed.LeaseSettingsDao
import unnamed.PaymentRecordDao
import unnamed.SubscriberDao
import unnamed.TenantDao
import unnamed.np3

abstract class RentDatabase : np3() {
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
    }
}

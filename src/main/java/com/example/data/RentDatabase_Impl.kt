/*
 * Concrete Room database that binds RentDatabase to its DAO implementations and its schema
 * delegate, RentDatabaseOpenDelegate. The DAOs are not built with the database; each one is
 * created from this instance the first time its accessor is called. Change tracking covers the six
 * tables named in createInvalidationTracker. Clearing uses the delegate's NAMES list instead.
 */
package com.example.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class RentDatabase_Impl : RentDatabase() {
    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls to an accessor still
     * share one DAO instance.
     */
    private val lazyTenantDao: Lazy<TenantDao> = lazy { TenantDao_Impl(this) }
    private val lazyPaymentRecordDao: Lazy<PaymentRecordDao> = lazy { PaymentRecordDao_Impl(this) }
    private val lazyLeaseSettingsDao: Lazy<LeaseSettingsDao> = lazy { LeaseSettingsDao_Impl(this) }
    private val lazyFoodPaymentDao: Lazy<FoodPaymentDao> = lazy { FoodPaymentDao_Impl(this) }
    private val lazySubscriberDao: Lazy<SubscriberDao> = lazy { SubscriberDao_Impl(this) }
    private val lazyDeliveryWeekDao: Lazy<DeliveryWeekDao> = lazy { DeliveryWeekDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // Each call builds a new delegate bound to this database.
        return RentDatabaseOpenDelegate(this)
    }

    /** Called by the open delegate when the database opens. */
    internal fun initInvalidationTracker(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // These names must match the entity tables, because a table left out here would not
        // invalidate queries observing it. There are no shadow tables or views.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "tenants", "payment_records", "lease_settings", "subscribers", "delivery_weeks", "food_payments")
    }

    override fun clearAllTables() {
        // Only tables listed in RentDatabaseOpenDelegate.NAMES are emptied, so that list must stay
        // in step with the tracker's table list.
        super.performClear(false, *RentDatabaseOpenDelegate.NAMES)
    }

    override fun createAutoMigrations(autoMigrations: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // Empty results: Room gets no auto-migrations and needs no spec classes.
        return ArrayList()
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return LinkedHashSet()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // None of the DAOs needs type converters
        val noConverters = emptyList<KClass<*>>()
        typeConverters.put(LeaseSettingsDao::class, noConverters)
        typeConverters.put(PaymentRecordDao::class, noConverters)
        typeConverters.put(TenantDao::class, noConverters)
        typeConverters.put(FoodPaymentDao::class, noConverters)
        typeConverters.put(DeliveryWeekDao::class, noConverters)
        typeConverters.put(SubscriberDao::class, noConverters)
        return typeConverters
    }

    /**
     * The first call constructs the DAO through its lazy field, and every later call returns that
     * same object.
     */
    override fun tenantDao(): TenantDao {
        return lazyTenantDao.value
    }

    override fun paymentRecordDao(): PaymentRecordDao {
        return lazyPaymentRecordDao.value
    }

    override fun leaseSettingsDao(): LeaseSettingsDao {
        return lazyLeaseSettingsDao.value
    }

    override fun foodPaymentDao(): FoodPaymentDao {
        return lazyFoodPaymentDao.value
    }

    override fun subscriberDao(): SubscriberDao {
        return lazySubscriberDao.value
    }

    override fun deliveryWeekDao(): DeliveryWeekDao {
        return lazyDeliveryWeekDao.value
    }
}

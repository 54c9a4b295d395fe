package ua.com.wl.dlp.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.dao.AppDao
import app.data.dao.CityDao
import app.data.dao.InMemoryDao
import app.data.dao.OfferDao
import app.data.dao.OrderDao
import app.data.dao.PreOrderDao
import app.data.dao.ProfileRankDao
import app.data.dao.ShopChainDao
import app.data.dao.ShopDao
import app.data.dao.SuspendDao
import bookings.Booking
import cart.CartItem
import chains.Chain
import city.City
import indices.FavouriteIndexEntity
import indices.IndexInPromo
import indices.IndexInRubric
import indices.NoveltyIndexEntity
import indices.SearchIndexEntity
import model.BookingInfo
import notifications.NotificationEntity
import offers.OfferItem
import orders.Order
import profile.ConsumerProfile
import rank.Rank

/**
 * The app's Room database. Its implementation, UployalDatabase_Impl, is written by hand in the
 * shape Room's generator gives it; Room.databaseBuilder finds it by name.
 */
@Database(
    entities = [
        OfferItem::class, CartItem::class, FavouriteIndexEntity::class, NoveltyIndexEntity::class,
        IndexInPromo::class, SearchIndexEntity::class, IndexInRubric::class, Chain::class, City::class,
        BookingInfo::class, Booking::class, Order::class, ConsumerProfile::class, Rank::class,
        NotificationEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class UployalDatabase : RoomDatabase() {

    /** Offers and their list indices. */
    abstract fun appDao(): AppDao

    /** The cart. */
    abstract fun offerDao(): OfferDao

    /** Table reservations. */
    abstract fun bookingDao(): ShopDao

    /** Order history. */
    abstract fun orderDao(): OrderDao

    /** The consumer's profile and rank. */
    abstract fun profileRankDao(): ProfileRankDao

    /** Notification history. */
    abstract fun notificationDao(): SuspendDao

    /** Shops, chains, their city links and the current shop and chain. */
    abstract fun shopDao(): ShopChainDao

    /** The same DAO as [shopDao], under the second name callers use. */
    abstract fun shopDao2(): ShopChainDao

    /** Cities and the native city. */
    abstract fun cityDao(): CityDao

    /** Checks made when a pre-order line changes. */
    abstract fun preOrderDao(): PreOrderDao

    /** Offers held without list indices (used on the in-memory instance). */
    abstract fun inMemoryDao(): InMemoryDao

    companion object {
        private const val DATABASE_NAME = "uployal.db"

        /** The persistent database, stored under [DATABASE_NAME]. */
        @JvmStatic
        fun create(context: Context): UployalDatabase =
            Room.databaseBuilder(context, UployalDatabase::class.java, DATABASE_NAME)
                .fallbackToDestructiveMigration(true)
                .build()

        /** The in-memory database that holds offers looked up without a destination list. */
        @JvmStatic
        fun createInMemory(context: Context): UployalDatabase =
            Room.inMemoryDatabaseBuilder(context, UployalDatabase::class.java).build()
    }
}

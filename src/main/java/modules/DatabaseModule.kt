package modules

import android.content.Context
import ua.com.wl.dlp.data.db.UployalDatabase

/** The persistent database and the in-memory one that holds the offer lists being paged. */
class DatabaseModule {
    fun provideDatabase(context: Context): UployalDatabase = UployalDatabase.create(context)

    fun provideInMemoryDatabase(context: Context): UployalDatabase = UployalDatabase.createInMemory(context)
}

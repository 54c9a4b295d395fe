package modules

import android.content.Context
import data.repository.CartInteractor
import errors.ErrorsMapper
import events.AppEvent
import preferences.AppPreferences
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.CartInteractorImpl

/** The event bus the interactors share, the cart interactor and the work scheduler's preferences. */
class InteractorsModule {
    fun provideEventsCenter(): EventsCenter<AppEvent> = EventsCenter()

    fun provideCartInteractor(errorsMapper: ErrorsMapper, database: UployalDatabase): CartInteractor =
        CartInteractorImpl(errorsMapper, database)

    fun provideWorkScheduler(context: Context): AppPreferences = AppPreferences(context)

    companion object {
        /** A map sized so that [expectedSize] entries fit without rehashing. */
        @JvmStatic
        fun <K, V> newLinkedHashMap(expectedSize: Int): LinkedHashMap<K, V> =
            LinkedHashMap(if (expectedSize < 3) expectedSize + 1 else (expectedSize / 0.75f + 1f).toInt())
    }
}

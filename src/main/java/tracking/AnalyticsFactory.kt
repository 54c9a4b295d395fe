package tracking

import analytics.Analytics
import analytics.AnalyticsTracker
import dagger.internal.Factory

/** Provides a new [AnalyticsTracker]; it needs no inputs, so one shared instance of this factory serves all. */
class AnalyticsFactory : Factory<Analytics> {
    override fun get(): Analytics = AnalyticsTracker()

    object InstanceHolder {
        @JvmField
        val INSTANCE = AnalyticsFactory()
    }
}

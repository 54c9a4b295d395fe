/*
 * Builds, on each get(), a context-based binding through AppModule or DatabaseModule, or a
 * RanksFragmentVM from an application and a consumer interactor. The three-argument constructor
 * keeps a module and a kind; the two-provider form has no module and fixes kind to VIEW_MODEL.
 */
package modules

import android.app.Application
import android.content.Context
import appmodule.AppModule
import dagger.internal.Factory
import data.repository.ConsumerInteractor
import javax.inject.Provider
import ua.com.wl.presentation.screens.ranks.RanksFragmentVM

/** Kind 0: the configurator, 1: the in-memory database; the two-provider form builds RanksFragmentVM. */
class ConfigFactory private constructor(
    private val module: Any?,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>?,
    private val kind: Int
) : Factory<Any> {

    constructor(module: Any, contextProvider: Provider<*>, kind: Int) : this(module, contextProvider, null, kind)

    constructor(applicationProvider: Provider<*>, consumerInteractorProvider: Provider<*>) :
        this(null, applicationProvider, consumerInteractorProvider, VIEW_MODEL)

    /**
     * Any kind other than 0 or 1 takes the view-model branch, which needs secondProvider, and only
     * the two-provider constructor sets that.
     */
    override fun get(): Any = when (kind) {
        0 -> (module as AppModule).provideConfigurator(firstProvider.get() as Context)
        1 -> (module as DatabaseModule).provideInMemoryDatabase(firstProvider.get() as Context)
        else -> RanksFragmentVM(firstProvider.get() as Application, secondProvider!!.get() as ConsumerInteractor)
    }

    private companion object {
        const val VIEW_MODEL = -1
    }
}

/*
 * get() returns an AndroidInjector.Factory whose injector sets the fragment's viewModelFactories.
 * That view-model factory builds a new OverallPromotionsFragmentVM on each create call. It fills
 * the view model from app-component providers and the fragment's arguments.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjector
import javax.inject.Provider
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentArgs
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM

/**
 * [OverallPromotionsFragment]'s injector: its view-model factory builds the retail promotions
 * view model with the promotions, shops and configuration of the app component, and the overall
 * type the screen was opened with.
 */
class OverallPromotionsInjectorFactoryProvider(private val activityComponent: MainActivitySubcomponent) : Provider<Any> {

    /**
     * The injector uses the fragment passed to inject and falls back to the one the factory was
     * created with only when that is null.
     */
    override fun get(): Any = AndroidInjector.Factory<OverallPromotionsFragment> { fragment ->
        AndroidInjector<OverallPromotionsFragment> { inject(it ?: fragment) }
    }

    private fun inject(fragment: OverallPromotionsFragment) {
        val component = activityComponent.appComponent
        fragment.viewModelFactories = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = OverallPromotionsFragmentVM().apply {
                promotionsRepository = component.promotionsInteractorProvider.get()
                shopsInteractor = component.shopsInteractorProvider.get()
                configurator = component.configuratorProvider.get()
                // No arguments bundle or a null promoOverallType leaves overallType null.
                // Otherwise the string must equal a PromoOverallType constant's name, or valueOf
                // throws IllegalArgumentException.
                overallType = fragment.arguments?.let { OverallPromotionsFragmentArgs.fromBundle(it).promoOverallType }
                    ?.let { PromoOverallType.valueOf(it) }
            } as T
        }
    }
}

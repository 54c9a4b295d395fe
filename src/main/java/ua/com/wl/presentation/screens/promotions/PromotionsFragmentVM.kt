package ua.com.wl.presentation.screens.promotions

import android.app.Application
import data.repository.PromoRepository
import data.repository.ShopsInteractor
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.properties.Configurator

/**
 * The promotions list screen's view model, built by the dependency graph from the configuration,
 * the shops and the promotions.
 */
class PromotionsFragmentVM(
    application: Application,
    private val configurator: Configurator,
    private val shopsInteractor: ShopsInteractor,
    private val promoRepository: PromoRepository
) : StatelessFragmentViewModel(application)

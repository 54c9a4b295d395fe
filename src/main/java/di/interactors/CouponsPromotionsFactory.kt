/*
 * Builds either a coupons interactor (factoryType 0) or a promotions interactor (any other value)
 * from an errors mapper and one shared API slot.
 */
package di.interactors

import api.CouponApi
import api.PromotionApi
import dagger.internal.Factory
import modules.InteractorsModule as AppModule
import errors.ErrorsMapper
import javax.inject.Provider
import ua.com.wl.dlp.domain.interactors.impl.CouponsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.PromotionsInteractorImpl

class CouponsPromotionsFactory(
    val module: AppModule,
    val errorsMapperProvider: Provider<ErrorsMapper>,
    val apiV2Provider: Provider<*>,
    val factoryType: Int,
) : Factory<Any> {
    override fun get(): Any {
        // The API slot is untyped, so factoryType decides its cast: 0 expects a CouponApi,
        // anything else a PromotionApi. A mismatch throws ClassCastException on get.
        return when (factoryType) {
            0 -> CouponsInteractorImpl(
                errorsMapperProvider.get(),
                apiV2Provider.get() as CouponApi,
            )
            else -> PromotionsInteractorImpl(
                errorsMapperProvider.get(),
                apiV2Provider.get() as PromotionApi,
            )
        }
    }
}

/*
 * Builds one of four objects depending on id: the booking form view model, the
 * transactions-history view model, the promotions view model, or a Retrofit instance. Four untyped
 * providers are stored and then cast inside get() to whatever the chosen branch needs. Each caller
 * must therefore pass providers whose values match the casts for its id, or get() throws
 * ClassCastException. The second constructor fixes id at 3, which selects the Retrofit branch.
 * get() creates a new object on every call.
 */
package ua.com.wl.presentation.screens.bookings.book

import android.app.Application
import com.google.gson.Gson
import dagger.internal.Factory
import modules.NetworkModule
import data.repository.ConsumerInteractor
import data.repository.ProductRepository
import data.repository.PromoRepository
import data.repository.ShopsInteractor
import ua.com.wl.data.repository.HistoryInteractor as TransactionsInteractor
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ua.com.wl.data.properties.Configurator
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragmentVM
import ua.com.wl.presentation.screens.main.MainProvidesFactory
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM

/** Builds one of several objects, chosen by [id]. */
class BookingFragmentVmFactory : Factory<Any> {

	val id: Int
	val applicationProvider: Provider<*>
	val configuratorProvider: Provider<*>
	val clientProvider: Provider<*>
	/**
	 * Typed Any because the second constructor stores a NetworkModule here; branches 0 to 2 cast
	 * it back to Provider.
	 */
	val factoryProvider: Any

	constructor(
		applicationProvider: Provider<*>,
		configuratorProvider: Provider<*>,
		clientProvider: Provider<*>,
		factoryProvider: Provider<*>,
		id: Int
	) {
		this.id = id
		this.applicationProvider = applicationProvider
		this.configuratorProvider = configuratorProvider
		this.clientProvider = clientProvider
		this.factoryProvider = factoryProvider
	}

	/**
	 * Builds the Retrofit case; the MainProvidesFactory passed as clientProvider must yield an
	 * OkHttpClient.
	 */
	constructor(
		module: NetworkModule,
		applicationProvider: Provider<*>,
		configuratorProvider: Provider<*>,
		clientProvider: MainProvidesFactory
	) {
		id = 3
		factoryProvider = module
		this.applicationProvider = applicationProvider
		this.configuratorProvider = configuratorProvider
		this.clientProvider = clientProvider
	}

	/**
	 * Ids other than 0, 1 and 2 fall through to the Retrofit branch, so an unknown id builds
	 * Retrofit rather than failing.
	 */
	override fun get(): Any = when (id) {
		0 -> BookFragmentVM(
			applicationProvider.get() as Application,
			configuratorProvider.get() as Configurator,
			clientProvider.get() as ShopsInteractor,
			(factoryProvider as Provider<*>).get() as ProductRepository
		)
		1 -> TransactionsHistoryFragmentVM(
			applicationProvider.get() as Application,
			configuratorProvider.get() as Configurator,
			clientProvider.get() as TransactionsInteractor,
			(factoryProvider as Provider<*>).get() as ConsumerInteractor
		)
		2 -> PromotionsFragmentVM(
			applicationProvider.get() as Application,
			configuratorProvider.get() as Configurator,
			clientProvider.get() as ShopsInteractor,
			(factoryProvider as Provider<*>).get() as PromoRepository
		)
		else -> {
			// Retrofit for the DLP host: the providers hold Gson, the configurator and the OkHttp client
			val gson = applicationProvider.get() as Gson
			val configurator = configuratorProvider.get() as Configurator
			val okHttpClient = clientProvider.get() as OkHttpClient
			Retrofit.Builder()
				.client(okHttpClient)
				.baseUrl(configurator.getString("DLP_HOST_URL", ""))
				.addConverterFactory(GsonConverterFactory.create(gson))
				.build()
		}
	}
}

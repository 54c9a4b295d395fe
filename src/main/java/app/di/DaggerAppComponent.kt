package app.di

import analytics.Analytics
import android.content.Context
import appmodule.AppModule
import dagger.android.DispatchingAndroidInjector
import datastore.DataStoreModule
import events.Event
import factories.AppWorkerFactory
import factories.AssistedViewModelFactory
import factories.AssistedViewModelFactoryProvider
import factories.FactoryProviders
import factories.ViewModelProviderFactory
import inject.DependencyProvider
import java.util.Collections
import modules.ApiFactory
import modules.AuthCartFactory
import modules.CatalogApiFactory
import modules.ClientFactory
import modules.ConfigFactory
import modules.ContextFactory
import modules.DatabaseModule
import modules.InteractorsModule
import modules.NetworkModule
import modules.OrderApiFactory
import modules.RemoteApiFactory
import modules.ServiceFactory
import modules.StorageFactory
import modules.StoreFactory
import modules.TrackerFactory
import auth.AuthInterceptor as AuthApi
import providers.CommonProviders
import providers.ConfigProviders
import providers.EventsProviders
import providers.UiProviders
import refresh.RefreshTokenDependencies
import retrofit2.Retrofit
import preferences.AppPreferences as WorkScheduler
import tracking.AnalyticsFactory
import ua.com.wl.core.App
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.repository.AuthInteractor
import ua.com.wl.data.repository.BookingsInteractor
import data.repository.CartInteractor
import data.repository.ConsumerInteractor
import ua.com.wl.data.repository.CouponsInteractor
import ua.com.wl.data.repository.HistoryInteractor
import ua.com.wl.data.repository.NewsFeedInteractor
import ua.com.wl.data.repository.OffersInteractor
import ua.com.wl.data.repository.OrdersInteractor
import ua.com.wl.data.repository.PromotionsInteractor
import data.repository.ShopsInteractor
import ua.com.wl.data.repository.SocialProjectsInteractor
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.data.workers.ConsumerWorkerFactory
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.data.workers.FirebaseTokenWorkerFactory
import ua.com.wl.data.workers.RefreshTokenWorker
import ua.com.wl.data.workers.RefreshTokenWorkerFactory
import ua.com.wl.data.workers.TokenWorkerDependencies
import ua.com.wl.data.workers.WorkerDependencies
import di.interactors.AuthInteractorFactory
import di.interactors.BookingHistoryFeedbackFactory
import di.interactors.ConsumerInteractorFactory
import di.interactors.CouponsPromotionsFactory
import di.interactors.NewsFeedInteractorFactory
import di.interactors.OffersRubricsFactory
import di.interactors.OrdersInteractorFactory
import di.interactors.ShopsInteractorFactory
import di.interactors.SocialProjectInviteFactory
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.data.store.proto.PreferencesDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.presentation.receivers.ConsumerReceiver
import ua.com.wl.presentation.screens.article.ArticleDependencies
import ua.com.wl.presentation.screens.article.ArticleFragmentVM
import ua.com.wl.presentation.screens.article.ViewModelFactory
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVM
import ua.com.wl.presentation.screens.auth.authentication.AuthenticationFragmentVMFactory
import ua.com.wl.presentation.screens.auth.sign_in.SignInDependencies
import ua.com.wl.presentation.screens.auth.sign_in.SignInFragmentVM
import ua.com.wl.presentation.screens.auth.sign_in.SignInViewModelInitializer
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVM
import ua.com.wl.presentation.screens.auth.sign_up.SignUpFragmentVMFactory
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.LoyaltyCardDependencies
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.LoyaltyCardViewModelInitializer
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVMFactory
import ua.com.wl.presentation.screens.bookings.BookingsFragmentVM
import ua.com.wl.presentation.screens.bookings.BookingsFragmentVMFactory
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM
import ua.com.wl.presentation.screens.bookings.book.BookingFragmentVmFactory
import ua.com.wl.presentation.screens.bookings.booking.BookingFragmentVM
import ua.com.wl.presentation.screens.bookings.booking.BookingViewModelDependencies
import ua.com.wl.presentation.screens.card.CardFragmentVM
import ua.com.wl.presentation.screens.card.CardProfileVMFactory
import ua.com.wl.presentation.screens.cart.CartFragmentVM
import ua.com.wl.presentation.screens.cart.CartFragmentVMFactory
import ua.com.wl.presentation.screens.cart.ordering.OrderingDependencies
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragmentVM
import ua.com.wl.presentation.screens.cart.ordering.OrderingViewModelFactory
import ua.com.wl.presentation.screens.chain.ChainFragmentVM
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragmentVM
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoViewModelFactory
import ua.com.wl.presentation.screens.chains.ChainsFragmentVM
import ua.com.wl.presentation.screens.chains.ChainsViewModelFactory
import ua.com.wl.presentation.screens.city_selector.CitySelectorDependencies
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragmentVM
import ua.com.wl.presentation.screens.coupon.CouponFragmentVM
import ua.com.wl.presentation.screens.coupons.CouponsFragmentVM
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragmentVM
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterViewModelFactory
import ua.com.wl.presentation.screens.establishments.map.MapFragmentVM
import ua.com.wl.presentation.screens.establishments.map.MapViewModelFactory
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragmentVM
import ua.com.wl.presentation.screens.establishments.shops.ShopsViewModelFactory
import ua.com.wl.presentation.screens.feedback.FeedbackFragmentVM
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragmentVM
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryViewModelFactory
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragmentVM
import ua.com.wl.presentation.screens.home.HomeFragmentVM_Factory
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.screens.main.MainActivityVM
import ua.com.wl.presentation.screens.main.MainProvidesFactory
import ua.com.wl.presentation.screens.news.NewsFeedFragmentVM
import ua.com.wl.presentation.screens.offer.OfferFragmentVM
import ua.com.wl.presentation.screens.offer.OfferViewModelFactory_Factory as OfferViewModelFactory
import ua.com.wl.presentation.screens.offers.OffersAdapter
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragmentVM
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragmentVM
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragmentVM
import ua.com.wl.presentation.screens.offers.search.SearchOffersViewModelFactory
import ua.com.wl.presentation.screens.order.OrderFragmentVM
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM
import ua.com.wl.presentation.screens.other.OtherFragmentVM
import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialogVM
import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialogVMFactory
import ua.com.wl.presentation.screens.pre_order.PreOrderDependencies
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM
import ua.com.wl.presentation.screens.profile.ProfileFragmentVM
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragmentVM
import ua.com.wl.presentation.screens.promotion.PromotionFragmentVM
import ua.com.wl.presentation.screens.promotion.PromotionViewModelFactory
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragmentVM
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragmentVM
import ua.com.wl.presentation.screens.ranks.RanksFragmentVM
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import ua.com.wl.presentation.screens.shop.ShopFragmentVM
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursBottomSheetDialogVM
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoFragmentVM
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoViewModelFactory
import ua.com.wl.presentation.screens.shop.shop_reward_receipt.ShopRewardReceiptBottomSheetDialogVM
import ua.com.wl.presentation.screens.shop.shop_reward_regular.ShopRewardRegularBottomSheetDialogVM
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragmentVM
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragmentVM
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragmentVM
import ua.com.wl.presentation.services.NotificationsService
import ua.com.wl.utils.NetworkStatusTracker

/**
 * Builds every binding of the app graph in init, in one pass, and hands instances out through
 * get() on the stored providers. servicesModule and interactorsModule share a type but feed
 * different bindings. servicesModule only feeds workManagerProvider; interactorsModule feeds the
 * events center and every interactor factory.
 */
class DaggerAppComponent(
    appModule: AppModule,
    networkModule: NetworkModule,
    dataStoreModule: DataStoreModule,
    databaseModule: DatabaseModule,
    servicesModule: InteractorsModule,
    interactorsModule: InteractorsModule,
    adaptersModule: PresentationModule,
    uiModule: PresentationModule,
    app: App
) : AppComponent {
    val selfComponent: DaggerAppComponent = this
    val networkModule: NetworkModule
    val adaptersModule: PresentationModule
    val uiModule: PresentationModule
    var notificationsInjectorFactory: NotificationsInjectorFactory
    var consumerReceiverInjectorFactory: ConsumerReceiverInjectorFactory
    var authActivityInjectorFactory: AuthActivityInjectorFactory
    var mainActivityInjectorFactory: MainActivityInjectorFactory
    /**
     * Wraps the app passed to the constructor. Almost every view-model factory and dependency
     * bundle below takes it, usually as the first argument.
     */
    var appInstance: dagger.internal.d<App>
    var contextProvider: DependencyProvider<Context>
    var configuratorProvider: DependencyProvider<Configurator>
    var retrofitModule: CommonProviders
    var apiModule: ServiceFactory
    var eventsCenterProvider: DependencyProvider<EventsCenter<Event>>
    var authDataStoreProvider: DependencyProvider<AuthDataStore>
    var authApiProvider: DependencyProvider<AuthApi>
    var retrofitProvider: DependencyProvider<Retrofit>
    var shopsApiFactory: ApiFactory
    var uployalDatabaseProvider: DependencyProvider<UployalDatabase>
    var pagingKeysDataStoreProvider: DependencyProvider<PagingKeysDataStore>
    var shopsInteractorProvider: DependencyProvider<ShopsInteractor>
    var apiServiceModule: RemoteApiFactory
    var apiServiceModule2: ClientFactory
    var businessDataStoreProvider: DependencyProvider<BusinessDataStore>
    var consumerInteractorProvider: DependencyProvider<ConsumerInteractor>
    var consumerSyncWorkerProvider: dagger.internal.d<ConsumerWorkerFactory>
    var firebaseTokenWorkerProvider: dagger.internal.d<FirebaseTokenWorkerFactory>
    var authInteractorProvider: DependencyProvider<AuthInteractor>
    var refreshTokenWorkerProvider: dagger.internal.d<RefreshTokenWorkerFactory>
    var workerFactoryProvider: DependencyProvider<AppWorkerFactory>
    var workManagerProvider: DependencyProvider<WorkScheduler>
    var networkStatusTrackerProvider: DependencyProvider<NetworkStatusTracker>
    var splashViewModelProvider: SplashFragmentVMFactory
    var signInModuleProvider: ConfigProviders
    var authenticationViewModelProvider: AuthenticationFragmentVMFactory
    var cartInteractorProvider: DependencyProvider<CartInteractor>
    var mainViewModelProvider: MainProvidesFactory
    var couponsInteractorProvider: DependencyProvider<CouponsInteractor>
    var newsFeedInteractorProvider: DependencyProvider<NewsFeedInteractor>
    var promotionsInteractorProvider: DependencyProvider<PromotionsInteractor>
    var offersApiModule: ServiceFactory
    var offersApiModule2: RemoteApiFactory
    var cacheDatabaseProvider: DependencyProvider<UployalDatabase>
    var offersInteractorProvider: DependencyProvider<OffersInteractor>
    var homeViewModelProvider: HomeFragmentVM_Factory
    var chainsViewModelProvider: ChainsViewModelFactory
    var shopSelectorViewModelProvider: ShopsViewModelFactory
    var noveltyViewModelProvider: MainProvidesFactory
    var promotionsViewModelProvider: BookingFragmentVmFactory
    var couponsViewModelProvider: BookingsFragmentVMFactory
    var rubricsViewModelProvider: OffersRubricsFactory
    var cardViewModelProvider: CardProfileVMFactory
    var ordersInteractorProvider: DependencyProvider<OrdersInteractor>
    var ordersViewModelProvider: ChainsViewModelFactory
    var preOrdersViewModelProvider: MapViewModelFactory
    var otherViewModelProvider: AuthenticationFragmentVMFactory
    var profileViewModelProvider: CardProfileVMFactory
    var deleteAccountViewModelProvider: MapViewModelFactory
    var ranksViewModelProvider: ConfigFactory
    var historyInteractorProvider: DependencyProvider<HistoryInteractor>
    var transactionsViewModelProvider: BookingFragmentVmFactory
    var notificationsViewModelProvider: NotificationsHistoryViewModelFactory
    var mapViewModelProvider: MapViewModelFactory
    var shopsViewModelProvider: ShopsViewModelFactory
    var bookingsInteractorProvider: DependencyProvider<BookingsInteractor>
    var bookViewModelProvider: BookingFragmentVmFactory
    var bookingsViewModelProvider: BookingsFragmentVMFactory
    var formDependencyFactory: FactoryProviders
    var feedbackViewModelProvider: BookingHistoryFeedbackFactory
    var inviteViewModelProvider: SocialProjectInviteFactory
    var cartViewModelProvider: CartFragmentVMFactory
    var personalInfoViewModelProvider: PersonalInfoDialogVMFactory
    var socialProjectsInteractorProvider: DependencyProvider<SocialProjectsInteractor>
    var socialProjectsViewModelProvider: ContextFactory
    var viewModelProvidersMap: dagger.internal.f_2<*, *>
    var viewModelFactoryProvider: DependencyProvider<ViewModelProviderFactory>
    var rubricOffersViewModelProvider: dagger.internal.d<ChainInfoViewModelFactory>
    var shopInfoViewModelProvider: dagger.internal.d<ShopInfoViewModelFactory>
    var chainInfoViewModelProvider: dagger.internal.d<ChainInfoViewModelFactory>
    var assistedViewModelFactories: dagger.internal.e_2<*, *>
    var analyticsProvider: DependencyProvider<Analytics>
    var signInViewModelProvider: dagger.internal.d<SignInViewModelInitializer>
    var signUpViewModelProvider: dagger.internal.d<SignInViewModelInitializer>
    var signUpLoyaltyViewModelProvider: dagger.internal.d<LoyaltyCardViewModelInitializer>
    var chainViewModelProvider: dagger.internal.d<LoyaltyCardViewModelInitializer>
    var promotionViewModelProvider: dagger.internal.d<PromotionViewModelFactory>
    var couponViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var offerViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var searchOffersViewModelProvider: dagger.internal.d<SignInViewModelInitializer>
    var orderViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var orderRateViewModelProvider: dagger.internal.d<CitiesFilterViewModelFactory>
    var preOrderViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var newsFeedViewModelProvider: dagger.internal.d<LoyaltyCardViewModelInitializer>
    var articleViewModelProvider: dagger.internal.d<ViewModelFactory>
    var shopViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var citiesFilterViewModelProvider: dagger.internal.d<CitiesFilterViewModelFactory>
    var bookingViewModelProvider: dagger.internal.d<ViewModelFactory>
    var orderingViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var socialProjectDetailViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var toParticipateViewModelProvider: dagger.internal.d<LoyaltyCardViewModelInitializer>
    var rewardRegularViewModelProvider: dagger.internal.d<ViewModelFactory>
    var happyHoursViewModelProvider: dagger.internal.d<ViewModelFactory>
    var rewardReceiptViewModelProvider: dagger.internal.d<OrderingViewModelFactory>
    var citySelectorViewModelProvider: dagger.internal.d<LoyaltyCardViewModelInitializer>
    var savedStateViewModelFactoryProvider: DependencyProvider<AssistedViewModelFactory>
    var preferencesDataStoreProvider: DependencyProvider<PreferencesDataStore>
    var appUpdateProvider: DependencyProvider<com.google.android.play.core.appupdate.b_2>

    /**
     * Each provider is created only after every provider it takes as an argument. Moving a line
     * above one of its inputs makes it read a field that has not been assigned yet. Keep this
     * order in step with the dependency graph.
     */
    init {
        this.networkModule = networkModule
        this.adaptersModule = adaptersModule
        this.uiModule = uiModule
        // All four injector factories get this component, and inject(app) is where they are
        // registered. They are created first so they already exist when inject(app) runs.
        notificationsInjectorFactory = NotificationsInjectorFactory(this)
        consumerReceiverInjectorFactory = ConsumerReceiverInjectorFactory(this)
        authActivityInjectorFactory = AuthActivityInjectorFactory(this)
        mainActivityInjectorFactory = MainActivityInjectorFactory(this)
        appInstance = dagger.internal.d.a(app)
        // Data stores, both database providers, the network tracker, the work scheduler and the
        // app-update provider all take contextProvider. It has to come before all of them.
        contextProvider = dagger.internal.b_2.a(ContextFactory(appModule, appInstance, 0))
        configuratorProvider = dagger.internal.b_2.a(ConfigFactory(appModule, contextProvider, 0))
        // This is built from networkModule alone. apiModule, which every interactor factory takes,
        // therefore does not depend on retrofitProvider.
        retrofitModule = CommonProviders(networkModule, 2)
        apiModule = ServiceFactory(networkModule, retrofitModule, 0)
        eventsCenterProvider = dagger.internal.b_2.a(EventsProviders(interactorsModule, 2))
        authDataStoreProvider = dagger.internal.b_2.a(ContextFactory(dataStoreModule, contextProvider, 1))
        // authApiProvider takes only the configurator and the auth data store. retrofitProvider
        // takes it through retrofitDependencies. So authApiProvider cannot take retrofitProvider,
        // or any API factory built from it, without a cycle.
        authApiProvider = dagger.internal.b_2.a(
            AuthCartFactory(networkModule, configuratorProvider, authDataStoreProvider, 0)
        )
        val uiProviders = UiProviders(uiModule, 1)
        val clientFactory = ClientFactory(networkModule, uiProviders, 0)
        val uiCommonProviders = CommonProviders(uiModule, 3)
        val uiStoreFactory = StoreFactory(uiModule, contextProvider, 0)
        // MainProvidesFactory is built here and again at 413 and 472, with different argument
        // types and counts. The same holds for several other factory and dependency classes in
        // this file. Because their parameters accept such varied inputs, the compiler will not
        // catch swapped arguments, so keep each argument list in the order written.
        val retrofitDependencies = MainProvidesFactory(
            networkModule,
            authApiProvider,
            clientFactory,
            uiCommonProviders,
            uiStoreFactory
        )
        // Every API factory created after this line takes retrofitProvider, so none of them can
        // move above it.
        retrofitProvider = dagger.internal.b_2.a(
            BookingFragmentVmFactory(networkModule, retrofitModule, configuratorProvider, retrofitDependencies)
        )
        // ApiFactory is also used for pagingKeysDataStoreProvider, with dataStoreModule and
        // contextProvider, and for the auth, promotions and history APIs. The class name alone
        // does not identify the binding; the inputs do.
        shopsApiFactory = ApiFactory(networkModule, retrofitProvider, 3)
        uployalDatabaseProvider = dagger.internal.b_2.a(StorageFactory(databaseModule, contextProvider, 1))
        pagingKeysDataStoreProvider = dagger.internal.b_2.a(ApiFactory(dataStoreModule, contextProvider, 4))
        // This one shopsInteractorProvider object is passed to the worker dependencies and to most
        // view-model factories below. It needs the events center, paging keys and database
        // providers, all of which are created above.
        shopsInteractorProvider = dagger.internal.b_2.a(
            ShopsInteractorFactory(
                interactorsModule,
                apiModule,
                eventsCenterProvider,
                shopsApiFactory,
                uployalDatabaseProvider,
                pagingKeysDataStoreProvider
            )
        )
        apiServiceModule = RemoteApiFactory(networkModule, retrofitProvider, 0)
        apiServiceModule2 = ClientFactory(networkModule, retrofitProvider, 1)
        businessDataStoreProvider = dagger.internal.b_2.a(TrackerFactory(dataStoreModule, contextProvider, 1))
        consumerInteractorProvider = dagger.internal.b_2.a(
            ConsumerInteractorFactory(
                interactorsModule,
                contextProvider,
                apiModule,
                apiServiceModule,
                apiServiceModule2,
                uployalDatabaseProvider,
                businessDataStoreProvider,
                eventsCenterProvider
            )
        )
        // The consumer sync worker needs both the shops and the consumer interactor providers, so
        // it can only follow 337.
        consumerSyncWorkerProvider = dagger.internal.d.a(
            ConsumerWorkerFactory(
                WorkerDependencies(configuratorProvider, shopsInteractorProvider, consumerInteractorProvider)
            )
        )
        firebaseTokenWorkerProvider = dagger.internal.d.a(
            FirebaseTokenWorkerFactory(TokenWorkerDependencies(authDataStoreProvider, consumerInteractorProvider))
        )
        // This is separate from authApiProvider. It is built from retrofitProvider and only goes
        // into AuthInteractorFactory, while authApiProvider feeds the Retrofit setup.
        val authApiFactory = ApiFactory(networkModule, retrofitProvider, 0)
        authInteractorProvider = dagger.internal.b_2.a(
            AuthInteractorFactory(
                interactorsModule,
                apiModule,
                authApiFactory,
                uployalDatabaseProvider,
                authDataStoreProvider,
                businessDataStoreProvider,
                pagingKeysDataStoreProvider,
                eventsCenterProvider
            )
        )
        // The refresh-token worker takes authInteractorProvider, so it has to stay after 358.
        refreshTokenWorkerProvider = dagger.internal.d.a(
            RefreshTokenWorkerFactory(RefreshTokenDependencies(authInteractorProvider))
        )
        // Worker factories keyed by worker class
        val workerFactories = InteractorsModule.newLinkedHashMap(3)
        // Putting the same worker class twice replaces the earlier factory without an error. The
        // LinkedHashMap keeps insertion order, and it is sized for these three entries.
        workerFactories.put(
            ConsumerSyncWorker::class.java,
            consumerSyncWorkerProvider ?: throw NullPointerException("provider")
        )
        workerFactories.put(
            FirebaseTokenDeliveryWorker::class.java,
            firebaseTokenWorkerProvider ?: throw NullPointerException("provider")
        )
        workerFactories.put(
            RefreshTokenWorker::class.java,
            refreshTokenWorkerProvider ?: throw NullPointerException("provider")
        )
        // The map is wrapped after the third put. A worker factory added after this line would
        // never reach workerFactoryProvider.
        val workerFactoriesMap = dagger.internal.e_2(workerFactories)
        workerFactoryProvider = dagger.internal.b_2.a(CommonProviders(workerFactoriesMap, 1))
        // This is the only binding taken from servicesModule.
        workManagerProvider = dagger.internal.b_2.a(ContextFactory(servicesModule, contextProvider, 2))
        networkStatusTrackerProvider = dagger.internal.b_2.a(TrackerFactory(appModule, contextProvider, 0))
        // The splash view model takes workManagerProvider and networkStatusTrackerProvider, so
        // both must be assigned above this line.
        splashViewModelProvider = SplashFragmentVMFactory(
            appInstance,
            workManagerProvider,
            authDataStoreProvider,
            authInteractorProvider,
            shopsInteractorProvider,
            consumerInteractorProvider,
            networkStatusTrackerProvider
        )
        // Built from configuratorProvider only. The authentication, delete-account, feedback,
        // sign-in and sign-up factories all reuse it.
        signInModuleProvider = ConfigProviders(configuratorProvider, 2)
        authenticationViewModelProvider = AuthenticationFragmentVMFactory(
            appInstance,
            configuratorProvider,
            authInteractorProvider,
            shopsInteractorProvider,
            networkStatusTrackerProvider,
            signInModuleProvider,
            0
        )
        // AuthCartFactory also builds authApiProvider, from networkModule. Here it is built from
        // interactorsModule for the cart interactor, which main, home, novelty, rubrics, cart and
        // ordering depend on.
        cartInteractorProvider = dagger.internal.b_2.a(
            AuthCartFactory(interactorsModule, apiModule, uployalDatabaseProvider, 1)
        )
        mainViewModelProvider = MainProvidesFactory(
            appInstance,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            consumerInteractorProvider,
            0
        )
        val couponsApiFactory = OrderApiFactory(networkModule, retrofitProvider, 0)
        couponsInteractorProvider = dagger.internal.b_2.a(
            CouponsPromotionsFactory(interactorsModule, apiModule, couponsApiFactory, 0)
        )
        val newsFeedApiFactory = CatalogApiFactory(networkModule, retrofitProvider, 0)
        newsFeedInteractorProvider = dagger.internal.b_2.a(
            NewsFeedInteractorFactory(
                interactorsModule,
                contextProvider,
                apiModule,
                newsFeedApiFactory,
                uployalDatabaseProvider,
                eventsCenterProvider
            )
        )
        val promotionsApiFactory = ApiFactory(networkModule, retrofitProvider, 1)
        promotionsInteractorProvider = dagger.internal.b_2.a(
            CouponsPromotionsFactory(interactorsModule, apiModule, promotionsApiFactory, 1)
        )
        offersApiModule = ServiceFactory(networkModule, retrofitProvider, 2)
        offersApiModule2 = RemoteApiFactory(networkModule, retrofitProvider, 1)
        // This is a second UployalDatabase provider, separate from uployalDatabaseProvider and
        // built by a different factory. OffersRubricsFactory takes both.
        cacheDatabaseProvider = dagger.internal.b_2.a(ConfigFactory(databaseModule, contextProvider, 1))
        offersInteractorProvider = dagger.internal.b_2.a(
            OffersRubricsFactory(
                interactorsModule,
                contextProvider,
                apiModule,
                offersApiModule,
                offersApiModule2,
                uployalDatabaseProvider,
                cacheDatabaseProvider,
                pagingKeysDataStoreProvider,
                eventsCenterProvider
            )
        )
        homeViewModelProvider = HomeFragmentVM_Factory(
            appInstance,
            couponsInteractorProvider,
            newsFeedInteractorProvider,
            promotionsInteractorProvider,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            offersInteractorProvider,
            consumerInteractorProvider,
            authInteractorProvider,
            businessDataStoreProvider
        )
        // ChainsViewModelFactory is reused at 518 with the orders and auth interactors to build
        // OrdersFragmentVM. The two instances are not interchangeable.
        chainsViewModelProvider = ChainsViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 0)
        shopSelectorViewModelProvider =
            ShopsViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 1)
        noveltyViewModelProvider = MainProvidesFactory(
            appInstance,
            offersInteractorProvider,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            1
        )
        promotionsViewModelProvider = BookingFragmentVmFactory(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            promotionsInteractorProvider,
            2
        )
        couponsViewModelProvider = BookingsFragmentVMFactory(appInstance, couponsInteractorProvider, 1)
        // OffersRubricsFactory builds the offers interactor at 443 from interactorsModule. Here it
        // builds the rubrics view model from appInstance.
        rubricsViewModelProvider = OffersRubricsFactory(
            appInstance,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            offersInteractorProvider,
            consumerInteractorProvider,
            businessDataStoreProvider,
            networkStatusTrackerProvider,
            authInteractorProvider
        )
        cardViewModelProvider = CardProfileVMFactory(
            appInstance,
            configuratorProvider,
            consumerInteractorProvider,
            authInteractorProvider,
            0
        )
        val ordersClientFactory = ClientFactory(networkModule, retrofitProvider, 2)
        val ordersApiFactory = OrderApiFactory(networkModule, retrofitProvider, 1)
        ordersInteractorProvider = dagger.internal.b_2.a(
            OrdersInteractorFactory(
                interactorsModule,
                apiModule,
                ordersClientFactory,
                ordersApiFactory,
                uployalDatabaseProvider,
                pagingKeysDataStoreProvider
            )
        )
        ordersViewModelProvider = ChainsViewModelFactory(appInstance, ordersInteractorProvider, authInteractorProvider, 1)
        preOrdersViewModelProvider =
            MapViewModelFactory(appInstance, ordersInteractorProvider, authInteractorProvider, 2)
        otherViewModelProvider = AuthenticationFragmentVMFactory(
            appInstance,
            authInteractorProvider,
            consumerInteractorProvider,
            businessDataStoreProvider,
            configuratorProvider,
            networkStatusTrackerProvider,
            1
        )
        profileViewModelProvider = CardProfileVMFactory(
            appInstance,
            shopsInteractorProvider,
            consumerInteractorProvider,
            networkStatusTrackerProvider,
            1
        )
        deleteAccountViewModelProvider =
            MapViewModelFactory(appInstance, authInteractorProvider, signInModuleProvider, 1)
        // This is the two-argument ConfigFactory, with the app and the consumer interactor. The
        // configurator at 299 comes from the three-argument form.
        ranksViewModelProvider = ConfigFactory(appInstance, consumerInteractorProvider)
        val historyApiFactory = ApiFactory(networkModule, retrofitProvider, 2)
        // BookingHistoryFeedbackFactory fills three roles in this file: the history interactor
        // here, the bookings interactor at 568, and the feedback view model at 588.
        historyInteractorProvider = dagger.internal.b_2.a(
            BookingHistoryFeedbackFactory(
                interactorsModule,
                apiModule,
                historyApiFactory,
                uployalDatabaseProvider,
                eventsCenterProvider,
                1
            )
        )
        transactionsViewModelProvider = BookingFragmentVmFactory(
            appInstance,
            configuratorProvider,
            historyInteractorProvider,
            consumerInteractorProvider,
            1
        )
        notificationsViewModelProvider = NotificationsHistoryViewModelFactory(
            appInstance,
            historyInteractorProvider,
            configuratorProvider,
            shopsInteractorProvider,
            networkStatusTrackerProvider
        )
        mapViewModelProvider = MapViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 0)
        shopsViewModelProvider = ShopsViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 0)
        val bookingsApiFactory = ServiceFactory(networkModule, retrofitProvider, 1)
        bookingsInteractorProvider = dagger.internal.b_2.a(
            BookingHistoryFeedbackFactory(
                interactorsModule,
                apiModule,
                bookingsApiFactory,
                uployalDatabaseProvider,
                pagingKeysDataStoreProvider,
                0
            )
        )
        bookViewModelProvider = BookingFragmentVmFactory(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            bookingsInteractorProvider,
            0
        )
        bookingsViewModelProvider = BookingsFragmentVMFactory(appInstance, bookingsInteractorProvider, 0)
        // formDependencyFactory comes from uiModule. The feedback, sign-up and loyalty-card view
        // models share it.
        val uiConfigProviders = ConfigProviders(uiModule, 1)
        formDependencyFactory = FactoryProviders(uiConfigProviders, 1)
        feedbackViewModelProvider = BookingHistoryFeedbackFactory(
            appInstance,
            signInModuleProvider,
            consumerInteractorProvider,
            formDependencyFactory,
            networkStatusTrackerProvider
        )
        inviteViewModelProvider = SocialProjectInviteFactory(
            appInstance,
            consumerInteractorProvider,
            configuratorProvider,
            networkStatusTrackerProvider
        )
        cartViewModelProvider = CartFragmentVMFactory(
            appInstance,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider
        )
        personalInfoViewModelProvider =
            PersonalInfoDialogVMFactory(appInstance, consumerInteractorProvider, networkStatusTrackerProvider)
        val socialProjectsApiFactory = CatalogApiFactory(networkModule, retrofitProvider, 1)
        socialProjectsInteractorProvider = dagger.internal.b_2.a(
            SocialProjectInviteFactory(interactorsModule, apiModule, socialProjectsApiFactory, uployalDatabaseProvider)
        )
        // ContextFactory is reused here for SocialProjectsListFragmentVM, with the app and the
        // social-projects interactor. The other uses are context and data-store bindings.
        socialProjectsViewModelProvider = ContextFactory(appInstance, socialProjectsInteractorProvider)
        // View models created without runtime arguments
        val viewModelProviders: dagger.internal.a_2.a_3<Class<*>, Any> = dagger.internal.f_2.a_2()
        // Only view models whose factories need no runtime argument go here. Those that need one
        // go into the map at 658 or the one at 827. This list holds 28 entries, keyed by
        // view-model class.
        viewModelProviders.a(SplashFragmentVM::class.java, splashViewModelProvider)
        viewModelProviders.a(AuthenticationFragmentVM::class.java, authenticationViewModelProvider)
        viewModelProviders.a(MainActivityVM::class.java, mainViewModelProvider)
        viewModelProviders.a(HomeFragmentVM::class.java, homeViewModelProvider)
        viewModelProviders.a(ChainsFragmentVM::class.java, chainsViewModelProvider)
        viewModelProviders.a(ShopSelectorFragmentVM::class.java, shopSelectorViewModelProvider)
        viewModelProviders.a(NoveltyOffersFragmentVM::class.java, noveltyViewModelProvider)
        viewModelProviders.a(PromotionsFragmentVM::class.java, promotionsViewModelProvider)
        viewModelProviders.a(CouponsFragmentVM::class.java, couponsViewModelProvider)
        viewModelProviders.a(RubricsFragmentVM::class.java, rubricsViewModelProvider)
        viewModelProviders.a(CardFragmentVM::class.java, cardViewModelProvider)
        viewModelProviders.a(OrdersFragmentVM::class.java, ordersViewModelProvider)
        viewModelProviders.a(PreOrdersFragmentVM::class.java, preOrdersViewModelProvider)
        viewModelProviders.a(OtherFragmentVM::class.java, otherViewModelProvider)
        viewModelProviders.a(ProfileFragmentVM::class.java, profileViewModelProvider)
        viewModelProviders.a(DeleteAccountSecondStepFragmentVM::class.java, deleteAccountViewModelProvider)
        viewModelProviders.a(RanksFragmentVM::class.java, ranksViewModelProvider)
        viewModelProviders.a(TransactionsHistoryFragmentVM::class.java, transactionsViewModelProvider)
        viewModelProviders.a(NotificationsHistoryFragmentVM::class.java, notificationsViewModelProvider)
        viewModelProviders.a(MapFragmentVM::class.java, mapViewModelProvider)
        viewModelProviders.a(ShopsFragmentVM::class.java, shopsViewModelProvider)
        viewModelProviders.a(BookFragmentVM::class.java, bookViewModelProvider)
        viewModelProviders.a(BookingsFragmentVM::class.java, bookingsViewModelProvider)
        viewModelProviders.a(FeedbackFragmentVM::class.java, feedbackViewModelProvider)
        viewModelProviders.a(InviteFragmentVM::class.java, inviteViewModelProvider)
        viewModelProviders.a(CartFragmentVM::class.java, cartViewModelProvider)
        viewModelProviders.a(PersonalInfoDialogVM::class.java, personalInfoViewModelProvider)
        viewModelProviders.a(SocialProjectsListFragmentVM::class.java, socialProjectsViewModelProvider)
        // The map is created after the last entry. A view model registered below this line would
        // be missing from viewModelFactoryProvider and from the assisted factory at 852.
        viewModelProvidersMap = dagger.internal.f_2(viewModelProviders.a)
        viewModelFactoryProvider = dagger.internal.b_2.a(FactoryProviders(viewModelProvidersMap, 0))
        // ArticleDependencies is reused at 770 with the news-feed inputs for ArticleFragmentVM.
        // This instance serves the rubric offers view model.
        val rubricOffersDependencies = ArticleDependencies(
            appInstance,
            offersInteractorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            businessDataStoreProvider
        )
        rubricOffersViewModelProvider = dagger.internal.d.a(ChainInfoViewModelFactory(rubricOffersDependencies, 1))
        // WorkerDependencies is built with three different argument orders in this file: the
        // configurator first at 351, the app first here, and the app last at 809. Each order is
        // tied to the factory that reads it.
        val shopInfoDependencies = WorkerDependencies(appInstance, configuratorProvider, shopsInteractorProvider)
        shopInfoViewModelProvider = dagger.internal.d.a(ShopInfoViewModelFactory(shopInfoDependencies))
        // This is a separate bundle with the same inputs as shopInfoDependencies. Each assisted
        // factory gets its own instance.
        val chainInfoDependencies = WorkerDependencies(appInstance, configuratorProvider, shopsInteractorProvider)
        chainInfoViewModelProvider = dagger.internal.d.a(ChainInfoViewModelFactory(chainInfoDependencies, 0))
        // RubricOffersFragmentVM, ShopInfoFragmentVM and ChainInfoFragmentVM appear only in this
        // map, not in the 28-entry map or the 23-entry map. Putting the same key twice replaces
        // the earlier entry.
        val assistedFactoriesByClass = InteractorsModule.newLinkedHashMap(3)
        assistedFactoriesByClass.put(
            RubricOffersFragmentVM::class.java,
            rubricOffersViewModelProvider ?: throw NullPointerException("provider")
        )
        assistedFactoriesByClass.put(
            ShopInfoFragmentVM::class.java,
            shopInfoViewModelProvider ?: throw NullPointerException("provider")
        )
        assistedFactoriesByClass.put(
            ChainInfoFragmentVM::class.java,
            chainInfoViewModelProvider ?: throw NullPointerException("provider")
        )
        assistedViewModelFactories = dagger.internal.e_2(assistedFactoriesByClass)
        // Analytics comes from the shared InstanceHolder.INSTANCE factory. The sign-in bundle on
        // the next line is the first to take it, so it must be assigned before that.
        analyticsProvider = dagger.internal.b_2.a(AnalyticsFactory.InstanceHolder.INSTANCE)
        val signInDependencies = SignInDependencies(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            authInteractorProvider,
            consumerInteractorProvider,
            signInModuleProvider,
            analyticsProvider,
            networkStatusTrackerProvider
        )
        signInViewModelProvider = dagger.internal.d.a(SignInViewModelInitializer(signInDependencies, 0))
        val signUpFactory = SignUpFragmentVMFactory(
            appInstance,
            configuratorProvider,
            consumerInteractorProvider,
            authInteractorProvider,
            shopsInteractorProvider,
            signInModuleProvider,
            analyticsProvider,
            formDependencyFactory,
            networkStatusTrackerProvider
        )
        // SignInViewModelInitializer is reused for sign-up and search offers with other bundles,
        // so the bundle passed in decides which view model each instance serves.
        signUpViewModelProvider = dagger.internal.d.a(SignInViewModelInitializer(signUpFactory, 1))
        val loyaltyCardDependencies = LoyaltyCardDependencies(
            appInstance,
            configuratorProvider,
            consumerInteractorProvider,
            authInteractorProvider,
            analyticsProvider,
            formDependencyFactory,
            networkStatusTrackerProvider
        )
        signUpLoyaltyViewModelProvider =
            dagger.internal.d.a(LoyaltyCardViewModelInitializer(loyaltyCardDependencies, 0))
        val chainDependencies = com.bumptech.glide.load.resource.bitmap.b_2(appInstance, shopsInteractorProvider)
        chainViewModelProvider = dagger.internal.d.a(LoyaltyCardViewModelInitializer(chainDependencies, 1))
        val promotionDependencies = SignInDependencies(
            appInstance,
            cartInteractorProvider,
            configuratorProvider,
            shopsInteractorProvider,
            offersInteractorProvider,
            promotionsInteractorProvider,
            businessDataStoreProvider,
            analyticsProvider
        )
        promotionViewModelProvider = dagger.internal.d.a(PromotionViewModelFactory(promotionDependencies))
        val couponDependencies = BookingViewModelDependencies(
            appInstance,
            couponsInteractorProvider,
            consumerInteractorProvider,
            configuratorProvider
        )
        couponViewModelProvider = dagger.internal.d.a(OrderingViewModelFactory(couponDependencies, 1))
        val offerFactory = OfferViewModelFactory(
            appInstance,
            cartInteractorProvider,
            shopsInteractorProvider,
            offersInteractorProvider,
            consumerInteractorProvider,
            businessDataStoreProvider,
            analyticsProvider,
            configuratorProvider,
            networkStatusTrackerProvider
        )
        offerViewModelProvider = dagger.internal.d.a(OrderingViewModelFactory(offerFactory, 2))
        val searchOffersFactory = SearchOffersViewModelFactory(
            appInstance,
            offersInteractorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            analyticsProvider
        )
        searchOffersViewModelProvider = dagger.internal.d.a(SignInViewModelInitializer(searchOffersFactory, 2))
        val orderDependencies = BookingViewModelDependencies(
            appInstance,
            ordersInteractorProvider,
            configuratorProvider,
            businessDataStoreProvider
        )
        orderViewModelProvider = dagger.internal.d.a(OrderingViewModelFactory(orderDependencies, 3))
        val orderRateDependencies = com.google.android.gms.internal.measurement.k3_2(
            appInstance,
            ordersInteractorProvider,
            configuratorProvider,
            networkStatusTrackerProvider
        )
        orderRateViewModelProvider = dagger.internal.d.a(CitiesFilterViewModelFactory(orderRateDependencies, 1))
        val preOrderDependencies = PreOrderDependencies(appInstance, ordersInteractorProvider, configuratorProvider)
        preOrderViewModelProvider = dagger.internal.d.a(OrderingViewModelFactory(preOrderDependencies, 4))
        val newsFeedDependencies = CitySelectorDependencies(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            newsFeedInteractorProvider
        )
        newsFeedViewModelProvider = dagger.internal.d.a(LoyaltyCardViewModelInitializer(newsFeedDependencies, 3))
        val articleDependencies = ArticleDependencies(
            appInstance,
            newsFeedInteractorProvider,
            analyticsProvider,
            networkStatusTrackerProvider,
            configuratorProvider
        )
        articleViewModelProvider = dagger.internal.d.a(ViewModelFactory(articleDependencies, 0))
        val shopDependencies = PreOrderDependencies(appInstance, shopsInteractorProvider, configuratorProvider)
        shopViewModelProvider = dagger.internal.d.a(OrderingViewModelFactory(shopDependencies, 5))
        val citiesFilterDependencies =
            androidx.compose.ui.input.pointer.f_2(appInstance, 9, shopsInteractorProvider)
        citiesFilterViewModelProvider =
            dagger.internal.d.a(CitiesFilterViewModelFactory(citiesFilterDependencies, 0))
        val bookingDependencies = BookingViewModelDependencies(
            appInstance,
            bookingsInteractorProvider,
            networkStatusTrackerProvider,
            configuratorProvider
        )
        bookingViewModelProvider = dagger.internal.d.a(ViewModelFactory(bookingDependencies, 1))
        val orderingDependencies = OrderingDependencies(
            appInstance,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            ordersInteractorProvider,
            businessDataStoreProvider,
            analyticsProvider
        )
        orderingViewModelProvider = dagger.internal.d.a(OrderingViewModelFactory(orderingDependencies, 0))
        val socialProjectDetailDependencies =
            TokenWorkerDependencies(appInstance, socialProjectsInteractorProvider)
        socialProjectDetailViewModelProvider =
            dagger.internal.d.a(OrderingViewModelFactory(socialProjectDetailDependencies, 7))
        val toParticipateDependencies =
            WorkerDependencies(appInstance, consumerInteractorProvider, socialProjectsInteractorProvider)
        toParticipateViewModelProvider =
            dagger.internal.d.a(LoyaltyCardViewModelInitializer(toParticipateDependencies, 4))
        val rewardRegularDependencies =
            WorkerDependencies(shopsInteractorProvider, configuratorProvider, appInstance)
        rewardRegularViewModelProvider = dagger.internal.d.a(ViewModelFactory(rewardRegularDependencies, 3))
        val happyHoursDependencies = WorkerDependencies(shopsInteractorProvider, configuratorProvider, appInstance)
        happyHoursViewModelProvider = dagger.internal.d.a(ViewModelFactory(happyHoursDependencies, 2))
        val rewardReceiptDependencies =
            PreOrderDependencies(shopsInteractorProvider, configuratorProvider, appInstance)
        rewardReceiptViewModelProvider =
            dagger.internal.d.a(OrderingViewModelFactory(rewardReceiptDependencies, 6))
        val citySelectorDependencies = CitySelectorDependencies(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            consumerInteractorProvider
        )
        citySelectorViewModelProvider =
            dagger.internal.d.a(LoyaltyCardViewModelInitializer(citySelectorDependencies, 2))
        // View models created with runtime arguments
        val assistedProviders: dagger.internal.a_2.a_3<Class<*>, Any> = dagger.internal.e_2.a_2(23)
        assistedProviders.a(SignInFragmentVM::class.java, signInViewModelProvider)
        assistedProviders.a(SignUpFragmentVM::class.java, signUpViewModelProvider)
        assistedProviders.a(SignUpByLoyaltyCardFragmentVM::class.java, signUpLoyaltyViewModelProvider)
        assistedProviders.a(ChainFragmentVM::class.java, chainViewModelProvider)
        assistedProviders.a(PromotionFragmentVM::class.java, promotionViewModelProvider)
        assistedProviders.a(CouponFragmentVM::class.java, couponViewModelProvider)
        assistedProviders.a(OfferFragmentVM::class.java, offerViewModelProvider)
        assistedProviders.a(SearchOffersFragmentVM::class.java, searchOffersViewModelProvider)
        assistedProviders.a(OrderFragmentVM::class.java, orderViewModelProvider)
        assistedProviders.a(OrderRateFragmentVM::class.java, orderRateViewModelProvider)
        assistedProviders.a(PreOrderFragmentVM::class.java, preOrderViewModelProvider)
        assistedProviders.a(NewsFeedFragmentVM::class.java, newsFeedViewModelProvider)
        assistedProviders.a(ArticleFragmentVM::class.java, articleViewModelProvider)
        assistedProviders.a(ShopFragmentVM::class.java, shopViewModelProvider)
        assistedProviders.a(CitiesFilterFragmentVM::class.java, citiesFilterViewModelProvider)
        assistedProviders.a(BookingFragmentVM::class.java, bookingViewModelProvider)
        assistedProviders.a(OrderingFragmentVM::class.java, orderingViewModelProvider)
        assistedProviders.a(SocialProjectDetailFragmentVM::class.java, socialProjectDetailViewModelProvider)
        assistedProviders.a(ToParticipateInSocialProjectFragmentVM::class.java, toParticipateViewModelProvider)
        assistedProviders.a(ShopRewardRegularBottomSheetDialogVM::class.java, rewardRegularViewModelProvider)
        assistedProviders.a(ShopHappyHoursBottomSheetDialogVM::class.java, happyHoursViewModelProvider)
        assistedProviders.a(ShopRewardReceiptBottomSheetDialogVM::class.java, rewardReceiptViewModelProvider)
        assistedProviders.a(CitySelectorFragmentVM::class.java, citySelectorViewModelProvider)
        val assistedFactories = dagger.internal.e_2(assistedProviders.a)
        // This factory receives all three maps: plain view models, the three at 658, and the 23
        // above. A view-model class missing from all three has no factory here.
        val assistedViewModelFactoryProvider =
            AssistedViewModelFactoryProvider(viewModelProvidersMap, assistedViewModelFactories, assistedFactories)
        val assistedFactoryProvider: DependencyProvider<AssistedViewModelFactory> = assistedViewModelFactoryProvider
        // Cache the factory once unless the provider already caches its instance
        savedStateViewModelFactoryProvider =
            if (assistedFactoryProvider !is dagger.internal.g_2<*> && assistedFactoryProvider !is dagger.internal.b_2<*>)
                dagger.internal.g_2(assistedViewModelFactoryProvider) else assistedFactoryProvider
        // No other binding in this component takes these two providers, so their position at the
        // end of init does not matter.
        preferencesDataStoreProvider = dagger.internal.b_2.a(StoreFactory(dataStoreModule, contextProvider, 1))
        appUpdateProvider = dagger.internal.b_2.a(StorageFactory(appModule, contextProvider, 0))
    }

    /**
     * Only NotificationsService, ConsumerReceiver, AuthActivity and MainActivity get injector
     * factories, keyed by class. Each call rebuilds the map and replaces app.androidInjector.
     */
    override fun inject(app: App) {
        val injectorFactories =
            androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2(4, 13)
        injectorFactories.o(NotificationsService::class.java, notificationsInjectorFactory)
        injectorFactories.o(ConsumerReceiver::class.java, consumerReceiverInjectorFactory)
        injectorFactories.o(AuthActivity::class.java, authActivityInjectorFactory)
        injectorFactories.o(MainActivity::class.java, mainActivityInjectorFactory)
        val injectorFactoriesByClass = injectorFactories.i()
        // The string-keyed map is empty. Dagger's DispatchingAndroidInjector throws
        // IllegalArgumentException when asked to inject a class with no factory registered, so any
        // other Android component must be added above first.
        app.androidInjector = DispatchingAndroidInjector(injectorFactoriesByClass, Collections.emptyMap())
    }

    /**
     * This returns whatever workerFactoryProvider yields on each call. The worker map behind it
     * was fixed when init ran.
     */
    override fun workerFactory(): AppWorkerFactory {
        return workerFactoryProvider.get()
    }

    override fun authInteractor(): AuthInteractor {
        return authInteractorProvider.get()
    }

    companion object {
        @JvmStatic
        fun createOffersAdapter(component: DaggerAppComponent): OffersAdapter {
            val configurator = component.configuratorProvider.get()
            val consumerInteractor = component.consumerInteractorProvider.get()
            val shopsInteractor = component.shopsInteractorProvider.get()
            return OffersAdapter(configurator, consumerInteractor, shopsInteractor)
        }
    }
}

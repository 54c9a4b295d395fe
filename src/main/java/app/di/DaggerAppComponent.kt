/*
 * Assembles the app's object graph by hand in the manner of a Dagger component. The constructor
 * creates every provider in dependency order: first the App and its Context, then data stores, the
 * database and a single Retrofit, then interactors, worker factories and view-model factories.
 * Shared objects are wrapped with cached (DoubleCheck), so each component holds one instance of
 * them, while API factories and no-argument view-model factories are stored as plain factories.
 * View-model providers are collected into class-keyed maps, and these feed one
 * AssistedViewModelFactory. inject, workerFactory, authInteractor and createOffersAdapter all read
 * the provider fields that the constructor filled.
 */
package app.di

import analytics.Analytics
import api.FavoriteOfferApi
import api.FeedbackApi
import api.OfferApi
import api.ProfileApi
import api.ShopApi
import com.google.gson.Gson
import config.AppBuildConfig
import dagger.android.AndroidInjector
import errors.ErrorsMapper
import ua.com.wl.utils.InputValidator
import app.di.PersonalInfoProvider as NotificationsInjectorFactory
import app.di.OrderProvider as ConsumerReceiverInjectorFactory
import app.di.CartProvider as AuthActivityInjectorFactory
import app.di.MainActivityFactoryProvider as MainActivityInjectorFactory
import android.content.Context
import appmodule.AppModule
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.MapBuilder
import dagger.internal.MapProviderFactory
import dagger.internal.SingleCheck
import datastore.DataStoreModule
import events.AppEvent as Event
import factories.AppWorkerFactory
import factories.AssistedViewModelFactory
import factories.AssistedViewModelFactoryProvider
import factories.FactoryProviders
import factories.ViewModelProviderFactory
import javax.inject.Provider as DependencyProvider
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
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.presentation.receivers.ConsumerReceiver
import ua.com.wl.presentation.screens.article.ArticleDependencies
import ua.com.wl.presentation.screens.chain.ChainDependencies
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersDependencies
import ua.com.wl.presentation.screens.order.rate.OrderRateDependencies
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoDependencies
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateDependencies
import ua.com.wl.data.workers.SocialProjectDetailDependencies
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
 * The constructor receives every module and the App, but only networkModule, adaptersModule and
 * uiModule are kept in fields; the rest are read only while init runs. servicesModule and
 * interactorsModule share the InteractorsModule type, and adaptersModule and uiModule share
 * PresentationModule, so passing two arguments of the same type in swapped order still compiles.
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
    /**
     * Refers to this same component, so code holding the field reaches the same provider fields.
     */
    @JvmField val selfComponent: DaggerAppComponent = this
    /**
     * Kept after construction together with the two PresentationModule fields; the other modules
     * are consumed inside init.
     */
    @JvmField val networkModule: NetworkModule
    @JvmField val adaptersModule: PresentationModule
    @JvmField val uiModule: PresentationModule
    /**
     * Each of the four injector factories is given the component itself; inject registers them
     * keyed by NotificationsService, ConsumerReceiver, AuthActivity and MainActivity.
     */
    @JvmField var notificationsInjectorFactory: NotificationsInjectorFactory
    @JvmField var consumerReceiverInjectorFactory: ConsumerReceiverInjectorFactory
    @JvmField var authActivityInjectorFactory: AuthActivityInjectorFactory
    @JvmField var mainActivityInjectorFactory: MainActivityInjectorFactory
    /**
     * Wraps the App passed to the constructor; every consumer of App in the graph receives this
     * one factory, whether directly or through typed.
     */
    @JvmField var appInstance: InstanceFactory<App>
    /**
     * Cached, so the Context derived from appModule and the App is computed once and then shared
     * by the configurator, every data store, both database providers, the trackers and the app
     * update provider.
     */
    @JvmField var contextProvider: DependencyProvider<Context>
    /**
     * The configurator comes from the shared Context; most view-model factories and dependency
     * objects below take this provider, so they all see its one cached value.
     */
    @JvmField var configuratorProvider: DependencyProvider<Configurator>
    /**
     * retrofitModule and apiModule are plain factories with no cached wrapper, so any reuse of
     * their results is left to their own classes; apiModule is built over retrofitModule, not over
     * retrofitProvider.
     */
    @JvmField var retrofitModule: CommonProviders
    @JvmField var apiModule: ServiceFactory
    /**
     * One cached EventsCenter goes to the shops, consumer, auth, news feed, offers and history
     * interactors, so all six hold the same instance.
     */
    @JvmField var eventsCenterProvider: DependencyProvider<EventsCenter<Event>>
    /**
     * The auth data store is cached over the shared Context and read by the auth interceptor, the
     * auth interactor, the Firebase token worker factory and the splash view model.
     */
    @JvmField var authDataStoreProvider: DependencyProvider<AuthDataStore>
    /**
     * Holds the type imported as AuthApi; it is built from the configurator and the auth data
     * store and is passed into the Retrofit dependencies, so it must exist before
     * retrofitProvider.
     */
    @JvmField var authApiProvider: DependencyProvider<AuthApi>
    /**
     * The single cached Retrofit. Every per-API factory assigned after it is built over this
     * provider, so they all share one Retrofit configuration.
     */
    @JvmField var retrofitProvider: DependencyProvider<Retrofit>
    /**
     * API factories over retrofitProvider are left uncached. Classes such as ApiFactory are used
     * several times with a different trailing integer, and that integer is handled inside those
     * classes.
     */
    @JvmField var shopsApiFactory: ApiFactory
    /**
     * The database is cached over the shared Context and passed to most interactors (all but
     * coupons and promotions); cacheDatabaseProvider is a second provider of the same type.
     */
    @JvmField var uployalDatabaseProvider: DependencyProvider<UployalDatabase>
    /**
     * The paging keys store is shared by the shops, auth, offers, orders and bookings interactors.
     */
    @JvmField var pagingKeysDataStoreProvider: DependencyProvider<PagingKeysDataStore>
    /**
     * The cached shops interactor is one object across the worker factories, most view models and
     * createOffersAdapter.
     */
    @JvmField var shopsInteractorProvider: DependencyProvider<ShopsInteractor>
    @JvmField var apiServiceModule: RemoteApiFactory
    /**
     * A second factory built over the same Retrofit; the consumer interactor receives apiModule,
     * apiServiceModule and apiServiceModule2 together.
     */
    @JvmField var apiServiceModule2: ClientFactory
    /**
     * The business data store is cached over the shared Context and goes to the consumer and auth
     * interactors as well as to several view models and dependency objects.
     */
    @JvmField var businessDataStoreProvider: DependencyProvider<BusinessDataStore>
    /**
     * Every later user reads this one cached consumer interactor, createOffersAdapter included.
     */
    @JvmField var consumerInteractorProvider: DependencyProvider<ConsumerInteractor>
    /**
     * The worker factories are created eagerly and wrapped in InstanceFactory, so each get returns
     * that same object. Their dependency objects are built from provider fields rather than from
     * resolved interactors.
     */
    @JvmField var consumerSyncWorkerProvider: Factory<ConsumerWorkerFactory>
    @JvmField var firebaseTokenWorkerProvider: Factory<FirebaseTokenWorkerFactory>
    /**
     * The cached auth interactor; authInteractor() and every view model that takes it share this
     * instance.
     */
    @JvmField var authInteractorProvider: DependencyProvider<AuthInteractor>
    /**
     * Depends on authInteractorProvider, so in init it can be built only after the auth
     * interactor.
     */
    @JvmField var refreshTokenWorkerProvider: Factory<RefreshTokenWorkerFactory>
    /**
     * The cached AppWorkerFactory, built over the three-entry worker map; workerFactory() returns
     * its single instance.
     */
    @JvmField var workerFactoryProvider: DependencyProvider<AppWorkerFactory>
    /**
     * Declared by its alias WorkScheduler and built from servicesModule and the Context; the
     * splash view model is the only consumer in this component.
     */
    @JvmField var workManagerProvider: DependencyProvider<WorkScheduler>
    /**
     * The network status tracker is cached over the Context and handed to many view models, so
     * they all observe one tracker.
     */
    @JvmField var networkStatusTrackerProvider: DependencyProvider<NetworkStatusTracker>
    /**
     * View-model factories like this one are stored uncached and placed into
     * viewModelProvidersMap. Factory classes are reused across unrelated screens with different
     * arguments, so the class name does not tell which view model a field builds; the map key in
     * init does.
     */
    @JvmField var splashViewModelProvider: SplashFragmentVMFactory
    /**
     * Built from the configurator rather than from a module; shared by the authentication,
     * delete-account, feedback, sign-in and sign-up view models.
     */
    @JvmField var signInModuleProvider: ConfigProviders
    @JvmField var authenticationViewModelProvider: AuthenticationFragmentVMFactory
    /**
     * The cached cart interactor, built from interactorsModule, apiModule and the shared database.
     */
    @JvmField var cartInteractorProvider: DependencyProvider<CartInteractor>
    @JvmField var mainViewModelProvider: MainProvidesFactory
    @JvmField var couponsInteractorProvider: DependencyProvider<CouponsInteractor>
    @JvmField var newsFeedInteractorProvider: DependencyProvider<NewsFeedInteractor>
    @JvmField var promotionsInteractorProvider: DependencyProvider<PromotionsInteractor>
    @JvmField var offersApiModule: ServiceFactory
    @JvmField var offersApiModule2: RemoteApiFactory
    /**
     * A second cached provider of UployalDatabase, built by ConfigFactory from databaseModule. As
     * a separate DoubleCheck it keeps its own cached value apart from uployalDatabaseProvider, and
     * only the offers interactor receives it.
     */
    @JvmField var cacheDatabaseProvider: DependencyProvider<UployalDatabase>
    /**
     * The offers interactor is the only interactor that receives both database providers.
     */
    @JvmField var offersInteractorProvider: DependencyProvider<OffersInteractor>
    /**
     * The home screen factory has the widest input list of the no-argument view models: eleven
     * providers, covering coupons, news feed, promotions, offers, cart, shops, consumer, auth and
     * the business store.
     */
    @JvmField var homeViewModelProvider: HomeFragmentVM_Factory
    @JvmField var chainsViewModelProvider: ChainsViewModelFactory
    @JvmField var shopSelectorViewModelProvider: ShopsViewModelFactory
    @JvmField var noveltyViewModelProvider: MainProvidesFactory
    @JvmField var promotionsViewModelProvider: BookingFragmentVmFactory
    @JvmField var couponsViewModelProvider: BookingsFragmentVMFactory
    @JvmField var rubricsViewModelProvider: OffersRubricsFactory
    @JvmField var cardViewModelProvider: CardProfileVMFactory
    /**
     * The cached orders interactor; it is shared by the orders, pre-orders, order, order-rate,
     * pre-order and ordering screens.
     */
    @JvmField var ordersInteractorProvider: DependencyProvider<OrdersInteractor>
    @JvmField var ordersViewModelProvider: ChainsViewModelFactory
    @JvmField var preOrdersViewModelProvider: MapViewModelFactory
    @JvmField var otherViewModelProvider: AuthenticationFragmentVMFactory
    @JvmField var profileViewModelProvider: CardProfileVMFactory
    @JvmField var deleteAccountViewModelProvider: MapViewModelFactory
    @JvmField var ranksViewModelProvider: ConfigFactory
    /**
     * The cached history interactor; it backs both the transactions and the notifications history
     * view models.
     */
    @JvmField var historyInteractorProvider: DependencyProvider<HistoryInteractor>
    @JvmField var transactionsViewModelProvider: BookingFragmentVmFactory
    @JvmField var notificationsViewModelProvider: NotificationsHistoryViewModelFactory
    @JvmField var mapViewModelProvider: MapViewModelFactory
    @JvmField var shopsViewModelProvider: ShopsViewModelFactory
    /**
     * The cached bookings interactor; it backs the book, bookings and booking screens.
     */
    @JvmField var bookingsInteractorProvider: DependencyProvider<BookingsInteractor>
    @JvmField var bookViewModelProvider: BookingFragmentVmFactory
    @JvmField var bookingsViewModelProvider: BookingsFragmentVMFactory
    /**
     * Built from uiModule's config providers and shared by the feedback, sign-up and loyalty-card
     * sign-up view models.
     */
    @JvmField var formDependencyFactory: FactoryProviders
    @JvmField var feedbackViewModelProvider: BookingHistoryFeedbackFactory
    @JvmField var inviteViewModelProvider: SocialProjectInviteFactory
    @JvmField var cartViewModelProvider: CartFragmentVMFactory
    @JvmField var personalInfoViewModelProvider: PersonalInfoDialogVMFactory
    /**
     * The cached social projects interactor; it is used by the list, detail and to-participate
     * screens.
     */
    @JvmField var socialProjectsInteractorProvider: DependencyProvider<SocialProjectsInteractor>
    @JvmField var socialProjectsViewModelProvider: ContextFactory
    /**
     * A class-keyed map of the 28 providers for view models that need no runtime arguments. It is
     * read both by viewModelFactoryProvider and by the combined assisted factory, so an entry
     * added in init reaches both.
     */
    @JvmField var viewModelProvidersMap: MapProviderFactory<Class<*>, Any>
    /**
     * A cached ViewModelProviderFactory built over viewModelProvidersMap.
     */
    @JvmField var viewModelFactoryProvider: DependencyProvider<ViewModelProviderFactory>
    /**
     * Rubric offers and chain info both use ChainInfoViewModelFactory; they differ only in their
     * dependency objects and trailing integer.
     */
    @JvmField var rubricOffersViewModelProvider: Factory<ChainInfoViewModelFactory>
    @JvmField var shopInfoViewModelProvider: Factory<ShopInfoViewModelFactory>
    @JvmField var chainInfoViewModelProvider: Factory<ChainInfoViewModelFactory>
    /**
     * A three-entry map (rubric offers, shop info and chain info) held as one fixed instance; it
     * is passed to the combined factory alongside the two provider maps.
     */
    @JvmField var assistedViewModelFactories: Factory<out Map<Class<*>, Any>>
    /**
     * Cached over a shared holder instance. It must be assigned before the sign-in, sign-up,
     * loyalty, promotion, offer, search, article and ordering dependency objects, because each of
     * them takes it.
     */
    @JvmField var analyticsProvider: DependencyProvider<Analytics>
    /**
     * Factories for view models that need runtime arguments are each wrapped in InstanceFactory.
     * The map therefore serves one fixed factory object per screen, not a cached view model.
     */
    @JvmField var signInViewModelProvider: Factory<SignInViewModelInitializer>
    @JvmField var signUpViewModelProvider: Factory<SignInViewModelInitializer>
    @JvmField var signUpLoyaltyViewModelProvider: Factory<LoyaltyCardViewModelInitializer>
    @JvmField var chainViewModelProvider: Factory<LoyaltyCardViewModelInitializer>
    @JvmField var promotionViewModelProvider: Factory<PromotionViewModelFactory>
    @JvmField var couponViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var offerViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var searchOffersViewModelProvider: Factory<SignInViewModelInitializer>
    @JvmField var orderViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var orderRateViewModelProvider: Factory<CitiesFilterViewModelFactory>
    @JvmField var preOrderViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var newsFeedViewModelProvider: Factory<LoyaltyCardViewModelInitializer>
    @JvmField var articleViewModelProvider: Factory<ViewModelFactory>
    @JvmField var shopViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var citiesFilterViewModelProvider: Factory<CitiesFilterViewModelFactory>
    @JvmField var bookingViewModelProvider: Factory<ViewModelFactory>
    @JvmField var orderingViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var socialProjectDetailViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var toParticipateViewModelProvider: Factory<LoyaltyCardViewModelInitializer>
    @JvmField var rewardRegularViewModelProvider: Factory<ViewModelFactory>
    @JvmField var happyHoursViewModelProvider: Factory<ViewModelFactory>
    @JvmField var rewardReceiptViewModelProvider: Factory<OrderingViewModelFactory>
    @JvmField var citySelectorViewModelProvider: Factory<LoyaltyCardViewModelInitializer>
    /**
     * The one AssistedViewModelFactory that combines all three view-model maps, memoized with
     * SingleCheck.
     */
    @JvmField var viewModelFactory: DependencyProvider<AssistedViewModelFactory>
    /**
     * A cached WarnScheduleDataStore built from dataStoreModule and the Context.
     */
    @JvmField var workerStoreProvider: DependencyProvider<WarnScheduleDataStore>
    /**
     * A cached AppUpdateManager built from appModule and the shared Context.
     */
    @JvmField var appUpdateProvider: DependencyProvider<com.google.android.play.core.appupdate.AppUpdateManager>

    /**
     * Fields are assigned in dependency order. Kotlin rejects reading a property in init before it
     * is assigned, so each provider has to be created after every provider passed to it. Moving a
     * step above one of its inputs makes the code fail to compile.
     */
    init {
        this.networkModule = networkModule
        this.adaptersModule = adaptersModule
        this.uiModule = uiModule
        notificationsInjectorFactory = NotificationsInjectorFactory(this)
        consumerReceiverInjectorFactory = ConsumerReceiverInjectorFactory(this)
        authActivityInjectorFactory = AuthActivityInjectorFactory(this)
        mainActivityInjectorFactory = MainActivityInjectorFactory(this)
        appInstance = InstanceFactory.create(app) as InstanceFactory<App>
        // Context comes first because the configurator, the data stores, both database providers,
        // the trackers and the update manager are all derived from contextProvider.
        contextProvider = cached(ContextFactory(appModule, appInstance, 0))
        configuratorProvider = cached(ConfigFactory(appModule, contextProvider, 0))
        retrofitModule = CommonProviders(networkModule, 2)
        apiModule = ServiceFactory(networkModule, retrofitModule, 0)
        eventsCenterProvider = cached(EventsProviders(interactorsModule, 2))
        authDataStoreProvider = cached(ContextFactory(dataStoreModule, contextProvider, 1))
        // Needs the configurator and the auth data store, and is itself needed by the Retrofit
        // dependencies, so it sits between them.
        authApiProvider = cached(
            AuthCartFactory(networkModule, configuratorProvider, authDataStoreProvider, 0)
        )
        // These four locals exist only to assemble the Retrofit dependencies. No field holds them,
        // so nothing else in the component can reach them.
        val uiProviders = UiProviders(uiModule, 1)
        val clientFactory = ClientFactory(networkModule, uiProviders, 0)
        val uiCommonProviders = CommonProviders(uiModule, 3)
        val uiStoreFactory = StoreFactory(uiModule, contextProvider, 0)
        // MainProvidesFactory also builds the main and novelty view-model factories later, with
        // other inputs and trailing integers.
        val retrofitDependencies = MainProvidesFactory(
            networkModule,
            authApiProvider,
            clientFactory,
            uiCommonProviders,
            uiStoreFactory
        )
        // The class called BookingFragmentVmFactory produces the Retrofit here, which is another
        // case where the field type, not the class name, shows what is built. Caching it means
        // later API factories share one instance.
        retrofitProvider = cached(
            BookingFragmentVmFactory(networkModule, retrofitModule, configuratorProvider, retrofitDependencies)
        )
        shopsApiFactory = ApiFactory(networkModule, retrofitProvider, 3)
        uployalDatabaseProvider = cached(StorageFactory(databaseModule, contextProvider, 1))
        pagingKeysDataStoreProvider = cached(ApiFactory(dataStoreModule, contextProvider, 4))
        // Built after the paging keys store and the database because it takes both. apiModule and
        // shopsApiFactory go through typed to match the parameter types the interactor factory
        // declares.
        shopsInteractorProvider = cached(
            ShopsInteractorFactory(
                interactorsModule,
                typed(apiModule),
                eventsCenterProvider,
                typed(shopsApiFactory),
                uployalDatabaseProvider,
                pagingKeysDataStoreProvider
            )
        )
        apiServiceModule = RemoteApiFactory(networkModule, retrofitProvider, 0)
        apiServiceModule2 = ClientFactory(networkModule, retrofitProvider, 1)
        businessDataStoreProvider = cached(TrackerFactory(dataStoreModule, contextProvider, 1))
        // Receives the Context, three API factories, the database, the business store and the
        // events center; every one of these is assigned above.
        consumerInteractorProvider = cached(
            ConsumerInteractorFactory(
                interactorsModule,
                contextProvider,
                typed(apiModule),
                typed(apiServiceModule),
                typed(apiServiceModule2),
                uployalDatabaseProvider,
                businessDataStoreProvider,
                eventsCenterProvider
            )
        )
        // The worker factories take the shops and consumer interactors, so they are built after
        // those. Their dependency objects carry providers, so any interactor not yet requested is
        // created on its first get.
        consumerSyncWorkerProvider = InstanceFactory.create(
            ConsumerWorkerFactory(
                WorkerDependencies(configuratorProvider, shopsInteractorProvider, consumerInteractorProvider)
            )
        )
        firebaseTokenWorkerProvider = InstanceFactory.create(
            FirebaseTokenWorkerFactory(TokenWorkerDependencies(authDataStoreProvider, consumerInteractorProvider))
        )
        // A local API factory over the shared Retrofit; only the auth interactor uses it.
        val authApiFactory = ApiFactory(networkModule, retrofitProvider, 0)
        authInteractorProvider = cached(
            AuthInteractorFactory(
                interactorsModule,
                typed(apiModule),
                typed(authApiFactory),
                uployalDatabaseProvider,
                authDataStoreProvider,
                businessDataStoreProvider,
                pagingKeysDataStoreProvider,
                eventsCenterProvider
            )
        )
        // Unlike the other two worker factories, this one needs the auth interactor, which is why
        // it is built only here.
        refreshTokenWorkerProvider = InstanceFactory.create(
            RefreshTokenWorkerFactory(RefreshTokenDependencies(authInteractorProvider))
        )
        // Worker factories keyed by worker class
        val workerFactories = InteractorsModule.newLinkedHashMap<Class<*>, Any>(3)
        // Keys are worker classes. A second put with the same class would replace the earlier
        // factory, so each worker class appears exactly once.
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
        // Wrapping the finished map as a fixed instance means the worker factory sees exactly
        // these three entries.
        val workerFactoriesMap = InstanceFactory.create(workerFactories)
        workerFactoryProvider = cached(CommonProviders(workerFactoriesMap, 1))
        // Built from servicesModule, the only read of that constructor argument.
        workManagerProvider = cached(ContextFactory(servicesModule, contextProvider, 2))
        networkStatusTrackerProvider = cached(TrackerFactory(appModule, contextProvider, 0))
        // The splash factory takes seven providers, including the work scheduler, the auth data
        // store and the network tracker.
        splashViewModelProvider = SplashFragmentVMFactory(
            typed(appInstance),
            workManagerProvider,
            authDataStoreProvider,
            typed(authInteractorProvider),
            shopsInteractorProvider,
            consumerInteractorProvider,
            networkStatusTrackerProvider
        )
        signInModuleProvider = ConfigProviders(configuratorProvider, 2)
        // AuthenticationFragmentVMFactory is used again below for the Other screen with a
        // different argument list and trailing integer.
        authenticationViewModelProvider = AuthenticationFragmentVMFactory(
            appInstance,
            configuratorProvider,
            authInteractorProvider,
            shopsInteractorProvider,
            networkStatusTrackerProvider,
            signInModuleProvider,
            0
        )
        // The cart interactor receives apiModule without typed, unlike most other interactor
        // factories.
        cartInteractorProvider = cached(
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
        // Coupons and promotions share CouponsPromotionsFactory and differ by their API factory
        // and trailing integer; neither takes the database.
        val couponsApiFactory = OrderApiFactory(networkModule, retrofitProvider, 0)
        couponsInteractorProvider = cached(
            CouponsPromotionsFactory(interactorsModule, typed(apiModule), couponsApiFactory, 0)
        )
        // The news feed interactor takes the Context, the database and the events center in
        // addition to its two API factories.
        val newsFeedApiFactory = CatalogApiFactory(networkModule, retrofitProvider, 0)
        newsFeedInteractorProvider = cached(
            NewsFeedInteractorFactory(
                interactorsModule,
                contextProvider,
                typed(apiModule),
                typed(newsFeedApiFactory),
                uployalDatabaseProvider,
                eventsCenterProvider
            )
        )
        val promotionsApiFactory = ApiFactory(networkModule, retrofitProvider, 1)
        promotionsInteractorProvider = cached(
            CouponsPromotionsFactory(interactorsModule, typed(apiModule), promotionsApiFactory, 1)
        )
        // The offers interactor takes two more API factories over the shared Retrofit, besides
        // apiModule.
        offersApiModule = ServiceFactory(networkModule, retrofitProvider, 2)
        offersApiModule2 = RemoteApiFactory(networkModule, retrofitProvider, 1)
        // Both database providers come from databaseModule and the Context, but through different
        // factory classes and separate caches.
        cacheDatabaseProvider = cached(ConfigFactory(databaseModule, contextProvider, 1))
        offersInteractorProvider = cached(
            OffersRubricsFactory(
                interactorsModule,
                typed(contextProvider),
                typed(apiModule),
                typed(offersApiModule),
                typed(offersApiModule2),
                typed(uployalDatabaseProvider),
                typed(cacheDatabaseProvider),
                typed(pagingKeysDataStoreProvider),
                typed(eventsCenterProvider)
            )
        )
        // Every interactor it takes is assigned above; the home factory itself stays uncached.
        homeViewModelProvider = HomeFragmentVM_Factory(
            typed(appInstance),
            typed(couponsInteractorProvider),
            typed(newsFeedInteractorProvider),
            typed(promotionsInteractorProvider),
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            typed(offersInteractorProvider),
            consumerInteractorProvider,
            typed(authInteractorProvider),
            businessDataStoreProvider
        )
        // Chains and the shop selector are built from the same three providers but through
        // different factory classes.
        chainsViewModelProvider = ChainsViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 0)
        shopSelectorViewModelProvider =
            ShopsViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 1)
        // Same class as mainViewModelProvider; the offers interactor replaces the consumer
        // interactor in the arguments, and the trailing integer is 1.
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
        // BookingsFragmentVMFactory builds both the coupons and the bookings screen factories and
        // differs only in the interactor and trailing integer.
        couponsViewModelProvider = BookingsFragmentVMFactory(appInstance, couponsInteractorProvider, 1)
        // The rubrics factory passes all nine inputs through typed.
        rubricsViewModelProvider = OffersRubricsFactory(
            typed(appInstance),
            typed(configuratorProvider),
            typed(cartInteractorProvider),
            typed(shopsInteractorProvider),
            typed(offersInteractorProvider),
            typed(consumerInteractorProvider),
            typed(businessDataStoreProvider),
            typed(networkStatusTrackerProvider),
            typed(authInteractorProvider)
        )
        // CardProfileVMFactory is used again for the profile screen with another argument list.
        cardViewModelProvider = CardProfileVMFactory(
            appInstance,
            configuratorProvider,
            consumerInteractorProvider,
            authInteractorProvider,
            0
        )
        // Orders use their own client and API factories over the shared Retrofit.
        val ordersClientFactory = ClientFactory(networkModule, retrofitProvider, 2)
        val ordersApiFactory = OrderApiFactory(networkModule, retrofitProvider, 1)
        ordersInteractorProvider = cached(
            OrdersInteractorFactory(
                interactorsModule,
                typed(apiModule),
                typed(ordersClientFactory),
                typed(ordersApiFactory),
                uployalDatabaseProvider,
                pagingKeysDataStoreProvider
            )
        )
        // ChainsViewModelFactory and MapViewModelFactory are reused for the orders and pre-orders
        // screens. The key in viewModelProviders decides which screen each serves.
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
        // Delete account takes signInModuleProvider together with the auth interactor.
        deleteAccountViewModelProvider =
            MapViewModelFactory(appInstance, authInteractorProvider, signInModuleProvider, 1)
        // A two-argument ConfigFactory constructor, different from the three-argument one that
        // builds the configurator.
        ranksViewModelProvider = ConfigFactory(appInstance, consumerInteractorProvider)
        val historyApiFactory = ApiFactory(networkModule, retrofitProvider, 2)
        // BookingHistoryFeedbackFactory builds the history interactor here and the bookings
        // interactor below. A further constructor of the same class builds the feedback view-model
        // factory.
        historyInteractorProvider = cached(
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
        // The notifications history factory reads from the history interactor and also takes the
        // shops interactor and the network tracker.
        notificationsViewModelProvider = NotificationsHistoryViewModelFactory(
            typed(appInstance),
            typed(historyInteractorProvider),
            configuratorProvider,
            shopsInteractorProvider,
            networkStatusTrackerProvider
        )
        mapViewModelProvider = MapViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 0)
        shopsViewModelProvider = ShopsViewModelFactory(appInstance, configuratorProvider, shopsInteractorProvider, 0)
        // The bookings interactor takes the paging keys store where the history interactor took
        // the events center.
        val bookingsApiFactory = ServiceFactory(networkModule, retrofitProvider, 1)
        bookingsInteractorProvider = cached(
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
        // A local config provider from uiModule that exists only to build formDependencyFactory.
        val uiConfigProviders = ConfigProviders(uiModule, 1)
        formDependencyFactory = FactoryProviders(uiConfigProviders, 1)
        feedbackViewModelProvider = BookingHistoryFeedbackFactory(
            typed(appInstance),
            typed(signInModuleProvider),
            consumerInteractorProvider,
            typed(formDependencyFactory),
            networkStatusTrackerProvider
        )
        inviteViewModelProvider = SocialProjectInviteFactory(
            typed(appInstance),
            typed(consumerInteractorProvider),
            typed(configuratorProvider),
            typed(networkStatusTrackerProvider)
        )
        cartViewModelProvider = CartFragmentVMFactory(
            typed(appInstance),
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider
        )
        personalInfoViewModelProvider =
            PersonalInfoDialogVMFactory(typed(appInstance), consumerInteractorProvider, networkStatusTrackerProvider)
        val socialProjectsApiFactory = CatalogApiFactory(networkModule, retrofitProvider, 1)
        socialProjectsInteractorProvider = cached(
            SocialProjectInviteFactory(interactorsModule, typed(apiModule), typed(socialProjectsApiFactory), uployalDatabaseProvider)
        )
        // The social projects list factory takes only the App and the social projects interactor.
        socialProjectsViewModelProvider = ContextFactory(appInstance, socialProjectsInteractorProvider)
        // View models created without runtime arguments
        val viewModelProviders = MapProviderFactory.builder<Class<*>, Any>(28)
        // The builder capacity of 28 matches the 28 puts, one per view-model class.
        viewModelProviders.put(SplashFragmentVM::class.java, typed(splashViewModelProvider))
        viewModelProviders.put(AuthenticationFragmentVM::class.java, typed(authenticationViewModelProvider))
        viewModelProviders.put(MainActivityVM::class.java, typed(mainViewModelProvider))
        viewModelProviders.put(HomeFragmentVM::class.java, typed(homeViewModelProvider))
        viewModelProviders.put(ChainsFragmentVM::class.java, typed(chainsViewModelProvider))
        viewModelProviders.put(ShopSelectorFragmentVM::class.java, typed(shopSelectorViewModelProvider))
        viewModelProviders.put(NoveltyOffersFragmentVM::class.java, typed(noveltyViewModelProvider))
        viewModelProviders.put(PromotionsFragmentVM::class.java, typed(promotionsViewModelProvider))
        viewModelProviders.put(CouponsFragmentVM::class.java, typed(couponsViewModelProvider))
        viewModelProviders.put(RubricsFragmentVM::class.java, typed(rubricsViewModelProvider))
        viewModelProviders.put(CardFragmentVM::class.java, typed(cardViewModelProvider))
        viewModelProviders.put(OrdersFragmentVM::class.java, typed(ordersViewModelProvider))
        viewModelProviders.put(PreOrdersFragmentVM::class.java, typed(preOrdersViewModelProvider))
        viewModelProviders.put(OtherFragmentVM::class.java, typed(otherViewModelProvider))
        viewModelProviders.put(ProfileFragmentVM::class.java, typed(profileViewModelProvider))
        viewModelProviders.put(DeleteAccountSecondStepFragmentVM::class.java, typed(deleteAccountViewModelProvider))
        viewModelProviders.put(RanksFragmentVM::class.java, typed(ranksViewModelProvider))
        viewModelProviders.put(TransactionsHistoryFragmentVM::class.java, typed(transactionsViewModelProvider))
        viewModelProviders.put(NotificationsHistoryFragmentVM::class.java, typed(notificationsViewModelProvider))
        viewModelProviders.put(MapFragmentVM::class.java, typed(mapViewModelProvider))
        viewModelProviders.put(ShopsFragmentVM::class.java, typed(shopsViewModelProvider))
        viewModelProviders.put(BookFragmentVM::class.java, typed(bookViewModelProvider))
        viewModelProviders.put(BookingsFragmentVM::class.java, typed(bookingsViewModelProvider))
        viewModelProviders.put(FeedbackFragmentVM::class.java, typed(feedbackViewModelProvider))
        viewModelProviders.put(InviteFragmentVM::class.java, typed(inviteViewModelProvider))
        viewModelProviders.put(CartFragmentVM::class.java, typed(cartViewModelProvider))
        viewModelProviders.put(PersonalInfoDialogVM::class.java, typed(personalInfoViewModelProvider))
        viewModelProviders.put(SocialProjectsListFragmentVM::class.java, typed(socialProjectsViewModelProvider))
        // The built map becomes a field because both viewModelFactoryProvider and the combined
        // assisted factory read it.
        viewModelProvidersMap = viewModelProviders.build()
        viewModelFactoryProvider = cached(FactoryProviders(viewModelProvidersMap, 0))
        // The rubric offers dependencies take the offers, cart and shops interactors and the
        // business store.
        val rubricOffersDependencies = RubricOffersDependencies(
            appInstance,
            offersInteractorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            businessDataStoreProvider
        )
        rubricOffersViewModelProvider = InstanceFactory.create(ChainInfoViewModelFactory(rubricOffersDependencies, 1))
        // Shop info and chain info each get their own ShopInfoDependencies built from the same
        // three providers.
        val shopInfoDependencies = ShopInfoDependencies(typed(appInstance), configuratorProvider, shopsInteractorProvider)
        shopInfoViewModelProvider = InstanceFactory.create(ShopInfoViewModelFactory(shopInfoDependencies))
        val chainInfoDependencies = ShopInfoDependencies(typed(appInstance), configuratorProvider, shopsInteractorProvider)
        chainInfoViewModelProvider = InstanceFactory.create(ChainInfoViewModelFactory(chainInfoDependencies, 0))
        // A three-entry map keyed by view-model class for the factories built just above.
        val assistedFactoriesByClass = InteractorsModule.newLinkedHashMap<Class<*>, Any>(3)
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
        // Wrapped as a fixed instance and later passed through typed to the combined factory.
        assistedViewModelFactories = InstanceFactory.create(assistedFactoriesByClass)
        // Must be assigned before the dependency objects below, because several of them take
        // analyticsProvider.
        analyticsProvider = cached(AnalyticsFactory.InstanceHolder.INSTANCE)
        // From here on, each screen that needs runtime arguments gets three things: a dependency
        // object built from providers, a factory class around it, and an InstanceFactory wrapper.
        // Several of these classes serve more than one screen, so the key used in
        // assistedProviders is what links a field to its view model.
        val signInDependencies = SignInDependencies(
            typed(appInstance),
            configuratorProvider,
            shopsInteractorProvider,
            typed(authInteractorProvider),
            consumerInteractorProvider,
            typed(signInModuleProvider),
            analyticsProvider,
            networkStatusTrackerProvider
        )
        signInViewModelProvider = InstanceFactory.create(SignInViewModelInitializer(signInDependencies, 0))
        // The sign-up factory goes into the same SignInViewModelInitializer class as sign-in, with
        // trailing integer 1.
        val signUpFactory = SignUpFragmentVMFactory(
            typed(appInstance),
            configuratorProvider,
            consumerInteractorProvider,
            typed(authInteractorProvider),
            shopsInteractorProvider,
            typed(signInModuleProvider),
            analyticsProvider,
            typed(formDependencyFactory),
            networkStatusTrackerProvider
        )
        signUpViewModelProvider = InstanceFactory.create(SignInViewModelInitializer(signUpFactory, 1))
        val loyaltyCardDependencies = LoyaltyCardDependencies(
            typed(appInstance),
            configuratorProvider,
            consumerInteractorProvider,
            typed(authInteractorProvider),
            analyticsProvider,
            typed(formDependencyFactory),
            networkStatusTrackerProvider
        )
        signUpLoyaltyViewModelProvider =
            InstanceFactory.create(LoyaltyCardViewModelInitializer(loyaltyCardDependencies, 0))
        val chainDependencies = ChainDependencies(typed(appInstance), shopsInteractorProvider)
        chainViewModelProvider = InstanceFactory.create(LoyaltyCardViewModelInitializer(chainDependencies, 1))
        // Reuses SignInDependencies with a different eight-argument list for the promotion screen.
        val promotionDependencies = SignInDependencies(
            typed(appInstance),
            typed(cartInteractorProvider),
            typed(configuratorProvider),
            typed(shopsInteractorProvider),
            typed(offersInteractorProvider),
            typed(promotionsInteractorProvider),
            typed(businessDataStoreProvider),
            typed(analyticsProvider)
        )
        promotionViewModelProvider = InstanceFactory.create(PromotionViewModelFactory(promotionDependencies))
        // BookingViewModelDependencies serves the coupon, order and booking screens, each with
        // different providers.
        val couponDependencies = BookingViewModelDependencies(
            appInstance,
            couponsInteractorProvider,
            consumerInteractorProvider,
            configuratorProvider
        )
        couponViewModelProvider = InstanceFactory.create(OrderingViewModelFactory(couponDependencies, 1))
        // Passed to OrderingViewModelFactory like the other dependency objects, with trailing
        // integer 2.
        val offerFactory = OfferViewModelFactory(
            appInstance,
            cartInteractorProvider,
            shopsInteractorProvider,
            typed(offersInteractorProvider),
            consumerInteractorProvider,
            businessDataStoreProvider,
            analyticsProvider,
            configuratorProvider,
            networkStatusTrackerProvider
        )
        offerViewModelProvider = InstanceFactory.create(OrderingViewModelFactory(offerFactory, 2))
        // Search offers takes the offers, cart and shops interactors and analytics.
        val searchOffersFactory = SearchOffersViewModelFactory(
            appInstance,
            typed(offersInteractorProvider),
            cartInteractorProvider,
            shopsInteractorProvider,
            analyticsProvider
        )
        searchOffersViewModelProvider = InstanceFactory.create(SignInViewModelInitializer(searchOffersFactory, 2))
        val orderDependencies = BookingViewModelDependencies(
            appInstance,
            ordersInteractorProvider,
            configuratorProvider,
            businessDataStoreProvider
        )
        orderViewModelProvider = InstanceFactory.create(OrderingViewModelFactory(orderDependencies, 3))
        // CitiesFilterViewModelFactory wraps both the order-rate and the cities-filter
        // dependencies and differs by trailing integer.
        val orderRateDependencies = OrderRateDependencies(
            typed(appInstance),
            typed(ordersInteractorProvider),
            configuratorProvider,
            networkStatusTrackerProvider
        )
        orderRateViewModelProvider = InstanceFactory.create(CitiesFilterViewModelFactory(orderRateDependencies, 1))
        // PreOrderDependencies is reused for the shop screen with the shops interactor in place of
        // the orders interactor.
        val preOrderDependencies = PreOrderDependencies(appInstance, ordersInteractorProvider, configuratorProvider)
        preOrderViewModelProvider = InstanceFactory.create(OrderingViewModelFactory(preOrderDependencies, 4))
        // CitySelectorDependencies feeds the news feed screen here and the city selector below,
        // with a different fourth provider.
        val newsFeedDependencies = CitySelectorDependencies(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            newsFeedInteractorProvider
        )
        newsFeedViewModelProvider = InstanceFactory.create(LoyaltyCardViewModelInitializer(newsFeedDependencies, 3))
        // The article screen takes the news feed interactor, analytics, the network tracker and
        // the configurator.
        val articleDependencies = ArticleDependencies(
            appInstance,
            newsFeedInteractorProvider,
            analyticsProvider,
            networkStatusTrackerProvider,
            configuratorProvider
        )
        articleViewModelProvider = InstanceFactory.create(ViewModelFactory(articleDependencies, 0))
        val shopDependencies = PreOrderDependencies(appInstance, shopsInteractorProvider, configuratorProvider)
        shopViewModelProvider = InstanceFactory.create(OrderingViewModelFactory(shopDependencies, 5))
        val citiesFilterDependencies =
            ChainDependencies(typed(appInstance), shopsInteractorProvider)
        citiesFilterViewModelProvider =
            InstanceFactory.create(CitiesFilterViewModelFactory(citiesFilterDependencies, 0))
        val bookingDependencies = BookingViewModelDependencies(
            appInstance,
            bookingsInteractorProvider,
            networkStatusTrackerProvider,
            configuratorProvider
        )
        bookingViewModelProvider = InstanceFactory.create(ViewModelFactory(bookingDependencies, 1))
        // The ordering dependencies combine the cart, shops and orders interactors with the
        // business store and analytics.
        val orderingDependencies = OrderingDependencies(
            appInstance,
            configuratorProvider,
            cartInteractorProvider,
            shopsInteractorProvider,
            ordersInteractorProvider,
            businessDataStoreProvider,
            analyticsProvider
        )
        orderingViewModelProvider = InstanceFactory.create(OrderingViewModelFactory(orderingDependencies, 0))
        // SocialProjectDetailDependencies takes only the App and the social projects interactor.
        val socialProjectDetailDependencies =
            SocialProjectDetailDependencies(appInstance, socialProjectsInteractorProvider)
        socialProjectDetailViewModelProvider =
            InstanceFactory.create(OrderingViewModelFactory(socialProjectDetailDependencies, 7))
        val toParticipateDependencies =
            ToParticipateDependencies(appInstance, consumerInteractorProvider, socialProjectsInteractorProvider)
        toParticipateViewModelProvider =
            InstanceFactory.create(LoyaltyCardViewModelInitializer(toParticipateDependencies, 4))
        // Reward regular, happy hours and reward receipt each get a separate PreOrderDependencies
        // built from the same providers, in a different argument order from the pre-order and shop
        // ones. The first two use ViewModelFactory and the third uses OrderingViewModelFactory.
        val rewardRegularDependencies =
            PreOrderDependencies(shopsInteractorProvider, configuratorProvider, appInstance)
        rewardRegularViewModelProvider = InstanceFactory.create(ViewModelFactory(rewardRegularDependencies, 3))
        val happyHoursDependencies = PreOrderDependencies(shopsInteractorProvider, configuratorProvider, appInstance)
        happyHoursViewModelProvider = InstanceFactory.create(ViewModelFactory(happyHoursDependencies, 2))
        val rewardReceiptDependencies =
            PreOrderDependencies(shopsInteractorProvider, configuratorProvider, appInstance)
        rewardReceiptViewModelProvider =
            InstanceFactory.create(OrderingViewModelFactory(rewardReceiptDependencies, 6))
        // The city selector takes the consumer interactor where the news feed screen took the news
        // feed interactor.
        val citySelectorDependencies = CitySelectorDependencies(
            appInstance,
            configuratorProvider,
            shopsInteractorProvider,
            consumerInteractorProvider
        )
        citySelectorViewModelProvider =
            InstanceFactory.create(LoyaltyCardViewModelInitializer(citySelectorDependencies, 2))
        // View models created with runtime arguments
        val assistedProviders = MapProviderFactory.builder<Class<*>, Any>(23)
        // The builder capacity of 23 matches the 23 puts, one per view-model class.
        assistedProviders.put(SignInFragmentVM::class.java, typed(signInViewModelProvider))
        assistedProviders.put(SignUpFragmentVM::class.java, typed(signUpViewModelProvider))
        assistedProviders.put(SignUpByLoyaltyCardFragmentVM::class.java, typed(signUpLoyaltyViewModelProvider))
        assistedProviders.put(ChainFragmentVM::class.java, typed(chainViewModelProvider))
        assistedProviders.put(PromotionFragmentVM::class.java, typed(promotionViewModelProvider))
        assistedProviders.put(CouponFragmentVM::class.java, typed(couponViewModelProvider))
        assistedProviders.put(OfferFragmentVM::class.java, typed(offerViewModelProvider))
        assistedProviders.put(SearchOffersFragmentVM::class.java, typed(searchOffersViewModelProvider))
        assistedProviders.put(OrderFragmentVM::class.java, typed(orderViewModelProvider))
        assistedProviders.put(OrderRateFragmentVM::class.java, typed(orderRateViewModelProvider))
        assistedProviders.put(PreOrderFragmentVM::class.java, typed(preOrderViewModelProvider))
        assistedProviders.put(NewsFeedFragmentVM::class.java, typed(newsFeedViewModelProvider))
        assistedProviders.put(ArticleFragmentVM::class.java, typed(articleViewModelProvider))
        assistedProviders.put(ShopFragmentVM::class.java, typed(shopViewModelProvider))
        assistedProviders.put(CitiesFilterFragmentVM::class.java, typed(citiesFilterViewModelProvider))
        assistedProviders.put(BookingFragmentVM::class.java, typed(bookingViewModelProvider))
        assistedProviders.put(OrderingFragmentVM::class.java, typed(orderingViewModelProvider))
        assistedProviders.put(SocialProjectDetailFragmentVM::class.java, typed(socialProjectDetailViewModelProvider))
        assistedProviders.put(ToParticipateInSocialProjectFragmentVM::class.java, typed(toParticipateViewModelProvider))
        assistedProviders.put(ShopRewardRegularBottomSheetDialogVM::class.java, typed(rewardRegularViewModelProvider))
        assistedProviders.put(ShopHappyHoursBottomSheetDialogVM::class.java, typed(happyHoursViewModelProvider))
        assistedProviders.put(ShopRewardReceiptBottomSheetDialogVM::class.java, typed(rewardReceiptViewModelProvider))
        assistedProviders.put(CitySelectorFragmentVM::class.java, typed(citySelectorViewModelProvider))
        val assistedFactories = assistedProviders.build()
        // The combined factory receives the 28-entry provider map, the three-entry instance map
        // and the 23-entry map built here.
        val assistedViewModelFactoryProvider =
            AssistedViewModelFactoryProvider(viewModelProvidersMap, typed(assistedViewModelFactories), assistedFactories)
        // Declared with the interface type so that the wrapper checks below test the provider
        // itself.
        val assistedFactoryProvider: DependencyProvider<AssistedViewModelFactory> = assistedViewModelFactoryProvider
        // Cache the factory once unless the provider already caches its instance
        viewModelFactory =
            if (assistedFactoryProvider !is SingleCheck<*> && assistedFactoryProvider !is DoubleCheck<*>)
                // SingleCheck memoizes without locking, so two threads asking at the same moment
                // may each build a factory before one result is kept.
                SingleCheck.provider(assistedViewModelFactoryProvider) else assistedFactoryProvider
        // A cached warning schedule store from dataStoreModule and the Context.
        workerStoreProvider = cached(StoreFactory(dataStoreModule, contextProvider, 1))
        // Built from appModule and the shared Context; assigned last because no other provider
        // takes it.
        appUpdateProvider = cached(StorageFactory(appModule, contextProvider, 0))
    }

    /**
     * Each call rebuilds the class-keyed map and a new DispatchingAndroidInjector and stores it on
     * the App, replacing any earlier one.
     */
    override fun inject(app: App) {
        // The capacity of four matches the four Android classes registered below.
        val injectorFactories =
            MapBuilder.newMapBuilder<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(4)
        injectorFactories.put(NotificationsService::class.java, typed(notificationsInjectorFactory))
        injectorFactories.put(ConsumerReceiver::class.java, typed(consumerReceiverInjectorFactory))
        injectorFactories.put(AuthActivity::class.java, typed(authActivityInjectorFactory))
        injectorFactories.put(MainActivity::class.java, typed(mainActivityInjectorFactory))
        val injectorFactoriesByClass = injectorFactories.build()
        // The string-keyed map is empty, so lookups go by concrete class alone. An instance of any
        // class outside these four keys is rejected by the dispatching injector rather than
        // injected.
        app.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactoriesByClass, Collections.emptyMap())
    }

    override fun workerFactory(): AppWorkerFactory {
        // Comes from the cached provider, so every call returns the same AppWorkerFactory.
        return workerFactoryProvider.get()
    }

    override fun authInteractor(): AuthInteractor {
        // Returns the cached auth interactor, the same instance the view models and worker
        // factories receive.
        return authInteractorProvider.get()
    }

    companion object {
        /**
         * Each call creates a new OffersAdapter, but the three objects it receives are the
         * component's cached instances, so every adapter shares them. Any of the three that has
         * not been requested yet is created on this call.
         */
        @JvmStatic
        fun createOffersAdapter(component: DaggerAppComponent): OffersAdapter {
            val configurator = component.configuratorProvider.get()
            val consumerInteractor = component.consumerInteractorProvider.get()
            val shopsInteractor = component.shopsInteractorProvider.get()
            return OffersAdapter(configurator, consumerInteractor, shopsInteractor)
        }
    }
}

/**
 * The graph hands one provider to consumers that name its binding by different types (an
 * interactor by its repository interface, a view-model factory as a provider of Any). The pairs
 * are made by hand above, so this only restates the type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> typed(provider: javax.inject.Provider<*>): DependencyProvider<T> = provider as DependencyProvider<T>

/** DoubleCheck.provider over a factory that is declared wider than the binding it serves. */
private fun <T : Any> cached(factory: javax.inject.Provider<*>): DependencyProvider<T> =
    DoubleCheck.provider<DependencyProvider<T>, T>(typed<T>(factory))

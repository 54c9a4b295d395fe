/*
 * Wires MainActivity for injection. The constructor creates one provider per screen, dialog or
 * other injectable type reachable from the activity, and each provider holds a back reference to
 * this object. inject() gathers those providers, plus four factories owned by the app component,
 * into a map keyed by class and turns it into the activity's DispatchingAndroidInjector. That
 * dispatcher later looks up an object's exact runtime class, calls get() on the matching provider
 * to obtain an AndroidInjector.Factory, and injects through the injector that factory creates. For
 * the providers shown, such as RubricsFactory, get() builds a new factory on each call, so nothing
 * screen-specific is built until the dispatcher asks for it.
 */
package app.di;

import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.MapBuilder;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

import ua.com.wl.presentation.receivers.ConsumerReceiver;
import ua.com.wl.presentation.screens.about_developer.AboutDeveloperFragment;
import ua.com.wl.presentation.screens.article.ArticleFragment;
import ua.com.wl.presentation.screens.auth.AuthActivity;
import ua.com.wl.presentation.screens.bookings.BookingsFragment;
import ua.com.wl.presentation.screens.bookings.book.BookFragment;
import ua.com.wl.presentation.screens.bookings.booking.BookingFragment;
import ua.com.wl.presentation.screens.card.CardFragment;
import ua.com.wl.presentation.screens.cart.CartFragment;
import ua.com.wl.presentation.screens.cart.ordering.OrderingFragment;
import ua.com.wl.presentation.screens.chain.ChainFragment;
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragment;
import ua.com.wl.presentation.screens.chains.ChainsFragment;
import ua.com.wl.presentation.screens.city_selector.CitySelectorFragment;
import ua.com.wl.presentation.screens.coupon.CouponFragment;
import ua.com.wl.presentation.screens.coupon.barcode.CouponBarcodeDialog;
import ua.com.wl.presentation.screens.coupons.CouponsFragment;
import ua.com.wl.presentation.screens.establishments.filter.CitiesFilterFragment;
import ua.com.wl.presentation.screens.establishments.map.MapFragment;
import ua.com.wl.presentation.screens.establishments.shops.ShopsFragment;
import ua.com.wl.presentation.screens.faq.FaqFragment;
import ua.com.wl.presentation.screens.feedback.FeedbackFragment;
import ua.com.wl.presentation.screens.history.notifications.NotificationsHistoryFragment;
import ua.com.wl.presentation.screens.history.transactions.TransactionsHistoryFragment;
import ua.com.wl.presentation.screens.home.HomeFragment;
import ua.com.wl.presentation.screens.main.MainActivity;
import ua.com.wl.presentation.screens.news.NewsFeedFragment;
import ua.com.wl.presentation.screens.offer.OfferFragment;
import ua.com.wl.presentation.screens.offers.novelty.NoveltyOffersFragment;
import ua.com.wl.presentation.screens.offers.rubrics.RubricsFragment;
import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragment;
import ua.com.wl.presentation.screens.offers.search.SearchOffersFragment;
import ua.com.wl.presentation.screens.order.OrderFragment;
import ua.com.wl.presentation.screens.order.rate.OrderRateFragment;
import ua.com.wl.presentation.screens.other.OtherFragment;
import ua.com.wl.presentation.screens.personal_info.PersonalInfoDialog;
import ua.com.wl.presentation.screens.pre_order.PreOrderFragment;
import ua.com.wl.presentation.screens.profile.ProfileFragment;
import ua.com.wl.presentation.screens.profile.delete_profile.DeleteAccountSecondStepFragment;
import ua.com.wl.presentation.screens.promotion.PromotionFragment;
import ua.com.wl.presentation.screens.promotions.PromotionsFragment;
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragment;
import ua.com.wl.presentation.screens.purchases.PurchasesFragment;
import ua.com.wl.presentation.screens.purchases.orders.OrdersFragment;
import ua.com.wl.presentation.screens.purchases.pre_orders.PreOrdersFragment;
import ua.com.wl.presentation.screens.ranks.RanksFragment;
import ua.com.wl.presentation.screens.referral.invite.InviteFragment;
import ua.com.wl.presentation.screens.shop.ShopFragment;
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursBottomSheetDialog;
import ua.com.wl.presentation.screens.shop.shop_info.ShopInfoInjectable;
import ua.com.wl.presentation.screens.shop.shop_reward_receipt.ShopRewardReceiptBottomSheetDialog;
import ua.com.wl.presentation.screens.shop.shop_reward_regular.ShopRewardRegularBottomSheetDialog;
import ua.com.wl.presentation.screens.shop_selector.ShopSelectorFragment;
import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragment;
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragment;
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragment;
import ua.com.wl.presentation.screens.social_project.social_projects.SocialProjectsFragment;
import ua.com.wl.presentation.services.NotificationsService;

/**
 * Serves as MainActivity's injector: one instance per activity, built from the app component and
 * the activity itself.
 */
public final class MainActivitySubcomponent implements AndroidInjector<MainActivity> {

    /**
     * Application-wide component that all injectors reached through this object read from; the
     * fragment factories shown keep only this reference.
     */
    public final DaggerAppComponent appComponent;
    /**
     * Points to this same instance and is assigned by the field initializer before the constructor
     * body runs, so it is never null by the time any provider reads it. It is passed as the second
     * argument to every fragment factory the shown providers build.
     */
    public final MainActivitySubcomponent selfInjector = this;
    /**
     * The activity this subcomponent was created for; inject() works on its argument, not on this
     * field.
     */
    public final MainActivity activity;
    /**
     * Each field below holds the provider for one injectable type; inject() registers it under a
     * class. To see which class a field serves, go by the put() calls in inject(), not by the
     * field name or type. For example, faqProvider holds a ShopsFactory and is registered under
     * FaqFragment, and its get() builds a FaqFragmentSubcomponentFactory.
     */
    public HomeInjectorFactoryProvider homeInjectorFactory;
    public ChainsInjectorFactoryProvider chainsInjectorFactory;
    public ChainInjectorFactoryProvider chainInjectorFactory;
    public ShopSelectorInjectorFactoryProvider shopSelectorInjectorFactory;
    public NoveltyOffersInjectorFactoryProvider noveltyOffersInjectorFactory;
    public PromotionsInjectorFactoryProvider promotionsInjectorFactory;
    public PromotionInjectorFactoryProvider promotionInjectorFactory;
    public CouponsInjectorFactoryProvider couponsInjectorFactory;
    public CouponInjectorFactoryProvider couponInjectorFactory;
    public CouponBarcodeInjectorFactoryProvider couponBarcodeInjectorFactory;
    /**
     * Registered under RubricsFragment; its get() builds a new RubricsFragmentSubcomponentFactory,
     * passing appComponent and selfInjector.
     */
    public RubricsFactory rubricsProvider;
    /**
     * Registered under RubricOffersFragment; OrdersFactory.get() builds a
     * RubricFragmentSubcomponentFactory.
     */
    public OrdersFactory rubricInjectorProvider;
    /**
     * Registered under OfferFragment; get() builds an OfferSubcomponentFactory.
     */
    public OffersFactory offerProvider;
    /**
     * Registered under SearchOffersFragment; OrdersProviderFactory.get() builds a
     * SearchOffersInjectorFactory.
     */
    public OrdersProviderFactory searchOffersProvider;
    public CardFactory cardProvider;
    public PurchasesInjectorFactoryProvider purchasesInjectorFactory;
    public OrdersInjectorFactoryProvider ordersInjectorFactory;
    public OrderInjectorFactoryProvider orderInjectorFactory;
    public OrderRateInjectorFactoryProvider orderRateInjectorFactory;
    public PreOrdersInjectorFactoryProvider preOrdersInjectorFactory;
    public PreOrderInjectorFactoryProvider preOrderInjectorFactory;
    public OtherInjectorFactoryProvider otherInjectorFactory;
    public ProfileInjectorFactoryProvider profileInjectorFactory;
    public DeleteAccountInjectorFactoryProvider deleteAccountInjectorFactory;
    public RanksInjectorFactoryProvider ranksInjectorFactory;
    public TransactionsHistoryInjectorFactoryProvider transactionsHistoryInjectorFactory;
    public NewsFeedInjectorFactoryProvider newsFeedInjectorFactory;
    public ArticleInjectorFactoryProvider articleInjectorFactory;
    public NotificationsHistoryInjectorFactoryProvider notificationsHistoryInjectorFactory;
    public EstablishmentsMapInjectorFactoryProvider establishmentsMapInjectorFactory;
    public ShopsInjectorFactoryProvider shopsInjectorFactory;
    public ShopInjectorFactoryProvider shopInjectorFactory;
    public CitiesFilterInjectorFactoryProvider citiesFilterInjectorFactory;
    public BookInjectorFactoryProvider bookInjectorFactory;
    /**
     * Registered under BookingsFragment, while bookingInjectorProvider below serves
     * BookingFragment.
     */
    public BookingsFactory bookingsProvider;
    public BookingFactory bookingInjectorProvider;
    /**
     * Registered under FaqFragment.
     */
    public ShopsFactory faqProvider;
    /**
     * Registered under FeedbackFragment; FaqFactory.get() builds a
     * FeedbackFragmentInjectorFactory.
     */
    public FaqFactory feedbackProvider;
    /**
     * Registered under InviteFragment; CartFactory.get() builds an InviteInjectorFactory.
     * CartFragment itself uses cartInjectorFactory on the next line.
     */
    public CartFactory inviteProvider;
    public CartInjectorFactoryProvider cartInjectorFactory;
    public OrderingInjectorFactoryProvider orderingInjectorFactory;
    public AboutDeveloperInjectorFactoryProvider aboutDeveloperInjectorFactory;
    public PersonalInfoInjectorFactoryProvider personalInfoInjectorFactory;
    public SocialProjectsListInjectorFactoryProvider socialProjectsListInjectorFactory;
    public SocialProjectDetailInjectorFactoryProvider socialProjectDetailInjectorFactory;
    public ToParticipateInjectorFactoryProvider toParticipateInjectorFactory;
    public SocialProjectsInjectorFactoryProvider socialProjectsInjectorFactory;
    public ShopRewardRegularInjectorFactoryProvider shopRewardRegularInjectorFactory;
    public ShopHappyHoursInjectorFactoryProvider shopHappyHoursInjectorFactory;
    public ShopRewardReceiptInjectorFactoryProvider shopRewardReceiptInjectorFactory;
    public ShopInfoInjectorFactoryProvider shopInfoInjectorFactory;
    public ChainInfoInjectorFactoryProvider chainInfoInjectorFactory;
    public CitySelectorInjectorFactoryProvider citySelectorInjectorFactory;

    /**
     * Creates every provider field once and hands each one this object. inject() reuses these same
     * providers on every call. The shown providers only store the reference here and read
     * appComponent and selfInjector later, in get().
     */
    public MainActivitySubcomponent(
            DaggerAppComponent appComponent,
            MainActivity activity) {
        // Assigned before any provider is created, so a provider that reads appComponent while
        // being constructed sees it set rather than null.
        this.appComponent = appComponent;
        this.activity = activity;
        // Each provider is created once here. Calling inject() again registers these same objects,
        // not new ones.
        homeInjectorFactory = new HomeInjectorFactoryProvider(this);
        chainsInjectorFactory = new ChainsInjectorFactoryProvider(this);
        chainInjectorFactory = new ChainInjectorFactoryProvider(this);
        shopSelectorInjectorFactory = new ShopSelectorInjectorFactoryProvider(this);
        noveltyOffersInjectorFactory = new NoveltyOffersInjectorFactoryProvider(this);
        promotionsInjectorFactory = new PromotionsInjectorFactoryProvider(this);
        promotionInjectorFactory = new PromotionInjectorFactoryProvider(this);
        couponsInjectorFactory = new CouponsInjectorFactoryProvider(this);
        couponInjectorFactory = new CouponInjectorFactoryProvider(this);
        couponBarcodeInjectorFactory = new CouponBarcodeInjectorFactoryProvider(this);
        rubricsProvider = new RubricsFactory(this);
        rubricInjectorProvider = new OrdersFactory(this);
        offerProvider = new OffersFactory(this);
        searchOffersProvider = new OrdersProviderFactory(this);
        cardProvider = new CardFactory(this);
        purchasesInjectorFactory = new PurchasesInjectorFactoryProvider(this);
        ordersInjectorFactory = new OrdersInjectorFactoryProvider(this);
        orderInjectorFactory = new OrderInjectorFactoryProvider(this);
        orderRateInjectorFactory = new OrderRateInjectorFactoryProvider(this);
        preOrdersInjectorFactory = new PreOrdersInjectorFactoryProvider(this);
        preOrderInjectorFactory = new PreOrderInjectorFactoryProvider(this);
        otherInjectorFactory = new OtherInjectorFactoryProvider(this);
        profileInjectorFactory = new ProfileInjectorFactoryProvider(this);
        deleteAccountInjectorFactory = new DeleteAccountInjectorFactoryProvider(this);
        ranksInjectorFactory = new RanksInjectorFactoryProvider(this);
        transactionsHistoryInjectorFactory = new TransactionsHistoryInjectorFactoryProvider(this);
        newsFeedInjectorFactory = new NewsFeedInjectorFactoryProvider(this);
        articleInjectorFactory = new ArticleInjectorFactoryProvider(this);
        notificationsHistoryInjectorFactory = new NotificationsHistoryInjectorFactoryProvider(this);
        establishmentsMapInjectorFactory = new EstablishmentsMapInjectorFactoryProvider(this);
        shopsInjectorFactory = new ShopsInjectorFactoryProvider(this);
        shopInjectorFactory = new ShopInjectorFactoryProvider(this);
        citiesFilterInjectorFactory = new CitiesFilterInjectorFactoryProvider(this);
        bookInjectorFactory = new BookInjectorFactoryProvider(this);
        bookingsProvider = new BookingsFactory(this);
        bookingInjectorProvider = new BookingFactory(this);
        faqProvider = new ShopsFactory(this);
        feedbackProvider = new FaqFactory(this);
        inviteProvider = new CartFactory(this);
        cartInjectorFactory = new CartInjectorFactoryProvider(this);
        orderingInjectorFactory = new OrderingInjectorFactoryProvider(this);
        aboutDeveloperInjectorFactory = new AboutDeveloperInjectorFactoryProvider(this);
        personalInfoInjectorFactory = new PersonalInfoInjectorFactoryProvider(this);
        socialProjectsListInjectorFactory = new SocialProjectsListInjectorFactoryProvider(this);
        socialProjectDetailInjectorFactory = new SocialProjectDetailInjectorFactoryProvider(this);
        toParticipateInjectorFactory = new ToParticipateInjectorFactoryProvider(this);
        socialProjectsInjectorFactory = new SocialProjectsInjectorFactoryProvider(this);
        shopRewardRegularInjectorFactory = new ShopRewardRegularInjectorFactoryProvider(this);
        shopHappyHoursInjectorFactory = new ShopHappyHoursInjectorFactoryProvider(this);
        shopRewardReceiptInjectorFactory = new ShopRewardReceiptInjectorFactoryProvider(this);
        shopInfoInjectorFactory = new ShopInfoInjectorFactoryProvider(this);
        chainInfoInjectorFactory = new ChainInfoInjectorFactoryProvider(this);
        citySelectorInjectorFactory = new CitySelectorInjectorFactoryProvider(this);
    }

    /**
     * Builds a new dispatching injector on every call and then sets four fields on the given
     * activity. The map and every injector reached through it depend on the providers created in
     * the constructor, so the constructor must have completed first, which is always the case for
     * a reachable instance.
     */
    @Override
    public void inject(MainActivity instance) {
        // Injector factories keyed by the class each of them injects
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(57);
        // The first four entries take their providers from appComponent. This lets the activity's
        // dispatcher also serve NotificationsService, ConsumerReceiver, AuthActivity and
        // MainActivity itself. The remaining entries use this subcomponent's own providers.
        Class<NotificationsService> notificationsServiceClass = NotificationsService.class;
        // Local copy of appComponent, used both for those four entries and for the field
        // assignments at the end.
        DaggerAppComponent component = appComponent;
        mapBuilder.put(notificationsServiceClass, component.notificationsInjectorFactory);
        mapBuilder.put(ConsumerReceiver.class, component.consumerReceiverInjectorFactory);
        mapBuilder.put(AuthActivity.class, component.authActivityInjectorFactory);
        // MainActivity is registered with the app component's factory, not with this object, so a
        // MainActivity injected through this map goes through whatever that factory creates.
        mapBuilder.put(MainActivity.class, component.mainActivityInjectorFactory);
        // Keys are matched against the exact runtime class of the object being injected. A
        // subclass of a registered screen therefore finds no entry through these lines.
        mapBuilder.put(HomeFragment.class, homeInjectorFactory);
        mapBuilder.put(ChainsFragment.class, chainsInjectorFactory);
        mapBuilder.put(ChainFragment.class, chainInjectorFactory);
        mapBuilder.put(ShopSelectorFragment.class, shopSelectorInjectorFactory);
        mapBuilder.put(NoveltyOffersFragment.class, noveltyOffersInjectorFactory);
        mapBuilder.put(PromotionsFragment.class, promotionsInjectorFactory);
        mapBuilder.put(PromotionFragment.class, promotionInjectorFactory);
        mapBuilder.put(CouponsFragment.class, couponsInjectorFactory);
        mapBuilder.put(CouponFragment.class, couponInjectorFactory);
        mapBuilder.put(CouponBarcodeDialog.class, couponBarcodeInjectorFactory);
        // The value is the provider, not a factory. For each RubricsFragment it injects, the
        // dispatcher calls get(), so every injection receives a new
        // RubricsFragmentSubcomponentFactory.
        mapBuilder.put(RubricsFragment.class, rubricsProvider);
        mapBuilder.put(RubricOffersFragment.class, rubricInjectorProvider);
        mapBuilder.put(OfferFragment.class, offerProvider);
        mapBuilder.put(SearchOffersFragment.class, searchOffersProvider);
        mapBuilder.put(CardFragment.class, cardProvider);
        mapBuilder.put(PurchasesFragment.class, purchasesInjectorFactory);
        mapBuilder.put(OrdersFragment.class, ordersInjectorFactory);
        mapBuilder.put(OrderFragment.class, orderInjectorFactory);
        mapBuilder.put(OrderRateFragment.class, orderRateInjectorFactory);
        mapBuilder.put(PreOrdersFragment.class, preOrdersInjectorFactory);
        mapBuilder.put(PreOrderFragment.class, preOrderInjectorFactory);
        mapBuilder.put(OtherFragment.class, otherInjectorFactory);
        mapBuilder.put(ProfileFragment.class, profileInjectorFactory);
        mapBuilder.put(DeleteAccountSecondStepFragment.class, deleteAccountInjectorFactory);
        mapBuilder.put(RanksFragment.class, ranksInjectorFactory);
        mapBuilder.put(TransactionsHistoryFragment.class, transactionsHistoryInjectorFactory);
        mapBuilder.put(NewsFeedFragment.class, newsFeedInjectorFactory);
        mapBuilder.put(ArticleFragment.class, articleInjectorFactory);
        mapBuilder.put(NotificationsHistoryFragment.class, notificationsHistoryInjectorFactory);
        mapBuilder.put(MapFragment.class, establishmentsMapInjectorFactory);
        mapBuilder.put(ShopsFragment.class, shopsInjectorFactory);
        mapBuilder.put(ShopFragment.class, shopInjectorFactory);
        mapBuilder.put(CitiesFilterFragment.class, citiesFilterInjectorFactory);
        mapBuilder.put(BookFragment.class, bookInjectorFactory);
        mapBuilder.put(BookingsFragment.class, bookingsProvider);
        mapBuilder.put(BookingFragment.class, bookingInjectorProvider);
        // FaqFragment is served by a ShopsFactory; its get() builds a
        // FaqFragmentSubcomponentFactory.
        mapBuilder.put(FaqFragment.class, faqProvider);
        // FeedbackFragment is served by a FaqFactory; its get() builds a
        // FeedbackFragmentInjectorFactory.
        mapBuilder.put(FeedbackFragment.class, feedbackProvider);
        // InviteFragment is served by a CartFactory; its get() builds an InviteInjectorFactory.
        mapBuilder.put(InviteFragment.class, inviteProvider);
        mapBuilder.put(CartFragment.class, cartInjectorFactory);
        mapBuilder.put(OrderingFragment.class, orderingInjectorFactory);
        mapBuilder.put(AboutDeveloperFragment.class, aboutDeveloperInjectorFactory);
        mapBuilder.put(PersonalInfoDialog.class, personalInfoInjectorFactory);
        mapBuilder.put(SocialProjectsListFragment.class, socialProjectsListInjectorFactory);
        mapBuilder.put(SocialProjectDetailFragment.class, socialProjectDetailInjectorFactory);
        mapBuilder.put(ToParticipateInSocialProjectFragment.class, toParticipateInjectorFactory);
        mapBuilder.put(SocialProjectsFragment.class, socialProjectsInjectorFactory);
        mapBuilder.put(ShopRewardRegularBottomSheetDialog.class, shopRewardRegularInjectorFactory);
        mapBuilder.put(ShopHappyHoursBottomSheetDialog.class, shopHappyHoursInjectorFactory);
        mapBuilder.put(ShopRewardReceiptBottomSheetDialog.class, shopRewardReceiptInjectorFactory);
        // ShopInfoInjectable is a key like the fragments, so an object whose runtime class is
        // exactly ShopInfoInjectable can be injected through this map.
        mapBuilder.put(ShopInfoInjectable.class, shopInfoInjectorFactory);
        mapBuilder.put(ChainInfoFragment.class, chainInfoInjectorFactory);
        mapBuilder.put(CitySelectorFragment.class, citySelectorInjectorFactory);
        // Home and content: the retail promotions list.
        mapBuilder.put(OverallPromotionsFragment.class, new OverallPromotionsInjectorFactoryProvider(this));
        // The OverallPromotionsFragment entry just above is the only provider created inside
        // inject(), so each call registers a new one. All other entries reuse fields.
        Map map = mapBuilder.build();
        // Passed as the second argument, the table keyed by class-name strings. Because it is
        // empty, lookups rely only on the class-keyed map built above.
        Map emptyMap = Collections.emptyMap();
        // Gives the activity a dispatcher for its fragments, dialogs and other registered types.
        // For an object whose class is in neither map, that dispatcher's inject throws instead of
        // skipping the object.
        instance.androidInjector = DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
        // Each of these three fields is filled by calling get() on an app component provider, so
        // whether two activities share the objects depends on how those providers are scoped.
        instance.viewModelFactory = component.viewModelFactoryProvider.get();
        instance.configurator = component.configuratorProvider.get();
        instance.eventsCenter = component.eventsCenterProvider.get();
    }
}

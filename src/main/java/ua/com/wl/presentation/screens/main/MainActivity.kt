/*
 * Hosts five navigation graphs behind a bottom navigation bar, sends push-notification and
 * deep-link intents to a tab and then to MainRouter, and drives the toolbar, cart button and chain
 * header from fragment lifecycle callbacks and view model live data. onCreate wires the observers,
 * a broadcast receiver and an events-center collection, then builds the tabs only on a fresh
 * start. onRestoreInstanceState rebuilds the tabs after a restore, with restoringTabs set so the
 * launching intent is not routed a second time. setupBottomNavigation publishes the shown tab's
 * NavController through navControllerLiveData, which handleIntent, the menu and the navigator
 * methods all read to navigate. The toolbar content captured when a ToolbarHost fragment starts is
 * what the options menu is later built and handled from.
 */
package ua.com.wl.presentation.screens.main

import android.content.Context
import android.content.Intent
import android.widget.Toast
import android.content.IntentFilter
import android.os.Bundle
import android.util.SparseArray
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.BaseVmActivity
import bottomnav.createNavHost
import bottomnav.selectItemInScreen
import com.bumptech.glide.manager.SupportRequestManagerFragment
import dagger.android.DispatchingAndroidInjector
import databinding.ActivityMainBinding
import deeplink.ShopLink
import deeplink.from
import di.Injectable
import events.AppEvent
import extensions.getCompatColor
import extensions.requireExtra
import dagger.android.HasAndroidInjector
import io.uployal.juicebar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import routing.popToRoot
import screen.AuthFragment
import screen.BottomNavFragment
import toolbar.MainNavigator
import screen.ToolbarFragment
import toolbar.ToolbarAction
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.core.extensions.lifecycle.update
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.hide
import ua.com.wl.core.extensions.widgets.show
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.presentation.receivers.ConsumerReceiver
import ua.com.wl.presentation.screens.auth.AuthActivity
import ua.com.wl.utils.ScaleType
import ua.com.wl.utils.loadImage
import ua.com.wl.utils.WindowUtils
import ua.com.wl.utils.DialogUtils.showAlertDialog
import ui.setupToolbar
import javax.inject.Inject

/**
 * Serves as the dagger.android injector host for its fragments through androidInjector, and as the
 * MainNavigator that screens call to switch tabs or open screens.
 */
@Injectable
class MainActivity: BaseVmActivity<ActivityMainBinding, MainActivityVM>(), HasAndroidInjector,
    MainNavigator {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Its isShopChainSupported flag gates both the chain header's click and the header's
     * visibility.
     */
    @Inject
    lateinit var configurator: Configurator

    /**
     * Consumed in onCreate for as long as eventsJob runs.
     */
    @Inject
    lateinit var eventsCenter: EventsCenter<AppEvent>

    /**
     * Read from the data_string extra in onCreate. When set, it suppresses the city selection
     * observer and is parsed for a shop link. For a registered user it also moves the start tab to
     * offers.
     */
    var dataString: String? = null
    /**
     * Null until setupBottomNavigation runs, and after that holds the NavController of the shown
     * tab. Every navigation call here reads it, so those calls do nothing before the tabs exist.
     */
    var navControllerLiveData: MutableLiveData<NavController>? = null
    /**
     * Registered in onCreate, then unregistered and cleared in onDestroy.
     */
    var consumerReceiver: ConsumerReceiver? = null
    /**
     * Null until onCreate reads LOGIN_WITHOUT_REGISTRATION, which counts as false when missing.
     * True marks a guest, who gets a sign-in prompt instead of the notifications screen.
     */
    var loginWithoutRegistration: Boolean? = null
    /**
     * Set true when a ToolbarFragment resumes and false for other content fragments. The cart
     * observer shows the cart button only while it is true.
     */
    @Volatile
    var showFab: Boolean = false

    /** Whether the cart holds anything, for showing the cart button again. */
    val hasCartItems = MutableLiveData(false)

    /** The collection of the events center, stopped when the activity goes. */
    var eventsJob: Job? = null

    /** Set once the tabs are rebuilt after a restore rather than on a first creation. */
    var restoringTabs = false

    /**
     * Replaced by each ToolbarHost fragment as it starts; the default inflates only the main menu.
     * onCreateOptionsMenu and onOptionsItemSelected read whichever content was set last.
     */
    var currentToolbarContent = toolbarContent { menu { R.menu.menu_main } }


    override val layoutId: Int
        get() = R.layout.activity_main

    /**
     * Uses the injected factory, so injection must be done before the first call.
     */
    override fun createViewModel(): MainActivityVM {
        return ViewModelProvider(this, viewModelFactory).get(MainActivityVM::class.java)
    }

    override fun onViewsReady() = Unit

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    /**
     * Picks a bottom tab from the push type in the extras, selects it, then hands the extras to
     * MainRouter for the inner screen. It does nothing when there is no intent, no extras, no
     * binding, no navigation view, or no tabs built yet.
     */
    fun handleIntent(intent: Intent?) {

        if (intent == null) return

        val extras = intent.extras ?: return
        val binding = binding ?: return
        val bottomNavigationView = binding.navigationView ?: return
        val navControllerLiveData = navControllerLiveData ?: return
        // Observers owned by this activity are removed from the controller live data before the
        // new route starts.
        if (navControllerLiveData.hasObservers()) navControllerLiveData.removeObservers(this)

        // popToRoot is applied to the shown tab's controller before any tab change, and only when
        // a controller is already set.
        navControllerLiveData.value?.popToRoot()

        val clickAction = extras.getString("click_action")

        // Stays null for unknown push types, and for show_notification without
        // NOTIFICATIONS_CATEGORY. In that case no tab is selected, but MainRouter still runs. Each
        // type names the id extras it needs through requireExtra; for example, show_promotion
        // needs promotion_id and shop_id and goes to the home tab.
        var selectItem: Int? = null
        val showPushType = extras.getString("show_push_type")
        showPushType?.let { type ->
            selectItem = when (type) {
                "show_charity" -> {
                    extras.requireExtra("charity_id")
                    R.id.nav_item_home
                }
                "show_shop" -> {
                    extras.requireExtra("shop_id")
                    R.id.nav_item_home
                }
                "show_promotion" -> {
                    extras.requireExtra("promotion_id")
                    extras.requireExtra("shop_id")
                    R.id.nav_item_home
                }
                "show_coupon" -> {
                    extras.requireExtra("coupon_id")
                    R.id.nav_item_home
                }
                "show_offer" -> {
                    extras.requireExtra("offer_id")
                    R.id.nav_item_offers
                }
                "show_pre_order" -> {
                    extras.requireExtra("pre_order_id")
                    R.id.nav_item_purchases
                }
                "show_qr_code" -> {
                    // For QR, reward and cash-back pushes, the block and unblock click actions
                    // land on the card tab, and any other click action lands on the other tab. For
                    // example, cash_back with YOU_BLOCKED selects nav_item_card.
                    if (clickAction == "YOU_BLOCKED" || clickAction == "YOU_UNBLOCKED") R.id.nav_item_card else R.id.nav_item_other
                }
                "bonuses_reward" -> {
                    if (clickAction == "YOU_BLOCKED" || clickAction == "YOU_UNBLOCKED") R.id.nav_item_card else R.id.nav_item_other
                }
                "shop_reward" -> {
                    if (clickAction == "YOU_BLOCKED" || clickAction == "YOU_UNBLOCKED") R.id.nav_item_card else R.id.nav_item_other
                }
                "new_order" -> {
                    extras.requireExtra("rate_id")
                    R.id.nav_item_purchases
                }
                "cash_back" -> {
                    if (clickAction == "YOU_BLOCKED" || clickAction == "YOU_UNBLOCKED") R.id.nav_item_card else R.id.nav_item_other
                }
                "show_news_item" -> {
                    extras.requireExtra("news_item_id")
                    R.id.nav_item_other
                }
                "show_notification" -> {
                    // Only the NOTIFICATIONS_CATEGORY action picks a tab here; any other click
                    // action leaves the tab unchanged.
                    when(clickAction) {
                        "NOTIFICATIONS_CATEGORY" -> R.id.nav_item_other
                        else -> null
                    }
                }
                "show_table_reservation" -> {
                    extras.requireExtra("table_reservation_id")
                    R.id.nav_item_other
                }
                "rank_reached" -> R.id.nav_item_other
                "friend_invitation" -> R.id.nav_item_other
                else -> null
            }
        }

        selectItem?.let { item -> bottomNavigationView.selectItemInScreen(item) }

        val fragmentManager = supportFragmentManager

        // Runs the fragment transactions committed so far, including a tab switch, right away, so
        // the tab's fragments are in place before MainRouter navigates.
        fragmentManager.executePendingTransactions()

        MainRouter.route(showPushType, extras, clickAction, navControllerLiveData, this)
    }

    /**
     * Gets one NavHostFragment per graph from createNavHost under the tag bottomNavigation#index
     * and keeps only the selected one attached. Tabs are swapped through a back stack entry named
     * after the first tab, so back returns to the first tab.
     */
    fun setupBottomNavigation() {

        val bottomNavigationView = requiredBinding.navigationView

        // List order sets the tags: index 0, the home graph, is the first tab that back returns
        // to.
        val navGraphIds = listOf(
            R.navigation.nav_graph_main_home,
            R.navigation.nav_graph_main_offers,
            R.navigation.nav_graph_main_card,
            R.navigation.nav_graph_main_purchases,
            R.navigation.nav_graph_main_other
        )
        val intent = intent
        val fragmentManager = supportFragmentManager

        // Maps each graph's id to its fragment tag. Lookups by menu item id only find a tag when
        // the menu item ids equal the graph ids.
        val navGraphIdMap: SparseArray<String?> = SparseArray<String?>()

        val navControllerLiveData = MutableLiveData<NavController>()
        var firstNavGraphId = 0

        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment = createNavHost(navGraphId, fragmentManager, fragmentTag)
            val id: Int = navHostFragment.navController.graph.id
            if (index == 0) firstNavGraphId = id
            navGraphIdMap.put(id, fragmentTag)

            // Only the fragment whose graph id matches the selected item is attached and published
            // as the current controller. The others are detached, so only one tab's views exist at
            // a time.
            if (bottomNavigationView.selectedItemId == id) {
                navControllerLiveData.value = navHostFragment.navController
                fragmentManager.beginTransaction()
                    .attach(navHostFragment)
                    .apply {
                        // Only the first tab is made primary here; the other tabs become primary
                        // in the selection listener.
                        if (index == 0) {
                            setPrimaryNavigationFragment(navHostFragment)
                        }
                    }
                    .commit()
            } else {
                fragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commit()
            }
        }
        // selectedItemTag and isOnFirstFragment are captured by the listeners below and updated on
        // each switch.
        var selectedItemTag = navGraphIdMap[bottomNavigationView.selectedItemId]
        val firstFragmentTag = navGraphIdMap[firstNavGraphId]
        var isOnFirstFragment = selectedItemTag == firstFragmentTag

        bottomNavigationView.apply {
            setOnItemSelectedListener { item ->
                val newlySelectedItemTag = navGraphIdMap[item.itemId]
                // Returning false rejects the selection. That happens when state is already saved,
                // where a commit would throw, or when the tab is already the one shown.
                if (fragmentManager.isStateSaved || selectedItemTag == newlySelectedItemTag) {
                    false
                } else {
                    // Pops every tab transaction up to and including the entry named after the
                    // first tab, which reattaches the first tab. At most one tab entry is ever
                    // stacked.
                    fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
                    // Selecting the first tab needs no transaction, since the pop above has
                    // already restored it.
                    if (firstFragmentTag != newlySelectedItemTag) {
                        fragmentManager.beginTransaction()
                            .attach(selectedFragment)
                            .setPrimaryNavigationFragment(selectedFragment)
                            .apply {
                                // Detaches the first tab rather than the previous one, because the
                                // pop already undid any earlier non-first tab.
                                fragmentManager.findFragmentByTag(firstFragmentTag)?.let { detach(it) }
                            }
                            .addToBackStack(firstFragmentTag)
                            .setReorderingAllowed(true)
                            .commit()
                    }
                    // For example, going from offers to card: the pop restores home, then home is
                    // detached and card attached under the home-tagged entry, and selectedItemTag
                    // becomes bottomNavigation#2.
                    selectedItemTag = newlySelectedItemTag
                    isOnFirstFragment = selectedItemTag == firstFragmentTag
                    // From here on, every reader of navControllerLiveData navigates in the new
                    // tab.
                    navControllerLiveData.value = selectedFragment.navController
                    true
                }
            }

            // Reselecting a tab returns its graph to the start destination
            setOnItemReselectedListener { item ->
                val selectedFragment = fragmentManager.findFragmentByTag(navGraphIdMap[item.itemId]) as? NavHostFragment
                // Nothing happens when no fragment carries the tag of the reselected item.
                selectedFragment?.navController?.let { navController ->
                    navController.popBackStack(navController.graph.startDestinationId, false)
                }
            }
        }

        // A second pass offers the launching intent to each graph's controller. Any graph that
        // accepts it as a deep link has its tab selected through the listener above, and a later
        // match overrides an earlier one.
        navGraphIds.forEachIndexed { index, navGraphId ->
            val navHostFragment = createNavHost(navGraphId, fragmentManager, "bottomNavigation#$index")
            if (navHostFragment.navController.handleDeepLink(intent)
                && bottomNavigationView.selectedItemId != navHostFragment.navController.graph.id) {
                bottomNavigationView.selectedItemId = navHostFragment.navController.graph.id
            }
        }

        // Back stack changes come from tab switches and back presses. Popping the only tab entry
        // leaves the first tab shown, so the bar is moved back to the first item to match.
        fragmentManager.addOnBackStackChangedListener {
            val firstOnBackStack = (0 until fragmentManager.backStackEntryCount).any {
                fragmentManager.getBackStackEntryAt(it).name == firstFragmentTag
            }
            // isOnFirstFragment stops this while the first tab is already shown, and
            // firstOnBackStack stops it while a tab entry is still stacked.
            if (!isOnFirstFragment && !firstOnBackStack) {
                bottomNavigationView.selectedItemId = firstNavGraphId
            }
            // A controller with no current destination is sent to its graph, so that tab shows its
            // start screen again.
            navControllerLiveData.value?.let { controller ->
                if (controller.currentDestination == null) {
                    controller.navigate(controller.graph.id)
                }
            }
        }

        // Published only after the listeners are installed, so the handleIntent call below finds
        // the controller.
        this@MainActivity.navControllerLiveData = navControllerLiveData

        // A restore only rebuilds the tabs: the launching intent was routed when the activity was
        // first created, and routing it again would take the shown tab back to its root.
        if (restoringTabs) return

        handleIntent(this.intent)

        // For a registered user who arrived with a data string, the offers tab is forced after
        // routing, overriding the tab handleIntent chose.
        dataString?.let {
            if (loginWithoutRegistration == false) {
                requiredBinding.navigationView.selectedItemId = R.id.nav_item_offers
            }
        }
    }

    /**
     * Stops the events collection started in onCreate; does nothing if it never started.
     */
    fun unsubscribeEvents() {
        eventsJob?.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setup(this)

        // The same guest flag feeds both the view model's fab flow and loginWithoutRegistration; a
        // missing extra means a registered user.
        viewModel?.showFabFlow?.value = intent.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
        dataString = intent.getStringExtra("data_string")

        loginWithoutRegistration = intent.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)

        // Collects app events within the activity's lifecycle scope. A shop change queues a
        // consumer sync of the current shop's data.
        eventsJob = lifecycleScope.launch {
            eventsCenter.consume { event ->
                when (event) {
                    is AppEvent.ShopChanged -> {
                        ConsumerSyncWorker.enqueue(applicationContext, ConsumerSyncWorker.WorkStep.CURRENT_SHOP_DATA_SYNC)
                    }
                }
            }
        }

        // The chain header opens chain selection only when chains are supported, with its clicks
        // tied to the lifecycle scope.
        if (configurator.isShopChainSupported) {
            binding?.contentLayout?.clicks(lfOwnerScope = lifecycleScope) {
                navControllerLiveData?.value?.navigate(R.id.action_global_select_chain, null)
            }
        }
        binding?.cartView?.setOnClickListener(ActionClickListener(this, 0))

        // The city selection observer is attached only when no data string arrived, since the data
        // string path picks a shop itself further down.
        if (dataString == null) {
            // Each of these blocks looks up the pending event for its state class, storing a new
            // SingleLiveEvent first if none exists. That way the observer and the view model share
            // one event object per state.
            viewModel?.pending?.let { liveEvents ->
                val observer = CitySelectObserver(this)
                val events = liveEvents.events
                var liveEvent: Any = SingleLiveEvent<MainScreenState.ContentState>()
                if (events[MainScreenState.ContentState::class] == null) events[MainScreenState.ContentState::class] = liveEvent
                events[MainScreenState.ContentState::class]?.let { liveEvent = it }
                (liveEvent as? SingleLiveEvent<MainScreenState.ContentState>)?.observe(this, observer)
            }
        }
        viewModel?.pending?.let { liveEvents ->
            val observer = ChainSelectObserver(this)
            val events = liveEvents.events
            var liveEvent: Any = SingleLiveEvent<MainScreenState.LoadingState>()
            if (events[MainScreenState.LoadingState::class] == null) events[MainScreenState.LoadingState::class] = liveEvent
            events[MainScreenState.LoadingState::class]?.let { liveEvent = it }
            (liveEvent as? SingleLiveEvent<MainScreenState.LoadingState>)?.observe(this, observer)
        }
        viewModel?.pending?.let { liveEvents ->
            val observer = ShopSelectObserver(this)
            val events = liveEvents.events
            var liveEvent: Any = SingleLiveEvent<MainScreenState.ErrorState>()
            if (events[MainScreenState.ErrorState::class] == null) events[MainScreenState.ErrorState::class] = liveEvent
            events[MainScreenState.ErrorState::class]?.let { liveEvent = it }
            (liveEvent as? SingleLiveEvent<MainScreenState.ErrorState>)?.observe(this, observer)
        }

        // The chain header shows the chosen chain's thumbnail and name, or the choose-chain title
        // when no chain is set.
        viewModel?.shopsLiveData?.observe(this, Observer { chain ->
            if (configurator.isShopChainSupported) {
                binding?.chainImage?.let { chainImage ->
                    loadImage(imageView = chainImage, source = chain?.thumbImageUrl,
                        scaleType = ScaleType.CENTER_CROP, onLoadFailed = {
                            chainImage.setImageDrawable(it)
                        }, onResourceReady = { drawable, _ ->
                            chainImage.setImageDrawable(drawable)
                        })
                }

                binding?.chainTitle?.text = chain?.name ?: getString(R.string.CHOOSE_CHAIN_TITLE)
            }
        })

        // A cart counts as non-empty when it has items or a positive total. The button then shows
        // only if showFab allows it, and hasCartItems lets a later ToolbarFragment show it again.
        viewModel?.cartLiveData?.observe(this, Observer { status ->
            if (status.count > 0 || status.totalPrice > 0) {
                binding?.cartView?.visibility = if (showFab) View.VISIBLE else View.GONE
            } else {
                binding?.cartView?.hide()
            }
            hasCartItems.update(status.count > 0 || status.totalPrice > 0)
        })


        // Listens for bonus balance and consumer profile broadcasts until onDestroy unregisters
        // it.
        val consumerReceiver = ConsumerReceiver()
        val consumerIntentFilter = IntentFilter()
        consumerIntentFilter.addAction("ua.com.wl.dlp.BONUSES_BALANCE")
        consumerIntentFilter.addAction("ua.com.wl.dlp.CONSUMER_PROFILE")

        registerReceiver(consumerReceiver, consumerIntentFilter)
        this.consumerReceiver = consumerReceiver
        // The data string is parsed for a shop link on the IO dispatcher. A found shop is selected
        // for registered users only; guests skip this entirely.
        dataString?.let {
            if (loginWithoutRegistration == false)
                lifecycleScope.launch(Dispatchers.IO) {
                    val source = from(it)
                    if (source is ShopLink.Found) {
                        viewModel?.selectShop(source.id)
                    }
                }

        }

        // Registered with the recursive flag set, so child fragments inside each tab's
        // NavHostFragment also drive the toolbar, cart button and bottom chrome.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentStarted(
                fm: FragmentManager,
                f: Fragment
            ) {
                // Each starting ToolbarHost replaces the toolbar content and rebuilds the toolbar
                // from it. A nav icon means a back button, a menu icon means a delete menu, and an
                // onDelete handler shows the elements.
                if (f is ToolbarHost) {
                    currentToolbarContent = f.provideToolbarContent()
                    // The chain header shows only when the content is visible and chains are
                    // supported.
                    binding?.contentLayout?.isVisible = currentToolbarContent.visible && configurator.isShopChainSupported
                    binding?.toolbar?.let { toolbar ->
                        val content = currentToolbarContent
                        setupToolbar(
                            toolbar,
                            showBackButton = content.navIconRes != null,
                            showDeleteMenu = content.menuIconRes != null,
                            showElements = content.onDelete != null,
                            navIconRes = content.navIconRes?.let { ContextCompat.getDrawable(applicationContext, it) },
                            menuIconRes = content.menuIconRes?.let { ContextCompat.getDrawable(applicationContext, it) },
                            onDelete = content.onDelete,
                            title = content.title ?: content.titleRes?.let(::getString)
                        )
                        content.navigationClickListener?.let(toolbar::setNavigationOnClickListener)
                    }
                }
            }

            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {

                // ToolbarFragments allow the cart button and show it when the cart has items.
                // Other fragments hide it, except NavHostFragments and Glide's request manager
                // fragment, which hold no screen of their own.
                if (f is ToolbarFragment) {
                    f.onResumeToolbar()
                    if (hasCartItems.value == true) {
                        binding?.cartView?.show()
                    }
                    f.onResumeToolbar()
                    showFab = true

                } else if (f !is NavHostFragment && f !is SupportRequestManagerFragment) {
                    showFab = false
                    binding?.cartView?.hide()
                }

                // Full-screen BottomNavFragments hide the coordinator and use the primary
                // background color for the navigation bar. This is done on resume as well as on
                // attach, so returning to one reapplies it.
                if (f is BottomNavFragment) {
                    binding?.coordinator?.hide()
                    window.navigationBarColor = getCompatColor(R.color.color_background_primary)
                }
            }

            override fun onFragmentAttached(
                fm: FragmentManager,
                f: Fragment,
                context: Context
            ) {
                // The session change flow is true while an AuthFragment is attached, and goes back
                // to false 200 ms after it detaches.
                if (f is AuthFragment) {
                    viewModel?.sessionChangeFlow?.value = true
                }
                if (f is BottomNavFragment) {
                    binding?.coordinator?.hide()
                    window.navigationBarColor = getCompatColor(R.color.color_background_primary)
                }
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f is AuthFragment) {
                    lifecycleScope.launch {
                        delay(200)
                        viewModel?.sessionChangeFlow?.value = false
                    }
                }
                // Detaching a BottomNavFragment shows the coordinator again and restores the card
                // color on the navigation bar.
                if (f is BottomNavFragment) {
                    binding?.coordinator?.show()
                    window.navigationBarColor = getCompatColor(R.color.color_background_card_primary)
                }
            }
        }, true)


        // A fresh start builds the tabs here; after a restore, onRestoreInstanceState builds them
        // instead.
        if (savedInstanceState == null) {
            setupBottomNavigation()
        }
    }

    /**
     * Builds the menu from the current toolbar content: its menu resource, then a notifications
     * icon and balance text fed by the consumer live data, then its extra actions.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        currentToolbarContent.menuRes?.let { res ->
            menuInflater.inflate(res, menu)
            val notificationsItem = menu.findItem(R.id.menu_item_notifications)
            notificationsItem?.let { item ->
                viewModel?.consumerLiveData?.removeObservers(this)
                viewModel?.consumerLiveData?.observe(this, Observer {
                    item.setIcon(
                        if ((it?.unreadNotificationCount ?: 0) != 0)
                            R.drawable.ic_menu_item_notifications_with_dot
                        else
                            R.drawable.ic_menu_item_notifications
                    )
                    // The shown balance follows the stored consumer too (a sync the consumer receiver starts).
                    menu.findItem(R.id.menu_item_balance)?.actionView?.findViewById<AppCompatTextView>(R.id.balance_text_view)
                        ?.text = it?.bonusesBalance?.toString()
                })
            }
            val balanceMenuItem = menu.findItem(R.id.menu_item_balance)
            balanceMenuItem?.let { item ->
                lifecycleScope.launch {
                    val touchZoneView = item.actionView
                    val balance: AppCompatTextView? = touchZoneView?.findViewById(R.id.balance_text_view)
                    if (balance != null) {
                        balance.text = viewModel?.fetchProfile()?.bonusesBalance?.toString()
                    }
                    if (currentToolbarContent.menuItems?.find { it == R.id.menu_item_balance } == null && touchZoneView != null) {
                        touchZoneView.clicks(lfOwnerScope = lifecycleScope) {
                            onOptionsItemSelected(item)
                        }
                    }
                }
            }
        }
        // Icon and label actions of the toolbar content follow the menu, each calling its own click.
        currentToolbarContent.actions.forEach { action ->
            val item = when (action) {
                is ToolbarAction.Action -> menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "").setIcon(action.iconId)
                    .also { it.setOnMenuItemClickListener { action.onClick(); true } }
                is ToolbarAction.Label -> menu.add(Menu.NONE, Menu.NONE, Menu.NONE, action.titleId).setIcon(action.iconId)
                    .also { it.setOnMenuItemClickListener { action.onClick(); true } }
                else -> null
            }
            item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Notifications are handled here; every other item goes to the current toolbar content's
     * handler, and the result is false when it has none.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_item_notifications -> {
                // Guests get a prompt instead. Accepting opens the sign-in entry.
                if (loginWithoutRegistration == true) {
                    showAlertDialog(
                        context = this,
                        title = getString(R.string.ONLY_LOGINED_AVAILABLE),
                        message = getString(R.string.LOGIN_TO_PROCEED),
                        positiveBtnText = getString(R.string.LOGIN),
                        negativeBtnText = getString(R.string.DECLINE),
                        alertDialogClickListener = { dialog -> dialog.dismiss()
                        },
                        alertDialogBtnPositiveClickListener = { _ -> openEntryFragment() }
                    )
                } else {
                    navControllerLiveData?.value?.navigate(R.id.action_global_notifications_history, null)
                }
                return true
            }

            else -> currentToolbarContent.onItemSelected?.invoke(item) ?: false
        }
    }

    /**
     * When popBack is true, one screen is popped in the current tab before switching; the switch
     * itself runs through the selection listener.
     */
    override fun selectTab(id: Int, popBack: Boolean) {
        if (popBack) navControllerLiveData?.value?.popBackStack()
        binding?.navigationView?.selectedItemId = id
    }

    /**
     * Returns false when there is no controller yet or nothing to go up to.
     */
    override fun handleBack(): Boolean = navControllerLiveData?.value?.navigateUp() ?: false

    override fun openReservation() {
        navControllerLiveData?.value?.navigate(R.id.book)
    }

    /** Opens the sign-in entry (AuthActivity past its splash) over the guest's main screen, which back returns to. */
    override fun openEntryFragment() {
        startActivity(Intent(this, AuthActivity::class.java).putExtra("skip_splash", true))
    }

    /** This program has no terminal choice: says so and gives no intent. */
    override fun startTerminalChoiceActivity(): Intent? {
        Toast.makeText(this, R.string.NOT_AVAILABLE_IN_APP, Toast.LENGTH_SHORT).show()
        return null
    }

    /** This program has no address editor (the ordering screen takes the address): says so. */
    override fun startAddressActivity() {
        Toast.makeText(this, R.string.NOT_AVAILABLE_IN_APP, Toast.LENGTH_SHORT).show()
    }

    /** This program has no promo code entry: says so. */
    override fun startPromoCodeActivity() {
        Toast.makeText(this, R.string.NOT_AVAILABLE_IN_APP, Toast.LENGTH_SHORT).show()
    }

    /** The cart is a screen of this activity: goes there. */
    override fun startCartActivityForResult(bookmark: String) {
        navControllerLiveData?.value?.navigate(R.id.action_global_cart)
    }

    /**
     * The receiver is unregistered inside try, so the finally block still cancels the events
     * collection and clears the field if unregistering fails.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(consumerReceiver)
        } catch (e: Exception) {
        } finally {
            unsubscribeEvents()
            consumerReceiver = null
        }
    }

    /**
     * A new intent sent to the running activity is routed straight away, without the data string
     * handling that onCreate does.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Runs after onCreate on a restore. The flag is set before the rebuild and stays true for the
     * rest of this activity's life.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoringTabs = true
        setupBottomNavigation()
    }
}

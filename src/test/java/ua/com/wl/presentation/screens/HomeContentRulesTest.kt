/*
 * Checks the rules behind the promotions and news screens: OverallPromotionsFragmentVM filled in
 * property by property and driven by shop changes and a filter, PromotionsFragmentVM driven by its
 * filter value, and the news interactor counting views. After each input change the main looper is
 * idled so the view model can rebuild its paged flow before shown collects it. shown idles the
 * looper inside its own loop and, unlike the one in ContentViewModelsTest, returns the snapshot
 * without rethrowing a load error.
 */
package ua.com.wl.presentation.screens

import android.app.Application
import android.os.Looper
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import api.ShopApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.dlp.domain.interactors.PromoType
import ua.com.wl.dlp.domain.interactors.events.publisher.EventsCenter
import ua.com.wl.dlp.domain.interactors.impl.NewsFeedInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.PromotionsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ShopsInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.presentation.screens.promotions.PromotionsFragmentVM
import ua.com.wl.presentation.screens.promotions.filter.PromotionsFilter
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsRetailFilter
import ua.com.wl.presentation.screens.promotions_retail.overall.OverallPromotionsFragmentVM

/**
 * The rules the promotions and news screens rest on: the retail list follows the shop, its overall
 * type and a chosen filter; the promotions list follows the type filter; an article's bonuses are
 * collected once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeContentRulesTest {
    private val standIn = StandIn()
    private val shops = ShopsInteractorImpl(standIn.errors, EventsCenter(), standIn.api<ShopApi>(), standIn.database, standIn.pagingKeys)
    private val promotions = PromotionsInteractorImpl(standIn.errors, standIn.api())

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun retailPromotionsFollowTheShopTheOverallTypeAndAChosenFilter() {
        // Built with no arguments; every dependency and the overall type are set before the first
        // call.
        val vm = OverallPromotionsFragmentVM().apply {
            promotionsRepository = promotions
            shopsInteractor = shops
            configurator = Configurator(standIn.context)
            overallType = PromoOverallType.DISCOUNT
        }
        vm.onShopIdChanged(1)
        shadowOf(Looper.getMainLooper()).idle()
        // Shop 1's DISCOUNT promotions are 1 and 4.
        assertEquals(listOf(1, 4), vm.pagingDataFlow.shown().map { it.id })
        vm.onShopIdChanged(2)
        shadowOf(Looper.getMainLooper()).idle()
        // Changing the shop replaces the list: shop 2 has only promotion 1.
        assertEquals(listOf(1), vm.pagingDataFlow.shown().map { it.id })
        vm.applyFilter(PromotionsRetailFilter(2, PromoOverallType.CASH_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        // The chosen filter's shop and type replace both: shop 2's CASH_BACK promotion is 2.
        assertEquals(listOf(2), vm.pagingDataFlow.shown().map { it.id })
        // Without a shop nothing is asked for.
        vm.onShopIdChanged(null)
        shadowOf(Looper.getMainLooper()).idle()
        // The flow still emits, so expectItems = false waits for that emission instead of items.
        assertEquals(emptyList<Int>(), vm.pagingDataFlow.shown(expectItems = false).map { it.id })
    }

    @Test
    fun thePromotionsListFollowsTheTypeFilterAndWithoutAShopListsEveryShops() {
        val vm = PromotionsFragmentVM(standIn.context, Configurator(standIn.context), shops, promotions)
        // No current shop is set, so promotions of every shop are listed.
        assertEquals(listOf(1, 2, 3, 4), vm.promotions.shown().map { it.id })
        vm.filter.value = PromotionsFilter(PromoType.OFFER_CASH_BACK)
        shadowOf(Looper.getMainLooper()).idle()
        // The type filter keeps only promotion 3.
        assertEquals(listOf(3), vm.promotions.shown().map { it.id })
        vm.filter.value = PromotionsFilter()
        shadowOf(Looper.getMainLooper()).idle()
        // An empty filter brings the full list back.
        assertEquals(listOf(1, 2, 3, 4), vm.promotions.shown().map { it.id })
    }

    @Test
    fun anArticlesBonusesAreCollectedOnceWhileArticlesWithoutBonusesCountEveryView() {
        val news = NewsFeedInteractorImpl(standIn.errors, standIn.context, standIn.api(), standIn.database)
        runBlocking {
            assertTrue(news.getOrder(1).getOrNull()!!.isBonusesAvailable!!)
            // The first view of article 1 succeeds.
            assertTrue(news.getOrderStatus(1) is Result.Success)
            // A second view of the same article doesn't return Result.Success.
            assertFalse(news.getOrderStatus(1) is Result.Success)
            // Once collected, the article shows no more bonuses.
            assertFalse(news.getOrder(1).getOrNull()!!.isBonusesAvailable!!)
            assertFalse(news.getOrder(4).getOrNull()!!.isBonusesAvailable!!)
            // Article 4 has no bonuses, and each of its views succeeds.
            assertTrue(news.getOrderStatus(4) is Result.Success)
            assertTrue(news.getOrderStatus(4) is Result.Success)
        }
    }

    /** The items a list shows once the newest page's first load is over (or, not [expectItems], once a page came). */
    private fun <T : Any> Flow<PagingData<T>>.shown(expectItems: Boolean = true): List<T> {
        // On Main, so its work runs only when the loop idles the looper.
        val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
        }
        val scope = CoroutineScope(Dispatchers.Main)
        var emitted = false
        scope.launch { collectLatest { emitted = true; presenter.collectFrom(it) } }
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Idles before checking, so the first check already sees the work the collection
            // started.
            shadowOf(Looper.getMainLooper()).idle()
            val refresh = presenter.loadStateFlow.value?.refresh
            if (refresh is LoadState.Error || (if (expectItems) refresh is LoadState.NotLoading && presenter.size > 0 else emitted)) break
            // Fails with "timed out" if the condition doesn't hold within ten seconds.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
        // One more pass so pending presenter updates reach the snapshot.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return presenter.snapshot().items
    }
}

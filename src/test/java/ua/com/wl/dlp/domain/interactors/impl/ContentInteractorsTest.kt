/*
 * Checks the coupons, promotions, news-feed and social-project interactors against the server that
 * StandIn starts, with its consumer already signed in. Each test builds one interactor from
 * StandIn's error mapper, Retrofit APIs and, where needed, its in-memory database. Paged lists are
 * read through firstItems, which returns only what the first load brought, and single items
 * through their Result values. JUnit makes a new instance for each test, so every test gets its
 * own server, sign-in and database, and tearDown stops that server afterwards.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.paging.PagingConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import requests.DonateRequest
import ua.com.wl.data.repository.SocialProjectsInteractor
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.api.social_project.SocialProjectDonateException
import ua.com.wl.dlp.domain.interactors.PromoOrderBy
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.dlp.domain.interactors.PromoSource
import ua.com.wl.dlp.domain.interactors.PromoStatus
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus

/** Coupons, promotions, the news feed and social projects, as the home and their own screens use them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentInteractorsTest {
    /**
     * Built in the field initializer, so the server is running and the consumer signed in before
     * any test body starts.
     */
    private val standIn = StandIn()
    private val config = PagingConfig(20)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun couponsAreListedAndOpened() = runBlocking {
        val coupons = CouponsInteractorImpl(standIn.errors, standIn.api())
        // Ids are compared in order, so the expected list also fixes the order the server returns.
        assertEquals(listOf(1, 2), coupons.pagedCategories(-1, 1, config).firstItems().map { it.id })
        val coupon = coupons.getCategory(1).getOrNull()!!
        // The filter is looked up by the coupon's own barcode, and its url must end with that
        // barcode; a missing barcode or url fails the test with a NullPointerException from the !!
        // rather than an assertion.
        assertTrue(coupons.getCategoryFilter(1, coupon.barcode!!).getOrNull()!!.url!!.endsWith(coupon.barcode!!))
        // An unknown id must come back as Result.Error, not an exception; the cast fails the test
        // if it succeeds.
        assertEquals("NOT_FOUND", (coupons.getCategory(3) as Result.Error).error.message)
    }

    @Test
    fun promotionsAreFilteredAndSorted() = runBlocking {
        val promotions = PromotionsInteractorImpl(standIn.errors, standIn.api())
        // Only shop 3's promotions; the five nulls leave the other filters unset.
        val ofShop3 = promotions.pagedPromos(PromoSource.SHOP, 3, null, null, null, null, null, -1, 1, config)
        assertEquals(listOf(2, 3), ofShop3.firstItems().map { it.id })
        val discounts = promotions.getPromos(PromoSource.ALL, 3, null, null, null, PromoOverallType.DISCOUNT, PromoOrderBy.PERCENT_DESC, 1, 20)
        // 4 before 1 shows the PERCENT_DESC order, not id order.
        assertEquals(listOf(4, 1), discounts.getOrNull()!!.items.map { it.id })
        val active = promotions.getPromos(PromoSource.ALL, null, null, null, PromoStatus.ACTIVE, null, PromoOrderBy.PERCENT_DESC, 1, 20)
        // With no shop, ACTIVE promotions of every shop come back as 3, 1, 2, again by percent.
        assertEquals(listOf(3, 1, 2), active.getOrNull()!!.items.map { it.id })
        assertEquals("Cash back on any receipt", promotions.getPromo(2).getOrNull()!!.name)
    }

    @Test
    fun newsFeedOfACityAndAnArticle() = runBlocking {
        val news = NewsFeedInteractorImpl(standIn.errors, standIn.context, standIn.api(), standIn.database)
        // Article 2 is left out of city 2's feed.
        assertEquals(listOf(1, 3, 4), news.getNews(cityId = 2).firstItems().map { it.id })
        assertEquals("Summer menu is here", news.getOrder(1).getOrNull()!!.title)
        // A single getOrderStatus call must leave the article with viewsCount 1.
        assertEquals(1, news.getOrderStatus(1).getOrNull()!!.viewsCount)
    }

    @Test
    fun socialProjectsAndADonation() = runBlocking {
        // Typed as the interface, so only what SocialProjectsInteractor exposes is used.
        val social: SocialProjectsInteractor = SocialProjectInteractorImpl(standIn.errors, standIn.api(), standIn.database)
        assertEquals(listOf(1), social.pagedSocialProjects(null, SocialProjectStatus.ACTIVE, -1, 1, config).firstItems().map { it.id })
        assertEquals(2600L, social.updateSocialProject(id = 1, request = DonateRequest(100)).getOrNull()!!.collectedAmount)
        // Project 2 refuses the same donation; the cast to Result.Error fails the test if the
        // donation went through.
        val refused = social.updateSocialProject(2, DonateRequest(100)) as Result.Error
        assertTrue(refused.error is SocialProjectDonateException)
        assertEquals("PROJECT_NOT_ACTIVE", refused.error.message)
    }
}

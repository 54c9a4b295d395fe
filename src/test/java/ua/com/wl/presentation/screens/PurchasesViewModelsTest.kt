/*
 * Drives the order-rating and pre-order view models through the same state writes and arguments
 * their fragments use. One OrdersInteractorImpl over StandIn's APIs and database is shared by
 * every view model a test builds, and it also places the pre-order that the later screen reads
 * back. Results arrive through LiveData fed from the main looper, so each test waits with
 * idleUntil. That helper has a ten-second deadline and fails the test instead of hanging.
 */
package ua.com.wl.presentation.screens

import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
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
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderReceiptItem
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.api.requests.orders.pre_order.PreOrderRequest
import ua.com.wl.dlp.domain.interactors.impl.OrdersInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.presentation.screens.order.rate.OrderRateFragmentVM
import ua.com.wl.presentation.screens.order.rate.OrderRateResult
import ua.com.wl.presentation.screens.order.rate.OrderRateState
import ua.com.wl.presentation.screens.pre_order.PreOrderFragmentVM
import ua.com.wl.utils.NetworkStatusTracker

/** The rate-order and pre-order screens' view models, driven as their fragments drive them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchasesViewModelsTest {
    private val standIn = StandIn()
    /**
     * Both API arguments come from the generic standIn.api(), each typed by the interactor's
     * constructor parameter.
     */
    private val interactor = OrdersInteractorImpl(standIn.errors, standIn.api(), standIn.api(), standIn.database, standIn.pagingKeys)

    @After
    fun tearDown() = standIn.stop()

    /**
     * The view model reads the order to rate from its bundle under "rate_id", just as a fragment's
     * arguments would supply it.
     */
    private fun rateViewModel() = OrderRateFragmentVM(
        bundleOf("rate_id" to 101), standIn.context, interactor, Configurator(standIn.context), NetworkStatusTracker(standIn.context)
    )

    /** Runs the main looper until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The loop stops as soon as done holds or the deadline passes, whichever comes first.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // This turns a timeout into an ordinary assertion failure rather than leaving the test
        // waiting.
        assertTrue(done())
    }

    @Test
    fun ratingWithACommentIsSubmittedAndTheDialogMayClose() {
        val vm = rateViewModel()
        // The writes follow the dialog's order: a rating, then a comment, then submission. Each
        // assignment is made directly on the state LiveData.
        vm.state.value = OrderRateState.Rating(4)
        vm.state.value = OrderRateState.Comment("quick")
        vm.state.value = OrderRateState.Submitted
        idleUntil { vm.rateResult.value is OrderRateResult.OrderRated }
        // A rated order with a comment is expected to report success.
        assertTrue((vm.rateResult.value as OrderRateResult.OrderRated).isSuccess)
    }

    @Test
    fun submittingWithoutARatingIsRefusedAndTheDialogStays() {
        val vm = rateViewModel()
        // Only submission is written here, with no rating first. The view model is still expected
        // to answer with OrderRated, not to stay silent.
        vm.state.value = OrderRateState.Submitted
        idleUntil { vm.rateResult.value is OrderRateResult.OrderRated }
        val result = vm.rateResult.value as OrderRateResult.OrderRated
        assertFalse(result.isSuccess)
        // A refused rating reports failure and carries the throwable that explains it.
        assertTrue(result.throwable != null)
    }

    @Test
    fun preOrderScreenShowsThePlacedPreOrderWithItsReceipt() {
        val placed = runBlocking {
            // The pre-order is placed through the interactor first. getOrNull()!! makes the test
            // fail at once if placing it fails.
            interactor.placePreOrder(
                PreOrderRequest(1, "2026-06-01", "12:30", false, null, "no ice", null, listOf(PreOrderReceiptItem(1, 2)))
            ).getOrNull()!!
        }
        // The new pre-order's id reaches the view model through the "pre_order_id" argument.
        val vm = PreOrderFragmentVM(bundleOf("pre_order_id" to placed.id), standIn.context, interactor, Configurator(standIn.context))
        vm.refresh()
        // Waiting for both conditions keeps the check from reading a value set before the refresh
        // has finished.
        idleUntil { vm.preOrder.value != null && vm.isRefreshing.value == false }
        assertEquals(placed.id, vm.preOrder.value!!.id)
        // The single receipt item placed is expected back with offer id 1.
        assertEquals(listOf(1), vm.preOrder.value!!.receipt!!.map { it.offerId })
    }
}

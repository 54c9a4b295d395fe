/*
 * Checks CartInteractorImpl on an in-memory database seeded with shop 1 and offers 1 and 7.
 * incrementPreOrder and decrementPreOrder change a cart line by one piece or by the given weight.
 * observeCart emits a CartStatus whose count is the number of lines and whose total is the price
 * sum. Offers or shops that are not stored return errors and leave the cart empty, and
 * deletePreOrder empties the cart and its status.
 */
package ua.com.wl.dlp.domain.interactors.impl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import errors.ErrorsMapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import mappers.searchOfferToItem
import offers.SearchOffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import status.CartStatus
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType
import ua.com.wl.dlp.domain.Result
import variants.OfferVariant

/** The cart jobs of the offer lists and the cart screen: counters, weights, status and clearing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartInteractorImplTest {
    private lateinit var interactor: CartInteractorImpl

    @Before
    fun setUp() = runBlocking {
        val database = UployalDatabase.createInMemory(ApplicationProvider.getApplicationContext())
        // The shop row goes in by raw SQL with only these columns. The cart calls below name shop
        // 1, and shop 5, never stored, is refused.
        database.openHelper.writableDatabase.execSQL("INSERT INTO shops (id, name, is_current, index_in_response) VALUES (1, 'Lypova', 0, 0)")
        // Offer 1 costs 65.00 and is counted in pieces; offer 7 costs 120.00 and is sold by
        // weight.
        listOf(offer(1, "65.00", false), offer(7, "120.00", true)).forEach { database.appDao().updateShop(searchOfferToItem(it, null)) }
        interactor = CartInteractorImpl(ErrorsMapper(Gson()), database)
    }

    @Test
    fun plusAndMinusCountPiecesAndWeightAndEmitTheStatus() = runBlocking {
        interactor.incrementPreOrder(1, 1, null)
        interactor.incrementPreOrder(1, 1, null)
        // A weighted line passes its weight as the third argument, while pieces pass null. The
        // count checked next is the number of lines, not pieces.
        interactor.incrementPreOrder(1, 7, 0.1f)
        // Two lines: 2 × 65 and 0.1 of 120.
        assertStatus(142f, 2)

        interactor.decrementPreOrder(1, 1, null)
        // One piece less gives 65 + 12 = 77, still in two lines.
        assertStatus(77f, 2)
        interactor.decrementPreOrder(1, 7, 0.1f)
        // The last of a line takes the line out of the cart.
        assertStatus(65f, 1)
        assertEquals(listOf(1), interactor.cartItems(1).getOrNull()!!.map { it.id })
    }

    @Test
    fun anOfferOrShopNoLongerStoredChangesNothing() = runBlocking {
        val error = (interactor.incrementPreOrder(1, 99, null) as Result.Error).error
        // Offer 99 was never stored, and the error's cause carries ENTITY_IS_NOT_EXISTS_ANYMORE.
        assertEquals(ENTITY_IS_NOT_EXISTS_ANYMORE, error.cause?.message)
        assertTrue(interactor.incrementPreOrder(5, 1, null) is Result.Error)
        assertTrue(interactor.cartItems(1).getOrNull()!!.isEmpty())
    }

    @Test
    fun clearingTheCartEmptiesItAndItsStatus() = runBlocking {
        interactor.incrementPreOrder(1, 1, null)
        assertStatus(65f, 1)
        assertTrue(interactor.deletePreOrder(1) is Result.Success)
        assertStatus(0f, 0)
        assertTrue(interactor.cartItems(1).getOrNull()!!.isEmpty())
    }

    /**
     * Waits up to five seconds for the first emission that matches both count and total, skipping
     * earlier ones; a timeout fails the test.
     */
    private suspend fun assertStatus(price: Float, count: Int) {
        val status = withTimeout(5_000) {
            // Totals are compared within 0.01 because 0.1 × 120 in Float need not equal 12
            // exactly.
            interactor.observeCart().first { it is CartStatus && it.count == count && Math.abs(it.totalPrice - price) < 0.01f }
        } as CartStatus
        assertEquals(1, status.shopId)
    }

    /**
     * Only the id, the price string in the variant and the weighted flag vary.
     */
    private fun offer(id: Int, price: String, weighted: Boolean) = SearchOffer(
        id, "offer $id", null, null, null, null, null, null, null, null, null, null, null, null,
        OfferVariant(id, OfferVariantType.PRODUCT, null, null, price, null, null, null, null, null),
        null, null, null, null, null, weighted, null,
    )
}

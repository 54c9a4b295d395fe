/*
 * Builds OtherFragmentVM over real auth and consumer interactors. It checks that opening the tab
 * stores business info and yields the profile and a rank, and that signing out leaves no stored
 * token. One BusinessDataStore is shared by both interactors, the view model and the test, so the
 * test reads what loadData writes.
 */
package ua.com.wl.presentation.screens.other

import android.app.Application
import android.os.Looper
import api.AuthApi
import api.FeedbackApi
import api.ProfileApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.domain.interactors.impl.AuthInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.ConsumerInteractorImpl
import ua.com.wl.dlp.domain.interactors.impl.StandIn
import ua.com.wl.utils.NetworkStatusTracker

/** The "other" tab's view model as OtherFragment drives it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherFragmentVMTest {
    private lateinit var standIn: StandIn
    private lateinit var business: BusinessDataStore
    private lateinit var vm: OtherFragmentVM

    @Before
    fun setUp() {
        standIn = StandIn()
        business = BusinessDataStore(standIn.context)
        val auth = AuthInteractorImpl(standIn.errors, standIn.api<AuthApi>(), standIn.database,
            AuthDataStore(standIn.context), business, standIn.pagingKeys)
        val consumer = ConsumerInteractorImpl(standIn.errors, standIn.context, standIn.api<FeedbackApi>(),
            standIn.api<ProfileApi>(), standIn.database, business)
        vm = OtherFragmentVM(standIn.context, auth, consumer, business, Configurator(standIn.context),
            NetworkStatusTracker(standIn.context))
    }

    @After
    fun tearDown() {
        standIn.database.close()
        standIn.stop()
    }

    @Test
    fun openingTheTabLoadsBusinessInfoAndTheProfile() = runBlocking {
        vm.loadData()
        val end = System.currentTimeMillis() + 10_000
        // The wait is written out here instead of using a helper because its condition reads a
        // Flow with the suspending first(), which needs the surrounding runBlocking. A timeout
        // shows up only as the assertNotNull below failing.
        while (business.businessInfoFlow().first() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertNotNull(business.businessInfoFlow().first())
        // The profile and rank are read after the wait, on the same view model that loadData
        // filled.
        assertEquals(StandIn.PHONE, vm.fetchProfile()!!.phone)
        assertNotNull(vm.fetchRank())
    }

    @Test
    fun signOutEndsTheSession() = runBlocking {
        vm.signOut(true)
        // The token is read back through a fresh AuthDataStore on the same context, not through
        // the auth interactor the view model used.
        assertNull(AuthDataStore(standIn.context).getToken())
    }
}

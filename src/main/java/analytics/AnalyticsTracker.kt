package analytics

import android.os.Bundle

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2

import com.google.firebase.analytics.FirebaseAnalytics

import f8.d

import l8.a_2

/**
 * Every event goes out under a fixed name. Numeric ids are turned into strings before they go into
 * the parameter bundle, so id 42 is sent as "42".
 */
class AnalyticsTracker : Analytics {

    private val firebaseAnalytics: FirebaseAnalytics

    init {
        // Lazily creates the shared FirebaseAnalytics instance (double-checked locking)
        if (a_2.a == null) {
            // The second null check inside the lock means that when two trackers are built at
            // once, only the first one to enter assigns the shared instance.
            synchronized(a_2.b) {
                if (a_2.a == null) {
                    val app = d.c()
                    app.a()
                    a_2.a = FirebaseAnalytics.getInstance(app.a)
                }
            }
        }
        firebaseAnalytics = a_2.a!!
    }

    override fun viewPromotion(id: Int, name: String) {
        val parameters = c_2(8)
        parameters.n("promotion_id", id.toString())
        parameters.n("promotion_name", name)
        // This cast throws ClassCastException if a_5 holds anything but a Bundle.
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "view_promotion")
    }

    override fun selectContent(id: Int, name: String) {
        val parameters = c_2(8)
        parameters.n("item_id", id.toString())
        parameters.n("item_name", name)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "select_content")
    }

    override fun viewItemList() {
        // Events without parameters pass null rather than an empty bundle.
        firebaseAnalytics.a(null, "view_item_list")
    }

    override fun addToCart(id: Int, name: String?) {
        val parameters = c_2(8)
        parameters.n("item_id", id.toString())
        // The name may be null here and is passed on unchanged, unlike viewItem and selectContent,
        // which require it.
        parameters.n("item_name", name)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "add_to_cart")
    }

    override fun removeFromCart(id: Int, name: String?) {
        val parameters = c_2(8)
        parameters.n("item_id", id.toString())
        parameters.n("item_name", name)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "remove_from_cart")
    }

    override fun viewCart() {
        firebaseAnalytics.a(null, "view_cart")
    }

    override fun addShippingInfo(type: String) {
        val parameters = c_2(8)
        parameters.n("shipping_tier", type)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "add_shipping_info")
    }

    override fun purchase() {
        firebaseAnalytics.a(null, "purchase")
    }

    override fun viewItem(id: Int, name: String) {
        val parameters = c_2(8)
        parameters.n("item_id", id.toString())
        parameters.n("item_name", name)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "view_item")
    }

    override fun login() {
        firebaseAnalytics.a(null, "login")
    }

    override fun signUp() {
        firebaseAnalytics.a(null, "sign_up")
    }

    override fun earnVirtualCurrency(name: String?) {
        val parameters = c_2(8)
        // A null currency name is passed on unchanged.
        parameters.n("virtual_currency_name", name)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "earn_virtual_currency")
    }

    override fun tutorialBegin() {
        firebaseAnalytics.a(null, "tutorial_begin")
    }

    override fun tutorialComplete() {
        firebaseAnalytics.a(null, "tutorial_complete")
    }

    override fun search(searchTerm: String?) {
        val parameters = c_2(8)
        parameters.n("search_term", searchTerm)
        val bundle = parameters.a_5 as Bundle
        firebaseAnalytics.a(bundle, "search")
    }
}

/*
 * Reports user actions to Firebase Analytics, making one logEvent call per Analytics method with a
 * fixed event name. Methods that take arguments pack them into a Bundle, turning ids into decimal
 * strings and storing names as given, while the rest send no parameters. The constructor fills the
 * cached instance in a_2.a on first use, and every tracker then logs through whatever that field
 * holds, so FirebaseApp must already be initialised before the first tracker is built.
 */
package analytics

import android.os.Bundle

import com.google.firebase.FirebaseApp

import com.google.firebase.analytics.FirebaseAnalytics


import l8.a_2

class AnalyticsTracker : Analytics {

    private val firebaseAnalytics: FirebaseAnalytics

    init {
        // Lazily creates the shared FirebaseAnalytics instance (double-checked locking)
        if (a_2.a == null) {
            synchronized(a_2.b) {
                // Checked again under the lock because another thread may have filled the field
                // between the unlocked check and entering synchronized; without this second check
                // both threads would call getInstance and assign the field.
                if (a_2.a == null) {
                    val app = FirebaseApp.getInstance()
                    a_2.a = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        // Read back from the shared field rather than from a local, so a tracker whose check found
        // a value set by another thread uses that same instance.
        firebaseAnalytics = a_2.a!!
    }

    override fun viewPromotion(id: Int, name: String) {
        val parameters = Bundle()
        // The Int id is sent as text, so id 42 is logged as the string "42" rather than as a
        // numeric parameter.
        parameters.putString("promotion_id", id.toString())
        parameters.putString("promotion_name", name)
        val bundle = parameters
        firebaseAnalytics.logEvent("view_promotion", bundle)
    }

    override fun selectContent(id: Int, name: String) {
        val parameters = Bundle()
        parameters.putString("item_id", id.toString())
        parameters.putString("item_name", name)
        val bundle = parameters
        firebaseAnalytics.logEvent("select_content", bundle)
    }

    override fun viewItemList() {
        // A null Bundle logs the event with no custom parameters.
        firebaseAnalytics.logEvent("view_item_list", null)
    }

    override fun addToCart(id: Int, name: String?) {
        val parameters = Bundle()
        parameters.putString("item_id", id.toString())
        // name may be null here; putString then stores a null value under the key instead of
        // leaving the key out.
        parameters.putString("item_name", name)
        val bundle = parameters
        firebaseAnalytics.logEvent("add_to_cart", bundle)
    }

    override fun removeFromCart(id: Int, name: String?) {
        val parameters = Bundle()
        parameters.putString("item_id", id.toString())
        parameters.putString("item_name", name)
        val bundle = parameters
        firebaseAnalytics.logEvent("remove_from_cart", bundle)
    }

    override fun viewCart() {
        firebaseAnalytics.logEvent("view_cart", null)
    }

    override fun addShippingInfo(type: String) {
        val parameters = Bundle()
        parameters.putString("shipping_tier", type)
        val bundle = parameters
        firebaseAnalytics.logEvent("add_shipping_info", bundle)
    }

    override fun purchase() {
        firebaseAnalytics.logEvent("purchase", null)
    }

    override fun viewItem(id: Int, name: String) {
        val parameters = Bundle()
        parameters.putString("item_id", id.toString())
        parameters.putString("item_name", name)
        val bundle = parameters
        firebaseAnalytics.logEvent("view_item", bundle)
    }

    override fun login() {
        firebaseAnalytics.logEvent("login", null)
    }

    override fun signUp() {
        firebaseAnalytics.logEvent("sign_up", null)
    }

    override fun earnVirtualCurrency(name: String?) {
        val parameters = Bundle()
        parameters.putString("virtual_currency_name", name)
        val bundle = parameters
        firebaseAnalytics.logEvent("earn_virtual_currency", bundle)
    }

    override fun tutorialBegin() {
        firebaseAnalytics.logEvent("tutorial_begin", null)
    }

    override fun tutorialComplete() {
        firebaseAnalytics.logEvent("tutorial_complete", null)
    }

    override fun search(searchTerm: String?) {
        val parameters = Bundle()
        parameters.putString("search_term", searchTerm)
        val bundle = parameters
        firebaseAnalytics.logEvent("search", bundle)
    }
}

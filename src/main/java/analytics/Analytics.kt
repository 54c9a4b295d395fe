package analytics

/** The app's analytics events; [AnalyticsTracker] sends them to Firebase. */
interface Analytics {
    fun viewPromotion(id: Int, name: String)
    fun selectContent(id: Int, name: String)
    fun viewItemList()
    fun addToCart(id: Int, name: String?)
    fun removeFromCart(id: Int, name: String?)
    fun viewCart()
    fun addShippingInfo(type: String)
    fun purchase()
    fun viewItem(id: Int, name: String)
    fun login()
    fun signUp()
    fun earnVirtualCurrency(name: String?)
    fun tutorialBegin()
    fun tutorialComplete()
    fun search(searchTerm: String?)
}

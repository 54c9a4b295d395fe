package toolbar

/** A screen that keeps its view across view recreations and says whether the current view is a restored one. */
interface ViewRestorable {
    var viewRestored: Boolean
}

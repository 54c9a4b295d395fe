package callback

import android.view.View

/** A click listener that hands each click to its [callback] as a refresh. */
class Listener(private val callback: Callback) : View.OnClickListener {

    interface Callback {
        fun onRefresh()
    }

    override fun onClick(view: View?) {
        callback.onRefresh()
    }
}

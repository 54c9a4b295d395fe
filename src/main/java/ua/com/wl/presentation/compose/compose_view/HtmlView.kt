/*
 * Shows a list of parsed HTML elements inside a Compose layout by hosting a RecyclerView backed by
 * HtmlContentAdapter. The factory sends link clicks to openUrl with the factory's context, loads
 * the first items and attaches the adapter to a vertical list. On recomposition the update block
 * passes the current items to that same adapter.
 */
package ua.com.wl.presentation.compose.compose_view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jsoup.nodes.Element
import ua.com.wl.presentation.views.adapters.HtmlContentAdapter
import links.openUrl

@Composable
fun HtmlView(
    modifier: Modifier = Modifier,
    items: List<Element>
) {
    // The factory runs once per view; the update block passes new items to the adapter.
    AndroidView(factory = { context: Context ->
        HtmlContentAdapter().apply {
            onLinkClickListener = object : HtmlContentAdapter.OnLinkClickListener {

                override fun onLinkClick(url: String) {
                    openUrl(context, url)
                }
            }
        }
            .also { adapter -> adapter.setItems(items) }
            .let { adapter ->
                RecyclerView(context)
                    .apply {

                        // This tells the RecyclerView that changes to the adapter's contents do
                        // not change the view's own size.
                        setHasFixedSize(true)

                        // With nested scrolling off, the list does not dispatch nested scroll
                        // events to a scrolling parent.
                        isNestedScrollingEnabled = false

                        layoutManager = LinearLayoutManager(context)

                        this.adapter = adapter
                    }
            }
    }, modifier = modifier, update = { view ->
        (view.adapter as? HtmlContentAdapter)?.setItems(items)
    })
}

package html

import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * The top-level elements of [html]'s body, one per content row (paragraph, list, image, video
 * frame); null when there is no HTML.
 */
fun parseHtml(html: String?): List<Element>? {
    if (html.isNullOrBlank()) return null
    return Jsoup.parseBodyFragment(html).body().children().toList()
}

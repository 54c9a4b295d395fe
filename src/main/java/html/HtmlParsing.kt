package html

import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode

/**
 * The top-level elements of [html]'s body, one per content row (paragraph, list, image, video
 * frame), loose text as a paragraph; null when there is no HTML.
 */
fun parseHtml(html: String?): List<Element>? {
    if (html.isNullOrBlank()) return null
    return Jsoup.parseBodyFragment(html).body().childNodes().mapNotNull {
        when {
            it is Element -> it
            it is TextNode && !it.isBlank -> Element("p").text(it.text())
            else -> null
        }
    }
}

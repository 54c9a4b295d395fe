/*
 * Renders a list of jsoup elements as RecyclerView rows of three kinds: text converted from HTML,
 * an image, or a video thumbnail. getItemViewType picks the kind from the tags each element
 * contains, onCreateViewHolder inflates the matching data binding layout, and onBindViewHolder
 * fills it. Text is parsed with HtmlImageGetter and ListTagHandler. Its URLSpans are swapped for
 * LinkSpans, so link taps, like thumbnail taps, reach onLinkClickListener. Elements arrive only
 * through setItems, which replaces them all and redraws every row.
 */
package ua.com.wl.presentation.views.adapters

import android.annotation.SuppressLint
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemHtmlImageBinding
import databinding.ItemHtmlTextBinding
import databinding.ItemHtmlVideoBinding
import io.uployal.juicebar.R
import java.net.URLDecoder
import java.util.Locale
import org.jsoup.nodes.Element
import org.xml.sax.XMLReader
import ua.com.wl.presentation.views.binding.setBarcodeText
import video.VideoIds

class HtmlContentAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Elements shown, one per row; changed only through setItems.
     */
    private val items = mutableListOf<Element>()

    /**
     * Receives URLs from tapped text links and video thumbnails; when null, taps do nothing.
     */
    var onLinkClickListener: OnLinkClickListener? = null


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ItemViewHolder
        when (viewHolder.itemViewType) {
            TYPE_TEXT -> {
                // A holder whose view yielded no binding is left unbound.
                val binding = viewHolder.binding as ItemHtmlTextBinding? ?: return
                val item = items[holder.adapterPosition]
                val textView = binding.htmlTextItem
                // A fresh handler for each bind, so list state and numbering start over for every
                // element.
                val listTagHandler = ListTagHandler()
                val htmlImageGetter = HtmlImageGetter(view = textView)
                // For list elements, outerHtml keeps the element's own ul or ol tag, which html()
                // would drop, so ListTagHandler sees the list open and close.
                val text = if (hasTag(OL, item).or(hasTag(UL, item))) {
                    item.outerHtml()
                } else {
                    item.html()
                }
                val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    HtmlCompat.fromHtml(
                        text, HtmlCompat.FROM_HTML_MODE_LEGACY, htmlImageGetter, listTagHandler
                    )
                } else {
                    Html.fromHtml(text, htmlImageGetter, listTagHandler)
                }
                // Replace URL spans with spans that report clicks to the listener
                val spannableString = SpannableStringBuilder(span)
                val urls = spannableString.getSpans(
                    0, span.length, URLSpan::class.java
                )
                for (urlSpan in urls) {
                    val start: Int = spannableString.getSpanStart(urlSpan)
                    val end: Int = spannableString.getSpanEnd(urlSpan)
                    val flags: Int = spannableString.getSpanFlags(urlSpan)
                    // LinkSpan keeps this adapter rather than the listener, so a tap reads
                    // whichever listener is set at tap time.
                    val clickableSpan = LinkSpan(adapter = this, span = urlSpan)
                    spannableString.setSpan(clickableSpan, start, end, flags)
                    // The new span takes the URLSpan's exact range and flags before the URLSpan is
                    // removed, so a tap runs LinkSpan instead of the URLSpan's own click handling.
                    spannableString.removeSpan(urlSpan)
                }
                // Set text and make links clickable
                textView.text = spannableString
                // Without this movement method, clickable spans in a TextView do not receive taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                val style = item.attributes().get("style")
                // Only this exact attribute value centres the text; any other style resets gravity
                // to the default top-start.
                if (style == "text-align: center;") {
                    textView.gravity = Gravity.CENTER
                } else {
                    textView.gravity = Gravity.TOP or Gravity.START
                }
            }
            TYPE_IMAGE -> {
                val binding = viewHolder.binding as ItemHtmlImageBinding? ?: return
                val item = items[holder.adapterPosition]
                // Index 0 is present because this row type is only chosen when select("img") is
                // non-empty.
                val imgSrc = item.select("img")[0].attributes().get("src")
                // The src is URL-decoded as UTF-8 before being passed to setBarcodeText, so %20
                // becomes a space.
                val source = URLDecoder.decode(imgSrc, Charsets.UTF_8.name())
                val imageView = binding.htmlImageItem
                setBarcodeText(imageView, source)
            }
            TYPE_VIDEO -> {
                val binding = viewHolder.binding as ItemHtmlVideoBinding? ?: return
                val item = items[holder.adapterPosition]
                // Index 0 exists for the same reason as in the image branch: this row type
                // requires a matching iframe.
                val src = item.select("iframe")[0].attributes().get("src")
                val url =
                    (if (src.contains("https://")) "" else "https://").run { "$this$src" }
                val fixedUrl = url.replace("////", "//")
                // Extract the video id from watch, embed or short links
                var videoId = if (fixedUrl.contains("watch?v")) {
                    // Watch links take the id from the v query parameter through
                    // VideoIds.getParam.
                    VideoIds.getParam(url = fixedUrl, param = "v")
                } else {
                    null
                }
                if (fixedUrl.contains("/embed/") || fixedUrl.contains("youtu.be")) {
                    videoId =
                        if (fixedUrl.contains("?"))
                            fixedUrl.substring(0, fixedUrl.indexOf("?")).split("/").last()
                        else
                            fixedUrl.split("/").last()
                }

                // A tap reports the normalized page URL, not the thumbnail image URL.
                binding.thumbnail.setOnClickListener {
                    onLinkClickListener?.onLinkClick(url = fixedUrl)
                }
                // The thumbnail image address is built from the extracted id and set on the
                // thumbnail view through setBarcodeText.
                val imgMaxResSrc = "https://img.youtube.com/vi/$videoId/0.jpg"
                setBarcodeText(binding.thumbnail, imgMaxResSrc)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Order matters because select matches the element itself and its descendants. An element
     * containing a list is a text row even if it also holds an img or iframe, and an img wins over
     * an iframe.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            hasTag(OL, item).or(hasTag(UL, item)) -> TYPE_TEXT
            hasTag(IMG, item) -> TYPE_IMAGE
            hasTag(IFRAME, item) -> TYPE_VIDEO
            else -> {
                TYPE_TEXT
            }
        }
    }

    /**
     * Each branch inflates through DataBindingUtil, then ItemViewHolder obtains the binding again
     * from the root view. onBindViewHolder casts that binding to the type matching the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TEXT -> {
                val binding: ItemHtmlTextBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_html_text, parent, false)
                ItemViewHolder(binding.root)
            }
            TYPE_IMAGE -> {
                val binding: ItemHtmlImageBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_html_image, parent, false)
                ItemViewHolder(binding.root)
            }
            TYPE_VIDEO -> {
                val binding: ItemHtmlVideoBinding =
                    DataBindingUtil.inflate(inflater, R.layout.item_html_video, parent, false)
                ItemViewHolder(binding.root)
            }
            else -> {
                // Only the three types returned by getItemViewType can occur; anything else throws
                // IllegalStateException.
                error("Unknown view type")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(anotherItems: List<Element>) {
        items.clear()
        items.addAll(anotherItems)
        notifyDataSetChanged()
    }

    /**
     * True when select(tag) returns at least one element.
     */
    private fun hasTag(tag: String, element: Element): Boolean = element.select(tag).isNotEmpty()

    /**
     * binding comes from DataBindingUtil.bind on the already inflated root, so it is nullable and
     * is checked before use.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ViewDataBinding? = DataBindingUtil.bind(view)
    }

    /**
     * Writes list markers into the parsed text: ordered items get a tab and a running number,
     * unordered items a tab and a bullet, and each closed list a newline. Its flags and counter
     * persist across calls, so one instance serves one parse.
     */
    class ListTagHandler : Html.TagHandler {

        private var listIndex = 1
        private var isUnordered = false
        private var isOrdered = false

        override fun handleTag(
            opening: Boolean, tag: String?, output: Editable?, xmlReader: XMLReader?
        ) {
            // Comparison is case-sensitive, so only lowercase ul, ol and li tags are handled.
            if (tag.equals(UL, ignoreCase = false)) {
                if (opening) {
                    isUnordered = true
                } else {
                    isUnordered = false
                    output?.append("\n")
                }
            }
            if (tag.equals(OL, ignoreCase = false)) {
                if (opening) {
                    isOrdered = true
                } else {
                    isOrdered = false
                    output?.append("\n")
                }
            }
            if (tag.equals(LI, ignoreCase = false)) {
                when {
                    opening && isOrdered -> {
                        // Example: the first two ordered items produce "\n\t1. " and "\n\t2. ",
                        // because listIndex rises only when an li closes inside an ordered list.
                        output?.append(String.format(Locale.getDefault(), "\n\t%d. ", listIndex))
                    }
                    opening && isUnordered -> {
                        output?.append("\n\t\u2022 ")
                    }
                    !opening && isOrdered -> {
                        listIndex++
                    }
                }
            }
        }
    }

    interface OnLinkClickListener {
        fun onLinkClick(url: String)
    }

    /**
     * Tag names used for jsoup selectors and by the tag handler, plus the view type numbers
     * returned by getItemViewType.
     */
    private companion object {
        const val OL = "ol"
        const val UL = "ul"
        const val LI = "li"
        const val IMG = "img"
        const val IFRAME = "iframe"
        const val TYPE_TEXT = 0
        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2
    }
}

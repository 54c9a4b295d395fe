package view

import com.google.gson.annotations.SerializedName

/** The answer to marking a news item or an offer viewed: how many times it has been viewed. */
class ViewResponse(@SerializedName("views_count") val viewsCount: Int)

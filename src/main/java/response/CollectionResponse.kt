package response

import com.google.gson.annotations.SerializedName

/** A whole list in the data envelope, not paged. */
class CollectionResponse<T>(@SerializedName("data") val data: List<T>?)

/*
 * A product category with an optional parent id; parentId maps to parent_id in JSON and in Room.
 */
package categories

import androidx.room.ColumnInfo
import com.google.gson.annotations.SerializedName

data class ProductCategory(
    @JvmField val id: Int?,
    @JvmField @SerializedName("parent_id") @ColumnInfo(name = "parent_id") val parentId: Int?,
    @JvmField val name: String?,
)

package city

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A city as the server lists it; is_native marks the consumer's own city. */
@Entity(tableName = "cities")
data class City(
    @JvmField @SerializedName("name") val name: String?,
    @JvmField @SerializedName("id") @PrimaryKey val id: Int,
    @JvmField @SerializedName("is_native") @ColumnInfo(name = "is_native") val isNative: Boolean = false,
)

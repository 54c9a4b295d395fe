package rank

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import rankdetails.NextRankCriteria
import rankdetails.Permissions

/**
 * A loyalty rank as the server sends it; the consumer's own rank is kept as the single row
 * uuid = 0 of the rank table.
 */
@Entity(tableName = "rank")
data class Rank(
    @JvmField @PrimaryKey val uuid: Int = 0,
    @JvmField @SerializedName("id") val id: Int?,
    @JvmField @SerializedName("pid") val pid: Int?,
    @JvmField @SerializedName("name") val name: String?,
    @JvmField @SerializedName("about") val about: String?,
    @JvmField @SerializedName("thumb_icon") @ColumnInfo(name = "thumb_icon") val thumbIcon: String?,
    @JvmField @SerializedName("color") val color: String?,
    @JvmField @SerializedName("is_next_rank") @ColumnInfo(name = "is_next_rank") val isNextRank: Boolean?,
    @JvmField @SerializedName("is_current_rank") @ColumnInfo(name = "is_current_rank") val isCurrentRank: Boolean?,
    @JvmField @SerializedName("is_previous_rank") @ColumnInfo(name = "is_previous_rank") val isPreviousRank: Boolean?,
    @JvmField @SerializedName("is_reached") @ColumnInfo(name = "is_reached") val isReached: Boolean?,
    @JvmField @SerializedName("permissions") @Embedded(prefix = "permissions_") val permissions: Permissions?,
    @JvmField @SerializedName("next_rank_criteria") @Embedded(prefix = "next_rank_criteria_") val nextRankCriteria: NextRankCriteria?,
)

package indices

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Position of an offer in the favourites list. */
@Entity(tableName = "indices_in_favourites")
data class FavouriteIndexEntity(
    @JvmField @PrimaryKey @ColumnInfo(name = "offer_id") val offerId: Int,
    @JvmField @ColumnInfo(name = "index_in_response") val position: Int,
)

/** Position of an offer in the novelties list. */
@Entity(tableName = "indices_in_novelties")
data class NoveltyIndexEntity(
    @JvmField @PrimaryKey @ColumnInfo(name = "offer_id") val offerId: Int,
    @JvmField @ColumnInfo(name = "index_in_response") val position: Int,
)

/** Position of an offer in the promo list. */
@Entity(tableName = "indices_in_promos")
data class IndexInPromo(
    @JvmField @PrimaryKey @ColumnInfo(name = "offer_id") val offerId: Int,
    @JvmField @ColumnInfo(name = "index_in_response") val position: Int,
)

/** Position of an offer in the search results. */
@Entity(tableName = "indices_in_search")
data class SearchIndexEntity(
    @JvmField @PrimaryKey @ColumnInfo(name = "offer_id") val offerId: Int,
    @JvmField @ColumnInfo(name = "index_in_response") val position: Int,
)

/** Position of an offer in one rubric; key holds the offer id in its high 32 bits and the rubric id in its low ones. */
@Entity(tableName = "indices_in_rubric")
data class IndexInRubric(
    @JvmField @PrimaryKey @ColumnInfo(name = "id") val key: Long,
    @JvmField @ColumnInfo(name = "offer_id") val offerId: Int,
    @JvmField @ColumnInfo(name = "rubric_id") val rubricId: Int,
    @JvmField @ColumnInfo(name = "index_in_response") val position: Int,
)

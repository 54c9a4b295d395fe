package profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender

/** The consumer's profile, kept as the single row uuid = 0 of the profile table. */
@Entity(tableName = "profile")
data class ConsumerProfile(
    @JvmField @PrimaryKey val uuid: Int = 0,
    @JvmField @ColumnInfo(name = "is_blocked") val isBlocked: Boolean?,
    @JvmField @ColumnInfo(name = "first_name") val firstName: String?,
    @JvmField val patronymic: String?,
    @JvmField @ColumnInfo(name = "family_name") val familyName: String?,
    @JvmField val email: String?,
    @JvmField val phone: String?,
    @JvmField @ColumnInfo(name = "city_id") val cityId: Int?,
    @JvmField @ColumnInfo(name = "city_name") val cityName: String?,
    @JvmField val address: String?,
    @JvmField @ColumnInfo(name = "birth_date") val birthDate: String?,
    @JvmField val gender: Gender?,
    @JvmField @ColumnInfo(name = "is_married") val isMarried: Boolean?,
    @JvmField val comment: String?,
    @JvmField val language: String?,
    @JvmField val timezone: String?,
    @JvmField @ColumnInfo(name = "money_balance") val moneyBalance: String?,
    @JvmField @ColumnInfo(name = "bonuses_balance") val bonusesBalance: Long?,
    @JvmField @ColumnInfo(name = "qr_code") val qrCode: String?,
    @JvmField @ColumnInfo(name = "invite_code") val inviteCode: String?,
    @JvmField @ColumnInfo(name = "referral_code") val referralCode: String?,
    @JvmField @ColumnInfo(name = "unread_notification_count") val unreadNotificationCount: Int?,
)

/*
 * Writes a ConsumerProfile into the profile table as a single row of 22 columns. Room compiles the
 * statement from createQuery and then calls bind for each profile, so the placeholder positions
 * used in bind must match the column list there. Nullable fields become SQL NULL, Boolean flags
 * become 1, 0 or NULL, and the gender is stored as the name of its enum constant. The DAO given to
 * the constructor is kept so bind can reach its gender converter.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import profile.ConsumerProfile;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender;

public final class ProfileInsertAdapter2 extends EntityInsertionAdapter {
    /**
     * Owning DAO; in this class it is used only in bind, to reach genderConverter before the
     * gender is converted.
     */
    public final ProfileRankDaoImpl dao;

    public ProfileInsertAdapter2(ProfileRankDaoImpl profileDao, UployalDatabase uployalDatabase) {
        super(uployalDatabase);
        this.dao = profileDao;
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        Integer isBlockedValue;
        Integer isMarriedValue;
        ConsumerProfile profile = (ConsumerProfile) obj;
        // uuid fills the first column and is bound with no null check.
        sqlStatement.bindLong(1, profile.uuid);
        Boolean isBlocked = profile.isBlocked;
        if (isBlocked == null) {
            isBlockedValue = null;
        } else {
            // true binds 1, false binds 0 and null binds NULL; the same mapping is used for
            // is_married.
            isBlockedValue = Integer.valueOf(isBlocked.booleanValue() ? 1 : 0);
        }
        if (isBlockedValue == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindLong(2, isBlockedValue.intValue());
        }
        String firstName = profile.firstName;
        if (firstName == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, firstName);
        }
        String patronymic = profile.patronymic;
        if (patronymic == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, patronymic);
        }
        String familyName = profile.familyName;
        if (familyName == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, familyName);
        }
        String email = profile.email;
        if (email == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, email);
        }
        String phone = profile.phone;
        if (phone == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindString(7, phone);
        }
        // City id and city name are stored as two separate columns, each of which can be NULL on
        // its own.
        Integer cityId = profile.cityId;
        if (cityId == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindLong(8, cityId.intValue());
        }
        String cityName = profile.cityName;
        if (cityName == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindString(9, cityName);
        }
        String address = profile.address;
        if (address == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindString(10, address);
        }
        String birthDate = profile.birthDate;
        if (birthDate == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, birthDate);
        }
        // Null check on the DAO's type converters before converting the gender
        this.dao.genderConverter.getClass();
        Gender gender = profile.gender;
        // The gender column holds the constant's name() text, so renaming a Gender constant
        // changes the text written for it; a null gender binds NULL.
        String name = gender != null ? gender.name() : null;
        if (name == null) {
            sqlStatement.bindNull(12);
        } else {
            sqlStatement.bindString(12, name);
        }
        Boolean isMarried = profile.isMarried;
        if (isMarried == null) {
            isMarriedValue = null;
        } else {
            isMarriedValue = Integer.valueOf(isMarried.booleanValue() ? 1 : 0);
        }
        if (isMarriedValue == null) {
            sqlStatement.bindNull(13);
        } else {
            sqlStatement.bindLong(13, isMarriedValue.intValue());
        }
        String comment = profile.comment;
        if (comment == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, comment);
        }
        String language = profile.language;
        if (language == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, language);
        }
        String timezone = profile.timezone;
        if (timezone == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, timezone);
        }
        // money_balance is stored as text, exactly as the profile holds it, while bonuses_balance
        // below is bound as a 64-bit integer through longValue.
        String moneyBalance = profile.moneyBalance;
        if (moneyBalance == null) {
            sqlStatement.bindNull(17);
        } else {
            sqlStatement.bindString(17, moneyBalance);
        }
        Long bonusesBalance = profile.bonusesBalance;
        if (bonusesBalance == null) {
            sqlStatement.bindNull(18);
        } else {
            sqlStatement.bindLong(18, bonusesBalance.longValue());
        }
        String qrCode = profile.qrCode;
        if (qrCode == null) {
            sqlStatement.bindNull(19);
        } else {
            sqlStatement.bindString(19, qrCode);
        }
        String inviteCode = profile.inviteCode;
        if (inviteCode == null) {
            sqlStatement.bindNull(20);
        } else {
            sqlStatement.bindString(20, inviteCode);
        }
        String referralCode = profile.referralCode;
        if (referralCode == null) {
            sqlStatement.bindNull(21);
        } else {
            sqlStatement.bindString(21, referralCode);
        }
        // Position 22 is the last placeholder and matches the last column,
        // unread_notification_count.
        Integer unreadNotificationCount = profile.unreadNotificationCount;
        if (unreadNotificationCount == null) {
            sqlStatement.bindNull(22);
        } else {
            sqlStatement.bindLong(22, unreadNotificationCount.intValue());
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a profile that conflicts with a stored row on a unique or primary key
        // delete that row and insert this one, so the write overwrites rather than fails.
        return "INSERT OR REPLACE INTO `profile` (`uuid`,`is_blocked`,`first_name`,`patronymic`,`family_name`,`email`,`phone`,`city_id`,`city_name`,`address`,`birth_date`,`gender`,`is_married`,`comment`,`language`,`timezone`,`money_balance`,`bonuses_balance`,`qr_code`,`invite_code`,`referral_code`,`unread_notification_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}

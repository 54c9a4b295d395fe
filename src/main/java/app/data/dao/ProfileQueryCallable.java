/*
 * Loads a single consumer profile from Room when run as a Callable. It runs the stored query
 * against the DAO's database, maps the first result row to a ConsumerProfile, and returns null
 * when the query yields no rows. The cursor is closed on every exit path, but the query object
 * goes back to Room only when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import util.DbUtil;
import profile.ConsumerProfile;
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender;

public final class ProfileQueryCallable implements Callable<ConsumerProfile> {
    /**
     * Supplies the database to query and the gender converter; the query is kept, not released, so
     * call can run more than once.
     */
    public final ProfileRankDaoImpl daoHolder;
    public final RoomSQLiteQuery query;

    public ProfileQueryCallable(ProfileRankDaoImpl profileRankDaoImpl, RoomSQLiteQuery query) {
        this.daoHolder = profileRankDaoImpl;
        this.query = query;
    }

    @Override
    public ConsumerProfile call() {
        Cursor cursor = DbUtil.query(this.daoHolder.database, this.query, false);
        try {
            // Stays null unless a first row exists.
            ConsumerProfile consumerProfile = null;
            // Column positions are looked up by name before any row is read.
            int uuidIndex = p_2.L(cursor, "uuid");
            int isBlockedIndex = p_2.L(cursor, "is_blocked");
            int firstNameIndex = p_2.L(cursor, "first_name");
            int patronymicIndex = p_2.L(cursor, "patronymic");
            int familyNameIndex = p_2.L(cursor, "family_name");
            int emailIndex = p_2.L(cursor, "email");
            int phoneIndex = p_2.L(cursor, "phone");
            int cityIdIndex = p_2.L(cursor, "city_id");
            int cityNameIndex = p_2.L(cursor, "city_name");
            int addressIndex = p_2.L(cursor, "address");
            int birthDateIndex = p_2.L(cursor, "birth_date");
            int genderIndex = p_2.L(cursor, "gender");
            int isMarriedIndex = p_2.L(cursor, "is_married");
            int commentIndex = p_2.L(cursor, "comment");
            int languageIndex = p_2.L(cursor, "language");
            int timezoneIndex = p_2.L(cursor, "timezone");
            int moneyBalanceIndex = p_2.L(cursor, "money_balance");
            int bonusesBalanceIndex = p_2.L(cursor, "bonuses_balance");
            int qrCodeIndex = p_2.L(cursor, "qr_code");
            int inviteCodeIndex = p_2.L(cursor, "invite_code");
            int referralCodeIndex = p_2.L(cursor, "referral_code");
            int unreadCountIndex = p_2.L(cursor, "unread_notification_count");
            // Only the first row is mapped, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // uuid is read as a primitive int with no null check.
                int uuid = cursor.getInt(uuidIndex);
                // Integer flags map null to null, 0 to false and anything else to true.
                Integer blockedValue = cursor.isNull(isBlockedIndex) ? null : Integer.valueOf(cursor.getInt(isBlockedIndex));
                Boolean isBlocked = blockedValue == null ? null : Boolean.valueOf(blockedValue.intValue() != 0);
                String firstName = cursor.isNull(firstNameIndex) ? null : cursor.getString(firstNameIndex);
                String patronymic = cursor.isNull(patronymicIndex) ? null : cursor.getString(patronymicIndex);
                String familyName = cursor.isNull(familyNameIndex) ? null : cursor.getString(familyNameIndex);
                String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                Integer cityId = cursor.isNull(cityIdIndex) ? null : Integer.valueOf(cursor.getInt(cityIdIndex));
                String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
                String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
                String birthDate = cursor.isNull(birthDateIndex) ? null : cursor.getString(birthDateIndex);
                String genderName = cursor.isNull(genderIndex) ? null : cursor.getString(genderIndex);
                // This only throws NullPointerException if the converter field is null; the
                // mapping itself is done inline on the next line.
                this.daoHolder.genderConverter.getClass();
                // Enum.valueOf needs the stored text to match a Gender constant exactly, case
                // included, and throws IllegalArgumentException otherwise; a null column gives a
                // null gender.
                Gender gender = genderName != null ? Gender.valueOf(genderName) : null;
                Integer marriedValue = cursor.isNull(isMarriedIndex) ? null : Integer.valueOf(cursor.getInt(isMarriedIndex));
                // The remaining columns are converted inline in constructor order: bonuses_balance
                // becomes a Long, the unread count an Integer, and money_balance stays a string.
                consumerProfile = new ConsumerProfile(uuid, isBlocked, firstName, patronymic, familyName, email, phone, cityId, cityName, address, birthDate, gender, marriedValue == null ? null : Boolean.valueOf(marriedValue.intValue() != 0), cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex), cursor.isNull(languageIndex) ? null : cursor.getString(languageIndex), cursor.isNull(timezoneIndex) ? null : cursor.getString(timezoneIndex), cursor.isNull(moneyBalanceIndex) ? null : cursor.getString(moneyBalanceIndex), cursor.isNull(bonusesBalanceIndex) ? null : Long.valueOf(cursor.getLong(bonusesBalanceIndex)), cursor.isNull(qrCodeIndex) ? null : cursor.getString(qrCodeIndex), cursor.isNull(inviteCodeIndex) ? null : cursor.getString(inviteCodeIndex), cursor.isNull(referralCodeIndex) ? null : cursor.getString(referralCodeIndex), cursor.isNull(unreadCountIndex) ? null : Integer.valueOf(cursor.getInt(unreadCountIndex)));
            }
            return consumerProfile;
        } finally {
            // Runs on both return and exception, so the cursor never outlives call.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returning the query to Room's pool here, not in call, keeps it valid for repeated calls
        // until the callable is collected.
        this.query.release();
    }
}

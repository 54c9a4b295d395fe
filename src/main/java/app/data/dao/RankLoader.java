/*
 * Reads a single rank record from the local database and turns it into a rank.Rank object. The
 * query and the DAO's database come in through the constructor, and call() runs the query through
 * util.DbUtil.query. It looks up every column position by name, decodes the first row, and closes
 * the cursor in a finally block. Integer flag columns become nullable Booleans. Two groups of flat
 * columns, one prefixed "permissions_" and one prefixed "next_rank_criteria_", are folded into
 * nested Permissions and NextRankCriteria objects, and each nested object is null only when every
 * column in its group is NULL. finalize() releases the query, so call() must run before this
 * loader is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Implements Callable so the lookup can be handed to any caller that takes a Callable, such as an
 * executor. Each invocation of call() runs the same query again and builds a new Rank.
 */
public final class RankLoader implements Callable<rank.Rank> {
    /**
     * Supplies the database handle that call() passes to util.DbUtil.query. It is held only for
     * that purpose.
     */
    public final ProfileRankDaoImpl dao;
    /**
     * The prepared query that call() runs. It is released in finalize(), so it must not be used
     * after that.
     */
    public final androidx.room.RoomSQLiteQuery query;

    /**
     * Releases the query when the garbage collector finalizes this loader. Any call() made after
     * that point would be working with a released query.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }

    /**
     * Returns a Rank built from the first result row, or null when the query returns no rows.
     * Extra rows are ignored. The cursor is closed in every outcome, including when an exception
     * is thrown while reading.
     */
    @Override // java.util.concurrent.Callable
    public final rank.Rank call() {
        // These locals are declared up front because each is assigned in one of two branches (NULL
        // or value) before it is passed to a constructor. Each "Raw" Integer holds the column
        // value before it is converted to a Boolean.
        Integer id;
        Integer pid;
        Integer isNextRankRaw;
        Boolean isNextRank;
        Integer isCurrentRankRaw;
        Boolean isCurrentRank;
        Integer isPreviousRankRaw;
        Boolean isPreviousRank;
        Integer isReachedRaw;
        Boolean isReached;
        Integer isBookingAllowedRaw;
        Boolean isBookingAllowed;
        Integer isPreOrderAllowedRaw;
        Boolean isPreOrderAllowed;
        Integer isOfferViewAllowedRaw;
        Boolean isOfferViewAllowed;
        Integer isOfferSharingAllowedRaw;
        Boolean isOfferSharingAllowed;
        Integer isArticleSharingAllowedRaw;
        Boolean isArticleSharingAllowed;
        rankdetails.Permissions permissions;
        Long daysRegisteredCurrent;
        Integer profileDataFilledCurrentRaw;
        Boolean profileDataFilledCurrent;
        Integer profileDataFilledRequiredRaw;
        Boolean profileDataFilledRequired;
        Long sharingCountCurrent;
        Long sharingCountRequired;
        Long commentsCountCurrent;
        Long commentsCountRequired;
        Integer cashBackPercentage;
        Integer referralCountCurrent;
        Integer referralCountRequired;
        Long paymentsCountCurrent;
        Long paymentsCountRequired;
        String spentMoneyCurrent;
        String spentMoneyRequired;
        Long spentBonusesCurrent;
        Long spentBonusesRequired;
        Long collectedBonusesCurrent;
        Long collectedBonusesRequired;
        Long collectedCashBackCurrent;
        Long collectedCashBackRequired;
        // The third argument, false, is passed through unchanged to util.DbUtil.query. The
        // resulting cursor is owned by this method and closed in the finally block below.
        Cursor cursor = util.DbUtil.query(this.dao.database, this.query, false);
        // The try/finally makes sure cursor.close() runs whether the method returns a Rank,
        // returns null, or throws.
        try {
            // Every column position is looked up by name once, before the row is read, and each
            // result is then used as the position in the get and isNull calls below. A column
            // rename in the query therefore has to be matched in these string literals.
            int uuidIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "uuid");
            int idIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "id");
            int pidIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pid");
            int nameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "name");
            int aboutIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "about");
            int thumbIconIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_icon");
            int colorIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "color");
            int isNextRankIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_next_rank");
            int isCurrentRankIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_current_rank");
            int isPreviousRankIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_previous_rank");
            int isReachedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_reached");
            // The six "permissions_" columns form one group. Their positions are used later both
            // to test whether the whole group is NULL and to read the individual values.
            int cashBackPercentageIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permissions_cash_back_percentage");
            int isBookingAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permissions_is_booking_allowed");
            int isPreOrderAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permissions_is_pre_order_allowed");
            int isOfferViewAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permissions_is_offer_view_allowed");
            int isOfferSharingAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permissions_is_offer_sharing_allowed");
            int isArticleSharingAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permissions_is_article_sharing_allowed");
            // The twenty "next_rank_criteria_" columns come in current/required pairs, ten pairs
            // in all. They are treated as one group, in the same way as the permissions columns.
            int daysRegisteredCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_days_registered_current_value");
            int daysRegisteredRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_days_registered_required_value");
            int profileDataFilledCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_profile_data_filled_current_value");
            int profileDataFilledRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_profile_data_filled_required_value");
            int sharingCountCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_sharing_count_current_value");
            int sharingCountRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_sharing_count_required_value");
            int commentsCountCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_comments_count_current_value");
            int commentsCountRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_comments_count_required_value");
            int referralCountCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_referral_count_current_value");
            int referralCountRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_referral_count_required_value");
            int paymentsCountCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_payments_count_current_value");
            int paymentsCountRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_payments_count_required_value");
            int spentMoneyCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_spent_money_current_value");
            int spentMoneyRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_spent_money_required_value");
            int spentBonusesCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_spent_bonuses_current_value");
            int spentBonusesRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_spent_bonuses_required_value");
            int collectedBonusesCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_collected_bonuses_current_value");
            int collectedBonusesRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_collected_bonuses_required_value");
            int collectedCashBackCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_collected_cash_back_current_value");
            int collectedCashBackRequiredIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "next_rank_criteria_collected_cash_back_required_value");
            // Stays null if the cursor has no rows, and that null is what call() returns in that
            // case.
            rank.Rank rank = null;
            // Only the first row is decoded. If the query matches several rows, all rows after the
            // first are skipped.
            if (cursor.moveToFirst()) {
                // The uuid column is read as a primitive int with no NULL check, unlike every
                // other column in this method. It is passed to Rank as an int, not a nullable
                // value.
                int uuid = cursor.getInt(uuidIndex);
                // Nullable integers are read only after an isNull check, so a SQL NULL becomes a
                // Java null instead of a number.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = Integer.valueOf(cursor.getInt(idIndex));
                }
                if (cursor.isNull(pidIndex)) {
                    pid = null;
                } else {
                    pid = Integer.valueOf(cursor.getInt(pidIndex));
                }
                // The text columns map SQL NULL to null and otherwise take the stored string as it
                // is.
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
                String thumbIcon = cursor.isNull(thumbIconIndex) ? null : cursor.getString(thumbIconIndex);
                String color = cursor.isNull(colorIndex) ? null : cursor.getString(colorIndex);
                // The boolean flags are stored as integers and decoded in two steps. NULL gives
                // null, 0 gives false, and any other value gives true. For example, a stored 1
                // gives true, and a stored 2 also gives true.
                if (cursor.isNull(isNextRankIndex)) {
                    isNextRankRaw = null;
                } else {
                    isNextRankRaw = Integer.valueOf(cursor.getInt(isNextRankIndex));
                }
                if (isNextRankRaw == null) {
                    isNextRank = null;
                } else {
                    isNextRank = Boolean.valueOf(isNextRankRaw.intValue() != 0);
                }
                if (cursor.isNull(isCurrentRankIndex)) {
                    isCurrentRankRaw = null;
                } else {
                    isCurrentRankRaw = Integer.valueOf(cursor.getInt(isCurrentRankIndex));
                }
                if (isCurrentRankRaw == null) {
                    isCurrentRank = null;
                } else {
                    isCurrentRank = Boolean.valueOf(isCurrentRankRaw.intValue() != 0);
                }
                if (cursor.isNull(isPreviousRankIndex)) {
                    isPreviousRankRaw = null;
                } else {
                    isPreviousRankRaw = Integer.valueOf(cursor.getInt(isPreviousRankIndex));
                }
                if (isPreviousRankRaw == null) {
                    isPreviousRank = null;
                } else {
                    isPreviousRank = Boolean.valueOf(isPreviousRankRaw.intValue() != 0);
                }
                if (cursor.isNull(isReachedIndex)) {
                    isReachedRaw = null;
                } else {
                    isReachedRaw = Integer.valueOf(cursor.getInt(isReachedIndex));
                }
                if (isReachedRaw == null) {
                    isReached = null;
                } else {
                    isReached = Boolean.valueOf(isReachedRaw.intValue() != 0);
                }
                // The Permissions object is built when at least one of its six columns is
                // non-NULL. For example, if only permissions_is_booking_allowed holds 1, the
                // result is a Permissions with isBookingAllowed true and the other five fields
                // null. If all six columns are NULL, permissions is null instead of an object full
                // of nulls.
                if (!cursor.isNull(cashBackPercentageIndex) || !cursor.isNull(isBookingAllowedIndex) || !cursor.isNull(isPreOrderAllowedIndex) || !cursor.isNull(isOfferViewAllowedIndex) || !cursor.isNull(isOfferSharingAllowedIndex) || !cursor.isNull(isArticleSharingAllowedIndex)) {
                    // Inside the group, each column is still checked on its own, because the group
                    // test only proves that at least one of them holds a value.
                    if (cursor.isNull(cashBackPercentageIndex)) {
                        cashBackPercentage = null;
                    } else {
                        cashBackPercentage = Integer.valueOf(cursor.getInt(cashBackPercentageIndex));
                    }
                    // The booking, pre-order, offer-view, offer-sharing and article-sharing flags
                    // all use the same NULL/0/non-zero decoding as the rank flags above.
                    if (cursor.isNull(isBookingAllowedIndex)) {
                        isBookingAllowedRaw = null;
                    } else {
                        isBookingAllowedRaw = Integer.valueOf(cursor.getInt(isBookingAllowedIndex));
                    }
                    if (isBookingAllowedRaw == null) {
                        isBookingAllowed = null;
                    } else {
                        isBookingAllowed = Boolean.valueOf(isBookingAllowedRaw.intValue() != 0);
                    }
                    if (cursor.isNull(isPreOrderAllowedIndex)) {
                        isPreOrderAllowedRaw = null;
                    } else {
                        isPreOrderAllowedRaw = Integer.valueOf(cursor.getInt(isPreOrderAllowedIndex));
                    }
                    if (isPreOrderAllowedRaw == null) {
                        isPreOrderAllowed = null;
                    } else {
                        isPreOrderAllowed = Boolean.valueOf(isPreOrderAllowedRaw.intValue() != 0);
                    }
                    if (cursor.isNull(isOfferViewAllowedIndex)) {
                        isOfferViewAllowedRaw = null;
                    } else {
                        isOfferViewAllowedRaw = Integer.valueOf(cursor.getInt(isOfferViewAllowedIndex));
                    }
                    if (isOfferViewAllowedRaw == null) {
                        isOfferViewAllowed = null;
                    } else {
                        isOfferViewAllowed = Boolean.valueOf(isOfferViewAllowedRaw.intValue() != 0);
                    }
                    if (cursor.isNull(isOfferSharingAllowedIndex)) {
                        isOfferSharingAllowedRaw = null;
                    } else {
                        isOfferSharingAllowedRaw = Integer.valueOf(cursor.getInt(isOfferSharingAllowedIndex));
                    }
                    if (isOfferSharingAllowedRaw == null) {
                        isOfferSharingAllowed = null;
                    } else {
                        isOfferSharingAllowed = Boolean.valueOf(isOfferSharingAllowedRaw.intValue() != 0);
                    }
                    if (cursor.isNull(isArticleSharingAllowedIndex)) {
                        isArticleSharingAllowedRaw = null;
                    } else {
                        isArticleSharingAllowedRaw = Integer.valueOf(cursor.getInt(isArticleSharingAllowedIndex));
                    }
                    if (isArticleSharingAllowedRaw == null) {
                        isArticleSharingAllowed = null;
                    } else {
                        isArticleSharingAllowed = Boolean.valueOf(isArticleSharingAllowedRaw.intValue() != 0);
                    }
                    // The constructor arguments are in the same order as the column lookups: the
                    // cash-back percentage first, then the five permission flags.
                    permissions = new rankdetails.Permissions(cashBackPercentage, isBookingAllowed, isPreOrderAllowed, isOfferViewAllowed, isOfferSharingAllowed, isArticleSharingAllowed);
                } else {
                    // Reached only when all six permission columns are NULL. The Rank is then
                    // built with no Permissions object.
                    permissions = null;
                }
                // Same rule as for permissions, applied to all twenty criteria columns. One
                // non-NULL value in any of them is enough to create a NextRankCriteria; otherwise
                // the Rank gets null for it.
                if (!cursor.isNull(daysRegisteredCurrentIndex) || !cursor.isNull(daysRegisteredRequiredIndex) || !cursor.isNull(profileDataFilledCurrentIndex) || !cursor.isNull(profileDataFilledRequiredIndex) || !cursor.isNull(sharingCountCurrentIndex) || !cursor.isNull(sharingCountRequiredIndex) || !cursor.isNull(commentsCountCurrentIndex) || !cursor.isNull(commentsCountRequiredIndex) || !cursor.isNull(referralCountCurrentIndex) || !cursor.isNull(referralCountRequiredIndex) || !cursor.isNull(paymentsCountCurrentIndex) || !cursor.isNull(paymentsCountRequiredIndex) || !cursor.isNull(spentMoneyCurrentIndex) || !cursor.isNull(spentMoneyRequiredIndex) || !cursor.isNull(spentBonusesCurrentIndex) || !cursor.isNull(spentBonusesRequiredIndex) || !cursor.isNull(collectedBonusesCurrentIndex) || !cursor.isNull(collectedBonusesRequiredIndex) || !cursor.isNull(collectedCashBackCurrentIndex) || !cursor.isNull(collectedCashBackRequiredIndex)) {
                    if (cursor.isNull(daysRegisteredCurrentIndex)) {
                        daysRegisteredCurrent = null;
                    } else {
                        daysRegisteredCurrent = Long.valueOf(cursor.getLong(daysRegisteredCurrentIndex));
                    }
                    // Read with the same NULL-to-null rule as the surrounding Long columns, just
                    // written as a single expression.
                    Long daysRegisteredRequired = cursor.isNull(daysRegisteredRequiredIndex) ? null : Long.valueOf(cursor.getLong(daysRegisteredRequiredIndex));
                    // The profile-data-filled current and required values are flags, decoded from
                    // integers to Booleans the same way as the flags above.
                    if (cursor.isNull(profileDataFilledCurrentIndex)) {
                        profileDataFilledCurrentRaw = null;
                    } else {
                        profileDataFilledCurrentRaw = Integer.valueOf(cursor.getInt(profileDataFilledCurrentIndex));
                    }
                    if (profileDataFilledCurrentRaw == null) {
                        profileDataFilledCurrent = null;
                    } else {
                        profileDataFilledCurrent = Boolean.valueOf(profileDataFilledCurrentRaw.intValue() != 0);
                    }
                    if (cursor.isNull(profileDataFilledRequiredIndex)) {
                        profileDataFilledRequiredRaw = null;
                    } else {
                        profileDataFilledRequiredRaw = Integer.valueOf(cursor.getInt(profileDataFilledRequiredIndex));
                    }
                    if (profileDataFilledRequiredRaw == null) {
                        profileDataFilledRequired = null;
                    } else {
                        profileDataFilledRequired = Boolean.valueOf(profileDataFilledRequiredRaw.intValue() != 0);
                    }
                    // The sharing, comments, payments, spent-bonuses, collected-bonuses and
                    // collected-cash-back counts are read as Long. The referral counts below are
                    // read as Integer, and those types must match what NextRankCriteria expects.
                    if (cursor.isNull(sharingCountCurrentIndex)) {
                        sharingCountCurrent = null;
                    } else {
                        sharingCountCurrent = Long.valueOf(cursor.getLong(sharingCountCurrentIndex));
                    }
                    if (cursor.isNull(sharingCountRequiredIndex)) {
                        sharingCountRequired = null;
                    } else {
                        sharingCountRequired = Long.valueOf(cursor.getLong(sharingCountRequiredIndex));
                    }
                    if (cursor.isNull(commentsCountCurrentIndex)) {
                        commentsCountCurrent = null;
                    } else {
                        commentsCountCurrent = Long.valueOf(cursor.getLong(commentsCountCurrentIndex));
                    }
                    if (cursor.isNull(commentsCountRequiredIndex)) {
                        commentsCountRequired = null;
                    } else {
                        commentsCountRequired = Long.valueOf(cursor.getLong(commentsCountRequiredIndex));
                    }
                    // Referral counts use getInt and Integer, unlike the other count columns in
                    // this group.
                    if (cursor.isNull(referralCountCurrentIndex)) {
                        referralCountCurrent = null;
                    } else {
                        referralCountCurrent = Integer.valueOf(cursor.getInt(referralCountCurrentIndex));
                    }
                    if (cursor.isNull(referralCountRequiredIndex)) {
                        referralCountRequired = null;
                    } else {
                        referralCountRequired = Integer.valueOf(cursor.getInt(referralCountRequiredIndex));
                    }
                    if (cursor.isNull(paymentsCountCurrentIndex)) {
                        paymentsCountCurrent = null;
                    } else {
                        paymentsCountCurrent = Long.valueOf(cursor.getLong(paymentsCountCurrentIndex));
                    }
                    if (cursor.isNull(paymentsCountRequiredIndex)) {
                        paymentsCountRequired = null;
                    } else {
                        paymentsCountRequired = Long.valueOf(cursor.getLong(paymentsCountRequiredIndex));
                    }
                    // Spent-money values are read as strings, not numbers. Whatever text is stored
                    // is passed to NextRankCriteria unparsed.
                    if (cursor.isNull(spentMoneyCurrentIndex)) {
                        spentMoneyCurrent = null;
                    } else {
                        spentMoneyCurrent = cursor.getString(spentMoneyCurrentIndex);
                    }
                    if (cursor.isNull(spentMoneyRequiredIndex)) {
                        spentMoneyRequired = null;
                    } else {
                        spentMoneyRequired = cursor.getString(spentMoneyRequiredIndex);
                    }
                    if (cursor.isNull(spentBonusesCurrentIndex)) {
                        spentBonusesCurrent = null;
                    } else {
                        spentBonusesCurrent = Long.valueOf(cursor.getLong(spentBonusesCurrentIndex));
                    }
                    if (cursor.isNull(spentBonusesRequiredIndex)) {
                        spentBonusesRequired = null;
                    } else {
                        spentBonusesRequired = Long.valueOf(cursor.getLong(spentBonusesRequiredIndex));
                    }
                    if (cursor.isNull(collectedBonusesCurrentIndex)) {
                        collectedBonusesCurrent = null;
                    } else {
                        collectedBonusesCurrent = Long.valueOf(cursor.getLong(collectedBonusesCurrentIndex));
                    }
                    if (cursor.isNull(collectedBonusesRequiredIndex)) {
                        collectedBonusesRequired = null;
                    } else {
                        collectedBonusesRequired = Long.valueOf(cursor.getLong(collectedBonusesRequiredIndex));
                    }
                    if (cursor.isNull(collectedCashBackCurrentIndex)) {
                        collectedCashBackCurrent = null;
                    } else {
                        collectedCashBackCurrent = Long.valueOf(cursor.getLong(collectedCashBackCurrentIndex));
                    }
                    if (cursor.isNull(collectedCashBackRequiredIndex)) {
                        collectedCashBackRequired = null;
                    } else {
                        collectedCashBackRequired = Long.valueOf(cursor.getLong(collectedCashBackRequiredIndex));
                    }
                    // Used when at least one criteria column held a value. The twenty criteria
                    // arguments follow the column order: days registered, profile data filled,
                    // sharing, comments, referrals, payments, spent money, spent bonuses,
                    // collected bonuses, then collected cash back, each as a current/required
                    // pair.
                    rank = new rank.Rank(uuid, id, pid, name, about, thumbIcon, color, isNextRank, isCurrentRank, isPreviousRank, isReached, permissions, new rankdetails.NextRankCriteria(daysRegisteredCurrent, daysRegisteredRequired, profileDataFilledCurrent, profileDataFilledRequired, sharingCountCurrent, sharingCountRequired, commentsCountCurrent, commentsCountRequired, referralCountCurrent, referralCountRequired, paymentsCountCurrent, paymentsCountRequired, spentMoneyCurrent, spentMoneyRequired, spentBonusesCurrent, spentBonusesRequired, collectedBonusesCurrent, collectedBonusesRequired, collectedCashBackCurrent, collectedCashBackRequired));
                } else {
                    // Used when all criteria columns are NULL. The Rank still carries its own
                    // fields and permissions, which may itself be null, but has no criteria
                    // object.
                    rank = new rank.Rank(uuid, id, pid, name, about, thumbIcon, color, isNextRank, isCurrentRank, isPreviousRank, isReached, permissions, null);
                }
            }
            // Returns null when moveToFirst() failed, meaning the query produced no rows.
            // Otherwise it returns the Rank built from the first row.
            return rank;
        } finally {
            // Runs after the return value has been computed, and also on any exception thrown
            // while reading. Every value has already been copied out of the cursor, so closing it
            // here does not affect the result.
            cursor.close();
        }
    }


    /**
     * Stores the DAO and the query for call() to use later. No query runs here.
     */
    public RankLoader(ProfileRankDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }
}

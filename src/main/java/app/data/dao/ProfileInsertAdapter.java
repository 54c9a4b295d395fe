/*
 * Flattens a Rank, with its optional Permissions and NextRankCriteria, into the 37 positional
 * arguments of one INSERT OR REPLACE on the rank table. Room's insertion adapter compiles
 * createQuery's SQL into a reusable statement and calls bind before each insert. For that reason
 * the column order in the SQL and the indexes used in bind must stay in step. Nullable fields
 * become SQL NULL and Booleans become 1 or 0. A missing embedded object leaves its whole block of
 * columns to ArgsFormatter.bindNulls.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import rank.Rank;
import rankdetails.NextRankCriteria;
import rankdetails.Permissions;
import ua.com.wl.dlp.data.db.UployalDatabase;
import util.ArgsFormatter;

/**
 * Writes the consumer's rank into the rank table, replacing the stored row; the embedded
 * permissions and criteria are flattened into their prefixed columns.
 */
public final class ProfileInsertAdapter extends EntityInsertionAdapter {

    /**
     * The database only goes to Room's base class, which owns compiling and reusing the statement.
     */
    public ProfileInsertAdapter(UployalDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Columns 1 to 11 are the rank's own fields, 12 to 17 the permissions_ block, and 18 to 37
        // the next_rank_criteria_ block. OR REPLACE makes a row whose key matches a stored row
        // overwrite it instead of failing the insert.
        return "INSERT OR REPLACE INTO `rank` (`uuid`,`id`,`pid`,`name`,`about`,`thumb_icon`,`color`,`is_next_rank`,`is_current_rank`,`is_previous_rank`,`is_reached`,`permissions_cash_back_percentage`,`permissions_is_booking_allowed`,`permissions_is_pre_order_allowed`,`permissions_is_offer_view_allowed`,`permissions_is_offer_sharing_allowed`,`permissions_is_article_sharing_allowed`,`next_rank_criteria_days_registered_current_value`,`next_rank_criteria_days_registered_required_value`,`next_rank_criteria_profile_data_filled_current_value`,`next_rank_criteria_profile_data_filled_required_value`,`next_rank_criteria_sharing_count_current_value`,`next_rank_criteria_sharing_count_required_value`,`next_rank_criteria_comments_count_current_value`,`next_rank_criteria_comments_count_required_value`,`next_rank_criteria_referral_count_current_value`,`next_rank_criteria_referral_count_required_value`,`next_rank_criteria_payments_count_current_value`,`next_rank_criteria_payments_count_required_value`,`next_rank_criteria_spent_money_current_value`,`next_rank_criteria_spent_money_required_value`,`next_rank_criteria_spent_bonuses_current_value`,`next_rank_criteria_spent_bonuses_required_value`,`next_rank_criteria_collected_bonuses_current_value`,`next_rank_criteria_collected_bonuses_required_value`,`next_rank_criteria_collected_cash_back_current_value`,`next_rank_criteria_collected_cash_back_required_value`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Position n fills the n-th column listed in createQuery. For example, position 4 is name and
     * position 12 is permissions_cash_back_percentage; shifting one index without the other writes
     * values into the wrong columns.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The adapter takes an untyped value, so the cast throws ClassCastException for anything
        // that is not a Rank.
        final Rank rank = (Rank) value;
        // uuid is the one field bound with no null check, so position 1 always receives a value.
        statement.bindLong(1, rank.uuid);
        // Every nullable field follows this pattern: bindNull when absent, otherwise the typed
        // bind. Boxed numbers are widened with longValue(), so an id of 7 binds as the long 7.
        if (rank.id == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, rank.id.longValue());
        }
        if (rank.pid == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, rank.pid.longValue());
        }
        if (rank.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, rank.name);
        }
        if (rank.about == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, rank.about);
        }
        if (rank.thumbIcon == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, rank.thumbIcon);
        }
        if (rank.color == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, rank.color);
        }
        // Flags are stored as integers: true binds 1, false binds 0, and null stays NULL, so a
        // reader can tell an unknown flag from a false one.
        if (rank.isNextRank == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, rank.isNextRank ? 1 : 0);
        }
        if (rank.isCurrentRank == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, rank.isCurrentRank ? 1 : 0);
        }
        if (rank.isPreviousRank == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, rank.isPreviousRank ? 1 : 0);
        }
        if (rank.isReached == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, rank.isReached ? 1 : 0);
        }
        // The embedded object is read into a local once, so the null check and the six binds below
        // all use the same reference.
        final Permissions permissions = rank.permissions;
        if (permissions != null) {
            if (permissions.cashBackPercentage == null) {
                statement.bindNull(12);
            } else {
                statement.bindLong(12, permissions.cashBackPercentage.longValue());
            }
            if (permissions.isBookingAllowed == null) {
                statement.bindNull(13);
            } else {
                statement.bindLong(13, permissions.isBookingAllowed ? 1 : 0);
            }
            if (permissions.isPreOrderAllowed == null) {
                statement.bindNull(14);
            } else {
                statement.bindLong(14, permissions.isPreOrderAllowed ? 1 : 0);
            }
            if (permissions.isOfferViewAllowed == null) {
                statement.bindNull(15);
            } else {
                statement.bindLong(15, permissions.isOfferViewAllowed ? 1 : 0);
            }
            if (permissions.isOfferSharingAllowed == null) {
                statement.bindNull(16);
            } else {
                statement.bindLong(16, permissions.isOfferSharingAllowed ? 1 : 0);
            }
            if (permissions.isArticleSharingAllowed == null) {
                statement.bindNull(17);
            } else {
                statement.bindLong(17, permissions.isArticleSharingAllowed ? 1 : 0);
            }
        } else {
            // With no Permissions object, exactly the positions 12 through 17 go to bindNulls, the
            // same range the branch above fills one by one.
            ArgsFormatter.bindNulls(statement, 12, 13, 14, 15, 16, 17);
        }
        // The criteria block is ten measures, each a current and a required value, bound in pairs
        // from 18 to 37. For example, days registered uses 18 and 19, and collected cash back uses
        // 36 and 37.
        final NextRankCriteria nextRankCriteria = rank.nextRankCriteria;
        if (nextRankCriteria != null) {
            if (nextRankCriteria.daysRegisteredCurrentValue == null) {
                statement.bindNull(18);
            } else {
                statement.bindLong(18, nextRankCriteria.daysRegisteredCurrentValue.longValue());
            }
            if (nextRankCriteria.daysRegisteredRequiredValue == null) {
                statement.bindNull(19);
            } else {
                statement.bindLong(19, nextRankCriteria.daysRegisteredRequiredValue.longValue());
            }
            if (nextRankCriteria.profileDataFilledCurrentValue == null) {
                statement.bindNull(20);
            } else {
                // profileDataFilled is a Boolean pair, so unlike its neighbours it binds 1 or 0
                // rather than a count.
                statement.bindLong(20, nextRankCriteria.profileDataFilledCurrentValue ? 1 : 0);
            }
            if (nextRankCriteria.profileDataFilledRequiredValue == null) {
                statement.bindNull(21);
            } else {
                statement.bindLong(21, nextRankCriteria.profileDataFilledRequiredValue ? 1 : 0);
            }
            if (nextRankCriteria.sharingCountCurrentValue == null) {
                statement.bindNull(22);
            } else {
                statement.bindLong(22, nextRankCriteria.sharingCountCurrentValue.longValue());
            }
            if (nextRankCriteria.sharingCountRequiredValue == null) {
                statement.bindNull(23);
            } else {
                statement.bindLong(23, nextRankCriteria.sharingCountRequiredValue.longValue());
            }
            if (nextRankCriteria.commentsCountCurrentValue == null) {
                statement.bindNull(24);
            } else {
                statement.bindLong(24, nextRankCriteria.commentsCountCurrentValue.longValue());
            }
            if (nextRankCriteria.commentsCountRequiredValue == null) {
                statement.bindNull(25);
            } else {
                statement.bindLong(25, nextRankCriteria.commentsCountRequiredValue.longValue());
            }
            if (nextRankCriteria.referralCountCurrentValue == null) {
                statement.bindNull(26);
            } else {
                statement.bindLong(26, nextRankCriteria.referralCountCurrentValue.longValue());
            }
            if (nextRankCriteria.referralCountRequiredValue == null) {
                statement.bindNull(27);
            } else {
                statement.bindLong(27, nextRankCriteria.referralCountRequiredValue.longValue());
            }
            if (nextRankCriteria.paymentsCountCurrentValue == null) {
                statement.bindNull(28);
            } else {
                statement.bindLong(28, nextRankCriteria.paymentsCountCurrentValue.longValue());
            }
            if (nextRankCriteria.paymentsCountRequiredValue == null) {
                statement.bindNull(29);
            } else {
                statement.bindLong(29, nextRankCriteria.paymentsCountRequiredValue.longValue());
            }
            if (nextRankCriteria.spentMoneyCurrentValue == null) {
                statement.bindNull(30);
            } else {
                // The spent-money pair is text, bound with bindString, so it is stored as the
                // string held rather than converted to a number.
                statement.bindString(30, nextRankCriteria.spentMoneyCurrentValue);
            }
            if (nextRankCriteria.spentMoneyRequiredValue == null) {
                statement.bindNull(31);
            } else {
                statement.bindString(31, nextRankCriteria.spentMoneyRequiredValue);
            }
            if (nextRankCriteria.spentBonusesCurrentValue == null) {
                statement.bindNull(32);
            } else {
                statement.bindLong(32, nextRankCriteria.spentBonusesCurrentValue.longValue());
            }
            if (nextRankCriteria.spentBonusesRequiredValue == null) {
                statement.bindNull(33);
            } else {
                statement.bindLong(33, nextRankCriteria.spentBonusesRequiredValue.longValue());
            }
            if (nextRankCriteria.collectedBonusesCurrentValue == null) {
                statement.bindNull(34);
            } else {
                statement.bindLong(34, nextRankCriteria.collectedBonusesCurrentValue.longValue());
            }
            if (nextRankCriteria.collectedBonusesRequiredValue == null) {
                statement.bindNull(35);
            } else {
                statement.bindLong(35, nextRankCriteria.collectedBonusesRequiredValue.longValue());
            }
            if (nextRankCriteria.collectedCashBackCurrentValue == null) {
                statement.bindNull(36);
            } else {
                statement.bindLong(36, nextRankCriteria.collectedCashBackCurrentValue.longValue());
            }
            if (nextRankCriteria.collectedCashBackRequiredValue == null) {
                statement.bindNull(37);
            } else {
                statement.bindLong(37, nextRankCriteria.collectedCashBackRequiredValue.longValue());
            }
        } else {
            // Every position from 18 through 37 is listed. A criteria column added to the query
            // needs its index both here and in the branch above.
            ArgsFormatter.bindNulls(statement, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37);
        }
    }
}

/*
 * Gives coroutine-based access to the locally stored profile and rank rows through Room. Each
 * write runs in its own database transaction, and each read selects the row whose uuid is 0 and
 * maps its columns into a ConsumerProfile or a Rank. The write methods and the one-shot read
 * methods return the result of CoroutinesRoom.execute, which suspends the caller until the work
 * finishes. The observe methods instead return a Flow built by CoroutinesRoom.createFlow, which
 * re-runs its query whenever the named table changes. All methods share the one database handle
 * and the insert and delete helpers built in the constructor.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import converter.DeliveryTypeConverter;
import util.DbUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import profile.ConsumerProfile;
import rank.Rank;
import rankdetails.NextRankCriteria;
import rankdetails.Permissions;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender;

/**
 * Every query in this class reads columns by their SQL names, so the name strings used below must
 * match the profile and rank table schemas exactly.
 */
public final class ProfileRankDaoImpl implements ProfileRankDao {

    /**
     * Shared handle used both to open transactions and to run queries; every Callable below
     * captures it, so all work goes through this same database instance.
     */
    public final RoomDatabase database;

    /**
     * Created in the constructor; the profile read below converts gender with Gender.valueOf
     * rather than through this field.
     */
    public final DeliveryTypeConverter genderConverter;

    /**
     * Writes Rank rows for insertRank; it is built once and reused for every call.
     */
    public final ProfileInsertAdapter rankInsertAdapter;

    /**
     * Writes ConsumerProfile rows for insertProfile; it is the only helper constructed with a
     * reference to this DAO as well as to the database.
     */
    public final ProfileInsertAdapter2 profileInsertAdapter;

    /**
     * Shared statement run by deleteShops; it is acquired and released around each execution so
     * that one compiled statement can be reused across calls.
     */
    public final DeleteRankStatement deleteShopsStatement;

    /**
     * Builds every helper eagerly from the same database, so each method can use them without null
     * checks. profileInsertAdapter receives this while the constructor is still running, so if
     * that adapter's constructor read deleteShopsStatement it would still see null, because that
     * field is assigned afterwards.
     */
    public ProfileRankDaoImpl(final UployalDatabase database) {
        genderConverter = new DeliveryTypeConverter();
        this.database = database;
        this.rankInsertAdapter = new ProfileInsertAdapter(database);
        this.profileInsertAdapter = new ProfileInsertAdapter2(this,database);
        this.deleteShopsStatement = new DeleteRankStatement(database);
    }

    /**
     * Suspends until the rank is written. Passing true as the second argument asks Room to run the
     * Callable in its transaction context, and the explicit begin and end inside then wrap the
     * single insert. The returned Object is the Kotlin suspend result: either Unit or the
     * coroutine-suspended marker.
     */
    @Override
    public Object insertRank(final Rank rank,
                             final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // c/r/m: begin, mark successful and end the transaction
                database.beginTransaction();
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the insert back and the exception reaches the calling
                // coroutine.
                try {
                    // Goes through rankInsertAdapter, so the SQL and the conflict handling of this
                    // insert come from ProfileInsertAdapter, not from this method.
                    ProfileRankDaoImpl.this.rankInsertAdapter.insert(rank);
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is the value that a Kotlin suspend function returning Unit
                    // must produce.
                    return Unit.INSTANCE;
                } finally {
                    // Runs on every path. Without it, the transaction would stay open on this
                    // thread after a success or a failure.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    // Delete
    @Override
    public Object deleteShops(final Continuation<? super Unit> $completion)
    {
        // Runs the shared delete statement inside its own transaction and suspends the caller
        // until it completes. The count of affected rows returned by executeUpdateDelete is
        // discarded, so callers cannot tell whether any row was removed.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // a/d: acquire and release the shared statement
                final SupportSQLiteStatement _stmt = deleteShopsStatement.acquire();
                // The statement is acquired before the transaction begins, and its release sits in
                // the same finally block as endTransaction. Even when the delete throws, the
                // statement is handed back to the shared helper.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Skipping this release would leave the shared statement marked as taken, so
                    // later acquire calls would have to compile a fresh statement each time.
                    deleteShopsStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Same transaction pattern as insertRank, but it writes through profileInsertAdapter. A failed
     * insert rolls back and rethrows into the calling coroutine.
     */
    @Override
    public Object insertProfile(final ConsumerProfile profile, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction begins inside the Callable, so it starts on the thread Room
                // picked for this work, the same thread that later ends it in finally.
                database.beginTransaction();
                try {
                    ProfileRankDaoImpl.this.profileInsertAdapter.insert(profile);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Always ends the transaction; if setTransactionSuccessful was not reached,
                    // ending it here discards the insert.
                    database.endTransaction();
                }
            }
        }, $completion);
    }


    /**
     * Reads the single profile row whose uuid is 0 and suspends until the result is ready. The
     * continuation receives null when no such row exists.
     */
    @Override
    public Object getProfile(final Continuation<? super ConsumerProfile> $completion) {
        // uuid = 0 is fixed in the SQL text, so the query has no bind arguments and the argument
        // count passed to acquire is 0.
        final String _sql = "SELECT * FROM profile WHERE uuid = 0";
        // The pooled query object is released in the finally block after the cursor closes, and it
        // must not be used once released.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
            // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can also
            // cancel the running query.
            final CancellationSignal _cancellationSignal = new CancellationSignal();
            // false here means no transaction is opened for this read, unlike the write methods
            // above.
            return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ConsumerProfile>() {
                @Override
                public ConsumerProfile call() throws Exception {
                    // The cursor is closed in finally even when mapping throws, for example when
                    // the stored gender text matches no Gender constant.
                    final Cursor _cursor = DbUtil.query(database, _statement, false);
                    try {
                        // Column positions are fetched once, up front, and the reads below use
                        // only these stored positions.
                        final int _cursorIndexOfUuid = p_2.L(_cursor, "uuid");
                        final int _cursorIndexOfIsBlocked = p_2.L(_cursor, "is_blocked");
                        final int _cursorIndexOfFirstName = p_2.L(_cursor, "first_name");
                        final int _cursorIndexOfPatronymic = p_2.L(_cursor, "patronymic");
                        final int _cursorIndexOfFamilyName = p_2.L(_cursor, "family_name");
                        final int _cursorIndexOfEmail = p_2.L(_cursor, "email");
                        final int _cursorIndexOfPhone = p_2.L(_cursor, "phone");
                        final int _cursorIndexOfCityId = p_2.L(_cursor, "city_id");
                        final int _cursorIndexOfCityName = p_2.L(_cursor, "city_name");
                        final int _cursorIndexOfAddress = p_2.L(_cursor, "address");
                        final int _cursorIndexOfBirthDate = p_2.L(_cursor, "birth_date");
                        final int _cursorIndexOfGender = p_2.L(_cursor, "gender");
                        final int _cursorIndexOfIsMarried = p_2.L(_cursor, "is_married");
                        final int _cursorIndexOfComment = p_2.L(_cursor, "comment");
                        final int _cursorIndexOfLanguage = p_2.L(_cursor, "language");
                        final int _cursorIndexOfTimezone = p_2.L(_cursor, "timezone");
                        final int _cursorIndexOfMoneyBalance = p_2.L(_cursor, "money_balance");
                        final int _cursorIndexOfBonusesBalance = p_2.L(_cursor, "bonuses_balance");
                        final int _cursorIndexOfQrCode = p_2.L(_cursor, "qr_code");
                        final int _cursorIndexOfInviteCode = p_2.L(_cursor, "invite_code");
                        final int _cursorIndexOfReferralCode = p_2.L(_cursor, "referral_code");
                        final int _cursorIndexOfUnreadNotificationCount = p_2.L(_cursor, "unread_notification_count");
                        // Stays null unless the cursor has a first row; only that first row is
                        // read even if more rows matched.
                        final ConsumerProfile _result;
                        if (_cursor.moveToFirst()) {
                            final int _tmpUuid;
                            // uuid is read as a primitive int with no null check, unlike every
                            // other column in this row.
                            _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
                            final Boolean _tmpIsBlocked;
                            // Boolean columns are stored as integers: NULL stays null, 0 becomes
                            // false and any other value becomes true. A stored 1 and a stored 2
                            // both give Boolean.TRUE.
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsBlocked)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsBlocked);
                            }
                            if (_tmp == null) {
                                _tmpIsBlocked = null;
                            } else {
                                _tmpIsBlocked = _tmp != 0;
                            }
                            final String _tmpFirstName;
                            // Text columns follow one pattern: NULL maps to null, otherwise the
                            // string is read as stored.
                            if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                _tmpFirstName = null;
                            } else {
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            }
                            final String _tmpPatronymic;
                            if (_cursor.isNull(_cursorIndexOfPatronymic)) {
                                _tmpPatronymic = null;
                            } else {
                                _tmpPatronymic = _cursor.getString(_cursorIndexOfPatronymic);
                            }
                            final String _tmpFamilyName;
                            if (_cursor.isNull(_cursorIndexOfFamilyName)) {
                                _tmpFamilyName = null;
                            } else {
                                _tmpFamilyName = _cursor.getString(_cursorIndexOfFamilyName);
                            }
                            final String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }
                            final String _tmpPhone;
                            if (_cursor.isNull(_cursorIndexOfPhone)) {
                                _tmpPhone = null;
                            } else {
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            }
                            // city_id is nullable, so it is boxed into an Integer rather than read
                            // as an int.
                            final Integer _tmpCityId;
                            if (_cursor.isNull(_cursorIndexOfCityId)) {
                                _tmpCityId = null;
                            } else {
                                _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
                            }
                            final String _tmpCityName;
                            if (_cursor.isNull(_cursorIndexOfCityName)) {
                                _tmpCityName = null;
                            } else {
                                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            // birth_date is read as raw text; no date parsing happens here, so the
                            // stored format passes through unchanged.
                            final String _tmpBirthDate;
                            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
                                _tmpBirthDate = null;
                            } else {
                                _tmpBirthDate = _cursor.getString(_cursorIndexOfBirthDate);
                            }
                            final Gender _tmpGender;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfGender)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfGender);
                            }
                            // Gender is stored as an enum constant name. NULL gives a null gender,
                            // while any text that does not exactly match a constant name,
                            // including a difference in letter case, makes Gender.valueOf throw
                            // IllegalArgumentException out of this Callable.
                            _tmpGender = _tmp_1 != null ? Gender.valueOf(_tmp_1) : null;
                            final Boolean _tmpIsMarried;
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfIsMarried)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfIsMarried);
                            }
                            if (_tmp_2 == null) {
                                _tmpIsMarried = null;
                            } else {
                                _tmpIsMarried = _tmp_2 != 0;
                            }
                            final String _tmpComment;
                            if (_cursor.isNull(_cursorIndexOfComment)) {
                                _tmpComment = null;
                            } else {
                                _tmpComment = _cursor.getString(_cursorIndexOfComment);
                            }
                            // language and timezone are read as plain strings with no validation
                            // of their contents.
                            final String _tmpLanguage;
                            if (_cursor.isNull(_cursorIndexOfLanguage)) {
                                _tmpLanguage = null;
                            } else {
                                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            final String _tmpTimezone;
                            if (_cursor.isNull(_cursorIndexOfTimezone)) {
                                _tmpTimezone = null;
                            } else {
                                _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
                            }
                            // money_balance is kept as text, while bonuses_balance below is read
                            // as a Long, so the two balances have different Java types in
                            // ConsumerProfile.
                            final String _tmpMoneyBalance;
                            if (_cursor.isNull(_cursorIndexOfMoneyBalance)) {
                                _tmpMoneyBalance = null;
                            } else {
                                _tmpMoneyBalance = _cursor.getString(_cursorIndexOfMoneyBalance);
                            }
                            // bonuses_balance is read with getLong, so its full 64-bit stored
                            // value is kept.
                            final Long _tmpBonusesBalance;
                            if (_cursor.isNull(_cursorIndexOfBonusesBalance)) {
                                _tmpBonusesBalance = null;
                            } else {
                                _tmpBonusesBalance = _cursor.getLong(_cursorIndexOfBonusesBalance);
                            }
                            // The three code columns, qr_code, invite_code and referral_code, are
                            // each read independently and any of them may be null.
                            final String _tmpQrCode;
                            if (_cursor.isNull(_cursorIndexOfQrCode)) {
                                _tmpQrCode = null;
                            } else {
                                _tmpQrCode = _cursor.getString(_cursorIndexOfQrCode);
                            }
                            final String _tmpInviteCode;
                            if (_cursor.isNull(_cursorIndexOfInviteCode)) {
                                _tmpInviteCode = null;
                            } else {
                                _tmpInviteCode = _cursor.getString(_cursorIndexOfInviteCode);
                            }
                            final String _tmpReferralCode;
                            if (_cursor.isNull(_cursorIndexOfReferralCode)) {
                                _tmpReferralCode = null;
                            } else {
                                _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
                            }
                            final Integer _tmpUnreadNotificationCount;
                            // A NULL unread count reaches ConsumerProfile as null, not as 0.
                            if (_cursor.isNull(_cursorIndexOfUnreadNotificationCount)) {
                                _tmpUnreadNotificationCount = null;
                            } else {
                                _tmpUnreadNotificationCount = _cursor.getInt(_cursorIndexOfUnreadNotificationCount);
                            }
                            // The arguments follow the constructor's parameter order exactly.
                            // Swapping two String columns here would still compile but would put
                            // values into the wrong fields.
                            _result = new ConsumerProfile(_tmpUuid,_tmpIsBlocked,_tmpFirstName,_tmpPatronymic,_tmpFamilyName,_tmpEmail,_tmpPhone,_tmpCityId,_tmpCityName,_tmpAddress,_tmpBirthDate,_tmpGender,_tmpIsMarried,_tmpComment,_tmpLanguage,_tmpTimezone,_tmpMoneyBalance,_tmpBonusesBalance,_tmpQrCode,_tmpInviteCode,_tmpReferralCode,_tmpUnreadNotificationCount);
                        } else {
                            // No row with uuid 0 yields null, which the continuation receives as
                            // the result.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        // Runs on success, on a null result and on any exception thrown during
                        // mapping.
                        _cursor.close();
                        // releases the query
                        _statement.release();
                    }
                }
            }, $completion);

    }

    /**
     * Returns a cold Flow that runs ProfileQueryCallable when collected and again whenever Room
     * reports a change to the profile table; nothing is queried until the Flow is collected.
     */
    @Override
    public Flow<ConsumerProfile> observeProfile() {
        final String _sql = "SELECT * FROM profile WHERE uuid = 0";
        // Unlike the one-shot reads, this method does not release the query itself. The statement
        // is handed to ProfileQueryCallable, which the Flow calls again on each re-run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array is what Room watches, so a write to any other table does not
        // trigger a new emission.
        return CoroutinesRoom.createFlow(database, false, new String[] {"profile"}, new ProfileQueryCallable(this,_statement));
    }

    /**
     * Reads the single rank row whose uuid is 0 and maps its flat columns into a Rank that carries
     * two embedded groups, Permissions and NextRankCriteria. Suspends until done and yields null
     * when no row matches.
     */
    @Override
    public Object getRank(final Continuation<? super Rank> $completion) {
        final String _sql = "SELECT * FROM rank WHERE uuid = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Rank>() {
            @Override
            public Rank call() throws Exception {
                // Same cursor and release pattern as getProfile: the cursor is closed and the
                // query released in finally.
                final Cursor _cursor = DbUtil.query(database, _statement, false);
                try {
                    // Embedded fields are stored as prefixed columns, permissions_ for the
                    // Permissions group and next_rank_criteria_ for the NextRankCriteria group,
                    // and each group is read below into its own object.
                    final int _cursorIndexOfUuid = p_2.L(_cursor, "uuid");
                    final int _cursorIndexOfId = p_2.L(_cursor, "id");
                    final int _cursorIndexOfPid = p_2.L(_cursor, "pid");
                    final int _cursorIndexOfName = p_2.L(_cursor, "name");
                    final int _cursorIndexOfAbout = p_2.L(_cursor, "about");
                    final int _cursorIndexOfThumbIcon = p_2.L(_cursor, "thumb_icon");
                    final int _cursorIndexOfColor = p_2.L(_cursor, "color");
                    final int _cursorIndexOfIsNextRank = p_2.L(_cursor, "is_next_rank");
                    final int _cursorIndexOfIsCurrentRank = p_2.L(_cursor, "is_current_rank");
                    final int _cursorIndexOfIsPreviousRank = p_2.L(_cursor, "is_previous_rank");
                    final int _cursorIndexOfIsReached = p_2.L(_cursor, "is_reached");
                    final int _cursorIndexOfPermissionsCashBackPercentage = p_2.L(_cursor, "permissions_cash_back_percentage");
                    final int _cursorIndexOfPermissionsIsBookingAllowed = p_2.L(_cursor, "permissions_is_booking_allowed");
                    final int _cursorIndexOfPermissionsIsPreOrderAllowed = p_2.L(_cursor, "permissions_is_pre_order_allowed");
                    final int _cursorIndexOfPermissionsIsOfferViewAllowed = p_2.L(_cursor, "permissions_is_offer_view_allowed");
                    final int _cursorIndexOfPermissionsIsOfferSharingAllowed = p_2.L(_cursor, "permissions_is_offer_sharing_allowed");
                    final int _cursorIndexOfPermissionsIsArticleSharingAllowed = p_2.L(_cursor, "permissions_is_article_sharing_allowed");
                    final int _cursorIndexOfNextRankCriteriaDaysRegisteredCurrentValue = p_2.L(_cursor, "next_rank_criteria_days_registered_current_value");
                    final int _cursorIndexOfNextRankCriteriaDaysRegisteredRequiredValue = p_2.L(_cursor, "next_rank_criteria_days_registered_required_value");
                    final int _cursorIndexOfNextRankCriteriaProfileDataFilledCurrentValue = p_2.L(_cursor, "next_rank_criteria_profile_data_filled_current_value");
                    final int _cursorIndexOfNextRankCriteriaProfileDataFilledRequiredValue = p_2.L(_cursor, "next_rank_criteria_profile_data_filled_required_value");
                    final int _cursorIndexOfNextRankCriteriaSharingCountCurrentValue = p_2.L(_cursor, "next_rank_criteria_sharing_count_current_value");
                    final int _cursorIndexOfNextRankCriteriaSharingCountRequiredValue = p_2.L(_cursor, "next_rank_criteria_sharing_count_required_value");
                    final int _cursorIndexOfNextRankCriteriaCommentsCountCurrentValue = p_2.L(_cursor, "next_rank_criteria_comments_count_current_value");
                    final int _cursorIndexOfNextRankCriteriaCommentsCountRequiredValue = p_2.L(_cursor, "next_rank_criteria_comments_count_required_value");
                    final int _cursorIndexOfNextRankCriteriaReferralCountCurrentValue = p_2.L(_cursor, "next_rank_criteria_referral_count_current_value");
                    final int _cursorIndexOfNextRankCriteriaReferralCountRequiredValue = p_2.L(_cursor, "next_rank_criteria_referral_count_required_value");
                    final int _cursorIndexOfNextRankCriteriaPaymentsCountCurrentValue = p_2.L(_cursor, "next_rank_criteria_payments_count_current_value");
                    final int _cursorIndexOfNextRankCriteriaPaymentsCountRequiredValue = p_2.L(_cursor, "next_rank_criteria_payments_count_required_value");
                    final int _cursorIndexOfNextRankCriteriaSpentMoneyCurrentValue = p_2.L(_cursor, "next_rank_criteria_spent_money_current_value");
                    final int _cursorIndexOfNextRankCriteriaSpentMoneyRequiredValue = p_2.L(_cursor, "next_rank_criteria_spent_money_required_value");
                    final int _cursorIndexOfNextRankCriteriaSpentBonusesCurrentValue = p_2.L(_cursor, "next_rank_criteria_spent_bonuses_current_value");
                    final int _cursorIndexOfNextRankCriteriaSpentBonusesRequiredValue = p_2.L(_cursor, "next_rank_criteria_spent_bonuses_required_value");
                    final int _cursorIndexOfNextRankCriteriaCollectedBonusesCurrentValue = p_2.L(_cursor, "next_rank_criteria_collected_bonuses_current_value");
                    final int _cursorIndexOfNextRankCriteriaCollectedBonusesRequiredValue = p_2.L(_cursor, "next_rank_criteria_collected_bonuses_required_value");
                    final int _cursorIndexOfNextRankCriteriaCollectedCashBackCurrentValue = p_2.L(_cursor, "next_rank_criteria_collected_cash_back_current_value");
                    final int _cursorIndexOfNextRankCriteriaCollectedCashBackRequiredValue = p_2.L(_cursor, "next_rank_criteria_collected_cash_back_required_value");
                    // Null unless the cursor has a first row.
                    final Rank _result;
                    if (_cursor.moveToFirst()) {
                        // Only uuid is a primitive int; id and pid are nullable Integers.
                        final int _tmpUuid;
                        _tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final Integer _tmpPid;
                        if (_cursor.isNull(_cursorIndexOfPid)) {
                            _tmpPid = null;
                        } else {
                            _tmpPid = _cursor.getInt(_cursorIndexOfPid);
                        }
                        // name, about, thumb_icon and color are text columns read as stored; color
                        // is not parsed into any color value here.
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpAbout;
                        if (_cursor.isNull(_cursorIndexOfAbout)) {
                            _tmpAbout = null;
                        } else {
                            _tmpAbout = _cursor.getString(_cursorIndexOfAbout);
                        }
                        final String _tmpThumbIcon;
                        if (_cursor.isNull(_cursorIndexOfThumbIcon)) {
                            _tmpThumbIcon = null;
                        } else {
                            _tmpThumbIcon = _cursor.getString(_cursorIndexOfThumbIcon);
                        }
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final Boolean _tmpIsNextRank;
                        // The four is_ flags use the integer mapping: NULL gives null, 0 gives
                        // false and any other value gives true.
                        final Integer _tmp;
                        if (_cursor.isNull(_cursorIndexOfIsNextRank)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsNextRank);
                        }
                        if (_tmp == null) {
                            _tmpIsNextRank = null;
                        } else {
                            _tmpIsNextRank = _tmp != 0;
                        }
                        final Boolean _tmpIsCurrentRank;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfIsCurrentRank)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCurrentRank);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsCurrentRank = null;
                        } else {
                            _tmpIsCurrentRank = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsPreviousRank;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfIsPreviousRank)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsPreviousRank);
                        }
                        if (_tmp_2 == null) {
                            _tmpIsPreviousRank = null;
                        } else {
                            _tmpIsPreviousRank = _tmp_2 != 0;
                        }
                        final Boolean _tmpIsReached;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsReached)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsReached);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsReached = null;
                        } else {
                            _tmpIsReached = _tmp_3 != 0;
                        }
                        // An embedded group is null only when every one of its columns is NULL.
                        // The check needs all six columns to be NULL, so a single non-null column
                        // is enough to build a Permissions object.
                        final Permissions _tmpPermissions;
                        if (_cursor.isNull(_cursorIndexOfPermissionsCashBackPercentage)
                                && _cursor.isNull(_cursorIndexOfPermissionsIsBookingAllowed)
                                && _cursor.isNull(_cursorIndexOfPermissionsIsPreOrderAllowed)
                                && _cursor.isNull(_cursorIndexOfPermissionsIsOfferViewAllowed)
                                && _cursor.isNull(_cursorIndexOfPermissionsIsOfferSharingAllowed)
                                && _cursor.isNull(_cursorIndexOfPermissionsIsArticleSharingAllowed)) {
                            _tmpPermissions = null;
                        } else {
                            // Inside the group each column is still read independently. With only
                            // permissions_cash_back_percentage set to 5, the result is
                            // Permissions(5, null, null, null, null, null).
                            final Integer _tmpCashBackPercentage;
                            if (_cursor.isNull(_cursorIndexOfPermissionsCashBackPercentage)) {
                                _tmpCashBackPercentage = null;
                            } else {
                                _tmpCashBackPercentage = _cursor.getInt(_cursorIndexOfPermissionsCashBackPercentage);
                            }
                            final Boolean _tmpIsBookingAllowed;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfPermissionsIsBookingAllowed)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfPermissionsIsBookingAllowed);
                            }
                            if (_tmp_4 == null) {
                                _tmpIsBookingAllowed = null;
                            } else {
                                _tmpIsBookingAllowed = _tmp_4 != 0;
                            }
                            final Boolean _tmpIsPreOrderAllowed;
                            final Integer _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfPermissionsIsPreOrderAllowed)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getInt(_cursorIndexOfPermissionsIsPreOrderAllowed);
                            }
                            if (_tmp_5 == null) {
                                _tmpIsPreOrderAllowed = null;
                            } else {
                                _tmpIsPreOrderAllowed = _tmp_5 != 0;
                            }
                            final Boolean _tmpIsOfferViewAllowed;
                            final Integer _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfPermissionsIsOfferViewAllowed)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getInt(_cursorIndexOfPermissionsIsOfferViewAllowed);
                            }
                            if (_tmp_6 == null) {
                                _tmpIsOfferViewAllowed = null;
                            } else {
                                _tmpIsOfferViewAllowed = _tmp_6 != 0;
                            }
                            final Boolean _tmpIsOfferSharingAllowed;
                            final Integer _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfPermissionsIsOfferSharingAllowed)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getInt(_cursorIndexOfPermissionsIsOfferSharingAllowed);
                            }
                            if (_tmp_7 == null) {
                                _tmpIsOfferSharingAllowed = null;
                            } else {
                                _tmpIsOfferSharingAllowed = _tmp_7 != 0;
                            }
                            final Boolean _tmpIsArticleSharingAllowed;
                            final Integer _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfPermissionsIsArticleSharingAllowed)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getInt(_cursorIndexOfPermissionsIsArticleSharingAllowed);
                            }
                            if (_tmp_8 == null) {
                                _tmpIsArticleSharingAllowed = null;
                            } else {
                                _tmpIsArticleSharingAllowed = _tmp_8 != 0;
                            }
                            // The arguments follow the Permissions constructor order: the
                            // cash-back percentage first, then the five allowed flags.
                            _tmpPermissions = new Permissions(_tmpCashBackPercentage,_tmpIsBookingAllowed,_tmpIsPreOrderAllowed,_tmpIsOfferViewAllowed,_tmpIsOfferSharingAllowed,_tmpIsArticleSharingAllowed);
                        }
                        // The same all-NULL rule applies across the twenty next_rank_criteria_
                        // columns, where each of the ten criteria contributes a current value and
                        // a required value.
                        final NextRankCriteria _tmpNextRankCriteria;
                        if (_cursor.isNull(_cursorIndexOfNextRankCriteriaDaysRegisteredCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaDaysRegisteredRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaProfileDataFilledCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaProfileDataFilledRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaSharingCountCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaSharingCountRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaCommentsCountCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaCommentsCountRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaReferralCountCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaReferralCountRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaPaymentsCountCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaPaymentsCountRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaSpentMoneyCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaSpentMoneyRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaSpentBonusesCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaSpentBonusesRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedBonusesCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedBonusesRequiredValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedCashBackCurrentValue)
                                && _cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedCashBackRequiredValue)) {
                            _tmpNextRankCriteria = null;
                        } else {
                            // Criterion types differ: most counts are Long, referral counts are
                            // Integer, the profile-data-filled values are Boolean and spent money
                            // is text.
                            final Long _tmpDaysRegisteredCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaDaysRegisteredCurrentValue)) {
                                _tmpDaysRegisteredCurrentValue = null;
                            } else {
                                _tmpDaysRegisteredCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaDaysRegisteredCurrentValue);
                            }
                            final Long _tmpDaysRegisteredRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaDaysRegisteredRequiredValue)) {
                                _tmpDaysRegisteredRequiredValue = null;
                            } else {
                                _tmpDaysRegisteredRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaDaysRegisteredRequiredValue);
                            }
                            // Both the current and the required profile-data-filled values are
                            // Booleans, so a stored required value of 0 becomes false rather than
                            // a number.
                            final Boolean _tmpProfileDataFilledCurrentValue;
                            final Integer _tmp_9;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaProfileDataFilledCurrentValue)) {
                                _tmp_9 = null;
                            } else {
                                _tmp_9 = _cursor.getInt(_cursorIndexOfNextRankCriteriaProfileDataFilledCurrentValue);
                            }
                            if (_tmp_9 == null) {
                                _tmpProfileDataFilledCurrentValue = null;
                            } else {
                                _tmpProfileDataFilledCurrentValue = _tmp_9 != 0;
                            }
                            final Boolean _tmpProfileDataFilledRequiredValue;
                            final Integer _tmp_10;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaProfileDataFilledRequiredValue)) {
                                _tmp_10 = null;
                            } else {
                                _tmp_10 = _cursor.getInt(_cursorIndexOfNextRankCriteriaProfileDataFilledRequiredValue);
                            }
                            if (_tmp_10 == null) {
                                _tmpProfileDataFilledRequiredValue = null;
                            } else {
                                _tmpProfileDataFilledRequiredValue = _tmp_10 != 0;
                            }
                            // For the count criteria, NULL becomes null in the object, not zero,
                            // so a missing value stays distinguishable from a zero count.
                            final Long _tmpSharingCountCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaSharingCountCurrentValue)) {
                                _tmpSharingCountCurrentValue = null;
                            } else {
                                _tmpSharingCountCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaSharingCountCurrentValue);
                            }
                            final Long _tmpSharingCountRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaSharingCountRequiredValue)) {
                                _tmpSharingCountRequiredValue = null;
                            } else {
                                _tmpSharingCountRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaSharingCountRequiredValue);
                            }
                            final Long _tmpCommentsCountCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaCommentsCountCurrentValue)) {
                                _tmpCommentsCountCurrentValue = null;
                            } else {
                                _tmpCommentsCountCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaCommentsCountCurrentValue);
                            }
                            final Long _tmpCommentsCountRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaCommentsCountRequiredValue)) {
                                _tmpCommentsCountRequiredValue = null;
                            } else {
                                _tmpCommentsCountRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaCommentsCountRequiredValue);
                            }
                            // Referral counts are read as Integer, the only criterion counts not
                            // read as Long.
                            final Integer _tmpReferralCountCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaReferralCountCurrentValue)) {
                                _tmpReferralCountCurrentValue = null;
                            } else {
                                _tmpReferralCountCurrentValue = _cursor.getInt(_cursorIndexOfNextRankCriteriaReferralCountCurrentValue);
                            }
                            final Integer _tmpReferralCountRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaReferralCountRequiredValue)) {
                                _tmpReferralCountRequiredValue = null;
                            } else {
                                _tmpReferralCountRequiredValue = _cursor.getInt(_cursorIndexOfNextRankCriteriaReferralCountRequiredValue);
                            }
                            final Long _tmpPaymentsCountCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaPaymentsCountCurrentValue)) {
                                _tmpPaymentsCountCurrentValue = null;
                            } else {
                                _tmpPaymentsCountCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaPaymentsCountCurrentValue);
                            }
                            final Long _tmpPaymentsCountRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaPaymentsCountRequiredValue)) {
                                _tmpPaymentsCountRequiredValue = null;
                            } else {
                                _tmpPaymentsCountRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaPaymentsCountRequiredValue);
                            }
                            // Spent money is kept as text, matching how money_balance is stored
                            // for the profile.
                            final String _tmpSpentMoneyCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaSpentMoneyCurrentValue)) {
                                _tmpSpentMoneyCurrentValue = null;
                            } else {
                                _tmpSpentMoneyCurrentValue = _cursor.getString(_cursorIndexOfNextRankCriteriaSpentMoneyCurrentValue);
                            }
                            final String _tmpSpentMoneyRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaSpentMoneyRequiredValue)) {
                                _tmpSpentMoneyRequiredValue = null;
                            } else {
                                _tmpSpentMoneyRequiredValue = _cursor.getString(_cursorIndexOfNextRankCriteriaSpentMoneyRequiredValue);
                            }
                            final Long _tmpSpentBonusesCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaSpentBonusesCurrentValue)) {
                                _tmpSpentBonusesCurrentValue = null;
                            } else {
                                _tmpSpentBonusesCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaSpentBonusesCurrentValue);
                            }
                            final Long _tmpSpentBonusesRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaSpentBonusesRequiredValue)) {
                                _tmpSpentBonusesRequiredValue = null;
                            } else {
                                _tmpSpentBonusesRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaSpentBonusesRequiredValue);
                            }
                            final Long _tmpCollectedBonusesCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedBonusesCurrentValue)) {
                                _tmpCollectedBonusesCurrentValue = null;
                            } else {
                                _tmpCollectedBonusesCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaCollectedBonusesCurrentValue);
                            }
                            final Long _tmpCollectedBonusesRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedBonusesRequiredValue)) {
                                _tmpCollectedBonusesRequiredValue = null;
                            } else {
                                _tmpCollectedBonusesRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaCollectedBonusesRequiredValue);
                            }
                            // Collected cash back is read as a Long, unlike spent money, which is
                            // text.
                            final Long _tmpCollectedCashBackCurrentValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedCashBackCurrentValue)) {
                                _tmpCollectedCashBackCurrentValue = null;
                            } else {
                                _tmpCollectedCashBackCurrentValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaCollectedCashBackCurrentValue);
                            }
                            final Long _tmpCollectedCashBackRequiredValue;
                            if (_cursor.isNull(_cursorIndexOfNextRankCriteriaCollectedCashBackRequiredValue)) {
                                _tmpCollectedCashBackRequiredValue = null;
                            } else {
                                _tmpCollectedCashBackRequiredValue = _cursor.getLong(_cursorIndexOfNextRankCriteriaCollectedCashBackRequiredValue);
                            }
                            // Twenty arguments in current and required pairs, in the order the
                            // columns were read; the sequence must follow the NextRankCriteria
                            // constructor order.
                            _tmpNextRankCriteria = new NextRankCriteria(_tmpDaysRegisteredCurrentValue,_tmpDaysRegisteredRequiredValue,_tmpProfileDataFilledCurrentValue,_tmpProfileDataFilledRequiredValue,_tmpSharingCountCurrentValue,_tmpSharingCountRequiredValue,_tmpCommentsCountCurrentValue,_tmpCommentsCountRequiredValue,_tmpReferralCountCurrentValue,_tmpReferralCountRequiredValue,_tmpPaymentsCountCurrentValue,_tmpPaymentsCountRequiredValue,_tmpSpentMoneyCurrentValue,_tmpSpentMoneyRequiredValue,_tmpSpentBonusesCurrentValue,_tmpSpentBonusesRequiredValue,_tmpCollectedBonusesCurrentValue,_tmpCollectedBonusesRequiredValue,_tmpCollectedCashBackCurrentValue,_tmpCollectedCashBackRequiredValue);
                        }
                        // Permissions and NextRankCriteria may each be null here, independently of
                        // each other and of the other fields.
                        _result = new Rank(_tmpUuid,_tmpId,_tmpPid,_tmpName,_tmpAbout,_tmpThumbIcon,_tmpColor,_tmpIsNextRank,_tmpIsCurrentRank,_tmpIsPreviousRank,_tmpIsReached,_tmpPermissions,_tmpNextRankCriteria);
                    } else {
                        // No row with uuid 0 gives a null result.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released on every exit path,
                    // including exceptions during mapping.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns a cold Flow that runs RankLoader when collected and again after each change to the
     * rank table.
     */
    @Override
    public Flow<Rank> observeRank() {
        final String _sql = "SELECT * FROM rank WHERE uuid = 0";
        // The acquired query is passed to RankLoader instead of being released here, because the
        // Flow runs RankLoader again on each rank table change.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(database, false, new String[] {"rank"}, new RankLoader(this,_statement));
    }

}

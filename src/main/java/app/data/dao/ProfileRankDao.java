package app.data.dao;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import profile.ConsumerProfile;
import rank.Rank;

/**
 * The profile and rank tables, each a single row with uuid 0. Methods taking a Continuation are
 * Kotlin suspend functions seen from Java.
 */
public interface ProfileRankDao {
    Object insertRank(Rank rank, Continuation<? super Unit> continuation);

    /** Deletes the stored rank. */
    Object deleteShops(Continuation<? super Unit> continuation);

    Object insertProfile(ConsumerProfile profile, Continuation<? super Unit> continuation);

    Object getProfile(Continuation<? super ConsumerProfile> continuation);

    Flow<ConsumerProfile> observeProfile();

    Object getRank(Continuation<? super Rank> continuation);

    Flow<Rank> observeRank();
}

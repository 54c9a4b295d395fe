package ua.com.wl.dlp.domain.interactors.impl

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.CancellationException
import ua.com.wl.dlp.domain.Result
import ua.com.wl.dlp.domain.exceptions.CoreRuntimeException

/** The message of the error raised when the shop or the offer of a cart change is not stored. */
internal const val ENTITY_IS_NOT_EXISTS_ANYMORE = "ENTITY_IS_NOT_EXISTS_ANYMORE"

/** Runs [block] in one transaction of [database]; a failure rolls it back and becomes an error. */
internal suspend fun <T> CartInteractorImpl.dbCall(database: RoomDatabase, block: suspend () -> T): Result<T> =
    try {
        Result.Success(database.withTransaction { block() })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }

/** Runs [block]; a failure is handed on as a [CoreRuntimeException] whose cause it is. */
internal suspend fun <T> CartInteractorImpl.safeCall(block: suspend () -> T): T =
    try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        throw CoreRuntimeException(e.message, e)
    }

/**
 * Runs [block]; with [refresh] the database's observers are told of the change at once rather than
 * when the transaction ends.
 */
internal suspend fun <T> CartInteractorImpl.execute(refresh: Boolean = true, block: suspend () -> T): T =
    block().also { if (refresh) database.invalidationTracker.refreshVersionsAsync() }

/** Runs one query with no refresh of the observers. */
internal suspend fun <T> CartInteractorImpl.executeQuery(block: suspend () -> T): T = execute(false, block)

/** Runs [block] and gives its value, or the failure as an error. */
internal suspend fun <T> CartInteractorImpl.executeRequest(block: suspend () -> T): Result<T> =
    try {
        Result.Success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }

/**
 * Checks that the shop and the offer are stored, then runs [action]; a missing one fails with
 * [ENTITY_IS_NOT_EXISTS_ANYMORE] and nothing is changed.
 */
internal suspend fun <T> CartInteractorImpl.executeSteps(
    shopExists: suspend () -> Boolean,
    offerExists: suspend () -> Boolean,
    action: suspend () -> T
): T {
    if (!shopExists() || !offerExists()) throw CoreRuntimeException(ENTITY_IS_NOT_EXISTS_ANYMORE, null)
    return action()
}

/** [executeSteps] under the name the counter increment uses. */
internal suspend fun <T> CartInteractorImpl.execute(
    shopExists: suspend () -> Boolean,
    offerExists: suspend () -> Boolean,
    action: suspend () -> T
): T = executeSteps(shopExists, offerExists, action)

/** Runs the blocks one after the other. */
internal suspend fun CartInteractorImpl.runInOrder(vararg blocks: suspend () -> Unit) {
    blocks.forEach { it() }
}

/** [execute] for a write to the database. */
internal suspend fun <T> CartInteractorImpl.runWithDb(refresh: Boolean, block: suspend () -> T): T = execute(refresh, block)

/** [execute] for a step that changes what the screens show. */
internal suspend fun <T> CartInteractorImpl.runWithProgress(refresh: Boolean, block: suspend () -> T): T =
    execute(refresh, block)

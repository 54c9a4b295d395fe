/*
 * Runs one of several unrelated actions chosen by the integer kind given at construction, on the
 * target object given with it. Both fields are fixed once built, and run() casts the target to the
 * type that kind expects, so a mismatched pair fails with ClassCastException only when run() is
 * called. Short actions sit inline in run(), and longer ones live in the private helpers a(), b(),
 * c() and d(). Any kind outside 0 to 13 falls to the last branch, which treats the target as a
 * m0_2.a_2.
 */
package androidx.activity

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.g1_2
import androidx.compose.material.ripple.h_2
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.room.k_2
import androidx.room.q_2
import androidx.room.s_2
import androidx.room.w_2
import androidx.work.impl.b0_2
import androidx.work.impl.utils.futures.AbstractFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.l_2
import com.airbnb.lottie.i0_2
import com.google.android.play.core.appupdate.p_2
import com.google.firebase.messaging.m0_2
import com.google.firebase.messaging.z_2
import constraints.ConstraintsTracker
import delegation.DelegationLog
import java.io.Closeable
import java.util.ArrayList
import listeners.FutureListener
import logging.ErrorLogger

class b_2 ( target: Any, kind: Int )
    : Runnable {

    @JvmField val b : Any = target
    @JvmField val a = kind

    /**
     * Dispatches on a. Each branch reads b only through its own cast, so one instance serves
     * exactly one action.
     */
    override fun run() {
        when ( a ) {
            0 -> ( b as ComponentActivity ).invalidateOptionsMenu()
            1 -> {
                val orderedRef = b as m_2
                // Clearing e, checking d and f, and calling b and a() all happen while holding the
                // lock on c. They form one step for any other code that synchronizes on that
                // object.
                synchronized( orderedRef.c ) {
                    orderedRef.e = false
                    if ( orderedRef.d == 0 && !orderedRef.f ) {
                        orderedRef.b.invoke()
                        orderedRef.a()
                    }
                }
            }
            2 -> ( b as g1_2 ).c( false )
            3 -> h_2.a( b as h_2 )
            4 -> TextInputServiceAndroid.g( b as TextInputServiceAndroid )
            5 -> {
                // Asks the InputMethodManager from the view's own context to show the soft
                // keyboard for this view, with flags 0.
                val myRunnable = b as View
                ( myRunnable.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager ).showSoftInput(
                    myRunnable, 0
                )
            }
            6 -> {
                g_2.H( b )
                // Always throws
                throw NullPointerException()
            }
            7 -> a()
            8 -> {
                b as q_2
                emptyList<Any>()
                // Always throws
                throw NullPointerException()
            }
            9 -> {
                b as s_2
                // Always throws
                throw NullPointerException()
            }
            10 -> {
                val callableInvocationResults = b as w_2
                // The count is read once, before the flag is touched, so the check below uses that
                // single reading.
                val hasActiveTransactions = callableInvocationResults.c > 0
                // compareAndSet runs first, so q becomes true even when the count is 0. For
                // example, with c = 0 the flag flips, nothing is executed, and every later run
                // skips this block.
                if ( callableInvocationResults.q.compareAndSet( false, true ) && hasActiveTransactions ) {
                    ( if ( callableInvocationResults.n ) {
                        callableInvocationResults.l.c
                    } else {
                        callableInvocationResults.l.b
                    } ).execute( callableInvocationResults.t )
                }
            }
            11 -> b()
            12 -> c()
            13 -> d()
            else -> {
                // Logs the intent action and then calls d(null) on the target's b, as the log text
                // says when releasing the WakeLock.
                val serviceIntent = b as m0_2.a_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceIntent.a.action + " Releasing WakeLock.")
                serviceIntent.b.d( null )
            }
        }
    }

    /**
     * Under the lock on m, it clears g, calls i.d(), then closes h if it is present. A null h is
     * skipped.
     */
    private fun a() {
        val helper = b as k_2
        synchronized ( helper.m ) {
            helper.g = false
            helper.i.d()
            val supportDatabase: Closeable? = helper.h
            supportDatabase?.close()
        }
    }

    /**
     * If z already holds an AbstractFuture.b_2, it returns at once. Otherwise it ends in one of
     * three ways: it starts the delegate, or it completes z with the b_2() result that the logs
     * call a retry, or it completes z with a_3(). A blank class name, a null delegate or a missing
     * work spec all reach the a_3() line at the end.
     */
    private fun b() {
        val worker = b as ConstraintTrackingWorker
        if ( worker.z.a_5 is AbstractFuture.b_2 ) return
        val className = worker.b.b.b(
            "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME"
        )
        val log = l_2.d()
        if ( className.isNullOrEmpty() ) {
            log.b( DelegationLog.TAG, "No worker to delegate to." )
        } else {
            worker.G = worker.b.e.b( worker.a,
                className!!, worker.w
            )
            if ( worker.G == null ) {
                log.a(
                    DelegationLog.TAG,
                    "No worker to delegate to."
                )
            } else {
                val workManager = b0_2.e( worker.a )
                val workDatabase = workManager.c
                val workSpec = workDatabase.y().q( worker.b.a.toString() )
                if ( workSpec != null ) {
                    val workConstraintsTracker = ConstraintsTracker(
                        workManager.j,
                        worker
                    )
                    workConstraintsTracker.track( p_2.P( workSpec ) )

                    // This is checked once, right after tracking starts, using the work id as a
                    // string.
                    if ( workConstraintsTracker.areConstraintsMet( worker.b.a.toString() ) ) {

                        log.a(
                            DelegationLog.TAG,
                            "Constraints met for delegate $className"
                        )
                        try {

                            // On success the delegate's future gets a listener tied to this
                            // worker, running on the b.c executor, and the method returns without
                            // completing z itself.
                            val delegate = worker.G!!
                            val future = delegate.c()
                            future.e( FutureListener(
                                worker, 2, future ), worker.b.c )
                            return

                        } catch ( throwable: Throwable ) {

                            val str = DelegationLog.TAG
                            val format = f_2.p(
                                "Delegated worker ", className,
                                " threw exception in startWork."
                            )
                            // The stack trace is logged only when the logger level c is at most 3,
                            // which is Log.DEBUG.
                            if ( ( log as l_2.a_2 ).c <= 3 ) {
                                Log.d( str, format, throwable )
                            }
                            // The flag y is read under the lock on x. When it is set, the failure
                            // becomes the retry result; otherwise it becomes a_3().
                            synchronized ( worker.x ) {
                                if ( worker.y ) {
                                    log.a(
                                        str,
                                        "Constraints were unmet, Retrying."
                                    )
                                    worker.z.i(
                                        androidx.work.k_2.a_2.b_2() )
                                } else {
                                    val future: androidx.work.impl.utils.futures.a_2<androidx.work.k_2.a_2> = worker.z
                                    val failure = androidx.work.k_2.a_2.a_3()
                                    future.i( failure )
                                }
                                return
                            }
                        }
                    }
                    log.a(
                        DelegationLog.TAG,
                        "Constraints not met for delegate $className. Requesting retry."
                    )
                    worker.z.i(
                        androidx.work.k_2.a_2.b_2() )
                    return
                }
            }
        }
        worker.z.i(
            androidx.work.k_2.a_2.a_3() )
    }

    /**
     * When d holds a value a, that value is passed to b(value). When it holds no value, the error
     * b goes to every listener, or a warning is logged if there are none. A null d does nothing.
     */
    private fun c() {
        val lottieDrawable = b as i0_2
        val result = lottieDrawable.d
        if ( result != null ) {
            val value = result.a
            if ( value != null ) {
                lottieDrawable.b( value )
            } else {
                val error = result.b
                synchronized ( lottieDrawable ) {
                    // Listeners are copied while holding the drawable's lock, so a listener may
                    // change the original collection during its callback without disturbing this
                    // loop.
                    val listeners = ArrayList( lottieDrawable.b )
                    if ( listeners.isEmpty() ) {
                        ErrorLogger.warn( "Lottie encountered an error but no failure listener was added:", error )
                    } else {
                        for ( listener in listeners ) {
                            listener.onResult( error )
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins every string in d, putting separator c after each one, trailing one included. For
     * example, ["x","y"] with "," gives "x,y,". The result is stored under key b with a
     * synchronous commit, all while holding the lock on d so the queue cannot change mid-write.
     */
    private fun d() {
        val sharedPreferencesQueue = b as z_2
        synchronized ( sharedPreferencesQueue.d ) {
            val editor = sharedPreferencesQueue.a.edit()
            val serializedData = StringBuilder()
            for ( str in sharedPreferencesQueue.d ) {
                serializedData.append( str ).append( sharedPreferencesQueue.c )
            }
            val joinedString = serializedData.toString()
            editor.putString( sharedPreferencesQueue.b,
                joinedString ).commit()
        }
    }
}

/*
 * Runs one of five deferred actions chosen by a, applied to b after a cast to the type that action
 * expects, so a mismatched pair fails with ClassCastException only when run. The actions clear a
 * pending callback, replay a stored hover-exit event, hand off to a work handler, build and send
 * an app-start timing metric, and switch a limiter between foreground and background settings.
 */
package androidx.activity

import android.view.MotionEvent

import androidx.compose.ui.platform.AndroidComposeView

import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Constants.TraceNames
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.i_2

class j_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

  override fun run() {
    when (this.a) {
      0 -> {
        val holder = this.b as ComponentActivity.e_2
        val pending = holder.b
        // The pending runnable runs once and is then cleared, so running this task again does
        // nothing.
        if (pending != null) {
          pending.run()
          holder.b = null
        }
      }
      1 -> {
        val view = this.b as AndroidComposeView
        // The flag is cleared first. D0 must still be set, or the !! throws, and must hold action
        // 10, hover exit, before it is dispatched through T.
        view.J0 = false
        val event: MotionEvent = view.D0!!
        if (event.actionMasked != 10) {
          throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
        }

        view.T(event)
      }
      2 -> {
        androidx.work.impl.background.systemalarm.c_2.b(this.b as androidx.work.impl.background.systemalarm.c_2)
      }
      3 -> {
        val trace = this.b as AppStartTrace

        // The overall trace spans x to G, and the three subtraces split it at y and z: onCreate x
        // to y, onStart y to z, onResume z to G.
        val appStart = i_2.W()
        appStart.x(TraceNames.APP_START_TRACE_NAME.toString())
        appStart.v(trace.x.getMicros())
        appStart.w(trace.x.getDurationMicros(trace.G))
        val subtraces = ArrayList<i_2>(3)
        val onCreate = i_2.W()
        onCreate.x(TraceNames.ON_CREATE_TRACE_NAME.toString())
        onCreate.v(trace.x.getMicros())
        onCreate.w(trace.x.getDurationMicros(trace.y))
        subtraces.add(onCreate.r() as i_2)
        val onStart = i_2.W()
        onStart.x(TraceNames.ON_START_TRACE_NAME.toString())
        onStart.v(trace.y.getMicros())
        onStart.w(trace.y.getDurationMicros(trace.z))
        subtraces.add(onStart.r() as i_2)
        val onResume = i_2.W()
        onResume.x(TraceNames.ON_RESUME_TRACE_NAME.toString())
        onResume.v(trace.z.getMicros())
        onResume.w(trace.z.getDurationMicros(trace.G))
        subtraces.add(onResume.r() as i_2)
        // t() is called before each direct write to appStart.b, both for the subtrace list and for
        // the session built from H.
        appStart.t()
        i_2.G(appStart.b, subtraces)
        val session = trace.H.build()
        appStart.t()
        i_2.I(appStart.b, session)
        val metric = appStart.r()

        val state = ApplicationProcessState.FOREGROUND_BACKGROUND
        val transportManager = trace.b

        // The finished metric is sent on the transport manager's G executor, tagged
        // FOREGROUND_BACKGROUND, not on the calling thread.
        transportManager.G.execute(androidx.room.p_2(1, transportManager, metric, state))
      }
      else -> {
        val manager = this.b as w9.e_2
        val controller = manager.J
        val foreground = manager.O
        val limiter = controller.d_3

        // Both limiter fields change under the limiter's lock, so readers holding it never see one
        // foreground value paired with one background value; foreground is read once, before the
        // lock.
        synchronized(limiter) {
          limiter.d = if (foreground) limiter.g else limiter.h
          limiter.e = if (foreground) limiter.i else limiter.j
        }

        controller.e.a(foreground)
      }
    }
  }
}

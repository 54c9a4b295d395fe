/*
 * Runs one of seven deferred actions chosen by a, applied to b after a cast to the type that
 * branch expects. The branches cover a delegate call, a one-time copy of stored app locales into
 * the system locale service, a database live-data refresh loop, starting a work handler with a
 * timeout, and two Firebase service calls. localeService is used only by the locale branch, which
 * fills it from the first live delegate.
 */
package androidx.activity

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.LocaleList

import androidx.appcompat.app.e0_2
import androidx.room.w_2

import com.google.firebase.messaging.FirebaseMessaging

import java.lang.ref.WeakReference

import w2.y_2

class k_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

  override fun run() {
    var localeService: Any? = null
    when (this.a) {
      0 -> {
        l_2.b(this.b as l_2)
      }
      1 -> {
        val context = this.b as Context
        // The component check runs only from API 33; below that only the o.x flag at the end is
        // set.
        if (Build.VERSION.SDK_INT >= 33) {
          val component = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
          // The block runs only while the component is not in state 1 and ends by setting it to 1,
          // so later runs skip the locale copy.
          if (context.getPackageManager().getComponentEnabledSetting(component) != 1) {
            val locales: androidx.core.os.h_2
            if (androidx.core.os.a_2.a()) {
              val iterator = androidx.appcompat.app.o.y.a_2()

              while (iterator.hasNext()) {
                // Delegates are held weakly; collected ones and those whose g() gives no context
                // are skipped, and the first usable context supplies the locale service.
                val delegate = (iterator.next() as WeakReference<*>).get() as androidx.appcompat.app.o?
                if (delegate == null) {
                  continue
                }
                val delegateContext = delegate.g()
                if (delegateContext != null) {
                  localeService = delegateContext.getSystemService("locale")
                  break
                }
              }
              if (localeService != null) {
                val list: LocaleList = androidx.appcompat.app.o.b_2.a(localeService)
                locales = androidx.core.os.h_2(androidx.core.os.k_2(list))
              } else {
                locales = androidx.core.os.h_2.b
              }
            } else {
              locales = androidx.appcompat.app.o.c ?: androidx.core.os.h_2.b
            }

            // Stored locales from e0_2.b are pushed into the system locale service only when no
            // application locales were found, so existing ones are not overwritten.
            if (locales.a.isEmpty()) {
              val storedLocales = e0_2.b(context)
              val systemService: Any? = context.getSystemService("locale")
              if (systemService != null) {
                androidx.appcompat.app.o.b_2.b(systemService, androidx.appcompat.app.o.a_2.a(storedLocales))
              }
            }

            context.getPackageManager().setComponentEnabledSetting(component, 1, 1)
          }
        }

        // Set on every path through this branch, including below API 33 and when the component was
        // already enabled.
        androidx.appcompat.app.o.x = true
      }
      2 -> {
        this.b as androidx.room.s_2
        throw NullPointerException()
      }
      3 -> {
        val liveData = this.b as w_2
        // compareAndSet limits observer registration to the first run for this live data.
        if (liveData.s.compareAndSet(false, true)) {
          val tracker = liveData.l.e
          val observer = liveData.p
          tracker.a(androidx.room.k_2.e_2(tracker, observer))
        }

        var computed: Boolean
        do {
          val computing = liveData.r
          // Only the thread that wins the computing flag recomputes; a losing thread leaves at
          // once, and the winner's loop picks up the invalid flag.
          val started = computing.compareAndSet(false, true)
          val invalid = liveData.q
          if (started) {
            computed = false
            try {
              var value: Any? = null
              // Each pass clears the invalid flag before the query, so an invalidation during the
              // call causes another pass; only the last value is posted, and a query exception is
              // wrapped while finally still releases the flag.
              while (invalid.compareAndSet(true, false)) {
                try {
                  value = liveData.o_2.call()
                  computed = true
                } catch (e: Exception) {
                  throw RuntimeException("Exception while computing database live data.", e)
                }
              }
              if (computed) {
                liveData.i(value)
              }
            } finally {
              computing.set(false)
            }
          } else {
            computed = false
          }
        } while (computed && invalid.get())
      }
      4 -> {
        val handler = this.b as androidx.work.impl.background.systemalarm.c_2
        // y moves from 0 to 1 only here, so a second run only logs that the work already started.
        if (handler.y == 0) {
          handler.y = 1
          androidx.work.l_2.d()
            .a(androidx.work.impl.background.systemalarm.c_2.K, "onAllConstraintsMet for " + handler.c)
          if (handler.v.v.j(handler.J, null)) {
            val timer = handler.v.c
            val workId = handler.c
            // Under timer.d, timer.a(workId) runs first, then the timeout and handler are recorded
            // by work id and the timeout is posted for 600000 ms, ten minutes.
            synchronized(timer.d) {
              androidx.work.l_2.d().a(y_2.e, "Starting timer for " + workId)
              timer.a(workId)
              val timeout = y_2.b_2(timer, workId)
              timer.b.put(workId, timeout)
              timer.c.put(workId, handler)
              (timer.a.a_5 as Handler).postDelayed(timeout, 600000L)
            }
          } else {
            // When v.v.j returns false, handler.c() runs instead of starting a timer.
            handler.c()
          }
        } else {
          androidx.work.l_2.d()
            .a(androidx.work.impl.background.systemalarm.c_2.K, "Already started work for " + handler.c)
        }
      }
      5 -> {
        val installations = this.b as com.google.firebase.installations.a_2
        installations.c(false)
      }
      else -> {
        val messaging = this.b as FirebaseMessaging
        if (messaging.e()) {
          messaging.g()
        }
      }
    }
  }
}

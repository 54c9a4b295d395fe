package start

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper for [millis] of real time with its clock moving along, so frame callbacks
 * (data-binding passes, layouts, animations) run as they would on a device while the app's
 * background work finishes.
 */
internal fun MainScreenHarness.live(millis: Long = 3_000) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }
}

/** [live] until [done] holds, for at most ten seconds. */
internal fun MainScreenHarness.liveUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) live(40)
    live(40)
}

/** What the card, profile and Other-screen tests do and read as a person would, beyond MainScreenHarness. */
internal object Person {
    /** A pull on a swipe-to-refresh screen: the spinner shows and the screen's refresh listener runs. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Turns [picker] to [value] as a person's scroll does, its listener told. */
    fun turn(picker: NumberPicker, value: Int) {
        val old = picker.value
        picker.value = value
        val listener = NumberPicker::class.java.getDeclaredField("mOnValueChangeListener").apply { isAccessible = true }
        (listener.get(picker) as NumberPicker.OnValueChangeListener).onValueChange(picker, old, value)
    }

    /** Lets [millis] pass on the main thread's clock, so animations and delayed work finish. */
    fun letTimePass(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    /** The dialog on top. */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Picks the [index]th entry of the list the dialog on top offers. */
    fun choose(index: Int) {
        val list = (dialog() as AlertDialog).listView
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    }

    /** Taps the dialog on top's button ([which] as DialogInterface names it). */
    fun press(which: Int) {
        val dialog = dialog()
        val button: View = when (dialog) {
            is AlertDialog -> dialog.getButton(which)
            is android.app.AlertDialog -> dialog.getButton(which)
            else -> throw AssertionError("no buttons on $dialog")
        }
        button.performClick()
    }

    /** What a camera would read off the code shown in [image]. */
    fun scan(image: ImageView): String {
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }
}

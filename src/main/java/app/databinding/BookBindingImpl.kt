/*
 * Binds a booking screen's views to a view model with two LiveData sources. One supplies shop
 * photos for an image flipper. The other supplies a shop whose name, address, comment, guest
 * count, date and time fill the form and decide whether the book button is enabled. Notifications
 * from both LiveData and the view model arrive in onFieldChange, which sets bits in mDirtyFlags;
 * requestRebind later runs executeBindings, which snapshots the bits and updates only the views
 * whose inputs changed. Every value is read through mViewModel, so only placeholders appear until
 * setVariable supplies it.
 */
package app.databinding

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.AdapterViewFlipper
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import shops.Shop
import androidx.core.content.ContextCompat
import androidx.databinding.adapters.TextViewBindingAdapter
import io.uployal.juicebar.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import ua.com.wl.presentation.screens.bookings.book.BookFragmentVM
import ua.com.wl.presentation.views.binding.ViewFlipperBindings

/**
 * The slots of the bindings array, filled by mapBindings in the secondary constructor, are cast to
 * the view types the base class expects.
 */
class BookBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : BookBinding(
    component, view,
    bindings[5] as MaterialTextView,
    bindings[13] as MaterialCardView,
    bindings[8] as AppCompatEditText,
    bindings[9] as MaterialButton,
    bindings[3] as LinearLayoutCompat,
    bindings[1] as AdapterViewFlipper,
    bindings[7] as MaterialTextView
) {
    // Dirty bits: 1 = shop info data, 2 = selected shop data, 4 = view model, 8 = everything
    var mDirtyFlags = -1L
    val shopNameText: MaterialTextView
    val addressText: MaterialTextView
    val dateText: MaterialTextView

    /**
     * mapBindings walks the view tree into a 22-slot array, using sViewsWithIds to place the
     * id-bearing views in slots 10 to 21.
     */
    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(
            component,
            view,
            22,
            null,
            sViewsWithIds
        )
    )

    init {
        guestsText.setTag(null)
        commentInput.setTag(null)
        bookButton.setTag(null)
        (bindings[0] as NestedScrollView).setTag(null)
        shopNameText = bindings[2] as MaterialTextView
        shopNameText.setTag(null)
        addressText = bindings[4] as MaterialTextView
        addressText.setTag(null)
        dateText = bindings[6] as MaterialTextView
        dateText.setTag(null)
        shopInfoLayout.setTag(null)
        imagesFlipper.setTag(null)
        timeText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        var imageUrl: String? = null
        var shopId = 0
        var imageUrls: List<String>? = null
        var shop: Shop? = null
        var name: String? = null
        var address: String? = null
        var comment: String? = null
        var visibility = 0
        // 0xf matches any of the four bits. 0xd is bits 1, 4 and 8, and 0xe is bits 2, 4 and 8, so
        // a view model change or a full invalidation reloads both sources.
        if ((dirtyFlags and 0xfL) != 0L) {
            if ((dirtyFlags and 0xdL) != 0L) {
                val shopInfoData: LiveData<*>? = viewModel?.shop
                // Registering under local id 0 routes this LiveData's changes to onFieldChange
                // case 0, which sets bit 1; passing a different LiveData replaces the earlier
                // observation.
                updateLiveDataRegistration(0, shopInfoData)
                val shopInfo = shopInfoData?.value as Shop?
                if (shopInfo != null) {
                    imageUrl = shopInfo.thumbPhotoUrl
                    shopId = shopInfo.id
                    imageUrls = shopInfo.thumbPhotoUrls
                }
            }
            if ((dirtyFlags and 0xeL) != 0L) {
                val selectedShopData: LiveData<*>? = viewModel?.uiState
                // Local id 1 leads to onChangeViewModelLiveData0 and bit 2.
                updateLiveDataRegistration(1, selectedShopData)
                shop = selectedShopData?.value as Shop?
                address = shop?.address
                name = shop?.name
                val bookingParams = shop?.bookingParams
                val hasAddress = !TextUtils.isEmpty(address)
                comment = bookingParams?.comment
                dirtyFlags = dirtyFlags or (if (hasAddress) 32L else 16L)
                // 0 is View.VISIBLE and 8 is View.GONE, so the shop info row hides when the
                // address is null or empty.
                visibility = if (hasAddress) 0 else 8
            }
        }
        if ((dirtyFlags and 0xeL) != 0L) {
            val guests = shop?.bookingParams?.guestsCount
            // A null or empty guest count shows the select-guests tip in grey; otherwise the count
            // is shown in the primary text colour.
            val (text, color) = if (guests != null && guests.length != 0) {
                Pair(guests, ContextCompat.getColor(guestsText.context, R.color.color_text_primary))
            } else {
                Pair(
                    guestsText.context.getString(R.string.book_tip_select_guests),
                    ContextCompat.getColor(guestsText.context, R.color.color_text_grey)
                )
            }
            val spannableString = SpannableString(text)
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole string,
            // so the colour applies to all of it.
            spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 33)
            guestsText.setText(spannableString)
            TextViewBindingAdapter.setText(commentInput, comment)

            // Booking is possible once date and time are set and the guest count is positive
            val params = shop?.bookingParams
            var enabled = false
            if (params != null && params.date != null && params.timeFrom != null) {
                // Worked example: " 3 " trims to 3 and enables the button. "0", a non-numeric
                // string such as "two" (its NumberFormatException is caught) or a null count all
                // give 0 and leave it disabled.
                val guestCount = try {
                    params.guestsCount?.trim()?.toInt() ?: 0
                } catch (e: Exception) {
                    0
                }
                enabled = guestCount > 0
            }
            bookButton.setEnabled(enabled)

            shopNameText.setText(
                if (name.isNullOrEmpty()) shopNameText.resources.getString(R.string.CHOOSE_SHOP)
                else name
            )
            addressText.setText(address)

            // Converts a stored year-month-day date to day/month for display; a null date passes
            // null to the placeholder binding.
            val inputFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            val outputFormat: DateFormat = SimpleDateFormat("dd/MM")
            val date = shop?.bookingParams?.date
            val parsedDate = if (date != null) inputFormat.parse(date) else null
            val formattedDate = if (parsedDate != null) outputFormat.format(parsedDate) else null
            ViewFlipperBindings.setPlaceholderText(dateText, formattedDate, true)
            shopInfoLayout.setVisibility(visibility)
            ViewFlipperBindings.setPlaceholderText(timeText, shop?.bookingParams?.timeFrom, false)
        }
        // The flipper is rebound only when the photo source, the view model or a full refresh is
        // dirty, so guest or date edits do not reload images.
        if ((dirtyFlags and 0xdL) != 0L) {
            ViewFlipperBindings.setFlipperItems(imagesFlipper, imageUrls, imageUrl, shopId)
        }
    }

    /**
     * Local ids match the registrations: 0 is the photo LiveData, 1 the selected-shop LiveData and
     * 2 the view model. Unknown ids return false, so no rebind is requested.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // field id 0 stands for all properties
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                return onChangeViewModelLiveData0(fieldId)
            }
            2 -> {
                return onChangeViewModel(fieldId)
            }
            else -> {
                return false
            }
        }
    }

    /**
     * A whole-object change of the view model sets bit 4, which makes executeBindings reread and
     * re-register both LiveData sources.
     */
    fun onChangeViewModel(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    /**
     * Only field id 0 counts here, and it marks the selected-shop data dirty.
     */
    fun onChangeViewModelLiveData0(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var result: Boolean
        // 18 is the binding variable id of the view model
        if (18 == variableId) {
            // Registering under local id 2 sends the view model's own notifications to
            // onChangeViewModel; bit 4 plus requestRebind then schedule a pass that picks up its
            // LiveData.
            val viewModel = variable as BookFragmentVM?
            updateRegistration(2, viewModel)
            this.mViewModel = viewModel
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(18)
            requestRebind()
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Any set bit, including the full-refresh bit, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 alone satisfies every mask in executeBindings, so the next pass rebinds all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.shops_layout, 10)
            sViewsWithIds.put(R.id.shopName, 11)
            sViewsWithIds.put(R.id.book_title, 12)
            sViewsWithIds.put(R.id.card_view, 13)
            sViewsWithIds.put(R.id.image_guests, 14)
            sViewsWithIds.put(R.id.dotted, 15)
            sViewsWithIds.put(R.id.image_date, 16)
            sViewsWithIds.put(R.id.appCompatImageView3, 17)
            sViewsWithIds.put(R.id.image_time, 18)
            sViewsWithIds.put(R.id.linear, 19)
            sViewsWithIds.put(R.id.title_comment, 20)
            sViewsWithIds.put(R.id.subtitle_comment, 21)
        }
    }
}

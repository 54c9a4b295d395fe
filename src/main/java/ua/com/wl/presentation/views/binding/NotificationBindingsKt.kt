/*
 * Fills the title and body text views of a notification history row from a HistoryItem. The text
 * is chosen by the notification's showPushType, and for some types also by messageKey, titleKey or
 * actionKey. Text comes from string resources, from the item's own title or message, or from keys
 * formatted with the item's arguments. Bodies built from arguments go through selectBodyArg, which
 * calls a formatting lambda only when messageArgs has exactly the expected count and otherwise
 * yields null. A null or empty result makes the view INVISIBLE.
 */
@file:JvmName("NotificationBindingsKt")

package ua.com.wl.presentation.views.binding

import android.content.Context
import android.view.View
import com.google.android.material.textview.MaterialTextView
import extensions.formatKey
import extensions.localizedKeyText
import history.HistoryItem
import io.uployal.juicebar.R
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum

/**
 * A null item or notification matches no enum constant, so it falls to the else branch and shows
 * TITLE_UNKNOWN.
 */
fun setNotificationTitle(view: MaterialTextView, item: HistoryItem?) {
    val title = when (item?.notification?.showPushType) {
        PushTypeEnum.TEXT,
        PushTypeEnum.CHARITY,
        PushTypeEnum.ARTICLE,
        PushTypeEnum.PROMOTION,
        PushTypeEnum.OFFER -> item?.title

        PushTypeEnum.BONUSES_REWARD -> view.context.getString(R.string.SYSTEM_GIFT)

        // Only the used-coupon key gets a fixed string; any other key, including null, is looked
        // up through localizedKeyText with titleKey.
        PushTypeEnum.COUPON -> when (item?.messageKey) {
            "MESSAGE_COUPON_WAS_USED_ARGS" -> view.context.getString(R.string.TITLE_COUPON_WAS_USED)
            else -> view.context.localizedKeyText(item?.titleKey)
        }

        PushTypeEnum.RANK -> {
            val titleArgs = item?.titleArgs

            // A rank title is built only when titleArgs holds exactly one entry. Null, zero or two
            // or more args give null and hide the title.
            when (titleArgs?.size) {
                1 -> titleArg1(view).invoke(titleArgs)
                else -> null
            }
        }

        // Blocking notices arrive under this type and are recognised by actionKey; any other
        // action key falls back to the localized titleKey.
        PushTypeEnum.BIRTHDAY_REWARD -> {
            val actionKey = item?.actionKey

            when (actionKey) {
                "notify_consumer_was_blocked" -> view.context.getString(R.string.TITLE_CONSUMER_BLOCKED)
                "notify_consumer_was_unblocked" -> view.context.getString(R.string.TITLE_CONSUMER_UNBLOCKED)
                else -> view.context?.localizedKeyText(item?.titleKey)
            }
        }

        PushTypeEnum.ORDER -> view.context.getString(R.string.TITLE_ORDER)
        // Each known pre-order title key maps to its own resource; any other key, including null,
        // gets TITLE_PRE_ORDER_STATUS_CHANGED.
        PushTypeEnum.PRE_ORDER -> when (item?.titleKey) {
            "TITLE_PRE_ORDER_DATETIME_CHANGED" -> view.context.getString(R.string.TITLE_PRE_ORDER_DATETIME_CHANGED)
            "TITLE_PRE_ORDER_STATUS_CHANGED" -> view.context.getString(R.string.TITLE_PRE_ORDER_CHANGED)
            "TITLE_PRE_ORDER_INFORMATION_CHANGED" -> view.context.getString(R.string.TITLE_PRE_ORDER_INFORMATION_CHANGED)
            "TITLE_PRE_ORDER_STRUCTURE_CHANGED" -> view.context.getString(R.string.TITLE_PRE_ORDER_STRUCTURE_CHANGED)
            else -> view.context.getString(R.string.TITLE_PRE_ORDER_STATUS_CHANGED)
        }

        PushTypeEnum.BOOKING -> view.context.getString(R.string.TITLE_TABLE_RESERVATION_STATUS_CHANGED)
        PushTypeEnum.FRIEND_INVITATION -> view.context.getString(R.string.TITLE_FRIEND_INVITATION)
        PushTypeEnum.SHOP -> view.context.getString(R.string.TITLE_SHOP_BECAME_AVAILABLE)
        PushTypeEnum.SHOP_REWARD -> view.context.getString(R.string.TITLE_SHOP_REWARD)
        PushTypeEnum.CASH_BACK_ACCRUED -> when (item?.messageKey) {
            "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS" -> view.context.getString(R.string.TITLE_CASH_BACK)
            else -> view.context.getString(R.string.TITLE_CASH_BACK)
        }
        else -> view.context.getString(R.string.TITLE_UNKNOWN)
    }

    view.text = title
    // INVISIBLE keeps the space the view takes in the layout, unlike GONE.
    view.visibility = if (title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

/**
 * Resolves the body by the same branching as the title, but many types format messageArgs through
 * selectBodyArg. A count mismatch therefore leaves the body null and hidden; for example, a
 * SHOP_REWARD item with three args shows nothing.
 */
fun setNotificationBody(view: MaterialTextView, item: HistoryItem?) {
    val body = when (item?.notification?.showPushType) {

        PushTypeEnum.TEXT,
        PushTypeEnum.CHARITY,
        PushTypeEnum.ARTICLE,
        PushTypeEnum.BONUSES_REWARD,
        PushTypeEnum.PROMOTION,
        PushTypeEnum.OFFER -> item?.message

        // RANK bodies need exactly one message argument.
        PushTypeEnum.RANK -> selectBodyArg(item, 1, bodyArg2(view))
        // The used-coupon body needs one argument; other coupon keys format messageKey with all
        // args through formatBody.
        PushTypeEnum.COUPON -> when (item?.messageKey) {
            "MESSAGE_COUPON_WAS_USED_ARGS" -> selectBodyArg(item, 1, bodyArg5(view))
            else -> view.context.formatBody(item)
        }

        PushTypeEnum.BIRTHDAY_REWARD -> {
            val actionKey = item?.actionKey

            when (actionKey) {
                "notify_consumer_was_blocked" -> view.context.getString(R.string.MESSAGE_CONSUMER_BLOCKED)
                "notify_consumer_was_unblocked" -> view.context.getString(R.string.MESSAGE_CONSUMER_UNBLOCKED)
                else -> item?.message
            }
        }

        PushTypeEnum.ORDER -> selectBodyArg(item, 1, bodyArg4(view))
        // formatBody returns null when messageArgs is null, so such a booking shows no body.
        PushTypeEnum.BOOKING -> view.context.formatBody(item)
        PushTypeEnum.PRE_ORDER -> when (item?.titleKey) {
            "TITLE_PRE_ORDER_INFORMATION_CHANGED" -> selectBodyArg(item, 1, bodyArg6(view))
            "TITLE_PRE_ORDER_DATETIME_CHANGED" -> view.context.getString(R.string.MESSAGE_PRE_ORDER_DATETIME_CHANGED)
            "TITLE_PRE_ORDER_STATUS_CHANGED" -> view.context.getString(R.string.MESSAGE_PRE_ORDER_STATUS_CHANGED)
            "TITLE_PRE_ORDER_STRUCTURE_CHANGED" -> view.context.getString(R.string.MESSAGE_PRE_ORDER_STRUCTURE_CHANGED)
            else -> view.context.formatBody(item)
        }

        PushTypeEnum.FRIEND_INVITATION -> selectBodyArg(item, 1, bodyArg1(view))
        PushTypeEnum.SHOP -> selectBodyArg(item, 1, bodyArg3(view))
        PushTypeEnum.SHOP_REWARD -> selectBodyArg(item, 2, bodyArg7(view))
        // Cash-back bodies expect five args for the with-change key and three for any other key,
        // matching the number of entries bodyArg8 and bodyArg9 read.
        PushTypeEnum.CASH_BACK_ACCRUED -> when (item?.messageKey) {
            "MESSAGE_CASH_BACK_WITH_CHANGE_ARGS" -> selectBodyArg(item, 5, bodyArg8(view))
            else -> selectBodyArg(item, 3, bodyArg9(view))
        }
        else -> view.context.getString(R.string.MESSAGE_UNKNOWN)
    }

    view.text = body
    view.visibility = if (body.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
}

val seen = LinkedHashSet<Any>()

/**
 * Each builder returns a lambda that passes leading list entries to formatKey. These one-entry
 * lambdas read index 0 without a size check, so they rely on selectBodyArg having confirmed the
 * count first.
 */
private inline fun titleArg1(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

private inline fun bodyArg1(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

private inline fun bodyArg2(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

private inline fun bodyArg3(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

private inline fun bodyArg4(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

private inline fun bodyArg5(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

private inline fun bodyArg6(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0))
}

/**
 * Reads entries 0 and 1, so it is paired with a count of 2.
 */
private inline fun bodyArg7(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0), list?.get(1))
}

/**
 * Reads entries 0 to 4, so it is paired with a count of 5.
 */
private inline fun bodyArg8(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0), list?.get(1), list?.get(2), list?.get(3), list?.get(4))
}

private inline fun bodyArg9(view: View) = { list: List<String>? ->
    view.context.formatKey(list?.get(0), list?.get(1), list?.get(2))
}

/**
 * Formats messageKey with every message arg spread as varargs, with no count check. Returns null
 * when the item or its messageArgs is null.
 */
fun Context.formatBody(item: HistoryItem?): String? {
    val args = item?.messageArgs ?: return null
    return formatKey(item.messageKey, *args.toTypedArray())
}

/**
 * Runs select only when messageArgs has exactly count entries. A null item or null args make size
 * null, which never equals count. For example, count 1 with args ["a","b"] gives size 2, so the
 * result is null.
 */
fun selectBodyArg(
    item: HistoryItem?,
    count: Int,
    select: (List<String>?) -> String?
): String? {
    val args = item?.messageArgs
    val size = args?.size

    return if (size == count) {
        select.invoke(args)
    } else {
        null
    }
}

/*
 * Binds the body card of each rank in a list. Each bind first looks up the cashback of the item
 * flagged current, then uses it with that item's completed, current, locked and unlocked flags.
 * These decide the bonus text colour and lock icon, the cashback text and colour, whether the
 * next-rank cashback view shows, and whether the lock animation plays. The current cashback is
 * read afresh from the adapter's items on every bind, so every card is compared against the same
 * current rank.
 */
package ua.com.wl.presentation.screens.ranks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.onboarding.MapLayerColorizer
import databinding.ItemContainerBodyRankBinding
import io.uployal.juicebar.R
import extensions.inflate
import rank.RankItem
import ua.com.wl.presentation.views.adapters.BaseBindingAdapter
import holders.BaseViewHolder

class RankBodyAdapter :
    BaseBindingAdapter<RankItem, RankBodyAdapter.RankBodyViewHolder>() {

    inner class RankBodyViewHolder(view: View) :
        BaseViewHolder<ItemContainerBodyRankBinding, RankItem>(view) {

        override fun onSafeBind(item: RankItem) {
            // Takes the first item marked current. The result is null when no item is current or
            // its cashback is null; the setup methods below then treat that as "no reference rank"
            // and use grey text with the next-rank view hidden.
            val currentRankCashback = items.find { it.isCurrent }?.cashback()?.value()
            with(binding) {
                setupRankBonusesValue(item)
                setupRankCashbackValue(item, currentRankCashback)
                setupNextRankCashbackValue(item, currentRankCashback)
                setupLockBlockState(itemView.context)
            }
        }

        private fun ItemContainerBodyRankBinding.setupRankBonusesValue(item: RankItem) = with(
            rankBonusesValue
        ) {
            // Completed or current ranks use the branded colour and locked ranks use grey.
            // Anything else also falls back to branded, so grey appears only for locked items that
            // are neither completed nor current.
            val textColorRes = when {
                item.isCompleted || item.isCurrent -> R.color.color_branded
                item.isLocked -> R.color.color_text_grey
                else -> R.color.color_branded
            }
            // The lock icon appears only when the grey colour above is chosen.
            val rightDrawableRes = when {
                item.isCompleted || item.isCurrent -> 0
                item.isLocked -> R.drawable.ic_lock
                else -> 0
            }
            val textColor = ContextCompat.getColor(itemView.context, textColorRes)
            setTextColor(textColor)
            // Passing 0 removes any drawable, which clears the lock icon that a recycled view may
            // still carry from a locked item.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableRes, 0)
        }

        private fun ItemContainerBodyRankBinding.setupRankCashbackValue(
            item: RankItem,
            currentRankCashback: Int?
        ) = with(rankCashbackValue) {
            // Branch order matters because the first match wins. When an item is both locked and
            // unlocked, it shows the current rank's cashback instead of its own: with current
            // cashback 5 and its own cashback 10, the text reads 5 in the branded colour.
            val (textColorRes, valueText) = when {
                currentRankCashback == null -> R.color.color_text_grey to item.cashback().value()
                item.isCompleted || item.isCurrent -> R.color.color_branded to item.cashback()
                    .value()

                item.isLocked && item.isUnlocked -> R.color.color_branded to currentRankCashback
                item.isUnlocked.not() && item.isLocked -> R.color.color_text_grey to item.cashback()
                    .value()

                else -> R.color.color_branded to item.cashback().value()
            }
            val textColor = ContextCompat.getColor(itemView.context, textColorRes)
            text = itemView.context.getString(R.string.rank_cashback_value, valueText)
            setTextColor(textColor)
        }

        private fun ItemContainerBodyRankBinding.setupNextRankCashbackValue(
            item: RankItem,
            currentRankCashback: Int?
        ) = with(nextRankCashbackValue) {
            // Visible in exactly one case, the same one where the cashback line above shows the
            // current rank's value; every other branch hides it.
            visibility = when {
                currentRankCashback == null -> View.GONE
                item.isCompleted || item.isCurrent -> View.GONE
                item.isLocked && item.isUnlocked -> View.VISIBLE
                item.isUnlocked.not() && item.isLocked -> View.GONE
                else -> View.GONE
            }
        }

        /**
         * This method only reads rankLockBlock's visibility, which must already be set on the
         * binding before this runs.
         */
        private fun ItemContainerBodyRankBinding.setupLockBlockState(context: Context) = with(
            rankLockAnimation
        ) {
            val colorBackground =
                ContextCompat.getColor(context, R.color.color_background_primary)
            val colorMarshPrimary =
                ContextCompat.getColor(context, R.color.color_illustration_gray)
            // The alpha is on a 0–255 scale, so 10 and 50 give very faint and light translucent
            // versions of the illustration grey.
            val colorMarshSecondary = ColorUtils.setAlphaComponent(colorMarshPrimary, 10)
            val colorMarshTertiary = ColorUtils.setAlphaComponent(colorMarshPrimary, 50)

            if (rankLockBlock.visibility == View.VISIBLE) {
                // The colorizer gets the primary, two translucent shades and the background
                // colour, plus the literal 2, and applies them once the Lottie composition has
                // loaded.
                addLottieOnCompositionLoadedListener(
                    MapLayerColorizer(
                        this,
                        colorMarshPrimary,
                        colorMarshSecondary,
                        colorMarshTertiary,
                        colorBackground,
                        2
                    )
                )
                playAnimation()
            } else {
                cancelAnimation()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankBodyViewHolder {
        // Each holder inflates the rank body layout and binds it through BaseViewHolder.
        return RankBodyViewHolder(parent.inflate(R.layout.item_container_body_rank))
    }
}

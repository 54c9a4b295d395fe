package mappers

import entities.OfferDetails
import offers.OfferItem
import offers.SearchOffer

/** The row for an offer of a list page; the cart counters of [stored], if any, are kept. */
fun searchOfferToItem(offer: SearchOffer, stored: OfferItem?): OfferItem = OfferItem(
    offer.id, offer.name, offer.about, offer.imageUrl, offer.thumbImageUrl, offer.outcome,
    offer.ingredients, offer.description, offer.pubStartDate, offer.pubFinalDate, offer.isNovelty,
    offer.noveltyDateRange, offer.isFavourite, offer.isPriceHidden, offer.variant, offer.promotions,
    offer.permission, offer.amountPerView, offer.isBonusesPerViewAvailable,
    offer.isBonusesPerViewCollected, offer.isWeight, offer.weightUnit,
).keepCounters(stored)

/** The row for an offer's details; the cart counters of [stored], if any, are kept. */
fun offerResponseToItem(offer: OfferDetails, stored: OfferItem?): OfferItem = OfferItem(
    offer.id, offer.name, offer.about, offer.imageUrl, offer.thumbImageUrl, offer.outcome,
    offer.ingredients, offer.description, offer.pubStartDate, offer.pubFinalDate, offer.isNovelty,
    offer.noveltyDateRange, offer.isFavourite, offer.isPriceHidden, offer.variant, offer.promotions,
    offer.permission, offer.amountPerView, offer.isBonusesPerViewAvailable,
    offer.isBonusesPerViewCollected, offer.isWeight, offer.weightUnit,
).keepCounters(stored)

private fun OfferItem.keepCounters(stored: OfferItem?) = apply {
    stored?.let {
        preOrderCounter = it.preOrderCounter
        preOrderCounterWeight = it.preOrderCounterWeight
    }
}

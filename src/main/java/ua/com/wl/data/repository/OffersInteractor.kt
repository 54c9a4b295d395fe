package ua.com.wl.data.repository

import data.repository.OfferRepository

/** Offers: the paged lists of a shop or chain, rubrics, details, views and favourites. */
interface OffersInteractor : OfferRepository

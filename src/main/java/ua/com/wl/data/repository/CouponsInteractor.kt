package ua.com.wl.data.repository

import data.repository.CatalogRepository

/** The consumer's coupons and their wallet passes. */
interface CouponsInteractor : CatalogRepository

package ua.com.wl.data.repository

import data.repository.ProductRepository

/** Table reservations: made, listed, read and cancelled. */
interface BookingsInteractor : ProductRepository

package ua.com.wl.data.repository

import data.repository.PreOrderRepository

/** Pre-orders placed and read, orders listed and read, and orders rated. */
interface OrdersInteractor : PreOrderRepository

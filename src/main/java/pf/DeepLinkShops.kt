package pf

import shops.ShopResponse

/** A shop's details (also what a shop deep link opens). */
typealias DeepLinkData = ShopResponse

/** A shop in a page of the shop list. */
typealias DeepLinkShop<T> = ShopResponse

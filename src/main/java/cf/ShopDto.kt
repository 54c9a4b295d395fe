package cf

import shops.ShopResponse

/** The server's shop. */
typealias ShopDto = ShopResponse

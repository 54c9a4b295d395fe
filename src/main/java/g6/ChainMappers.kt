package g6

import bf.ChainInfo
import chains.Chain

/** The chain as the table stores it; the current flag and list position are kept from [cached]. */
fun ChainInfo.toChain(cached: Chain?, index: Int = cached?.indexInResponse ?: 0) =
    Chain(id, name, about, contacts?.toContacts(), thumbImageUrl, thumbPhotoUrl, thumbPhotoUrls, isExistAvailableShops).apply {
        isCurrent = cached?.isCurrent ?: false
        indexInResponse = index
    }

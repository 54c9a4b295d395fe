/*
 * Declares promotion access: one Promotion by id, and promotions filtered by source, shop, two
 * types, status, overall type and ordering, either as one Payload page or as a paged Flow.
 * DefaultImpls fills in omitted arguments from a bit mask and then calls pagedPromos.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import promotion.Promotion;
import response.Payload;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.PromoOrderBy;
import ua.com.wl.dlp.domain.interactors.PromoOverallType;
import ua.com.wl.dlp.domain.interactors.PromoSource;
import ua.com.wl.dlp.domain.interactors.PromoStatus;
import ua.com.wl.dlp.domain.interactors.PromoType;

public interface PromoRepository {

    public static final class DefaultImpls {

        // Substitutes default arguments for the bits set in mask.
        public static Flow pagedPromos$default(
                PromoRepository promoRepository,
                PromoSource promoSource,
                Integer shopId,
                PromoType promoType,
                PromoType secondaryType,
                PromoOverallType promoOverallType,
                PromoOrderBy promoOrderBy,
                PagingConfig paging,
                int mask
        ) {
            // Bit 1 gives PromoSource.ALL. Bits 2, 4, 8, 32 and 64 give null. Bit 128 sets page to
            // -1 and bit 256 sets pageSize to 1, each 0 otherwise. The helper takes no
            // promoStatus, and bit 16 is never examined, so status is always null. For example,
            // mask 385 (1+128+256) keeps the shop, types and ordering, and passes ALL, page -1 and
            // pageSize 1.
            return promoRepository.pagedPromos(
                    (mask & 1) != 0 ? PromoSource.ALL : promoSource,
                    (mask & 2) != 0 ? null : shopId,
                    (mask & 4) != 0 ? null : promoType,
                    (mask & 8) != 0 ? null : secondaryType,
                    null,
                    (mask & 32) != 0 ? null : promoOverallType,
                    (mask & 64) != 0 ? null : promoOrderBy,
                    (mask & 128) != 0 ? -1 : 0,
                    (mask & 256) != 0 ? 1 : 0,
                    paging
            );
        }
    }

    Object getPromo(int id, Continuation<? super Result<Promotion>> continuation);

    /**
     * The Result holds a Payload page of Promotion, and every filter but the source and ordering
     * is nullable.
     */
    Object getPromos(PromoSource promoSource, Integer shopId, PromoType promoType, PromoType secondaryType, PromoStatus promoStatus, PromoOverallType promoOverallType, PromoOrderBy promoOrderBy, int page, int pageSize, Continuation<? super Result<? extends Payload<Promotion>>> continuation);

    Flow<PagingData<Promotion>> pagedPromos(PromoSource promoSource, Integer shopId, PromoType promoType, PromoType secondaryType, PromoStatus promoStatus, PromoOverallType promoOverallType, PromoOrderBy promoOrderBy, int page, int pageSize, PagingConfig paging);
}

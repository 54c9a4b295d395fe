/*
 * Whenever the observed shop id changes, this reapplies the base class's promotions filter with
 * that id (which may be null), the overall type from getOverallType, and null as the third
 * criterion.
 */
package ua.com.wl.presentation.screens.promotions_retail.overall;

import ua.com.wl.presentation.screens.promotions_retail.AbsPromotionsFragmentVM;
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsRetailFilter;

public final class OverallPromotionsFragmentVM extends AbsPromotionsFragmentVM {

    @Override
    public final void onShopIdChanged(Integer id) {
        applyFilter(new PromotionsRetailFilter(id, getOverallType(), null));
    }
}

/*
 * ViewPager2 adapter showing one page per rubric. Each page is a new RubricOffersFragment whose
 * arguments carry the shop id, shared by all pages, and that page's rubric id. The page count and
 * the position lookup both read the same list, so position n maps to rubrics.get(n).
 */
package ua.com.wl.presentation.screens.offers.rubrics;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import offer.Rubric;

import kotlin.Pair;

import ua.com.wl.presentation.screens.offers.rubrics.rubric.RubricOffersFragment;

public final class RubricsPagerAdapter extends FragmentStateAdapter {
    public final List<Rubric> rubrics;
    public final int shopId;

    public RubricsPagerAdapter(RubricsFragment rubricsFragment, List<Rubric> list, int shopId) {
        super(rubricsFragment);
        this.rubrics = list;
        this.shopId = shopId;
    }

    @Override
    public Fragment createFragment(int position) {
        int rubricId = this.rubrics.get(position).getId();
        RubricOffersFragment rubricOffersFragment = new RubricOffersFragment();
        // Each call builds a new fragment and Bundle. shop_id is the same on every page and
        // rubric_id varies by position.
        rubricOffersFragment.setArguments(BundleKt.bundleOf(new Pair("shop_id", Integer.valueOf(this.shopId)), new Pair("rubric_id", Integer.valueOf(rubricId))));
        return rubricOffersFragment;
    }

    @Override
    public int getItemCount() {
        return this.rubrics.size();
    }
}

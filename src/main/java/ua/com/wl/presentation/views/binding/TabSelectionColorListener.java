/*
 * Restyles the TextView with id tab_text inside each tab's custom view. A selected tab gets bold
 * text in selectedColor, and an unselected tab gets normal text in unselectedColor. Reselecting a
 * tab changes nothing. Tabs without a custom view, or without that text view, are left as they
 * are.
 */
package ua.com.wl.presentation.views.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import io.uployal.juicebar.R;

public final class TabSelectionColorListener implements TabLayout.OnTabSelectedListener {
    /**
     * Both colors are color values handed straight to setTextColor, not resource ids.
     */
    public final int selectedColor;
    public final int unselectedColor;

    public TabSelectionColorListener(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        View view = tab.getCustomView();
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tab_text);
        if (textView == null) {
            return;
        }
        // Style 1 is Typeface.BOLD. A null typeface applies the style to the default typeface.
        textView.setTypeface(null, 1);
        textView.setTextColor(this.selectedColor);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tab_text);
        if (textView == null) {
            return;
        }
        // Style 0 is Typeface.NORMAL, which undoes the bold set on selection.
        textView.setTypeface(null, 0);
        textView.setTextColor(this.unselectedColor);
    }
}

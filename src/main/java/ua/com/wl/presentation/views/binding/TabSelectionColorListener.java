package ua.com.wl.presentation.views.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import io.uployal.juicebar.R;

public final class TabSelectionColorListener implements TabLayout.d {
    public final int selectedColor;
    public final int unselectedColor;

    public TabSelectionColorListener(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(TabLayout.f_2 tab) {
        // A null tab here returns without doing anything.
        if (tab == null) {
            return;
        }
        // A tab with no custom view, or with no tab_text inside it, is left unstyled.
        View view = tab.e;
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tab_text);
        if (textView == null) {
            return;
        }
        // Style 1 is bold and style 0 is plain. The null family keeps the default typeface.
        textView.setTypeface(null, 1);
        textView.setTextColor(this.selectedColor);
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        View view = tab.e;
        TextView textView = view == null ? null : (TextView) view.findViewById(R.id.tab_text);
        if (textView == null) {
            return;
        }
        textView.setTypeface(null, 0);
        textView.setTextColor(this.unselectedColor);
    }
}

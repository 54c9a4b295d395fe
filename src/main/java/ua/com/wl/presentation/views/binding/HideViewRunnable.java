/*
 * Hides the view with INVISIBLE, so it keeps its layout space, then adds the item's id to the
 * shared collection from NotificationBindingsKt.getSeen().
 */
package ua.com.wl.presentation.views.binding;

import android.view.View;

import history.HistoryItem;

public final class HideViewRunnable implements Runnable {
    public final HistoryItem item;
    public final View view;

    public HideViewRunnable(View view, HistoryItem item) {
        this.view = view;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.view.setVisibility(4);
        NotificationBindingsKt.getSeen().add(this.item.getId());
    }
}

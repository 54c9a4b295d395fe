/*
 * On click, asks the view model to donate the captured id. This happens only when the id is
 * nonzero, not above maxId, and the view model is not null.
 */
package ua.com.wl.presentation.views.binding;

import android.view.View;

import ua.com.wl.presentation.screens.social_project.bottom_sheet.ToParticipateInSocialProjectFragmentVM;

public final class IdClickListener implements View.OnClickListener {
    public final long id;
    public final long maxId;
    public final ToParticipateInSocialProjectFragmentVM viewModel;

    public IdClickListener(long id, long maxId, ToParticipateInSocialProjectFragmentVM viewModel) {
        this.id = id;
        this.maxId = maxId;
        this.viewModel = viewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long id = this.id;
        if (id != 0) {
            // The limit includes maxId itself: with maxId 3, id 3 is donated and id 5 is ignored.
            if (id > this.maxId) {
                return;
            }
            ToParticipateInSocialProjectFragmentVM viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.donate(id);
            }
        }
    }
}

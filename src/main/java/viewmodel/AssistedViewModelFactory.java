package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/**
 * Builds a screen's view model from the screen's arguments and its saved state.
 */
public interface AssistedViewModelFactory {

    ViewModel create(Bundle bundle, SavedStateHandle savedStateHandle);
}

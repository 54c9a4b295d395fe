package viewmodel;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * Builds a screen's view model from the screen's arguments.
 */
public interface ViewModelFactory {

    ViewModel create(Bundle bundle);
}

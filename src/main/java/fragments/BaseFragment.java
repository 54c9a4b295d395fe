/*
 * A plain androidx Fragment subclass that adds no members or overrides.
 */
package fragments;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}

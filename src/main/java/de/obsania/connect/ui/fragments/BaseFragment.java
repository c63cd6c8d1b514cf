package de.obsania.connect.ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown in the Home screen's tabs; they work without a presenter.
 */
public abstract class BaseFragment extends Fragment {
}

/*
 * Stand-in for LifecycleFragment of the lifecycle extensions 1.0 (not served; later versions
 * dropped it), written from its caller BaseFragment.
 */
package android.arch.lifecycle;

import android.support.v4.app.Fragment;

/**
 * A support Fragment that is a LifecycleOwner; the support Fragment already is one, so nothing is
 * added.
 */
public class LifecycleFragment extends Fragment {
}

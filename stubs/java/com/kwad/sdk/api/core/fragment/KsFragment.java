/* Stand-in for the com.kwad SDK's fragment (outside code): an AndroidX fragment. */
package com.kwad.sdk.api.core.fragment;

import androidx.fragment.app.Fragment;

public class KsFragment extends Fragment {
}

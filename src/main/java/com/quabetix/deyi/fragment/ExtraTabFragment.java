package com.quabetix.deyi.fragment;

import android.support.v4.app.Fragment;

/**
 * An extra page in the tab area; TabsFragment hides it on every tab switch.
 */
public class ExtraTabFragment extends Fragment {
}

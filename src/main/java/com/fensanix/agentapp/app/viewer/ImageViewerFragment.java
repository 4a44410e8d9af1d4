/*
 * Empty Fragment subclass with no members or behavior of its own.
 */
package com.fensanix.agentapp.app.viewer;

import androidx.fragment.app.Fragment;

public class ImageViewerFragment extends Fragment {
}

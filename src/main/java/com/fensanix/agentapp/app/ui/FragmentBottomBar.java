/*
 * Bottom navigation bar with five tabs: inbox, my chats, visitors, team and archive. Each tab is
 * an included view with an image, a label and a dot view, all looked up and labeled in
 * onCreateView. The archive tab's visibility comes from the profile and the feature flags, both
 * observed through the activity-scoped MainViewModel. Its set methods mark one tab as selected and
 * record that tab's label in itemText, so the host must call them after the view is created.
 */
package com.fensanix.agentapp.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.main.MainViewModel;
import com.fensanix.agentapp.app.main.ProfileInfo;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.ui.app.ViewStateTab;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;

public class FragmentBottomBar extends UIFragment {
    MainViewModel mainViewModel;

    ImageView incomingImage;
    TextView incomingText;
    ViewStateTab incomingNewMsg;
    public View incomingView;


    ImageView acceptedImage;
    TextView acceptedText;
    ViewStateTab acceptedNewMsg;
    public View acceptedView;


    ImageView visitorsImage;
    TextView visitorsText;
    ViewStateTab visitorsNewMsg;
    public View visitorsView;


    ImageView teamImage;
    TextView teamText;
    ViewStateTab teamNewMsg;
    public View teamView;


    ImageView archiveImage;
    TextView archiveText;
    ViewStateTab archiveNewMsg;
    public View archiveView;


    /**
     * Label of the last tab selected with true; it is null until the first such call.
     */
    public String itemText;

    public FragmentBottomBar() {
        super(R.layout.fragment_bottombar);

    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check makes the ViewModel lookup and observer registration happen once per
        // fragment instance, even over repeated starts.
        if (mainViewModel == null) {
            mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);

            // Both observers feed onChanges, so the archive tab is recomputed when either the
            // profile or the features change.
            mainViewModel.getMiscData().observe(this, this::onMiscChanged);
            mainViewModel.getProfile().observe(this, this::onProfileChanged);
        }

    }

    /**
     * Example: an admin or supervisor sees the archive even if features are null; other users see
     * it only when features are loaded and DISABLE_ARCHIVE is off, so with features null the tab
     * stays hidden.
     */
    private void onChanges(ProfileInfo profileInfo, IFeaturesProvider.Features features) {
        if (profileInfo == null) return;

        boolean isAdminOrSupervisor = profileInfo.isAdmin() || profileInfo.isSupervisor();
        boolean isArchiveAvailable = isAdminOrSupervisor;
        if (features != null && !isAdminOrSupervisor) {
            isArchiveAvailable = !features.isEnabled(FeatureName.DISABLE_ARCHIVE);
        }
        archiveView.setVisibility( isArchiveAvailable? View.VISIBLE : View.GONE);
    }


    private void onProfileChanged(ProfileInfo profileInfo) {
        if (profileInfo == null) return;
        // Reads the current misc value, so the decision can be made whichever of the two values
        // arrives first.
        IFeaturesProvider.Features features = mainViewModel.getMiscData().getValue();
        onChanges(profileInfo, features);
    }

    private void onMiscChanged(IFeaturesProvider.Features features) {
        if (features == null) return;
        // Reads the current profile; if it is still null, onChanges returns early and the tab
        // keeps its hidden state.
        ProfileInfo profileInfo = mainViewModel.getProfile().getValue();
        onChanges(profileInfo, features);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers added with this fragment as owner are also removed by LiveData once the
        // owner's lifecycle is destroyed.
        mainViewModel.getMiscData().removeObservers(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call inflates fragment_bottombar; each tab below reuses the same child ids
        // image, text and dot, so lookups are scoped to the tab view.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        incomingView = view.findViewById(R.id.incoming);
        incomingNewMsg = incomingView.findViewById(R.id.dot);
        incomingImage = incomingView.findViewById(R.id.image);
        incomingImage.setImageResource(R.drawable.vic_bottom_bar_inbox);
        incomingText = incomingView.findViewById(R.id.text);
        incomingText.setText(R.string.Inbox_Title);

        acceptedView = view.findViewById(R.id.accepted);
        acceptedNewMsg = acceptedView.findViewById(R.id.dot);
        acceptedImage = acceptedView.findViewById(R.id.image);
        acceptedImage.setImageResource(R.drawable.vic_bottom_bar_mybox);
        acceptedText = acceptedView.findViewById(R.id.text);
        acceptedText.setText(R.string.Mybox_Title);

        visitorsView = view.findViewById(R.id.visitors);
        visitorsNewMsg = visitorsView.findViewById(R.id.dot);
        visitorsImage = visitorsView.findViewById(R.id.image);
        visitorsImage.setImageResource(R.drawable.drwbl_bottombar_visitors);
        // Clearing the tint keeps the drawable's own colors for this tab, unlike the others.
        visitorsImage.setImageTintList(null);
        visitorsText = visitorsView.findViewById(R.id.text);
        visitorsText.setText(R.string.Vibox_Title);

        teamView = view.findViewById(R.id.team);
        teamNewMsg = teamView.findViewById(R.id.dot);
        teamImage = teamView.findViewById(R.id.image);
        teamImage.setImageResource(R.drawable.vic_bottom_bar_team);
        teamText = teamView.findViewById(R.id.text);
        teamText.setText(R.string.Teambox_Title);

        archiveView = view.findViewById(R.id.archive);
        archiveView.setVisibility(View.GONE); // По умолчанию скрываем до загрузки info_profile|misc
        archiveNewMsg = archiveView.findViewById(R.id.dot);
        archiveImage = archiveView.findViewById(R.id.image);
        archiveImage.setImageResource(R.drawable.vic_bottom_bar_archive);
        archiveText = archiveView.findViewById(R.id.text);
        archiveText.setText(R.string.Archive_Title);

        return view;
    }


    /**
     * Passing false only clears the highlight; itemText keeps the old label, so callers must
     * select the new tab with true.
     */
    public void setIncom(boolean flag) {
        incomingImage.setSelected(flag);
        incomingText.setSelected(flag);
        if (flag) {
            itemText = incomingText.getText().toString();
        }
    }

    public void setList(boolean flag) {
        acceptedImage.setSelected(flag);
        acceptedText.setSelected(flag);
        if (flag) {
            itemText = acceptedText.getText().toString();
        }
    }

    /**
     * Same pattern as setIncom for the visitors tab; calling it before onCreateView would hit null
     * views.
     */
    public void setVisitros(boolean flag) {
        visitorsText.setSelected(flag);
        visitorsImage.setSelected(flag);
        if (flag) {
            itemText = visitorsText.getText().toString();
        }
    }

    public void setTeam(boolean flag) {
        teamText.setSelected(flag);
        teamImage.setSelected(flag);
        if (flag) {
            itemText = teamText.getText().toString();
        }
    }

    /**
     * Selecting the archive tab also works while it is hidden; visibility is managed only by
     * onChanges.
     */
    public void setArchive(boolean flag) {
        archiveText.setSelected(flag);
        archiveImage.setSelected(flag);
        if (flag) {
            itemText = archiveText.getText().toString();
        }
    }

}

/*
 * Hosts five tab pages (inbox, my, visitors, team, archive) in one container and switches between
 * them by hiding the current fragment and adding or showing the target in a single fragment
 * transaction. It also keeps the bottom bar's highlighted tab and new-message badges in step with
 * the selection. Pages are looked up first by tag in the fragment manager, then in a
 * weak-reference cache, and are created on demand. The selected index survives recreation through
 * saved state, and onRestored re-applies it. From onStart to onStop the presenter is on the event
 * bus, and view-model observers drive badge updates and forward search queries to the page being
 * shown.
 */
package com.fensanix.agentapp.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.EBus;
import com.fensanix.agentapp.app.features.archive.ArchiveFragment;
import com.fensanix.agentapp.app.main.MainViewModel;
import com.fensanix.agentapp.app.provider.FeatureName;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.ui.app.ViewStateTab;
import com.fensanix.agentapp.app.ui.pages.AbstractPageFragment;
import com.fensanix.agentapp.app.ui.pages.Searchable;
import com.fensanix.agentapp.app.ui.shared.core.LifecycleAware;
import com.fensanix.agentapp.app.ui.shared.core.UIFragment;
import com.fensanix.agentapp.app.ui.shared.core.UIPager;
import com.fensanix.agentapp.app.visitors.VisitorsFragment;
import com.fensanix.mobile.ui.page.inbox.InboxPageFragment;
import com.fensanix.mobile.ui.page.my.MyPageFragment;
import com.fensanix.mobile.ui.team.TeamFragment;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

@Deprecated
public class FragmentPager extends UIFragment implements IPagerView {
	private static final String TAG = FragmentPager.class.getSimpleName();
	/**
	 * Page indices; they also serve as keys in mFragments, as suffixes of fragment tags, and as
	 * the cases in createFragment and getTitle.
	 */
	public static final int INBOX = 0;
	public static final int MY = 1;
	public static final int VISITORS = 2;
	public static final int TEAM = 3;
	public static final int ARCHIVE = 4;
	/**
	 * Null until setBar runs, so onPageSelected and the hasInboxChats observer rely on setBar
	 * having been called first; the weak reference is re-checked with get() on each use.
	 */
	WeakReference<FragmentBottomBar> chatBar;

	private IPagerPresenter presenter;

	/**
	 * Only UIFragment pages are cached here. Entries can be cleared once a page is collected, so
	 * findFragment tries the tag lookup before this map.
	 */
	private Map<Integer, WeakReference<UIFragment>> mFragments = new ConcurrentHashMap<>();

	/**
	 * -1 means no page has been selected yet; it never equals a page index, so the first setPage
	 * always takes the switch path.
	 */
	int currentItem = -1;
	private static final String STATE_PAGE = "state_page_saved";

	public FragmentPager() {
		super(R.layout.frag_pager);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Only the index is restored here; the page itself is shown later by onRestored or
			// setPage.
			currentItem = savedInstanceState.getInt(STATE_PAGE);
		}
	}

	public void setBar(FragmentBottomBar chatBar) {
		this.chatBar = new WeakReference<>(chatBar);
		// Highlights the inbox tab at once without switching fragments; currentItem is left
		// unchanged.
		onPageSelected(0);
		chatBar.incomingView.setOnClickListener(view -> {
			setPage(INBOX);
		});
		chatBar.acceptedView.setOnClickListener(view -> {
			setPage(MY);
		});
		// The visitors tab opens only when the feature flag is enabled; otherwise a toast is shown
		// and the current page stays.
		chatBar.visitorsView.setOnClickListener(view -> {
			if (JivoApplication.get()
								.getProvider(IFeaturesProvider.class)
								.isEnabled(FeatureName.VISITORS_INSIGHT)) {
				setPage(VISITORS);
			} else {
				JivoDialog.showFeatureToast(getContext());
			}
		});
		chatBar.teamView.setOnClickListener(view -> {
			setPage(TEAM);
		});
		chatBar.archiveView.setOnClickListener(view -> {
			setPage(ARCHIVE);
		});
	}

	/**
	 * Exactly one of the five setters receives true for positions 0–4. The title is read from
	 * bar.itemText after all the setters have run.
	 */
	@SuppressLint("RestrictedApi")
	public void onPageSelected(int pos) {
		FragmentBottomBar bar = chatBar.get();
		if (bar != null) {
			bar.setIncom(pos == INBOX);
			bar.setList(pos == MY);
			bar.setTeam(pos == TEAM);
			bar.setVisitros(pos == VISITORS);
			bar.setArchive(pos == ARCHIVE);
			getUIActivity().setTitle(bar.itemText);
		}
	}

	/**
	 * Example: with currentItem 1 (MY), setPage(1) only calls onReselect on that page, while
	 * setPage(3) hides MY and adds or shows TEAM.
	 */
	private void setPage(int page, boolean force) {
		int current = currentItem;
		// currentItem is updated first so that onPageSelected(currentItem) further down highlights
		// the new page.
		currentItem = page;
		Fragment fragment = findFragment(page);
		// Reselecting without force sends no transaction; only an OnReselectAware page is told
		// about it.
		if (page == current && !force) {
			if (fragment instanceof OnReselectAware) {
				((OnReselectAware)fragment).onReselect();
			}
		} else {
			if (fragment == null) {
				fragment = createFragment(page);
				if (fragment instanceof UIFragment) {
					mFragments.put(page, new WeakReference<>((UIFragment)fragment));
				}
			}

			// On the first switch, current is -1, so this returns null and nothing is hidden.
			Fragment cFragment = findFragment(current);

			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			if (cFragment != null) {
				// onHide is called before the hide is committed.
				if (cFragment instanceof LifecycleAware) {
					((LifecycleAware)cFragment).onHide();
				}
				fragmentTransaction.hide(cFragment);
			}
			onPageSelected(currentItem);
			// The tag INNER_TAG + page is what lets findFragment locate the page later, including
			// fragments re-created by the fragment manager.
			if (!fragment.isAdded()) {
				fragmentTransaction.add(R.id.pager_root, fragment, INNER_TAG + page);
			} else {
				fragmentTransaction.show(fragment);
			}
			final Fragment pageFragment = fragment;
			// onShow runs only after the transaction has been applied, so the page is added or
			// shown by the time it is notified.
			fragmentTransaction.runOnCommit(new Runnable() {
				@Override
				public void run() {
					if(pageFragment instanceof LifecycleAware) {
						((LifecycleAware)pageFragment).onShow();
					}
				}
			}).commitAllowingStateLoss();
		}

		// The activity is notified on both paths, including a reselect.
		FragmentActivity activity = getActivity();
		if (activity instanceof UIPager.pageListener) {
			((UIPager.pageListener)activity).onPage(page);
		}
	}

	public void setPage(int page) {
		setPage(page, false);
	}

	/**
	 * Saves -1 if no page was ever selected.
	 */
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_PAGE, currentItem);
	}

	private static final String INNER_TAG = "inner_tag_";

	/**
	 * The tag lookup comes first because a recreated pager starts with an empty mFragments, while
	 * the fragment manager still holds the restored pages.
	 */
	private Fragment findFragment(int position) {
		Fragment fragment = getFragmentManager().findFragmentByTag(INNER_TAG + position);
		if(fragment == null) {
			WeakReference<UIFragment> reference = mFragments.get(position);
			if(reference != null) {
				fragment = reference.get();
			}
		}
		return fragment;
	}

	@SuppressLint("RestrictedApi")
	private void showNewMessages(boolean visible, ViewStateTab view) {
		view.setState(visible);
	}

	@Override
	public void onViewCreated(@NonNull View view,
							  @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The presenter is created here, and onStart and onResume use it; in the fragment
		// lifecycle both run after onViewCreated.
		presenter = new PagerPresenter(this);
	}

	/**
	 * Any position other than 0–3, including out-of-range values, yields an ArchiveFragment.
	 */
	protected Fragment createFragment(int position) {
		if (position == INBOX) {
			return InboxPageFragment.newInstance();
		} else if (position == MY) {
			return MyPageFragment.newInstance();
		} else if(position == TEAM) {
			return TeamFragment.newInstance();
		} else if(position == VISITORS) {
			return new VisitorsFragment();
		} else {
			return new ArchiveFragment();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.onResume();
	}


	private MainViewModel mainViewModel;

	public void onStart() {
		super.onStart();
		// Registration is paired with the unregister in onStop. The observers added below are
		// removed there too, because each onStart adds new lambda instances that would otherwise
		// pile up.
		EBus.register(presenter);
		mainViewModel = ViewModelProviders.of(getActivity()).get(MainViewModel.class);
		// Every change to the chat list asks the presenter to refresh the new-message state.
		mainViewModel.getChatList().observe(this, (data) -> presenter.updateNewMessage());
		mainViewModel.getSearchQuery().observe(this, this::search);
		mainViewModel.hasInboxChats().observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				FragmentBottomBar bar = chatBar.get();
				if (bar != null) {
					// The inbox badge is driven directly by hasInboxChats, while the my and team
					// badges come through showNewMessage.
					showNewMessages(aBoolean, bar.incomingNewMsg);
				}
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();
		EBus.unregister(presenter);

		mainViewModel.getChatList().removeObservers(this);
		mainViewModel.getSearchQuery().removeObservers(this);
		mainViewModel.hasInboxChats().removeObservers(this);
	}

	@Override
	public void showNewMessage(NewMessagesModel model) {
			FragmentBottomBar bar = chatBar.get();
			if (bar != null) {
				showNewMessages(model.isHasMyNew(), bar.acceptedNewMsg);
				showNewMessages(model.isHasTeamNew(), bar.teamNewMsg);
			}
	}

	/**
	 * force lets this pass the same-page check. Because current and target are the same fragment,
	 * it is hidden and shown in one transaction, and onHide then onShow are called.
	 */
	public void onRestored() {
		setPage(currentItem, true);
	}

	public int getCurrentPage() {
		return currentItem;
	}

	/**
	 * Matches the five page constants.
	 */
	protected int getSize() {
		return 5;
	}

	/**
	 * Unknown positions fall back to the app name.
	 */
	protected int getTitle(int position) {
		if (position == INBOX) {
			return R.string.Inbox_Title;
		} else if (position == MY) {
			return R.string.Mybox_Title;
		} else if (position == TEAM) {
			return R.string.Teambox_Title;
		} else if (position == VISITORS) {
			return R.string.Visitor_Title;
		} else if(position == ARCHIVE) {
			return R.string.Archive_Title;
		} else {
			return R.string.app_name;
		}
	}

	/**
	 * The query goes only to the current page, and only if that page is an AbstractPageFragment.
	 * Any exception is logged rather than thrown.
	 */
	public void search(String query) {
		try {
			Fragment fragment = findFragment(currentItem);
			if (fragment != null && fragment instanceof AbstractPageFragment) {
				AbstractPageFragment page = (AbstractPageFragment)fragment;
				search(page, query);
			}
		} catch (Exception e) {
			Timber.e(e, "error restoring state of pager ");
		}
	}

	/**
	 * Skipped when the page is not shown. When both the adapter and the page are Searchable, the
	 * adapter takes precedence.
	 */
	private void search(AbstractPageFragment page, String query) {
		if (!page.isShown()) {
			return;
		}
		RecyclerView.Adapter adapter = page.getAdapter();
		if (adapter != null && adapter instanceof Searchable) {
			((Searchable)adapter).search(query);
		} else if (page instanceof Searchable) {
			((Searchable)page).search(query);
		}
	}
}

package com.fensanix.agentapp.app.ui.shared.core;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.fensanix.agentapp.app.R;

import java.lang.ref.WeakReference;

/**
 * Abstract class for most fragments
 */
@Deprecated
public abstract class UIFragment extends Fragment
{
	//access to activity
	@Deprecated
	public UIActivity getUIActivity()
	{
		// Null when the fragment is not attached. A host that is not a UIActivity throws
		// ClassCastException.
		return (UIActivity) getActivity();
	}
	//
	//fragment title, fragment name
	private String mTitle;

	public String getTitle()
	{
		return mTitle;
	}

	public UIFragment setTitle (String title)
	{
		mTitle = title;
		return this;
	}
	//
	//mark it with layout resource Id
	protected int mLayout;

    @SuppressWarnings("unused")
	protected UIFragment(int layout)
    {
        mLayout = layout;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Passing true would add it twice.
        return inflater.inflate(mLayout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Runs after super, so the view already exists when the hook chain fires.
		onCreateFragment(this);
	}
	/**
	 * override hook method which will be fired after fragment creation has finished
	 */
	protected void onCreateFragment (UIFragment f)
	{
		// The hook bubbles up: a nested UIFragment forwards to its parent, and a top-level one
		// forwards to the activity. A parent that is not a UIFragment ends the chain silently. The
		// top-level branch requires the fragment to be attached.
		Fragment parent = getParentFragment();
		if (parent != null )
		{
			if (parent instanceof  UIFragment)
				((UIFragment)parent).onCreateFragment(f);
		}
		else
		{
			getUIActivity().onCreateFragment(f);
		}
	}
	/**
	 * Shows a plain text message
	 *
	 * @param msg text message
	 */
	public void showMsg (final String msg)
	{
		getUIActivity().showMessage(msg);
	}

	/**
	 * Shows a message
	 *
	 * @param msg text message
	 * @param confirm confirm message by user
	 */
	public void showSnack (final String msg, boolean confirm)
	{
		getUIActivity().showSnack(msg, confirm);
	}

	/**
	 * Executes method which should lead to network activity
	 */
	public void netCall (final UIWindow.Call net)
	{
		netCall(net, null);
	}
	/**
	 * Executes 2 callbacks (calls), first is supposed to lead to network to get data;
	 * it's possible to call then second callback which refreshes GUI data
	 *
	 * @param net network call
	 * @param gui GUI call
	 */
	public void netCall (final UIWindow.Call net, final UIWindow.Call gui)
	{
		UIActivity ui = getUIActivity();
		// When detached, nothing runs, not even the network call.
		if (ui != null)
		{
			ui.netCall (net, gui);
		}
	}
	/**
	 * Executes runnable on GUI thread
	 *
	 * @param r runnable to execute
	 */
	public void runOnUiThread (Runnable r)
	{
		// The runnable is dropped when there is no activity or it is finishing.
		if (UIWindow.valid(getUIActivity()))
			getUIActivity().runOnUiThread (r);
	}
	/**
	 * Implements standard pattern for fragment in the Frame
	 */
	@Deprecated
	public static abstract class UIFrame extends UIActivity
	{
		@SuppressWarnings("unused")
		public UIFrame()
		{
			super(R.layout.frame);
		}

		@SuppressWarnings("unused")
		public UIFrame(int LayoutResID)
		{
			super (LayoutResID);
		}

		protected abstract UIFragment createFragment();
		//
		protected WeakReference<UIFragment> mFragment;
		protected CoordinatorLayout coordinatorLayout;
		protected SwipeRefreshLayout networkStatus;
		//
		@Override
		protected void onCreate (Bundle savedInstanceState)
		{
			super.onCreate (savedInstanceState);
			//
			if (savedInstanceState == null)
			{
				// Only on first creation. After recreation the fragment manager restores the
				// fragment itself, and adding it again would create a duplicate.
				mFragment = new WeakReference<> (createFragment());
				//
				FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
				trans.add(R.id.fragment_container, mFragment.get(), "main");
				trans.commit();
			}
			//
			else
			{
				FragmentManager fragmentManager = getSupportFragmentManager();
				// The tag must match the one used in add(). The result is null if nothing was
				// restored. The reference is weak, so only the fragment manager keeps the fragment
				// alive.
				mFragment = new WeakReference<> ((UIFragment) fragmentManager.findFragmentByTag ("main"));
			}
			//
			coordinatorLayout = (CoordinatorLayout) findViewById(R.id.frame_coordinator);
			//
			networkStatus = findViewById (R.id.frame_refresh_holder);
			if (networkStatus != null)
			{
				// Disabled so the user cannot pull to refresh. The holder serves only as a
				// progress indicator through showNetwork and hideNetwork, which need it to be
				// present.
				networkStatus.setEnabled (false);
				networkStatus.setProgressBackgroundColorSchemeResource (R.color.milk);
				networkStatus.setColorSchemeResources (R.color.accent);
			}
            mNavigation = findViewById (R.id.drawer_navigation);
            mDrawer = findViewById (R.id.drawer_layout);
			// Stays locked closed until createDrawer; the layout must contain drawer_layout.
			mDrawer.setDrawerLockMode (DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		}
        //
        protected NavigationView mNavigation;
        protected DrawerLayout mDrawer;
        // which drawer?
        protected Integer drawerGravity;

        protected void createDrawer (boolean left, NavigationView.OnNavigationItemSelectedListener l)
        {
            // drawerGravity stays null until this runs. onBackPressed checks for that; openDrawer
            // and the toolbar toggle do not.
            drawerGravity = left ? Gravity.LEFT : Gravity.RIGHT;
            //navigation view
			if (mNavigation != null)
			{
				mNavigation.setNavigationItemSelectedListener(item ->
				{
					// invoking listener from parameters
					if (l != null)
						l.onNavigationItemSelected(item);
					// clearing drawer after selection
					mDrawer.closeDrawer(drawerGravity);
					// Returning false leaves the tapped item unmarked as selected.
					return false;
				});
				// set colors from style
				@SuppressLint("UseCompatLoadingForColorStateLists") final ColorStateList csl = ContextCompat.getColorStateList(getApplicationContext(), R.color.drawer_style);
				mNavigation.setItemIconTintList(csl);
			}
			//
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // Unlocks both edges, then re-locks the right one. A right-hand drawer can then be
            // opened only from code, never by a swipe.
            mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        }

		protected void openDrawer ()
		{
			mDrawer.openDrawer (drawerGravity);
		}

        //sync drawer state with navigation button state
        protected ActionBarDrawerToggle mActionBarDrawerToggle;
        protected void openDrawerByNavigation ()
        {
            // Needs mToolbar to be set and createDrawer to have run. app_name serves as both
            // accessibility descriptions.
            mActionBarDrawerToggle = new ActionBarDrawerToggle (this, mDrawer, mToolbar, R.string.app_name, R.string.app_name);
            mDrawer.addDrawerListener(mActionBarDrawerToggle);
            mActionBarDrawerToggle.syncState();
            // navigation button
            mToolbar.setNavigationOnClickListener(view ->
	        {
		        if (mDrawer.isDrawerOpen(drawerGravity))
			        mDrawer.closeDrawer(drawerGravity);
		        else
			        mDrawer.openDrawer(drawerGravity);
	        });
        }

        @Override
        public void onBackPressed()
        {
            // drawer opened? close it
            if (drawerGravity != null)
            {
                // An open drawer swallows the back press; the activity is not finished.
                if (mDrawer.isDrawerOpen(drawerGravity))
                {
                    mDrawer.closeDrawer(drawerGravity);
                    return;
                }
            }
            //if drawer closed, behave normally
            super.onBackPressed();
        }


		public void showNetwork()
		{
			networkStatus.setRefreshing(true);
		}

		public void hideNetwork()
		{
			networkStatus.setRefreshing(false);
		}
	}

}

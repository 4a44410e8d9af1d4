/*
 * A base fragment that inflates the pager layout, fills its ViewPager with one child fragment per
 * page through the subclass hooks createFragment, getSize and getTitle, and links the tabs to it.
 * The adapter caches the fragments it instantiates by position in weak references, so getItem
 * returns the live instance while one exists. A page-change listener calls onHide on the page
 * being left, posts onShow for the page entered, and notifies an optional pageListener. Once the
 * view exists, onViewCreated hands onBackPressed to the activity's back listener.
 */
package com.fensanix.agentapp.app.ui.shared.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.Lib;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The fragment implements base for fragment with pager
 *
 */
@SuppressWarnings("RedundantSuppression")
public abstract class UIPager extends UIFragment
{
	protected UIPager()
	{
		super (R.layout.pager);
	}

	private int mPager = R.id.container_pager;
	// list of fragments
	private Map<Integer, WeakReference<UIFragment>> mFragments = new ConcurrentHashMap<> ();
	// pager adapter
	protected SectionsPagerAdapter mSectionsPagerAdapter;

	public class SectionsPagerAdapter extends FragmentPagerAdapter
	{
		public SectionsPagerAdapter(FragmentManager fm)
		{
			super (fm);
		}

		@Override
		public int getCount()
		{
			return getSize();
		}

		@Override
		public Fragment getItem(int page)
		{
			UIFragment fragment = null;
			WeakReference<UIFragment> fragmentWeakReference = mFragments.get(page);
			if (fragmentWeakReference != null)
				fragment = mFragments.get (page).get();

			// The page listener below also calls getItem, so there it gets the cached instance
			// when it is still referenced and a newly created one otherwise.
			if (fragment == null)
				return createFragment (page);
			else
				return fragment;
		}

		@Override
        public CharSequence getPageTitle(int page)
		{
            // getTitle yields a string resource id, resolved here through the Lib context.
            return Lib.get().getString(getTitle(page));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// The superclass may hand back a fragment the child fragment manager already holds
			// instead of calling getItem, so caching its result keeps the map pointing at the
			// instance actually shown.
			UIFragment f = (UIFragment) super.instantiateItem(container, position);
			mFragments.put (position, new WeakReference<> (f));
	        return f;
		}
	}

	protected abstract UIFragment createFragment (final int number);
	protected abstract int getSize();
	protected abstract int getTitle(final int position);
	//
	protected ViewPager mViewPager;
	protected TabLayout mTabLayout;
	//
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View root = super.onCreateView (inflater, container, savedInstanceState);
		// A view recreated when the fragment comes back from the back stack has a new pager and
		// tabs, so they are set up again, each time with a new adapter.
		if (((ViewPager) root.findViewById(mPager)).getAdapter() == null)
		{
			mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
			mViewPager = (ViewPager) root.findViewById(mPager);
			// A limit equal to the page count keeps each page's fragment once created; with 4
			// pages the limit is 4, so swiping destroys none.
			mViewPager.setOffscreenPageLimit (mSectionsPagerAdapter.getCount ());
			mViewPager.setAdapter(mSectionsPagerAdapter);
	        //
	        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
	            // Starting at -1 means the first selection sends no onHide.
	            int previous=-1;
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageSelected(int index)
                {
                    UIPager.this.onPageSelected (index);
                    //
                    Fragment fragment = mSectionsPagerAdapter.getItem (index);
					//
					if (previous >= 0)
					{
						Fragment zone = mSectionsPagerAdapter.getItem (previous);
						if (zone instanceof LifecycleAware)
							((LifecycleAware)zone).onHide();
					}
	                //
                    if (fragment instanceof LifecycleAware)
                    {
                        // Posting to the tab layout's queue runs onShow after this selection
                        // callback returns.
                        mTabLayout.post(((LifecycleAware)fragment)::onShow);
                    }
					previous = index;
                }
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
			mTabLayout = root.findViewById (R.id.tabs);
			//
	        mTabLayout.setupWithViewPager(mViewPager);
		}
		//
        return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
        setBackAction();
	}

	protected void setBackAction()
    {
        getUIActivity().setBackListener(this::onBackPressed);
    }

	protected boolean onBackPressed()
    {
        return false;
    }

	//
	public void prev()
	{
		if (getPage() > 0)
			setPage(getPage() - 1);
	}

	public void next()
	{
		// With 3 pages, next on page 2 does nothing because 2 < 2 is false.
		if (getPage() < getCount() - 1)
			setPage(getPage() + 1);
	}

	public int getPage()
	{
		return mViewPager.getCurrentItem();
	}

	public int getCount()
	{
		return mSectionsPagerAdapter.getCount();
	}

	public void setPage (final int i)
	{
		// The keyboard is hidden before the switch so it does not stay over the new page.
		UIWindow.hideSoftKeyboard(getActivity());
		mViewPager.setCurrentItem(i);
	}

	public interface pageListener
	{
		void onPage(final int page);
	}

	/**
	 * An override that skips super stops the pageListener from being notified.
	 */
	public void onPageSelected (final int page)
	{
		notifyPageListener();
	}

	private pageListener pageListener;
	private void notifyPageListener()
	{
		if (pageListener != null)
			pageListener.onPage(getPage());
	}

	public void setPageListener (pageListener l)
	{
		pageListener = l;
	}
}

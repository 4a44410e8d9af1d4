/*
 * Declares the abstract binding for the fragment_reactions_add layout, holding its pager, search
 * text view and tab layout along with a ChooseReactionFragment and a ChooseReactionViewModel
 * variable. The static inflate and bind methods create or attach a concrete binding through
 * ViewDataBinding, using the default component unless one is passed. Subclasses implement the two
 * setters.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.support.view.FirebaseTabLayout;
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment;
import com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel;

public abstract class FragmentReactionsAddBinding extends ViewDataBinding {

    /**
     * Read by getView. It changes only through the subclass's setView, which must also schedule a
     * rebind.
     */
    @Bindable
    protected ChooseReactionFragment mView;
    @Bindable
    protected ChooseReactionViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected FragmentReactionsAddBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ViewPager2 pager, TextView search, FirebaseTabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.search = search;
        this.tabs = tabs;
    }
    public abstract void setView(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment View);
    @Nullable
    public com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionFragment getView() {
        return mView;
    }
    public abstract void setViewModel(@Nullable com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel ViewModel);
    @Nullable
    public com.fensanix.mobile.ui.dialogs.reactions.choose.ChooseReactionViewModel getViewModel() {
        return mViewModel;
    }

    public final ViewPager2 pager;
    public final TextView search;
    public final FirebaseTabLayout tabs;
    @NonNull
    public static FragmentReactionsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the default component from DataBindingUtil is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReactionsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentReactionsAddBinding>inflateInternal(inflater, R.layout.fragment_reactions_add, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentReactionsAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReactionsAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the root to a parent
        // itself.
        return ViewDataBinding.<FragmentReactionsAddBinding>inflateInternal(inflater, R.layout.fragment_reactions_add, null, false, component);
    }
    public static FragmentReactionsAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReactionsAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for this view and layout. A view that does not hold this layout
        // yields a different binding type, or a failure.
        return (FragmentReactionsAddBinding)bind(component, view, R.layout.fragment_reactions_add);
    }
}

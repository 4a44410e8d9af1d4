/*
 * Declares the binding type for the fragment_emoji layout. It holds the layout's four views and a
 * @Bindable EmojiViewModel, and leaves setViewModel to a subclass. Static inflate and bind
 * factories create or attach instances. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking ones, which inflate
 * R.layout.fragment_emoji or bind an existing view of it.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.dialogs.emoji.EmojiViewModel;

public abstract class FragmentEmojiBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText searchEdit;
    @Bindable
    protected EmojiViewModel mViewModel;

    protected FragmentEmojiBinding(Object _bindingComponent, View _root,
        int _localFieldCount, View divider, View dividerTop, RecyclerView recyclerView,
        EditText searchEdit) {
        // _localFieldCount is forwarded to the base class unchanged, as the number of observable
        // registration slots the implementing subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.dividerTop = dividerTop;
        this.recyclerView = recyclerView;
        this.searchEdit = searchEdit;
    }

    public abstract void setViewModel(@Nullable EmojiViewModel viewModel);

    @Nullable
    public EmojiViewModel getViewModel() {
        // Returns whatever is stored in mViewModel, which may be null.
        return mViewModel;
    }

    @NonNull
    public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_emoji under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<FragmentEmojiBinding>inflateInternal(inflater, R.layout.fragment_emoji, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmojiBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<FragmentEmojiBinding>inflateInternal(inflater, R.layout.fragment_emoji, null, false, component);
    }
    @NonNull
    public static FragmentEmojiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEmojiBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The result is cast to FragmentEmojiBinding, so the view passed in is expected to be the
        // root of a fragment_emoji layout.
        return (FragmentEmojiBinding)bind(component, view, R.layout.fragment_emoji);
    }
}

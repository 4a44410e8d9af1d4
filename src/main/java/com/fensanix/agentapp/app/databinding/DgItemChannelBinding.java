/*
 * Binds the dg_item_channel layout through the data binding library: it holds three views,
 * agentName, avatar and channelName, plus two bindable variables, a ChannelItemViewHolder and a
 * ChannelItemViewModel. The class is abstract, so a subclass must implement setView and
 * setViewModel, while the getters return the stored fields. Each inflate and bind overload without
 * a component argument passes DataBindingUtil's default component to the matching deprecated
 * overload. That overload delegates to ViewDataBinding, which builds the binding for
 * R.layout.dg_item_channel.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fensanix.agentapp.app.R;
import com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewHolder;
import com.fensanix.mobile.ui.profile.channels.items.ChannelItemViewModel;

public abstract class DgItemChannelBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView agentName;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatTextView channelName;

    /**
     * Holds the variable that getView returns; only the subclass's setView is expected to write
     * it.
     */
    @Bindable
    protected ChannelItemViewHolder mView;

    @Bindable
    protected ChannelItemViewModel mViewModel;

    /**
     * _localFieldCount is passed to ViewDataBinding so that it can size its tracking of observed
     * fields for this layout.
     */
    protected DgItemChannelBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView agentName, AppCompatImageView avatar, AppCompatTextView channelName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agentName = agentName;
        this.avatar = avatar;
        this.channelName = channelName;
    }

    public abstract void setView(ChannelItemViewHolder view);

    public ChannelItemViewHolder getView() {
        return mView;
    }

    public abstract void setViewModel(ChannelItemViewModel viewModel);

    public ChannelItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DgItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DgItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a ViewDataBinding for the layout, and the cast assumes that
        // binding is of this class.
        return (DgItemChannelBinding) inflateInternal(inflater, R.layout.dg_item_channel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DgItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DgItemChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This is the unattached case: a null root and attach set to false, so the caller must add
        // the returned root view somewhere itself.
        return (DgItemChannelBinding) inflateInternal(inflater, R.layout.dg_item_channel, null, false, bindingComponent);
    }

    @NonNull
    public static DgItemChannelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DgItemChannelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the library which binding class to create for the view, and the
        // result is cast to this type.
        return (DgItemChannelBinding) bind(bindingComponent, view, R.layout.dg_item_channel);
    }
}

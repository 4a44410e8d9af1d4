/*
 * Template for row creators: createViewHolder inflates the subclass's layout with the parent's
 * context and hands the view to the subclass, which builds the holder. Inflating with attachToRoot
 * false applies the parent's layout params without adding the view, because RecyclerView attaches
 * rows itself.
 */
package com.fensanix.agentapp.app.chat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.chat.IViewHolderCreator;

public abstract class AbstractViewHolderCreator<T extends RecyclerView.ViewHolder> implements IViewHolderCreator<T> {

    @Override
    public T createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = getInflater(parent.getContext());
        View messageLayout = inflater.inflate(getResLayout(), parent, false);
        return viewHolder(messageLayout);
    }

    protected abstract int getResLayout();

    protected abstract T viewHolder(View view);

    private LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }
}

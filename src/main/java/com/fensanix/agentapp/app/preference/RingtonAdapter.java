/*
 * Recycler adapter that lists ringtone names and highlights one selected position. Each bind hands
 * a row its name, the selected index and the click listener. Changing the selection repaints only
 * the old and new rows, while replacing the data repaints all of them.
 */
package com.fensanix.agentapp.app.preference;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fensanix.agentapp.app.R;

import java.util.ArrayList;
import java.util.List;

class RingtonAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {

    /**
     * NO_POSITION means nothing is selected yet, so the first selection repaints only its own row.
     */
    int selectedPosition = RecyclerView.NO_POSITION;
    OnRingtoneSelectedListener listener;
    List<String> items = new ArrayList<>();

    @NonNull
    @Override
    public RingtoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ringtone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RingtoneViewHolder holder, int position) {
        holder.bind(items.get(position), selectedPosition);
        holder.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        // Ignores positions at or past the end, for example 5 with a three-item list, and leaves
        // the selection as it was.
        if (items.size() <= selectedPosition) return;
        int oldSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        if (oldSelectedPosition != RecyclerView.NO_POSITION) {
            notifyItemChanged(oldSelectedPosition);
        }
        notifyItemChanged(this.selectedPosition);
    }

    public void setListener(OnRingtoneSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> ringtones) {
        this.items = ringtones;
        notifyDataSetChanged();
    }
}

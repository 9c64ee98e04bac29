/*
 * RecyclerView adapter that shows a list of player devices, one data-bound row each. Long presses
 * on robot rows are reported to the edit callback given to the constructor, with the row's current
 * adapter position. setItems swaps in a whole new list and redraws every row.
 */
package com.g.project.game.ui.players;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListServerBinding;
import app.device.PlayerDevice;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder> {

    private ArrayList<PlayerDevice> items;
    @NonNull
    private final Function1<Integer, Unit> onEdit;


    public final void setItems(@NonNull final ArrayList<PlayerDevice> list) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The caller's list itself is stored, not a copy; before the first call the adapter holds
        // the empty list made in the constructor.
        this.items = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public PlayerAdapter(@NonNull final Function1<? super Integer, Unit> onEdit) {
        Intrinsics.checkParameterIsNotNull(onEdit, "editrobot");
        this.onEdit = (Function1<Integer, Unit>) onEdit;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull final PlayerViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object element = this.items.get(position);
        Intrinsics.checkExpressionValueIsNotNull(element, "list[position]");
        final PlayerDevice device = (PlayerDevice) element;
        // A new listener is set on each bind, replacing the one from the row's previous item when
        // the view is recycled.
        View.OnLongClickListener listener = new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View v) {
                // Only robot entries can be edited.
                if (device.isRobot()) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows moves made after binding.
                    PlayerAdapter.this.getOnEdit().invoke(holder.getAdapterPosition());
                }

                // The long press is consumed for every row, robot or not.
                return true;
            }
        };
        holder.itemView.setOnLongClickListener(listener);
        holder.bind(device);
    }

    @NonNull
    @Override
    public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Inflated against the parent for layout params but not attached; RecyclerView adds the
        // view itself.
        ListServerBinding binding = ListServerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ListServerBinding.inflat\u2026      false\n            )");
        return (new PlayerViewHolder(binding));
    }


    @NonNull
    public final Function1<Integer, Unit> getOnEdit() {
        return this.onEdit;
    }

    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        private ListServerBinding binding;

        public final void bind(@NonNull final PlayerDevice device) {
            Intrinsics.checkParameterIsNotNull(device, "device");
            this.binding.setViewModel(device);
            // Applies the new device immediately so a recycled row does not briefly show the
            // previous item.
            this.binding.executePendingBindings();
        }


        public PlayerViewHolder(@NonNull ListServerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

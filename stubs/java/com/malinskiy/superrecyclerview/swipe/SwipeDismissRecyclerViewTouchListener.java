// Stand-in for the app's fork of SuperRecyclerView (not served): swipe-to-dismiss of rows, reported to DismissCallbacks; the members the app calls.
package com.malinskiy.superrecyclerview.swipe;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeDismissRecyclerViewTouchListener extends ItemTouchHelper.SimpleCallback {
    private final RecyclerView recyclerView;
    private final DismissCallbacks callbacks;

    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions);
    }

    public SwipeDismissRecyclerViewTouchListener(RecyclerView recyclerView, DismissCallbacks callbacks) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return callbacks.canDismiss(viewHolder.getAdapterPosition()) ? super.getSwipeDirs(recyclerView, viewHolder) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        callbacks.onDismiss(recyclerView, new int[]{viewHolder.getAdapterPosition()});
    }
}

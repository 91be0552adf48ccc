// Stand-in for the app's fork of SuperRecyclerView (not served): SparseItemRemoveAnimator skips the next remove animation when asked; the members the app calls.
package com.malinskiy.superrecyclerview.swipe;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class SparseItemRemoveAnimator extends DefaultItemAnimator {
    private boolean skipNext;

    public void setSkipNext(boolean skip) {
        skipNext = skip;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        if (skipNext) {
            skipNext = false;
            dispatchRemoveFinished(holder);
            return false;
        }
        return super.animateRemove(holder);
    }
}

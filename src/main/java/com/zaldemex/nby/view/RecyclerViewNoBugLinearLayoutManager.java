package com.zaldemex.nby.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldemex.nby.util.Logger;

/**
 * A LinearLayoutManager that survives RecyclerView's "Inconsistency detected" crash when the list
 * changes while a layout pass is running; the next notify lays it out again.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("RecyclerView", "layout skipped: " + e.getMessage());
        }
    }
}

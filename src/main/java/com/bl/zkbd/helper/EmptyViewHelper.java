package com.bl.zkbd.helper;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a text in place of a list while it has nothing to show. The text sits right after the list
 * in the list's parent.
 */
public class EmptyViewHelper {
    private final RecyclerView recyclerView;
    private final TextView emptyView;

    public EmptyViewHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        emptyView = new TextView(recyclerView.getContext());
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setPadding(0, 60, 0, 60);
        ViewGroup parent = (ViewGroup) recyclerView.getParent();
        parent.addView(emptyView, parent.indexOfChild(recyclerView) + 1,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void showEmpty(String text) {
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }
}

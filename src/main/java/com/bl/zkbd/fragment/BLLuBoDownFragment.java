/*
 * Shows one row per column that holds the user's finished recorded downloads. On every resume the
 * shared columns list is reloaded from DownloadManager.queryColumns, and the inner adapter reads
 * that list. A row tap toggles the row's check box in edit mode, or otherwise opens
 * BLDownSuccessListActivity for that column.
 */
package com.bl.zkbd.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.activity.BLDownSuccessListActivity;
import com.bl.zkbd.config.UserConfig;
import com.bl.zkbd.download.DownloadGroup;
import com.bl.zkbd.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Recorded lessons: one row per column that holds finished downloads; a tap opens the column's
 * list. In edit mode the rows show check boxes, which a tap checks or unchecks.
 */
public class BLLuBoDownFragment extends BaseFragment {
    private final List<DownloadGroup> columns = new ArrayList<>();
    private boolean editMode;
    private RecyclerView.Adapter<?> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downlist;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) view;
        list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ColumnAdapter();
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first, so a logged-out user sees an empty list rather than old rows.
        columns.clear();
        if (UserConfig.isLogin()) {
            columns.addAll(DownloadManager.getInstance(context).queryColumns(UserConfig.getUserId()));
        }
        // The adapter exists from onViewCreated, which runs before the first onResume.
        adapter.notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (adapter != null) {
            // Rebinding every row shows or hides the check boxes and unchecks all of them.
            adapter.notifyDataSetChanged();
        }
    }

    private class ColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filelist, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DownloadGroup column = columns.get(position);
            CheckBox check = holder.itemView.findViewById(R.id.item_file_check);
            ((TextView) holder.itemView.findViewById(R.id.item_file_name)).setText(column.getColumnTitle());
            check.setVisibility(editMode ? View.VISIBLE : View.GONE);
            // Check marks exist only in the views: each bind, including one caused by a mode
            // switch, starts the row unchecked.
            check.setChecked(false);
            // The lambda captures this position's column and check box, and a rebind replaces it.
            holder.itemView.setOnClickListener(v -> {
                if (editMode) {
                    check.toggle();
                } else {
                    Intent intent = new Intent(context, BLDownSuccessListActivity.class);
                    // BLDownSuccessListActivity receives the column id under "columnid" and its
                    // title under "title".
                    intent.putExtra("columnid", column.getColumnId());
                    intent.putExtra("title", column.getColumnTitle());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return columns.size();
        }
    }
}

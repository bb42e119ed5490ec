/*
 * Lists downloaded files with two tap modes. With checkboxes shown, a tap flips the file's id in
 * selectedIds, updates the box at once and reports the new state. With them hidden, a tap starts
 * the player with the file's details as extras and then calls onConfirm. Selection is kept by id,
 * not by row, so it survives rebinding and reordering.
 */
package com.bl.zkbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.activity.BLDownLoadPlayerActivity;
import com.bl.zkbd.download.DownloadFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The finished files of one group. In edit mode a tap checks or unchecks a file (reported by id);
 * otherwise it plays the file in BLDownLoadPlayerActivity.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    private final Context context;
    private final List<DownloadFile> files;
    /**
     * Ids of checked files; a row shows as checked exactly when its file id is in this list.
     */
    private final List<String> selectedIds = new ArrayList<>();
    /**
     * Switching mode rebinds every row, so checkbox visibility and tap behaviour change together.
     */
    private boolean showCheckBox;
    private FileSelectListener listener;

    public interface FileSelectListener {
        /** checked: whether the file is checked after this tap. */
        void onItemSelected(String id, boolean checked);

        /** A file was opened for playing. */
        void onConfirm();
    }

    public FileListAdapter(Context context, List<DownloadFile> files) {
        this.context = context;
        this.files = files;
    }

    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
        notifyDataSetChanged();
    }

    /** Checks the files of the given ids when selected is set, else none. */
    public void updateSelection(List<String> ids, boolean selected) {
        // Replaces the whole selection. For example, ids [a, b] with selected true checks just a
        // and b, while selected false clears every check whatever ids holds.
        selectedIds.clear();
        if (selected) {
            selectedIds.addAll(ids);
        }
        notifyDataSetChanged();
    }

    public void setFileSelectListener(FileSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_filelist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        DownloadFile file = files.get(position);
        holder.name.setText(file.getName());
        holder.check.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // The box is set on every bind because recycled holders keep the previous file's state.
        holder.check.setChecked(selectedIds.contains(file.getId()));
        holder.itemView.setOnClickListener(v -> {
            if (showCheckBox) {
                // Membership before the tap decides the flip: a checked file is removed and
                // reported false, an unchecked one is added and reported true.
                boolean checked = selectedIds.contains(file.getId());
                if (checked) {
                    selectedIds.remove(file.getId());
                } else {
                    selectedIds.add(file.getId());
                }
                // Only this row's box is updated, so one tap needs no full rebind.
                holder.check.setChecked(!checked);
                if (listener != null) {
                    listener.onItemSelected(file.getId(), !checked);
                }
            } else {
                // All the file's details travel as extras, with the row under the key "postion" as
                // spelled.
                Intent intent = new Intent(context, BLDownLoadPlayerActivity.class);
                intent.putExtra("childid", file.getChildId());
                intent.putExtra("id", file.getId());
                intent.putExtra("url", file.getPath());
                intent.putExtra("name", file.getName());
                intent.putExtra("watchtime", file.getWatchTime());
                intent.putExtra("progress", file.getProgress());
                intent.putExtra("postion", position);
                intent.putExtra("pastyeartype", file.getClassType());
                context.startActivity(intent);
                if (listener != null) {
                    // onConfirm runs after startActivity, so the listener hears of the play only
                    // once the player has been asked to start.
                    listener.onConfirm();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return files != null ? files.size() : 0;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;

        FileViewHolder(@NonNull View view) {
            super(view);
            check = view.findViewById(R.id.item_file_check);
            name = view.findViewById(R.id.item_file_name);
        }
    }
}

/*
 * Lists downloaded groups, each row holding its title and a nested list of the group's files shown
 * by a FileListAdapter. One list of selected file ids is shared by all rows; the nested adapters
 * report each toggle back through onItemSelected, and changes are passed on to the
 * DownloadController.DownloadListener. Checkbox display and selection take effect on the next
 * bind, which setShowCheckBox and updateSelection force with a full refresh.
 */
package com.bl.zkbd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.download.DownloadController;
import com.bl.zkbd.download.DownloadGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载列表adapter
 */
public class DownloadSuccessAdapter extends RecyclerView.Adapter<DownloadSuccessAdapter.SuccessViewHolder> implements FileListAdapter.FileSelectListener {

    private List<DownloadGroup> items;
    private Context context;
    private boolean showCheckBox;
    private DownloadController.DownloadListener selectionListener;

    /**
     * Holds ids from every group together and is the only selection state, since rows rebuild
     * their inner adapters from it.
     */
    private List<String> selectedIds = new ArrayList<>();

    public DownloadSuccessAdapter(List<DownloadGroup> items, Context context, DownloadController.DownloadListener listener) {
        this.items = items;
        this.context = context;
        this.selectionListener = listener;
    }

    @NonNull
    @Override
    public DownloadSuccessAdapter.SuccessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadSuccessAdapter.SuccessViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public SuccessViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tiem_successlist, parent, false);
        return new SuccessViewHolder(view);
    }

    public void bindItem(@NonNull SuccessViewHolder holder, final int position) {

        // A new inner adapter is built on every bind. It checks the ids in selectedIds, so a
        // rebind shows the current selection.
        DownloadGroup group = items.get(position);
        FileListAdapter fileListAdapter = new FileListAdapter(context, group.getFiles());
        fileListAdapter.setShowCheckBox(showCheckBox);
        fileListAdapter.updateSelection(selectedIds, true);
        fileListAdapter.setFileSelectListener(this);
        holder.fileList.setLayoutManager(new LinearLayoutManager(context));
        holder.fileList.setAdapter(fileListAdapter);
        // A null or empty title is shown as the text "null".
        holder.titleText.setText(TextUtils.isEmpty(group.getTitle()) ? "null" : group.getTitle());
    }

    // 刷新勾选状态
    public void setShowCheckBox(boolean show) {
        showCheckBox = show;
        notifyDataSetChanged();//刷新全部适配器数据
    }

    /**
     * Turning selectedMode off empties the stored ids; the given list is copied only when it is
     * on.
     */
    public void updateSelection(List<String> list, boolean selectedMode) {
        // Cleared before copying, so passing the list returned by getSelectedIds, which is this
        // same list, ends with no ids.
        selectedIds.clear();
        if (selectedMode){
            selectedIds.addAll(list);
        }
        notifyDataSetChanged();//刷新全部适配器数据
    }

    // 更新数据源
    public void setItems(List<DownloadGroup> items) {
        this.items = items;
        notifyDataSetChanged();//刷新全部适配器数据
    }



    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }


    // 获取勾选的文件列表
    public List<String> getSelectedIds() {
        // Returns the live list rather than a copy, so later toggles and updateSelection calls
        // change what the caller holds.
        return selectedIds;
    }

    @Override
    public void onItemSelected(String id, boolean checked) {
        if (checked) {
            selectedIds.add(id);
        } else {
            // remove(Object) drops the first entry equal to id and does nothing when the id is
            // absent.
            selectedIds.remove(id);
        }
        // 通知勾选状态变化
        if (selectionListener != null) {
            // Each change forwards the full current id list, not only the changed id.
            selectionListener.onSelectionChanged(selectedIds);
        }
    }

    @Override
    public void onConfirm() {
        // 通知确定操作
        if (selectionListener != null) {
            // Confirm carries no ids; it only asks the listener to refresh.
            selectionListener.markNeedRefresh();
        }

    }

    class SuccessViewHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        RecyclerView fileList;

        public SuccessViewHolder(@NonNull View view) {
            super(view);

            titleText = view.findViewById(R.id.item_successdown_title);
            fileList = view.findViewById(R.id.item_successdown_list);

        }
    }

}

/*
 * Binds lesson beans to rows showing the title, highlighted on the selected row, and a download
 * label chosen by the lesson's status. Row taps go to an optional listener. Download taps go to
 * the screen's Handler as a message, so the screen, not the adapter, decides what to do. The list
 * and the handler are the ones the creating screen passes in.
 */
package com.bl.zkbd.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.BLLookPlayerListBean;

import java.util.List;

/**
 * The rows of the online playlist: each lesson's title (the playing one marked) and its download
 * button, which shows the download state and sends message 4 with the lesson id under the key ""
 * and the row under "itempostion" to the screen's handler.
 */
public class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    /**
     * Indexed by the bean's status, so the status must be 0 to 4; any other value throws when the
     * row binds.
     */
    private static final String[] STATUS_TEXTS = {"下载", "下载中", "已暂停", "重新下载", "已下载"};
    private final List<BLLookPlayerListBean.DataBean.ListBean> list;
    private final Handler handler;
    private final Context context;
    /**
     * -1 means no row is selected, so no title is highlighted.
     */
    private int selectedPosition = -1;
    private OnItemClickListener listener;

    public PlaylistAdapter(List<BLLookPlayerListBean.DataBean.ListBean> list, Handler handler, Context context) {
        this.list = list;
        this.handler = handler;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        // Rebinds all rows, because the old selected row must lose its colour as well as the new
        // one gaining it.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PlaylistViewHolder(LayoutInflater.from(context).inflate(R.layout.item_playlist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PlaylistViewHolder holder, int position) {
        final BLLookPlayerListBean.DataBean.ListBean bean = list.get(position);
        holder.title.setText(bean.getTitle());
        // The colour is set both ways on every bind, since recycled holders keep the last row's
        // colour.
        holder.title.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.colorTheme : R.color.black));
        holder.download.setText(STATUS_TEXTS[bean.getStatus()]);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
        holder.download.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("", bean.getId());
            // The row is read at tap time, so it matches the item's current place in the list.
            bundle.putInt("itempostion", holder.getAdapterPosition());
            // obtainMessage takes a pooled Message already aimed at this handler; the screen tells
            // this request from others by its what value of 4.
            Message message = handler.obtainMessage(4);
            message.setData(bundle);
            handler.sendMessage(message);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class PlaylistViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView download;

        PlaylistViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_playlist_title);
            download = itemView.findViewById(R.id.item_playlist_download);
        }
    }
}

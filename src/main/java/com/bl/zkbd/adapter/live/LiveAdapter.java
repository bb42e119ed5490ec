/*
 * Binds today's live beans to rows and routes download taps to the page's Handler, so the page,
 * not the adapter, acts on them. The button's label, visibility and enabled state all come from
 * the bean on each bind, so recycled rows never keep an old state.
 */
package com.bl.zkbd.adapter.live;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.BLTodayLiveBean;

import java.util.List;

/**
 * Today's lives: title, times and a download button labelled by the item's download status
 * (0 none or waiting, 1 downloading, 2 paused, 3 failed, 4 finished), shown for items with a
 * replay url. The button hands the item to the page as message 1 with id, index, url, title and
 * time (the start time).
 */
public class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.LiveViewHolder> {
    /**
     * Indexed directly by getStatus, so a status outside 0 to 4 throws on bind.
     */
    private static final String[] STATUS_TEXT = {"下载", "下载中", "已暂停", "重新下载", "已下载"};
    private final Context context;
    private final List<BLTodayLiveBean.DataBean.ListBean> lives;
    private final Handler handler;

    public LiveAdapter(Context context, List<BLTodayLiveBean.DataBean.ListBean> lives, Handler handler) {
        this.context = context;
        this.lives = lives;
        this.handler = handler;
    }

    @NonNull
    @Override
    public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final LiveViewHolder holder, int position) {
        final BLTodayLiveBean.DataBean.ListBean live = lives.get(position);
        holder.title.setText(live.getTitle());
        holder.time.setText(live.getStart_time() + " - " + live.getEnd_time());
        holder.download.setText(STATUS_TEXT[live.getStatus()]);
        // Without a replay url there is nothing to download, so the button is hidden rather than
        // disabled.
        holder.download.setVisibility(TextUtils.isEmpty(live.getUrl()) ? View.GONE : View.VISIBLE);
        // Disabled while downloading (1) and when finished (4). Statuses 0, 2 and 3 leave it
        // tappable, so a paused or failed download can be started again.
        holder.download.setEnabled(live.getStatus() != 1 && live.getStatus() != 4);
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", live.getId());
                // index is read at tap time, so it matches the row's current place in the list.
                bundle.putInt("index", holder.getAdapterPosition());
                bundle.putString("url", live.getUrl());
                bundle.putString("title", live.getTitle());
                // Only the start time goes under time; the end time is not sent.
                bundle.putString("time", live.getStart_time());
                // The page's handler tells this request apart by its what value of 1.
                Message message = handler.obtainMessage(1);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lives.size();
    }

    static class LiveViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView time;
        private final TextView download;

        LiveViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_live_title);
            time = view.findViewById(R.id.item_live_time);
            download = view.findViewById(R.id.item_live_download);
        }
    }
}

/*
 * Shows course beans as rows of title, price and purchase count, and passes row taps to one
 * optional listener. The constructor stores the list reference itself, so later changes to that
 * list show only after the caller notifies the adapter.
 */
package com.bl.zkbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.BLKeChengBean;

import java.util.List;

/**
 * The recommended courses: title, price and buyers; a tap reports the course's position.
 */
public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {
    private final Context context;
    private final List<BLKeChengBean.DataBean.ListBean> courses;
    /**
     * Optional. Taps are ignored while it is null, and it can be set or replaced at any time
     * because the click handler reads it only when tapped.
     */
    private OnItemClickListener listener;

    public CourseAdapter(Context context, List<BLKeChengBean.DataBean.ListBean> courses) {
        this.context = context;
        this.courses = courses;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CourseViewHolder holder, int position) {
        BLKeChengBean.DataBean.ListBean course = courses.get(position);
        holder.title.setText(course.getTitle());
        // The price is shown as returned, after the yuan sign; for example, a price of 99 reads
        // ¥99.
        holder.price.setText("¥" + course.getPrice());
        holder.buyNum.setText(course.getBuy_num() + "人已购买");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position is read at tap time, not bind time, so it stays right after
                    // rows move without a rebind.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class CourseViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView price;
        private final TextView buyNum;

        CourseViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_course_title);
            price = view.findViewById(R.id.item_course_price);
            buyNum = view.findViewById(R.id.item_course_buynum);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

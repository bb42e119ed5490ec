/*
 * Renders a list of wrongly answered questions. Each row shows a type label, the first line of the
 * title, the points text, the answer_num and answer_false_num values and the last_time text, and a
 * tap on the row reports its position through OnItemClickListener. The view and redo buttons are
 * hidden when a holder is created.
 */
package com.bl.zkbd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.ListBean;

import java.util.List;

/**
 * 错题列表adapter
 */
public class ErrorListAdapter extends RecyclerView.Adapter<ErrorListAdapter.ErrorViewHolder> {

    private List<ListBean> errorList;
    private Context context;
    /**
     * Public, so it can be set directly or through setItemListener; without one, taps do nothing.
     */
    public OnItemClickListener itemListener;


    public ErrorListAdapter(List<ListBean> errorList, Context context) {
        this.errorList = errorList;
        this.context = context;
    }

    @NonNull
    @Override
    public ErrorListAdapter.ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ErrorListAdapter.ErrorViewHolder holder, int position) {
        bindErrorItem(holder, position);
    }

    @NonNull
    public ErrorViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_newerrorlist, parent, false);
        return new ErrorViewHolder(view);
    }

    public void bindErrorItem(@NonNull ErrorViewHolder holder, final int position) {
        String type = errorList.get(position).getQ_type();
        List<String> title = errorList.get(position).getTitle();
        // q_type must not be null. "0" shows the single-choice label, "1" the multiple-choice
        // label, and any other value, such as "3", the short-answer label.
        if (type.equals("0")){
            holder.typeText.setText("单项选择题");
        }else if (type.equals("1")){
            holder.typeText.setText("多项选择题");
        }else {
            holder.typeText.setText("简答题");
        }

        // A null or empty title list shows no title.
        holder.titleText.setText("");
        if (title!=null){
            if (title.size()>0){
                holder.titleText.setText(TextUtils.isEmpty(title.get(0)) ? "" : title.get(0));
            }
        }
        // getDetails() must be non-null for each row. TextUtils.isEmpty is true for null, so a
        // null field here and on the next lines shows as empty text.
        holder.pointsText.setText(TextUtils.isEmpty(errorList.get(position).getDetails().getPoints()) ? "" : errorList.get(position).getDetails().getPoints());
        holder.correctCountText.setText(TextUtils.isEmpty(errorList.get(position).getDetails().getAnswer_num()) ? "" : errorList.get(position).getDetails().getAnswer_num());
        holder.wrongCountText.setText(TextUtils.isEmpty(errorList.get(position).getDetails().getAnswer_false_num()) ? "" : errorList.get(position).getDetails().getAnswer_false_num());
        holder.lastTimeText.setText(!TextUtils.isEmpty(errorList.get(position).getLast_time()) ?errorList.get(position).getLast_time(): "");

        // Replaced on each bind, so it carries the position of the row now shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return errorList != null ? errorList.size() : 0;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setItemListener(OnItemClickListener listener) {
        itemListener = listener;
    }


    class ErrorViewHolder extends RecyclerView.ViewHolder {
        TextView typeText;
        TextView titleText;
        TextView pointsText;
        TextView correctCountText;
        TextView wrongCountText;
        TextView lastTimeText;
        TextView viewButton;
        TextView redoButton;

        public ErrorViewHolder(@NonNull View view) {
            super(view);
            // Each view is looked up once per holder. The view and redo buttons are hidden only
            // here and bind never touches them, so recycled rows keep them hidden.
            typeText = view.findViewById(R.id.error_type_text);
            titleText = view.findViewById(R.id.item_newerror_title_text);
            pointsText = view.findViewById(R.id.error_kaodian_text);
            correctCountText = view.findViewById(R.id.error_zuoda_text);
            wrongCountText = view.findViewById(R.id.error_zuocuo_text);
            lastTimeText = view.findViewById(R.id.item_newerror_time_text);
            viewButton = view.findViewById(R.id.error_chakan_btn);
            redoButton = view.findViewById(R.id.error_chongzuo_btn);

            //隐藏按钮
            viewButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);

        }
    }

}

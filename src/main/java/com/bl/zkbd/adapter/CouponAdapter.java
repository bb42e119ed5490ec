/*
 * Shows the user's coupons in a RecyclerView in one of two modes chosen at construction. In mode 1
 * the user picks at most one coupon by tapping its row: the choice lives in each bean's cheBox
 * flag, is reported with its amount and prize id through onCouponSelected, and the whole list is
 * redrawn so the checkboxes follow the flags. In any other mode a tap on an unused coupon calls
 * onUseClick with its position, and a tap on a used or expired one shows a toast. Every bind sets
 * the row's views from its bean, so recycled rows show the right state.
 */
package com.bl.zkbd.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.zkbd.R;
import com.bl.zkbd.customview.ToastHelper;
import com.bl.zkbd.httpbean.BLCouponBean;

import java.util.List;

/**
 * 优惠券adapter
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    private List<BLCouponBean.DataBean.ListBean> coupons;
    private Context context;
    /**
     * Only the value 1 selects the picking behavior; any other value acts like 0.
     */
    private int mode;//0 使用界面的优惠券          1选择界面的优惠券
    /**
     * Public, so it can be assigned directly or through setItemListener.
     */
    public OnCouponClickListener itemListener;
    public CouponAdapter(Context context, List<BLCouponBean.DataBean.ListBean> coupons,int mode) {
        this.context = context;
        // The list is kept by reference: selection in mode 1 writes cheBox flags into these same
        // beans.
        this.coupons = coupons;
        this.mode = mode;
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @NonNull
    public CouponViewHolder inflateHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout params of the item root and
        // leaves attaching the view to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mycoupon, parent, false);
        return new CouponViewHolder(view);
    }

    @SuppressLint("NewApi")
    public void bindItem(@NonNull CouponViewHolder holder, final int position) {
        final BLCouponBean.DataBean.ListBean coupon = coupons.get(position);
        final String isuse = coupon.getIs_use();//优惠券状态
        String title = coupon.getTitle();
        String endTime = coupon.getEnd_time();
        // Appending "" turns the amount into text; an int passed to setText would be read as a
        // string resource id.
        String prizeMoney = coupon.getPrize_money()+"";
        String tipsStr = coupon.getStart_money();
        holder.titleText.setText(title);
        holder.priceText.setText(prizeMoney);
        holder.timeText.setText("有效期至："+endTime);
        holder.tipsText.setText(tipsStr);
        // Status "0" is unused, "1" is used and "2" is expired. Any other value leaves the text
        // and colors from the row this view showed before.
        if ("0".equals(isuse)){//未使用
            holder.useButton.setText("立即使用");
            holder.useButton.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_coupon_stard));
            holder.useButton.setTextColor(ContextCompat.getColor(context,R.color.red));
            holder.bgImage.setImageResource(R.mipmap.coupon_stand_use);
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.timeText.setTextColor(ContextCompat.getColor(context,R.color.content_color));
            holder.rmbText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.priceText.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else if ("1".equals(isuse)){//已使用
            holder.useButton.setText("已使用");
            holder.useButton.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_coupon_already));
            holder.useButton.setTextColor(ContextCompat.getColor(context,R.color.coupon_already_text));
            holder.bgImage.setImageResource(R.mipmap.coupon_already_use);
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.black));
            holder.timeText.setTextColor(ContextCompat.getColor(context,R.color.color_register_text));
            holder.rmbText.setTextColor(ContextCompat.getColor(context,R.color.white));
            holder.priceText.setTextColor(ContextCompat.getColor(context,R.color.white));
        }else if ("2".equals(isuse)){//已过期
            holder.useButton.setText("已过期");
            holder.useButton.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_coupon_overdue));
            holder.useButton.setTextColor(ContextCompat.getColor(context,R.color.coupon_overdue_text));
            holder.bgImage.setImageResource(R.mipmap.coupon_overdue);
            holder.titleText.setTextColor(ContextCompat.getColor(context,R.color.coupon_overdue_text));
            holder.timeText.setTextColor(ContextCompat.getColor(context,R.color.content_color));
            holder.rmbText.setTextColor(ContextCompat.getColor(context,R.color.content_color));
            holder.priceText.setTextColor(ContextCompat.getColor(context,R.color.content_color));
        }
        // In mode 1 an unused coupon shows its checkbox in place of the button, and used or
        // expired coupons show the status button; mode 0 always shows the button.
        if (mode ==1){
            if ("0".equals(isuse)){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.useButton.setVisibility(View.GONE);
            }else {
                holder.checkBox.setVisibility(View.GONE);
                holder.useButton.setVisibility(View.VISIBLE);
            }
        }else {
            holder.checkBox.setVisibility(View.GONE);
            holder.useButton.setVisibility(View.VISIBLE);
        }
        // Set on every bind from the bean's flag so a recycled row never shows another coupon's
        // check.
        if (coupon.isCheBox()){
            holder.checkBox.setChecked(true);
        }else{
            holder.checkBox.setChecked(false);
        }
        // The listener is replaced on each bind and captures this coupon, its status and the bound
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode==1){//在选择/管理界面
                    // Tapping the selected coupon clears every flag and reports an amount of 0
                    // with prize id "0", meaning no coupon is applied.
                    if (coupon.isCheBox()){//当前已选中，则取消全部选中
                           for (int i = 0;i<coupons.size();i++){
                               coupons.get(i).setCheBox(false);
                           }
                        //相当于没有使用优惠券
                        if (itemListener != null) {
                            itemListener.onCouponSelected(0,"0");
                        }
                    }else {//如果当前的为未选中状态，则需要将其他的优惠券全部置为未选择状态
                        // Clearing every flag before setting this one keeps at most one coupon
                        // selected: choosing the second of three while the first is selected
                        // leaves only the second flagged.
                        for (int i = 0;i<coupons.size();i++){
                            coupons.get(i).setCheBox(false);
                        }
                        coupon.setCheBox(true);
                        //相当于使用了优惠券
                        if (itemListener != null) {
                            itemListener.onCouponSelected(coupon.getPrize_money(), coupon.getPrize_id());
                        }
                    }
                    // A full refresh is needed because the tap may have changed flags on other
                    // rows too.
                    notifyDataSetChanged();
                }else {
                    // With no listener set, taps in this mode do nothing, toasts included.
                    if (itemListener != null) {
                        if ("0".equals(isuse)){
                           itemListener.onUseClick(position);
                        }else if ("1".equals(isuse)){
                            ToastHelper.show("当前优惠券已使用");
                        }else if ("2".equals(isuse)){
                            ToastHelper.show("当前优惠券已过期");
                        }
                    }
                }
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return coupons != null ? coupons.size() : 0;
    }

    public interface OnCouponClickListener {
        void onUseClick(int position);
        /**
         * Receives the chosen coupon's amount and prize id, or 0 and "0" when the selection is
         * cleared.
         */
        void onCouponSelected(int prizeMoney, String prizeId);
    }

    public void setItemListener(OnCouponClickListener listener) {
        itemListener = listener;
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {
        ImageView bgImage;
        TextView rmbText;
        TextView priceText;
        TextView titleText;
        TextView timeText;
        TextView useButton;
        CheckBox checkBox;
        TextView tipsText;

        public CouponViewHolder(@NonNull View view) {
            super(view);
            bgImage = view.findViewById(R.id.item_mycoupon_bg);
            rmbText = view.findViewById(R.id.item_mycoupon_rmb);
            priceText = view.findViewById(R.id.item_mycoupon_price);
            titleText = view.findViewById(R.id.item_mycoupon_title);
            timeText = view.findViewById(R.id.item_mycoupon_time);
            useButton = view.findViewById(R.id.item_mycoupon_use_btn);
            checkBox = view.findViewById(R.id.item_coupon_chebox);
            tipsText = view.findViewById(R.id.item_Tips_use);

        }
    }
}

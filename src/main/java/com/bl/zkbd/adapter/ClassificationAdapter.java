/*
 * Feeds an ExpandableListView with category groups, each holding an optional list of child
 * categories. Group rows show the title, an icon picked from the group's column id, a theme or
 * black title color from the isopen flag, and, while collapsed, a summary line with one colored
 * range. Child rows show their titles and report taps through ChildClickListener with a combined
 * "group(child)" title and both column ids. Row views are reused by keeping their holder in the
 * view's tag, so every bind must reset each property it may have changed for an earlier row.
 */
package com.bl.zkbd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.zkbd.R;
import com.bl.zkbd.httpbean.BLClassificationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类adapter
 */
public class ClassificationAdapter extends BaseExpandableListAdapter {

    private Context context;
    private boolean checkable;
    private List<BLClassificationBean.DataBean.ListBeanX> groups;//大分类的数据
    /**
     * Public, so it can be set directly or through setItemListener; while it is null, child taps
     * do nothing.
     */
    public ChildClickListener itemListener;

    /**
     * A null group list is replaced with an empty one, so the counts and lookups below never see
     * null.
     */
    public ClassificationAdapter(Context context, List<BLClassificationBean.DataBean.ListBeanX> groups, boolean checkable) {
        this.context = context;
        this.groups = groups;
        this.checkable = checkable;
        if (this.groups == null) {
            this.groups = new ArrayList<>();
        }
    }

    /**
     * 大分类数据的个数
     * @return
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * 子分类的数据的个数
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null counts as having zero children, so the list asks for no
        // child rows of it.
        return groups.get(groupPosition).getList() != null ? groups.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Throws NullPointerException for a group whose child list is null; such a group reports
        // zero children in getChildrenCount.
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is only unique within its group: the second child
        // of every group has id 1.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent drops the layout params set on the root of the layout
            // file.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification_group, null);
            holder = new GroupViewHolder(convertView);
            // The holder is kept in the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        BLClassificationBean.DataBean.ListBeanX groupBean = groups.get(groupPosition);
        // bind sets the title and the summary text; whether the summary is visible is settled
        // further down from the expanded state.
        holder.bind(groupBean);

        // Both branches set a color so a recycled view never keeps the previous group's highlight.
        if (groups.get(groupPosition).isIsopen()) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // 根据科目id设置图标
        switch (groups.get(groupPosition).getColumn_id()) {
            // The column id must not be null, since a switch on a null String throws
            // NullPointerException. For example, id "5" shows subject_aq.
            case "1":
                holder.iconView.setImageResource(R.mipmap.subject_ld);
                break;
            case "2":
                holder.iconView.setImageResource(R.mipmap.subject_rl);
                break;
            case "4":
                holder.iconView.setImageResource(R.mipmap.subject_jzs);
                break;
            case "5":
                holder.iconView.setImageResource(R.mipmap.subject_aq);
                break;
            case "6":
                holder.iconView.setImageResource(R.mipmap.subject_hb);
                break;
            case "7":
                holder.iconView.setImageResource(R.mipmap.subject_dq);
                break;
            case "8":
                holder.iconView.setImageResource(R.mipmap.subject_zk);
                break;
            case "9":
                holder.iconView.setImageResource(R.mipmap.subject_mba);
                break;
            case "10":
                holder.iconView.setImageResource(R.mipmap.subject_jr);
                break;
            case "11":
                holder.iconView.setImageResource(R.mipmap.subject_sh);
                break;
            case "12":
                holder.iconView.setImageResource(R.mipmap.subject_ms);
                break;
            case "25":
                holder.iconView.setImageResource(R.mipmap.subject_ys);
                break;
            case "28":
                holder.iconView.setImageResource(R.mipmap.subject_kj);
                break;
            case "30":
                holder.iconView.setImageResource(R.mipmap.subject_zjkj);
                break;
            case "35":
                holder.iconView.setImageResource(R.mipmap.subject_bim);
                break;
            case "37":
                holder.iconView.setImageResource(R.mipmap.subject_img_cj);
                break;
            case "62":
                holder.iconView.setImageResource(R.mipmap.subject_xf);
                break;
            case "64":
                holder.iconView.setImageResource(R.mipmap.subject_jk);
                break;
            default:
                // Unknown ids clear the icon so a recycled view does not keep the icon of the
                // group it showed before.
                holder.iconView.setImageDrawable(null);
                break;
        }

        // When expanded the summary is hidden. A group whose list is null keeps its divider and
        // the same arrow as a collapsed group, since it has no child rows under it, while a group
        // with a list, even an empty one, hides the divider and shows the dati_xl arrow.
        if (isExpanded) {
            holder.smallTitleView.setVisibility(View.GONE);
            if (groups.get(groupPosition).getList() == null) {
                holder.lineView.setVisibility(View.VISIBLE);
                holder.arrowView.setImageResource(R.mipmap.dati_rxl);
            } else {
                holder.lineView.setVisibility(View.GONE);
                holder.arrowView.setImageResource(R.mipmap.dati_xl);
            }

        } else {
            // This is the only place the summary is made visible; bind can only hide it, so
            // without this a reused view hidden once would stay hidden for a later group that has
            // a summary.
            if(!TextUtils.isEmpty(groups.get(groupPosition).getChildstr())){
                holder.smallTitleView.setVisibility(View.VISIBLE);
            }else{
                holder.smallTitleView.setVisibility(View.GONE);
            }
            holder.lineView.setVisibility(View.VISIBLE);
            holder.arrowView.setImageResource(R.mipmap.dati_rxl);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classification_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // All three lookups assume the group's child list is non-null, which holds for any group
        // that reports children.
        final BLClassificationBean.DataBean.ListBeanX groupBean = groups.get(groupPosition);
        List<BLClassificationBean.DataBean.ListBeanX.ListBean> list = groups.get(groupPosition).getList();
        final BLClassificationBean.DataBean.ListBeanX.ListBean childBean = groups.get(groupPosition).getList().get(childPosition);
        holder.bind(childBean);

        // The color comes from the child's own isopen flag and is reset on each bind, like the
        // group color.
        if (groups.get(groupPosition).getList().get(childPosition).isIsopen()) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        // The last child hides its divider: with three children, position 2 shows none while
        // positions 0 and 1 show theirs.
        if (childPosition == list.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }


        // The listener sits on the title text rather than the row and is replaced on each bind, so
        // it always carries the beans of the row now shown. For group "A" and child "B" the title
        // passed on is "A(B)".
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onChildClick(
                            groupBean.getTitle() + "(" + childBean.getTitle() + ")",
                            groupBean.getColumn_id(),
                            childBean.getColumn_id());
                }

            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so taps reach the app only through the title listener
        // set in getChildView.
        return false;
    }

    class ChildViewHolder {

        private TextView titleView;
        private TextView lineView;

        public ChildViewHolder(View view) {
            titleView = view.findViewById(R.id.item_child_title);
            lineView = view.findViewById(R.id.item_child_line);
        }

        public void bind(BLClassificationBean.DataBean.ListBeanX.ListBean bean) {
            String title = bean.getTitle();
            titleView.setText(title);
        }
    }

    class GroupViewHolder {

        private TextView titleView;
        private TextView lineView;
        private ImageView arrowView;
        private ImageView iconView;//图标布局
        private TextView smallTitleView;

        public GroupViewHolder(View view) {
            iconView = view.findViewById(R.id.item_group_title_image);
            titleView = view.findViewById(R.id.item_group_title);
            lineView = view.findViewById(R.id.item_group_line);
            arrowView = view.findViewById(R.id.item_group_image);
            smallTitleView = view.findViewById(R.id.item_group_title_small);
        }

        /**
         * Shows the title and, when childstr is non-empty, colors the characters from getStar() up
         * to but not including getEnd(); both must lie within childstr with start not after end,
         * or setSpan throws. With star 2 and end 5, characters 2, 3 and 4 are colored. An empty
         * childstr hides the summary.
         */
        public void bind(BLClassificationBean.DataBean.ListBeanX groupBean) {
            String title = groupBean.getTitle();
            titleView.setText(title);
            if (!TextUtils.isEmpty(groupBean.getChildstr())){
                SpannableString spannableString=new SpannableString(groupBean.getChildstr());
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#f95657"));
                // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range join the
                // span, while text inserted at its end stays outside it.
                spannableString.setSpan(colorSpan,groupBean.getStar(),groupBean.getEnd(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                smallTitleView.setText(spannableString);
            }else {
                smallTitleView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Receives the combined display title, the group's column id and the tapped child's column id.
     */
    public interface ChildClickListener {
        void onChildClick(String title, String groupId, String childId);
    }

    public void setItemListener(ChildClickListener listener) {
        itemListener = listener;
    }
}

/*
 * Shows each FilterGroupBean as a group row and its FilterChildBean options as child rows. Rows
 * are reused through view holders kept in each view's tag. The adapter stores no selection of its
 * own: the picked position lives in the group bean, which getChildView reads when it draws and
 * writes when it handles a tap. Whoever owns the list therefore sees the new pick directly in its
 * beans.
 */
package com.cynebex.wallet.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.lanrivan.core.util.ResourceUtil;

import java.util.List;

/**
 * Groups and options of the filter panel. The panel consumes group clicks and sets no child
 * listener on the list, so each option row takes its own tap: it becomes the group's pick, the
 * list redraws and the listener hears of it.
 */
public class FilterAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Held by reference, not copied: setSelectChildPosition changes the caller's own group beans.
     */
    private List<FilterGroupBean> data;
    /**
     * Called without a null check in the option click handler, so it must be set before any option
     * row can be tapped.
     */
    private OnChildItemClickListener onChildItemClickListener;

    public FilterAdapter(Context context, List<FilterGroupBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getChildList().size();
    }

    @Override
    public FilterGroupBean getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public FilterChildBean getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. Because hasStableIds returns false, the list does not use them
        // to track rows across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_group, null);
            holder = new GroupViewHolder(convertView);
            // Storing the holder in the tag lets a recycled convertView skip the view lookup in
            // the else branch.
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleTv.setText(getGroup(groupPosition).getTitle());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final FilterGroupBean groupBean = getGroup(groupPosition);
        final FilterChildBean childBean = getChild(groupPosition, childPosition);
        holder.titleTv.setText(childBean.getTitle());
        // Recycled rows are reset both ways, so only the group's pick shows as chosen.
        boolean selected = groupBean.getSelectChildPosition() == childPosition;
        holder.titleTv.setBackgroundResource(selected ? R.drawable.xcow_d_white_accent : R.drawable.xcow_d_white_gray);
        holder.titleTv.setTextColor(ResourceUtil.getColor(selected ? R.color.colorAccent : R.color.color1));
        // A new listener is set on every bind, capturing this row's positions, so a recycled view
        // never reports the option it showed before.
        holder.titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pick is stored before notifyDataSetChanged so the redraw reads it. For
                // example, if option 0 was picked and option 2 is tapped, row 0 turns gray and row
                // 2 turns accent.
                groupBean.setSelectChildPosition(childPosition);
                notifyDataSetChanged();
                // Runs after the redraw is requested, with the group bean already holding the new
                // position.
                onChildItemClickListener.onClick(groupBean, childBean, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }

    public interface OnChildItemClickListener {
        void onClick(FilterGroupBean groupBean, FilterChildBean childBean, int groupPosition, int childPosition);
    }

    /**
     * titleTv is filled by ButterKnife.bind through FilterAdapter$GroupViewHolder_ViewBinding when
     * the holder is built.
     */
    static class GroupViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * titleTv is filled by ButterKnife.bind through FilterAdapter$ChildViewHolder_ViewBinding when
     * the holder is built.
     */
    static class ChildViewHolder {
        @BindView(R.id.titleTv)
        TextView titleTv;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

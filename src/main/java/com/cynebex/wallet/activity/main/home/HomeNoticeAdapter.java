package com.cynebex.wallet.activity.main.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.cynebex.wallet.bean.NoticeBean;

import java.util.List;

/**
 * The lines of the home page's notice flipper, one per bundled notice. FlipperLayout asks for
 * every view afresh (convertView is always null).
 */
public class HomeNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeBean> data;

    public HomeNoticeAdapter(Context context, List<NoticeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public NoticeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_notice, null);
        ViewHolder holder = new ViewHolder(view);
        // One line per notice: its title (every bundled notice has one).
        holder.contentTv.setText(getItem(position).getTitle());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.contentTv)
        TextView contentTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

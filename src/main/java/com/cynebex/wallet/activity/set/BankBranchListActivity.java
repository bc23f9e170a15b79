/*
 * Lets the user choose a branch of the bank passed in the launching intent, and returns it as the
 * activity result. `allData` keeps the latest server reply and `bankBranchList` is what the
 * adapter shows. Typing rebuilds the shown list from `allData` locally, while a server query
 * resets both lists. `initData` must read `bankBean` before `initCustomView` issues the first
 * query, which dereferences it.
 */
package com.cynebex.wallet.activity.set;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.BankBranchBean;
import com.cynebex.wallet.bean.BankCardBean;
import com.cynebex.wallet.net.factory.BankCardFactory;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.CharacterParser;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.widget.SearchBar;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName BankBranchListActivity
 * @Description 分行列表
 */
public class BankBranchListActivity extends XActivity {

    /**
     * Source for local filtering. It is replaced only by a non-null server reply.
     */
    private List<BankBranchBean> allData = new ArrayList<>();
    /**
     * Shown list, handed to the adapter as the same instance and rebuilt in place.
     */
    private List<BankBranchBean> bankBranchList = new ArrayList<>();
    @BindView(R.id.searchBar)
    SearchBar searchBar;
    private BankCardBean bankBean;

    @Override
    public int create() {
        return R.layout.activity_bank_branch_list;
    }

    @Override
    public void initData() {
        super.initData();
        // Must not be null, because every query calls `getBankCode` on it.
        bankBean = getIntent().getParcelableExtra(KEY_INTENT);
    }

    @Override
    public void initCustomView() {
        super.initCustomView();
        // A text change narrows the branches loaded from the server (by name or pinyin); an
        // explicit search asks the server with the keyword. The bank's branches load at once.
        searchBar.setChangeListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                filterData(data);
            }
        });
        searchBar.setQueryListener(new IClick<String>() {
            @Override
            public void onClick(View v, String data, int position) {
                queryBankBranchAction(data);
            }
        });
        queryBankBranchAction("");
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        setAdapter(new BankBranchListAdapter(this, bankBranchList));
        setOnItemClickListener(new IClick<BankBranchBean>() {
            @Override
            public void onClick(View v, BankBranchBean data, int position) {
                // The chosen bean goes back under `KEY_INTENT` with `RESULT_OK`, and the screen
                // closes.
                Intent intent = new Intent();
                intent.putExtra(KEY_INTENT, data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void queryBankBranchAction(String keyword) {
        BankCardFactory.queryBankBranchAction(bankBean.getBankCode(), keyword, new XCallBack<List<BankBranchBean>>(this) {
            @Override
            public void onSuccess(String code, String msg, List<BankBranchBean> response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // A null reply leaves both lists untouched, but the adapter is still notified.
                if (response != null) {
                    allData.clear();
                    allData.addAll(response);
                    bankBranchList.clear();
                    bankBranchList.addAll(response);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void filterData(String filterStr) {
        bankBranchList.clear();
        // An empty filter restores every loaded branch.
        if (TextUtils.isEmpty(filterStr)) {
            bankBranchList.addAll(allData);
        } else {
            for (BankBranchBean bean : allData) {
                String name = bean.getBranchName();
                // A branch matches if its name contains the filter anywhere, ignoring case, or its
                // spelling from `CharacterParser` starts with the filter. For example, "ab"
                // matches the name "XABY" because "XABY" contains "AB".
                if (name.toUpperCase().indexOf(
                        filterStr.toUpperCase()) != -1
                        || CharacterParser.getInstance().getSpelling(name).toUpperCase()
                        .startsWith(filterStr.toUpperCase())) {
                    bankBranchList.add(bean);
                }
            }
        }
        // The adapter refresh is posted through the handler, so it runs on that handler's looper
        // after this call returns.
        updateHandler.sendEmptyMessage(0);
    }

    /**
     * Built with no `Looper` argument during field setup, so it uses the looper of the thread that
     * creates the activity.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };

    /**
     * Each row is a single `TextView` built in code. Its holder is cached in the view tag so
     * recycled rows skip setup.
     */
    public static class BankBranchListAdapter extends BaseAdapter {

        private Context context;
        private List<BankBranchBean> data;

        public BankBranchListAdapter(Context context, List<BankBranchBean> data) {
            this.context = context;
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public BankBranchBean getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is the position, so ids shift whenever the list is filtered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New views are only built when no recycled view is offered. Otherwise the holder is
            // read back from the tag.
            if (convertView == null) {
                TextView view = new TextView(context);
                int padding = DeviceUtil.dp2px(10);
                view.setPadding(padding, padding, padding, padding);
                view.setTextSize(13);
                view.setTextColor(ResourceUtil.getColor(R.color.color1));
                view.setBackgroundColor(ResourceUtil.getColor(android.R.color.white));
                convertView = view;
                holder = new ViewHolder(view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            BankBranchBean bean = getItem(position);
            holder.view.setText(bean.getBranchName());

            return convertView;
        }

        static class ViewHolder {
            TextView view;

            public ViewHolder(TextView view) {
                this.view = view;
            }
        }
    }
}

/*
 * Shows the account screen: a header with profile, yesterday's figures and withdrawal terms, above
 * a list of menu rows. On init, and again whenever a user fetch started from onResume succeeds,
 * updateView reads the cached user and system config from XAppData. It uses them to refresh the
 * header and rebuild the rows. Row clicks are routed by comparing the row's title text with string
 * resources, so titles set in buildMenuData must equal the strings the click handler compares
 * against. menuList is shared with the adapter and refilled in place.
 */
package com.cynebex.wallet.activity.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import butterknife.BindView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.activity.joinpartner.JoinPartnerActivity;
import com.cynebex.wallet.activity.main.mine.member.MineCustomerActivity;
import com.cynebex.wallet.activity.main.mine.profit.MineProfitActivity;
import com.cynebex.wallet.activity.set.CustomerServiceActivity;
import com.cynebex.wallet.activity.set.FeedbackActivity;
import com.cynebex.wallet.activity.set.SettingActivity;
import com.cynebex.wallet.activity.set.UserInfoActivity;
import com.cynebex.wallet.activity.share.ShareActivity;
import com.cynebex.wallet.activity.withdraw.WithdrawActivity;
import com.cynebex.wallet.adapter.CommMenuAdapter;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.app.XFragment;
import com.cynebex.wallet.bean.CommMenuBean;
import com.cynebex.wallet.bean.SystemBean;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.global.GlobalUtil;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;
import java.util.List;

public class MineFrag extends XFragment {

    @BindView(R.id.headerView)
    MineHeaderView headerView;

    /**
     * The adapter gets this exact list in initList and buildMenuData refills it, so replacing the
     * instance would leave the adapter showing a stale list.
     */
    private List<CommMenuBean> menuList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.frag_mine;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);

        toolbar.setDividerHeight(0);
        toolbar.setNavigationVisible(false);
        toolbar.addMenu(R.mipmap.ic_menu_set);
        // Only one toolbar menu item is added, so every menu click opens settings and data and
        // position are ignored.
        toolbar.setOnMenuClickListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                goNext(SettingActivity.class, null);
            }
        });
    }

    @Override
    public void initCustomView() {
        super.initCustomView();

        // 设置头部点击事件
        headerView.setOnHeaderClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext(UserInfoActivity.class, null);
            }
        });
        headerView.setOnWithdrawClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Withdrawal opens only when GlobalUtil.isAuth returns true; otherwise nothing is
                // started here.
                if (GlobalUtil.isAuth(self())) {
                    goNext(WithdrawActivity.class, null);
                }
            }
        });

        // 让头部获取焦点
        headerView.setFocusable(true);
        headerView.setFocusableInTouchMode(true);
        headerView.requestFocus();
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);

        // 设置数据集
        setAdapter(new CommMenuAdapter(getActivity(), menuList));
        setOnItemClickListener(new IClick<CommMenuBean>() {
            @Override
            public void onClick(View view, CommMenuBean data, int position) {
                // Stays null when no title matches, when an isAuth check fails, or for the
                // partner-profit row, which navigates by itself; the null check below then skips
                // startActivity.
                Intent intent = null;
                String title = data.getTitle();
                String customerTitle = ResourceUtil.getString(R.string.mine_menu_member);
                String profitTitle = ResourceUtil.getString(R.string.mine_menu_profit);
                String inviteTitle = ResourceUtil.getString(R.string.mine_menu_invite_friend);
                String partnerTitle = ResourceUtil.getString(R.string.mine_menu_partners);
                String problemTitle = ResourceUtil.getString(R.string.mine_menu_problem);
                String serviceTitle = ResourceUtil.getString(R.string.mine_menu_customer_service);
                String feedbackTitle = ResourceUtil.getString(R.string.mine_menu_feedback);
                String partnerProfitTitle = ResourceUtil.getString(R.string.home_portal_joined);
                // The first matching branch wins. For example, a row titled with the profit string
                // while isAuth is false leaves intent null, so no screen opens.
                if (TextUtils.equals(title, customerTitle)) { /*我的客户*/
                    intent = new Intent(self(), MineCustomerActivity.class);
                } else if (TextUtils.equals(title, profitTitle)) { /*我的收益*/
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), MineProfitActivity.class);
                    }
                } else if (TextUtils.equals(title, inviteTitle)) { /*邀请好友*/
                    intent = new Intent(self(), ShareActivity.class);
                } else if (TextUtils.equals(title, partnerTitle)) { /*我的合伙人*/
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), JoinPartnerActivity.class);
                    }
                } else if (TextUtils.equals(title, problemTitle)) { /*常见问题*/
                    intent = new Intent(self(), WebActivity.class);
                    intent.putExtra(KEY_URL, SystemFactory.URL_STATIC_PAGE_QUESTION);
                } else if (TextUtils.equals(title, serviceTitle)) { /*客服中心*/
                    intent = new Intent(self(), CustomerServiceActivity.class);
                } else if (TextUtils.equals(title, feedbackTitle)) { /*意见反馈*/
                    intent = new Intent(self(), FeedbackActivity.class);
                } else if (TextUtils.equals(title, partnerProfitTitle)) { /*合伙人收益*/
                    // The helper does its own navigation, so this branch leaves intent null and
                    // KEY_TITLE is not added.
                    GlobalUtil.goPartnerProfit(self());
                }

                if (intent != null) {
                    // Every screen started from this list receives the clicked row's title.
                    intent.putExtra(KEY_TITLE, title);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void init() {
        super.init();
        // Fills the screen from cached data at once; the server copy arrives later through
        // onResume.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so data changed on other screens shows up on return; success
        // ends in updateView.
        getUserInfoAction();
    }

    @Override
    public void updateView() {
        super.updateView();

        User user = XAppData.getUser();
        headerView.updateHeader(user);
        // buildMenuData calls methods on user without a null check, while updateHeader skips a
        // null user, so this path needs a cached user.
        buildMenuData(user);

        // 更新系统配置
        updateSystemData();
    }

    // 构建菜单数据
    private void buildMenuData(User user) {
        // Clearing first keeps repeated updateView calls from piling up duplicate rows.
        menuList.clear();

        // 我的客户
        CommMenuBean bean1 = new CommMenuBean();
        bean1.setTitle(getString(R.string.mine_menu_member));
        bean1.setIconId(R.mipmap.ic_menu_member);
        bean1.setHasDivider(true);
        // For example, getAllCustomer returning 12 gives the subtitle "总人数12人".
        bean1.setSubtitle("总人数" + user.getAllCustomer() + "人");
        menuList.add(bean1);

        // 我的收益
        CommMenuBean bean2 = new CommMenuBean();
        bean2.setTitle(getString(R.string.mine_menu_profit));
        bean2.setIconId(R.mipmap.ic_menu_profit);
        bean2.setHasDivider(true);
        menuList.add(bean2);

        // 邀请好友
        CommMenuBean bean3 = new CommMenuBean();
        bean3.setTitle(getString(R.string.mine_menu_invite_friend));
        bean3.setIconId(R.mipmap.ic_menu_invite_friend);
        bean3.setSubtitle("赚两级会员利润");
        menuList.add(bean3);

        // 我的合伙人
        CommMenuBean bean4 = new CommMenuBean();
        // The joined title is used only when both isPartner and isAuth are true; otherwise the
        // plain title is set, which matches partnerTitle in the click handler.
        if (user.isPartner() && user.isAuth()) {
            bean4.setTitle(getString(R.string.mine_menu_partners_joined));
        } else {
            bean4.setTitle(getString(R.string.mine_menu_partners));
        }
        bean4.setIconId(R.mipmap.ic_menu_partners);
        bean4.setSubtitle("享有无限下级会员利润");
        menuList.add(bean4);

        // 常见问题
        CommMenuBean bean5 = new CommMenuBean();
        bean5.setTitle(getString(R.string.mine_menu_problem));
        bean5.setIconId(R.mipmap.ic_menu_problem);
        bean5.setHasDivider(true);
        menuList.add(bean5);

        // 客服中心
        CommMenuBean bean6 = new CommMenuBean();
        bean6.setTitle(getString(R.string.mine_menu_customer_service));
        bean6.setIconId(R.mipmap.ic_menu_customer_service);
        menuList.add(bean6);

        // 意见反馈
        CommMenuBean bean7 = new CommMenuBean();
        bean7.setTitle(getString(R.string.mine_menu_feedback));
        bean7.setIconId(R.mipmap.ic_menu_feedback);
        menuList.add(bean7);

        // Tells the adapter the shared list was rebuilt.
        notifyDataSetChanged();
    }

    // 更新系统配置
    private void updateSystemData() {
        SystemBean bean = XAppData.getSystem();
        // Without cached config the warning line keeps whatever text it already had.
        if (bean != null) {
            headerView.updateSystemData(bean.getWithdrawMoneyStr(),
                    bean.getWithdrawDate(), bean.getWithdrawFeeStr());
        }
    }

    // 获取用户信息
    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<User>(self()) {
            @Override
            public void onSuccess(String code, String msg, User response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);

                // The user is stored before updateView because updateView reads it back from
                // XAppData.
                XAppData.setUser(response);
                updateView();
            }
        });
    }
}

/*
 * Drives the home tab: a banner carousel, a notice flipper filled from a bundled JSON asset, two
 * fixed quick-entry tiles and a six-cell portal grid whose cells change with the user's
 * verification and membership state. A pull-to-refresh starts a chain of requests (banners, then
 * notices, then user info, then system tips), each started from the previous callback's
 * onCompleted. updateView rebuilds both grid lists in place and refreshes the tip views from the
 * shared XAppData state and the last noticeBean. It runs on init, after the notice step, after
 * user info and after tips. A UserUpdateEvent on the default EventBus re-enters the chain at the
 * user-info step.
 */
package com.cynebex.wallet.activity.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.cynebex.wallet.R;
import com.cynebex.wallet.activity.WebActivity;
import com.cynebex.wallet.activity.card.CardManageActivity;
import com.cynebex.wallet.activity.cash.CashActivity;
import com.cynebex.wallet.activity.joinpartner.JoinPartnerActivity;
import com.cynebex.wallet.activity.main.mine.member.MineCustomerActivity;
import com.cynebex.wallet.activity.main.mine.profit.MineProfitActivity;
import com.cynebex.wallet.activity.main.mine.record.MineRecordActivity;
import com.cynebex.wallet.activity.share.ShareActivity;
import com.cynebex.wallet.activity.verified.VerifiedIDCardActivity;
import com.cynebex.wallet.activity.vip.VipActivity;
import com.cynebex.wallet.activity.withdraw.WithdrawActivity;
import com.cynebex.wallet.app.XAppData;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.app.XFragment;
import com.cynebex.wallet.bean.BannerBean;
import com.cynebex.wallet.bean.HomeEntryBean;
import com.cynebex.wallet.bean.HomePortalBean;
import com.cynebex.wallet.bean.NoticeBean;
import com.cynebex.wallet.db.table.User;
import com.cynebex.wallet.eventbus.UserUpdateEvent;
import com.cynebex.wallet.global.GlobalUtil;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.cynebex.wallet.net.factory.UserFactory;
import com.cynebex.wallet.net.response.SystemResponse;
import com.cynebex.wallet.view.NoticeTipView;
import com.cynebex.wallet.view.VerifiedTipView;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.ResourceUtil;
import com.lanrivan.core.util.StringUtil;
import com.lanrivan.core.widget.auto.AutoGridView;
import com.lanrivan.core.widget.banner.Banner;
import com.lanrivan.core.widget.flipper.FlipperLayout;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class HomeFrag extends XFragment {
    /**
     * Image carousel whose clicks are routed by slide position, not by the content of the clicked
     * banner.
     */
    @BindView(R.id.homeBanner)
    Banner homeBanner;

    @BindView(R.id.noticeFlipper)
    FlipperLayout noticeFlipper;

    @BindView(R.id.noticeTipView)
    NoticeTipView noticeTipView;

    @BindView(R.id.entryGv)
    AutoGridView entryGv;

    @BindView(R.id.portalGv)
    AutoGridView portalGv;

    @BindView(R.id.verifiedTipView)
    VerifiedTipView verifiedTipView;

    /**
     * entryAdapter and entryList share one list instance; buildEntryData clears and refills this
     * same list, so the adapter must keep this reference rather than be given a new list.
     */
    private HomeEntryAdapter entryAdapter;
    private List<HomeEntryBean> entryList = new ArrayList<>();

    /**
     * Same sharing rule as the entry pair: buildPortalData refills portalList in place and then
     * notifies portalAdapter.
     */
    private HomePortalAdapter portalAdapter;
    private List<HomePortalBean> portalList = new ArrayList<>();

    /**
     * Holds the last banner response exactly as received, which may be null or empty; the click
     * handler checks both before indexing into it.
     */
    private List<BannerBean> bannerList;
    /**
     * First notice from the latest notice request, or null when that list was empty or the request
     * failed; updateView reads it on every call.
     */
    private NoticeBean noticeBean;

    @Override
    public int create() {
        return R.layout.frag_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; without it the @Subscribe method below would
        // never receive UserUpdateEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any user update restarts the chain at the user-info step, which then goes on to fetch system
     * tips.
     */
    @Subscribe
    public void onUpdateEvent(UserUpdateEvent event) {
        getUserInfoAction();
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setNavigationVisible(false);
        toolbar.setDividerHeight(0);
        toolbar.setTitle(R.string.app_name);
    }

    @Override
    public void initBanner() {
        super.initBanner();
        homeBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        homeBanner.setHintRectangle(R.color.colorAccent, android.R.color.white);
        homeBanner.setOnItemListener(new IClick<String>() {
            @Override
            public void onClick(View view, String data, int position) {
                // Slides map to fixed destinations: 0 opens sharing, 1 VIP and 2 receiving
                // payments, the last two only when GlobalUtil.isAuth allows; any later slide does
                // nothing. The list check makes clicks before a banner response a no-op.
                if (bannerList != null && bannerList.size() > 0) {
                    BannerBean bean = bannerList.get(position);
                    switch (position) {
                        case 0:
                            goNext(ShareActivity.class, null);
                            break;

                        case 1:
                            if (GlobalUtil.isAuth(self())) {
                                goNext(VipActivity.class, null);
                            }
                            break;

                        case 2:
                            if (GlobalUtil.isAuth(self())) {
                                goNext(CashActivity.class, null);
                            }
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        //公告
        noticeFlipper.setAdapter(new HomeNoticeAdapter(getActivity(), buildFlipperData()));

        //快捷入口
        entryAdapter = new HomeEntryAdapter(getActivity(), entryList);
        entryGv.setAdapter(entryAdapter);
        entryGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the order in which buildEntryData adds tiles: 0 is the receive
                // tile and 1 the share tile.
                switch (position) {
                    case 0://收款
                        if (GlobalUtil.isAuth(self())) {
                            goNext(CashActivity.class, null);
                        }
                        break;

                    case 1://分享
                        goNext(ShareActivity.class, null);
                        break;

                    default:
                        break;
                }
            }
        });

        //功能入口
        portalAdapter = new HomePortalAdapter(getActivity(), portalList);
        portalGv.setAdapter(portalAdapter);
        portalGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // Dispatch goes by the cell's displayed title rather than its position, because
                // buildPortalData swaps titles with the user's state (for example auth or record
                // in cell 0). A title matching none of the strings leaves intent null, and nothing
                // starts.
                String title = portalList.get(position).getTitle();
                if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_auth))) {//实名认证
                    intent = new Intent(self(), VerifiedIDCardActivity.class);
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_record))) {//交易记录
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), MineRecordActivity.class);
                    }
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_member))) {//会员管理
                    intent = new Intent(self(), MineCustomerActivity.class);
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_profit))) {//我的收益
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), MineProfitActivity.class);
                    }
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_card_manage))) {//卡片管理
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), CardManageActivity.class);
                    }
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_help))) {//帮助
                    // Help is the only destination that passes a page URL along with the title.
                    intent = new Intent(self(), WebActivity.class);
                    intent.putExtra(KEY_URL, SystemFactory.URL_STATIC_PAGE_HELP);
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_cash))) {//提现
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), WithdrawActivity.class);
                    }
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_join))) {//加盟代理
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), JoinPartnerActivity.class);
                    }
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_joined))) {//合伙人收益
                    // Partner profit navigates through GlobalUtil directly and leaves intent null,
                    // so no title extra is added here.
                    GlobalUtil.goPartnerProfit(self());
                } else if (TextUtils.equals(title, ResourceUtil.getString(R.string.home_portal_vip))) {//升级VIP
                    if (GlobalUtil.isAuth(self())) {
                        intent = new Intent(self(), VipActivity.class);
                    }
                }

                // The gated branches leave intent null when isAuth refuses, so a refused cell
                // simply opens nothing.
                if (intent != null) {
                    intent.putExtra(KEY_TITLE, title);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Starts the request chain; each later step is started from the previous step's
        // onCompleted.
        getBannerListAction();
    }

    @Override
    public void init() {
        super.init();
        // Builds both grids from the cached state before any network data arrives.
        updateView();
    }

    @Override
    public void updateView() {
        super.updateView();
        // updateView runs after several steps of the chain, so the refresh indicator is stopped at
        // the first of those updates.
        stopRefresh();
        verifiedTipView.updateStatus();
        noticeTipView.updateView(noticeBean);
        // The flipper is shown only while noticeBean is null and is hidden once a server notice is
        // held.
        noticeFlipper.setVisibility(noticeBean == null ? View.VISIBLE : View.GONE);
        buildEntryData();
        buildPortalData();
    }

    private void buildPortalData() {
        // Refills the list instance the adapter holds with six cells in a fixed order; only titles
        // and icons vary.
        portalList.clear();

        HomePortalBean bean = new HomePortalBean();
        // Cell 0 offers transaction records once the user is verified, and identity verification
        // before that.
        if (XAppData.isAuth()) {
            bean.setIcon(R.mipmap.ic_home_portal_record);
            bean.setTitle(getString(R.string.home_portal_record));
        } else {
            bean.setIcon(R.mipmap.ic_home_portal_auth);
            bean.setTitle(getString(R.string.home_portal_auth));
        }
        portalList.add(bean);

        bean = new HomePortalBean();
        bean.setIcon(R.mipmap.ic_home_portal_member);
        bean.setTitle(getString(R.string.home_portal_member));
        portalList.add(bean);

        bean = new HomePortalBean();
        bean.setIcon(R.mipmap.ic_home_portal_profit);
        bean.setTitle(getString(R.string.home_portal_profit));
        portalList.add(bean);

        bean = new HomePortalBean();
        bean.setIcon(R.mipmap.ic_home_portal_card_manage);
        bean.setTitle(getString(R.string.home_portal_card_manage));
        portalList.add(bean);

        bean = new HomePortalBean();
        // The sixth cell reads user regardless of verification, so this method expects XAppData to
        // hold a user.
        User user = XAppData.getUser();
        // Cell 4 shows help while the user is unverified. Once verified, a normal user sees the
        // VIP upgrade and any other user sees withdrawal; for example, a verified non-normal user
        // gets the withdrawal cell.
        if (!XAppData.isAuth()) {
            bean.setIcon(R.mipmap.ic_home_portal_help);
            bean.setTitle(getString(R.string.home_portal_help));

        } else {
            if (user.isNormal()) {
                bean.setIcon(R.mipmap.ic_home_portal_vip);
                bean.setTitle(getString(R.string.home_portal_vip));
            } else {
                bean.setIcon(R.mipmap.ic_home_portal_cash);
                bean.setTitle(getString(R.string.home_portal_cash));
            }
        }
        portalList.add(bean);

        bean = new HomePortalBean();
        bean.setIcon(R.mipmap.ic_home_portal_join);
        // The last cell keeps the join icon, but its title switches to partner profit only for a
        // verified partner, and that title decides where a click goes.
        if (user.isPartner() && user.isAuth()) {
            bean.setTitle(getString(R.string.home_portal_joined));
        } else {
            bean.setTitle(getString(R.string.home_portal_join));
        }
        portalList.add(bean);
        portalAdapter.notifyDataSetChanged();
    }

    private void buildEntryData() {
        // Always two tiles, receive then share, matching the positions the entry click handler
        // expects.
        entryList.clear();

        HomeEntryBean bean = new HomeEntryBean();
        bean.setTitle("收款");
        bean.setSubtitle("无卡快捷");
        bean.setContent(new SpannableString("积分交易，安全稳定"));
        bean.setIconBg(R.mipmap.ic_home_entry_cash_bg);
        bean.setIcon(R.mipmap.ic_home_entry_cash);
        entryList.add(bean);

        bean = new HomeEntryBean();
        bean.setTitle("分享");
        bean.setSubtitle("邀请好友");
        bean.setContent(new SpannableString("邀请好友，分润丰厚"));
        bean.setIconBg(R.mipmap.ic_home_entry_share_bg);
        bean.setIcon(R.mipmap.ic_home_entry_share);
        entryList.add(bean);
        entryAdapter.notifyDataSetChanged();
    }

    private List<NoticeBean> buildFlipperData() {
        List<NoticeBean> list = new ArrayList<>();
        // An empty or missing asset leaves the list empty, so the flipper gets no items.
        String json = StringUtil.getAssetsJson(self(), "notice_list.json");
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<List<NoticeBean>>() {
            }.getType());
        }
        return list;
    }

    /***
     * 获取Banner图
     */
    private void getBannerListAction() {
        SystemFactory.getBannerListAction(new XCallBack<List<BannerBean>>(self()) {
            @Override
            public void onSuccess(String code, String msg, List<BannerBean> response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The response is stored even when it is null or empty. The carousel is only given
                // new URLs for a non-empty list and is otherwise left untouched.
                bannerList = response;
                if (bannerList != null && !bannerList.isEmpty()) {
                    List<String> urlList = new ArrayList<String>();
                    for (BannerBean bean : bannerList) {
                        // URLs keep the order of bannerList, so a slide's position indexes the
                        // same bean in the click handler.
                        urlList.add(bean.getUrl());
                    }
                    homeBanner.show(urlList);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Notices are requested only after the banner call has completed.
                getNoticeListAction();
            }
        });
    }

    /***
     * 获取公告通知
     */
    private void getNoticeListAction() {
        SystemFactory.getNoticeListAction(new XCallBack<List<NoticeBean>>(self()) {

            @Override
            public void onSuccess(String code, String msg, List<NoticeBean> response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                if (response != null && !response.isEmpty()) {
                    // Only the first notice is kept; the rest of the list is dropped.
                    noticeBean = response.get(0);
                } else {
                    noticeBean = null;
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                noticeBean = null;
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Refreshes the screen with the new noticeBean, then moves on to the user-info
                // step.
                updateView();
                getUserInfoAction();
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfoAction() {
        UserFactory.getUserInfoAction(new XCallBack<User>(self()) {
            @Override
            public void onSuccess(String code, String msg, User response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The user is stored globally so the following updateView rebuilds the portal
                // cells from the new verification and membership state.
                XAppData.setUser(response);
                updateView();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // System tips are always the last step of the chain, reached both from a refresh
                // and from a UserUpdateEvent.
                getTipAction();
            }
        });
    }

    /**
     * 获取系统提示信息
     */
    private void getTipAction() {
        SystemFactory.getTipAction(new XCallBack<SystemResponse>(self()) {
            @Override
            public void onSuccess(String code, String msg, SystemResponse response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // The system info is stored before updateView so the tip views read the new value.
                XAppData.setSystem(response.getSystem());
                updateView();
            }
        });
    }
}

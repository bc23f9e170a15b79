/*
 * Base screen that wires a layout, an optional pull-to-refresh list and an optional web view from
 * one lifecycle sequence, then offers helpers for adapters, paging, navigation, keyboard and
 * results. onCreate inflates the layout from create(), binds views, reads intent extras in
 * initData and calls init. init runs the banner, view and custom hooks before looking up the views
 * with ids listView and webView. Refresh and load-more callbacks update the shared paging state in
 * pageNo and scrollDirection, and stopRefresh ends both animations and refreshes the adapter.
 * onActivityResult splits results into per-code hooks.
 */
package com.lanrivan.core.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrivan.core.dialog.DialogProgress;
import com.lanrivan.core.interfaces.IAction;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.interfaces.IClickLong;
import com.lanrivan.core.interfaces.IData;
import com.lanrivan.core.interfaces.IList;
import com.lanrivan.core.interfaces.IProgress;
import com.lanrivan.core.interfaces.IView;
import com.lanrivan.core.interfaces.IWeb;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.util.LogUtil;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import xcow.core.R;

/**
 * 基类
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements
        IView, IList, IWeb, IAction, IProgress, IData, BaseConstant,
        OnRefreshListener, OnLoadmoreListener {

    /**
     * Entry tag read from KEY_DOOR in initData, 0 when absent; setDoor can override it later.
     */
    private int door; //门
    private ToolbarUI toolbar; // 工具栏

    private SmartRefreshLayout refreshView; // 刷新控件
    private AbsListView listView; // 列表
    private BaseAdapter adapter; //适配器
    private WebView webView; //HTML5控件
    /**
     * Starts at 1; onRefresh resets it and onLoadmore increments it, so it counts the pages loaded
     * into the current list.
     */
    private int pageNo = 1; //分页参数当前页码
    /**
     * 0 after a refresh, 1 after a load-more; isLoadMore reports which of the two the current
     * fetch is for.
     */
    private int scrollDirection = 0; //滚动方向

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so bound fields find their views, and
        // initData runs before init so extras are read before views are set up.
        setContentView(create());
        ButterKnife.bind(this);
        initData();
        init();
    }

    public Activity self() {
        return this;
    }

    public void show() {
        DialogProgress.show(this);
    }

    public void dismiss() {
        DialogProgress.dismiss();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            door = intent.getIntExtra(KEY_DOOR, 0);
        }
    }

    @Override
    public void init() {
        initBanner();
        initView();
        initCustomView();
        // Both lookups return null when the layout lacks these ids; initList and initWeb then skip
        // the list or web setup.
        AbsListView listView = (AbsListView) findViewById(R.id.listView);
        initList(listView);//列表
        WebView webView = (WebView) findViewById(R.id.webView);
        initWeb(webView);
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        // A null argument is replaced by a ToolbarUI built with null, so getToolbar returns
        // non-null after this call.
        this.toolbar = (null == toolbar) ? new ToolbarUI(null) : toolbar;
        Intent intent = getIntent();
        if (intent != null) {
            // The title comes from the KEY_TITLE extra and is null when the caller set none.
            this.toolbar.setTitle(intent.getStringExtra(KEY_TITLE));
        }
    }

    @Override
    public ToolbarUI getToolbar() {
        return toolbar;
    }

    @Override
    public void initBanner() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initCustomView() {

    }

    @Override
    public void initList(AbsListView listView) {
        // Refresh setup does not depend on the list argument: it happens whenever the layout has a
        // view with id refreshView.
        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
        if (null != refreshView) {
            refreshView.setRefreshHeader(new ClassicsHeader(self()));
            refreshView.setRefreshFooter(new ClassicsFooter(self()));
            // 设置头部高度
            refreshView.setHeaderHeight(DeviceUtil.px2dp(160));
            // 刷新监听
            refreshView.setOnRefreshListener(this);
            refreshView.setOnLoadmoreListener(this);
            // Load-more starts disabled; setDirectionMode or setEnableLoadmore turns it on once
            // page results are known.
            refreshView.setEnableLoadmore(false);
            // Starts a refresh as soon as the screen is built.
            autoRefresh();
        }

        if (null != listView) {
            // A null argument leaves any list stored earlier untouched.
            this.listView = listView;
            if (this.listView instanceof ListView) {
                this.addListHeader(null);
            }
        }
    }

    @Override
    public void addListHeader(View header) {
        // Only a ListView takes headers; a GridView, a missing list or a null header is ignored.
        if (null != this.listView && null != header) {
            if (this.listView instanceof ListView) {
                ((ListView) this.listView).addHeaderView(header);
            }
        }
    }

    @Override
    public void setListDivider(int height, Drawable divider) {
        if (null != this.listView) {
            // The height is in pixels, as the list's own divider height is.
            if (this.listView instanceof ListView) {
                ((ListView) this.listView).setDivider(divider);
                ((ListView) this.listView).setDividerHeight(height);
            }
        }
    }

    public void setListDivider(Drawable divider){
        if (null != this.listView) {
            if (this.listView instanceof ListView) {
                // A null divider sets height 0 and no drawable; otherwise the list's current
                // divider height is passed back in with the new drawable.
                if (null==divider){
                    this.setListDivider(0, null);
                }else{
                    this.setListDivider(((ListView) this.listView).getDividerHeight(), divider);
                }
            }
        }
    }

    @Override
    public void setSpacing(int spacing) {
        if (null != this.listView) {
            // spacing is taken in dp and converted to pixels before use.
            spacing = DeviceUtil.dp2px(spacing);
            if (listView instanceof ListView) {
                ListView listView = (ListView) this.listView;
                // Zero removes the ListView divider instead of setting a zero height; for a
                // GridView the same pixel value sets both the vertical and the horizontal gap.
                if (0 == spacing) {
                    listView.setDivider(null);
                } else {
                    listView.setDividerHeight(spacing);
                }
            } else if (listView instanceof GridView) {
                GridView gridView = (GridView) this.listView;
                gridView.setVerticalSpacing(spacing);
                gridView.setHorizontalSpacing(spacing);
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (null != this.listView) {
                // All four values are taken in dp and converted to pixels.
                this.listView.setPadding(
                        DeviceUtil.dp2px(left),
                        DeviceUtil.dp2px(top),
                        DeviceUtil.dp2px(right),
                        DeviceUtil.dp2px(bottom));
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // setAdapter must follow initList with a non-null list; otherwise it only logs, and the
        // previous adapter stays in place.
        if (null == this.listView)
            LogUtil.e("------------>>>警告，列表不能为空");
        else {
            if (null == adapter)
                LogUtil.e("------------>>>警告，列表适配器不能为空");
            else {
                // Kept so that notifyDataSetChanged and the item listeners can reach the data.
                this.adapter = adapter;
                this.listView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        } else {
            LogUtil.e("------------>>>警告，列表适配器不能为空");
        }
    }

    @Override
    public void setOnItemClickListener(final IClick listener) {
        // Both list and adapter must already be set, or the listener is silently dropped.
        if (null != listView && null != adapter) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (null != listener) {
                        // The item handed over is the list's item at the position, header rows
                        // allowed for, typed by the caller's IClick.
                        listener.onClick(view, parent.getItemAtPosition(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void setOnItemLongClickListener(final IClickLong listener) {
        if (null != listView && null != adapter) {
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (null != listener) {
                        listener.onClickLong(view, parent.getItemAtPosition(position), position);
                    }
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }
            });
        }
    }

    @Override
    public void initWeb(WebView webView) {
        if (null != webView) {
            // Stored only when non-null, so loadUrl and reload do nothing on screens without a web
            // view.
            this.webView = webView;
            //得到设置属性
            WebSettings settings = webView.getSettings();
            // 支持JS
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);

            //设置5.0以上//设置允许Http和Https混合模式  否则Https加载Http的图片，有的手机图片加载显示不出来也就是样式不能正常加载
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode on API 21 and later lets an HTTPS page load some HTTP
                // resources.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebChromeClient(new BaseWebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // 停止刷新
                    BaseActivity.this.stopRefresh(0);
                    BaseActivity.this.dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the link in this view and returning true keeps navigation inside
                    // this WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling aborts any load whose certificate fails validation, and no prompt
                    // is shown.
                    handler.cancel();  //拒绝无效证书
                }
            });

            Intent intent = getIntent();
            if (intent != null) {
                String url = intent.getStringExtra(KEY_URL);
                // Loads KEY_URL automatically when the caller gave a non-empty value.
                if (!TextUtils.isEmpty(url)) {
                    this.loadUrl(url);
                }
            }
        }
    }

    @Override
    public void loadUrl(String url) {
        if (null != this.webView) {
            this.webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if (null != this.webView) {
            this.webView.reload();
        }
    }

    @Override
    public void updateView() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts at page 1 and marks the fetch as a refresh.
        this.resetPageNo();
        this.scrollDirection = 0;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more moves to the next page, for example from 1 to 2, and marks the fetch as
        // load-more.
        this.plusPageNo();
        this.scrollDirection = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result codes other than the three constants reach only the superclass call below.
        switch (resultCode) {
            case RESULTOK:
                this.onResultOk(requestCode,data);
                break;
            case RESULTCANCELED:
                this.onResultCanceled(requestCode,data);
                break;
            case RESULTFIRST_USER:
                this.onResultFirstUser(requestCode,data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty hooks for subclasses; each gets the request code and data that may be null.
     */
    public void onResultOk(int requestCode, Intent data) {

    }

    public void onResultCanceled(int requestCode, Intent data) {

    }

    public void onResultFirstUser(int requestCode, Intent data) {

    }

    @Override
    public void hideSoftInput() {
        //隐藏软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Expects v to be non-null.
        imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
        // Focus is requested only while the input method is active, so typed text reaches v.
        if (imm.isActive()) {
            //获取焦点，这样呼出的键盘才能输入文字到输入框
            v.requestFocus();
        }
    }

    @Override
    public void goNext(Class<?> cls, Intent intent) {
        // A null intent is replaced by an empty one; a given intent keeps its extras and has its
        // target class set to cls.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        startActivity(intent);
    }

    @Override
    public void goNextForResult(Class<?> cls, Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, cls);
        startActivityForResult(intent,requestCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child view consumed reach this method and close the keyboard.
        this.hideSoftInput();//隐藏键盘
        return super.onTouchEvent(event);
    }

    @Override
    protected void onPause() {
        // Leaving the screen also closes the keyboard.
        this.hideSoftInput();//隐藏键盘
        super.onPause();
    }

    //**********************************getter、setter*****************************//


    @Override
    public int getDoor() {
        return door;
    }

    @Override
    public void setDoor(int door) {
        this.door = door;
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void plusPageNo() {
        this.pageNo++;
    }

    @Override
    public void resetPageNo() {
        this.pageNo = 1;
    }

    @Override
    public boolean isLoadMore() {
        return scrollDirection == 1;
    }

    @Override
    public void setDirectionMode(int totalCount, int pageSize) {
        boolean isLoadMore;
        if (totalCount <= 0) {
            isLoadMore = false;
        } else {
            // Enables load-more while items are left beyond those loaded so far: pageNo 2,
            // pageSize 10 and totalCount 25 give 20 < 25, so it is enabled; at pageNo 3, 30 >= 25
            // disables it, as 20 of 20 does. A totalCount of 0 or less always disables it.
            isLoadMore = pageNo * pageSize < totalCount;
        }
        if (null != refreshView) {
            refreshView.setEnableLoadmore(isLoadMore);
        }
    }

    public void setEnableLoadmore(int dataSize,int pageSize) {
        if (null != refreshView) {
            // Decides from the size of the last page: 10 items with pageSize 10 keep load-more on,
            // and 7 items turn it off.
            refreshView.setEnableLoadmore(dataSize>=pageSize);
        }
    }

    public void stopRefresh(int delayed) {
        if (null != refreshView) {
            // Finishes both refresh and load-more so the animation ends whichever gesture started
            // the fetch. The adapter is then notified, which only logs when no adapter is set.
            refreshView.finishRefresh(delayed);
            refreshView.finishLoadmore(delayed);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public void autoRefresh() {
        if (null != refreshView) {
            refreshView.autoRefresh();
        }
    }

    public void stopRefresh() {
        // Finishes immediately, with no delay.
        this.stopRefresh(0);
    }

}

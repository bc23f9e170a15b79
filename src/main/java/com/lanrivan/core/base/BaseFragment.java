/*
 * Base fragment that inflates its layout once, keeps the root view across view recreations, and
 * sets up any list, pull-to-refresh and web views the layout declares under fixed ids. The first
 * onCreateView runs initData, which reads the door value from the arguments, and then init. init
 * calls the banner, view and custom-view hooks, then passes whatever R.id.listView and
 * R.id.webView resolve to (possibly null) into initList and initWeb. The refresh and load-more
 * callbacks update a shared page counter and a direction flag, which subclasses read through
 * getPageNo and isLoadMore. setDirectionMode and stopRefresh end each request cycle. Activity
 * results are routed by result code to three empty hooks.
 */
package com.lanrivan.core.base;

import android.app.Activity;
import android.arch.lifecycle.LifecycleFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import butterknife.Unbinder;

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

public abstract class BaseFragment extends LifecycleFragment implements IView , IList,IWeb, IProgress, IAction, IData ,BaseConstant, OnRefreshListener, OnLoadmoreListener {

    /**
     * Kept after onDestroyView, so later onCreateView calls reuse it instead of inflating again;
     * initData and init therefore run once per fragment instance, not once per view.
     */
    private View rootView;  //根View

    private ToolbarUI toolbar;  //标题栏

    /**
     * Read from the arguments under KEY_DOOR, or set through setDoor; stays 0 when there are no
     * arguments.
     */
    private int door;   //门

    private Unbinder unbinder;  //绑定

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(create(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
            initData();
            init();
        }
        // A reused root may still be attached to the container it was shown in before; a view that
        // already has a parent cannot be added to a new container, so it is detached here.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Rebinds on every call, so bound fields point at the cached views again after
        // onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the binding made by the latest onCreateView call.
        unbinder.unbind();
    }

    @Override
    public Activity self() {
        return getActivity();
    }

    @Override
    public void show() {
        DialogProgress.show(self());
    }

    @Override
    public void dismiss() {
        DialogProgress.dismiss();
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            door = bundle.getInt(KEY_DOOR);
        }
    }

    @Override
    public void init() {
        initBanner();
        initView();
        initCustomView();
        // Cast to AbsListView so that both ListView and GridView are accepted; findViewById gives
        // null when the layout lacks the id, and initList and initWeb both accept null.
        AbsListView listView = (AbsListView) getRootView().findViewById(R.id.listView);
        initList(listView);
        WebView webView = (WebView) getRootView().findViewById(R.id.webView);
        initWeb(webView);
    }


    @Override
    public void initToolbar(ToolbarUI toolbar) {
        // A null argument is replaced by ToolbarUI(null), so once this has run getToolbar never
        // returns null.
        this.toolbar = (toolbar == null ? new ToolbarUI(null) : toolbar);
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

    //列表
    private AbsListView listView;
    private BaseAdapter adapter;

    @Override
    public void initList(AbsListView listView) {

        //刷新头部
        refreshView = (SmartRefreshLayout) getRootView().findViewById(R.id.refreshView);
        // The refresh layout is looked up and configured whether or not a list was found.
        if (refreshView != null) {
            refreshView.setRefreshHeader(new ClassicsHeader(self()));
            refreshView.setRefreshFooter(new ClassicsFooter(self()));
            refreshView.setHeaderHeight(DeviceUtil.px2dp(160));
            refreshView.setOnRefreshListener(this);
            refreshView.setOnLoadmoreListener(this);
            // Load-more starts disabled; setDirectionMode turns it on once the total count shows
            // that more pages remain.
            refreshView.setEnableLoadmore(false);
            // Starts the first refresh at once, which reaches onRefresh through the listener set
            // above.
            autoRefresh();
        }

        //列表
        if (listView != null) {
            this.listView = listView;
            if (listView instanceof ListView) addListHeader(null);
        }
    }

    @Override
    public void addListHeader(View headerView) {
        // Headers are only added to a ListView; with a GridView, no list, or a null header the
        // call does nothing.
        if (this.listView != null) {
            if (headerView != null) {
                if (this.listView instanceof ListView) {
                    ((ListView) this.listView).addHeaderView(headerView);
                }
            }
        }
    }


    @Override
    public void setListDivider(int height, Drawable drawable) {
        // The height goes straight to setDividerHeight, so it is in pixels, unlike setSpacing and
        // setPadding, which take dp.
        if (this.listView != null) {
            if (this.listView instanceof ListView) {
                ((ListView) this.listView).setDivider(drawable);
                ((ListView) this.listView).setDividerHeight(height);
            }
        }
    }

    /**
     * A null drawable clears the divider and sets its height to zero; otherwise the current height
     * in pixels is kept and passed on to the two-argument overload.
     */
    public void setListDivider(Drawable drawable){
        if (this.listView != null) {
            if (this.listView instanceof ListView) {
                if(drawable == null){
                    setListDivider(0,null);
                }else{
                    setListDivider(((ListView) this.listView).getDividerHeight(),drawable);
                }

            }
        }
    }

    @Override
    public void setSpacing(int spacing) {
        if (this.listView != null) {
            // Spacing is given in dp and converted to pixels. On a ListView, zero removes the
            // divider, and any other value changes only its height, keeping the drawable. On a
            // GridView the same value is used both vertically and horizontally.
            int spacingPx = DeviceUtil.dp2px(spacing);
            if (this.listView instanceof ListView) {
                ListView listView = (ListView) this.listView;
                if (spacingPx == 0) listView.setDivider(null);
                else listView.setDividerHeight(spacingPx);
            } else if (this.listView instanceof GridView) {
                GridView gridView = (GridView) this.listView;
                gridView.setVerticalSpacing(spacingPx);
                gridView.setHorizontalSpacing(spacingPx);
            }
        }
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (this.listView != null) {
            // All four values are in dp and are converted before they are applied.
            this.listView.setPadding(DeviceUtil.dp2px(left), DeviceUtil.dp2px(top), DeviceUtil.dp2px(right), DeviceUtil.dp2px(bottom));
        }
    }

    @Override
    public void setAdapter(BaseAdapter adapter) {
        // The adapter is stored and attached only when both the list and the adapter are non-null;
        // otherwise an error is logged and any earlier adapter stays in place.
        if (this.listView == null) {
            LogUtil.e("------------>>>警告，列表不能为空");
        } else if (adapter == null) {
            LogUtil.e("------------>>>警告，列表适配器不能为空");
        } else {
            this.adapter = adapter;
            this.listView.setAdapter(adapter);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // stopRefresh also calls this, so each refresh or page load that ends while no adapter is
        // set logs this error.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        } else {
            LogUtil.e("------------>>>警告，列表适配器不能为空");
        }
    }

    @Override
    public void setOnItemClickListener(IClick listener) {
        // Listeners are attached only when a list and an adapter already exist, so this must be
        // called after setAdapter; before that the call does nothing.
        if (this.listView != null && this.adapter != null) {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        // The position here includes ListView header rows, which the list's own
                        // getItemAtPosition allows for.
                        listener.onClick(view, parent.getItemAtPosition(position), position);
                    }
                }
            });
        }
    }

    @Override
    public void setOnItemLongClickListener(IClickLong listener) {
        if (this.listView != null && this.adapter != null) {
            this.listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onClickLong(view, parent.getItemAtPosition(position), position);
                    }
                    // The long press is reported as handled even when no listener was given.
                    return true;
                }
            });
        }

    }


    //网页
    private WebView webView;

    @Override
    public void initWeb(WebView web) {
        if (web != null) {
            this.webView = web;
            WebSettings webSettings = webView.getSettings();
            // Every web view found gets JavaScript, DOM storage and script-opened windows enabled.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(new BaseWebChromeClient());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content mode exists only from API 21, hence the version check.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A finished page ends any pull-to-refresh, which also notifies the adapter,
                    // and hides the progress dialog opened through show().
                    stopRefresh();
                    dismiss();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every followed link loads in this same WebView; returning true tells the
                    // WebView that the URL has been handled here.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // On any certificate error the load is cancelled, so the page is not shown.
                    handler.cancel();
                }
            });
        }
    }

    @Override
    public void loadUrl(String url) {
        // loadUrl and reload do nothing when the layout has no web view.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }


    //属性
    @Override
    public void updateView() {

    }

    //获取根View
    public View getRootView() {
        return rootView;
    }



    private int scrollDirection = 0;  //0 刷新，1 加载更多

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh starts over from page 1 and a load-more advances one page; isLoadMore later
        // reports which one happened, so a subclass can either replace or append the rows it
        // receives.
        resetPageNo();
        scrollDirection = 0;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        plusPageNo();
        scrollDirection = 1;
    }

    //刷新
    private SmartRefreshLayout refreshView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK, canceled and first-user codes reach a hook; every code is still passed to super
        // afterwards.
        switch (resultCode){
            case Activity.RESULT_OK :
                onResultOk(requestCode,data);
                break;
            case Activity.RESULT_CANCELED :
                onResultCanceled(requestCode,data);
                break;
            case Activity.RESULT_FIRST_USER :
                onResultFirstUser(requestCode,data);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResultOk(int requestCode, Intent data){

    }

    @Override
    public void onResultCanceled(int requestCode, Intent data){

    }

    @Override
    public void onResultFirstUser(int requestCode, Intent data){

    }

    @Override
    public void hideSoftInput() {
        InputMethodManager im = (InputMethodManager) self().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            // Nothing happens when no view in the activity has focus.
            View view = self().getCurrentFocus();
            if (view != null) {
                im.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodManager im = (InputMethodManager) self().getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        // Focus is requested only when the input method reports itself active.
        if (im.isActive()) {
            view.requestFocus();
        }
    }

    @Override
    public void goNext(Class<?> clazz, Intent intent) {
        if (intent == null) {
            // A null intent is replaced by an empty one; an intent that is passed in is changed in
            // place by setClass.
            intent = new Intent();
        }
        intent.setClass(self(), clazz);
        startActivity(intent);
    }

    @Override
    public void goNextForResult(Class<?> clazz, Intent intent, int requestCode) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(self(), clazz);
        startActivityForResult(intent, requestCode);
    }



    //门
    @Override
    public int getDoor() {
        return door;
    }

    @Override
    public void setDoor(int door) {
        this.door = door;
    }




    //分页
    private int pageNo = 1;

    /**
     * Page numbers start at 1; onRefresh resets the counter and onLoadmore increments it before
     * the subclass fetches data.
     */
    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void plusPageNo() {
        pageNo++;
    }

    @Override
    public void resetPageNo() {
        pageNo = 1;
    }

    @Override
    public boolean isLoadMore() {
        return scrollDirection == 1;
    }

    @Override
    public void setDirectionMode(int totalCount, int pageSize) {
        // Load-more stays on while pageNo * pageSize is less than totalCount; e.g. totalCount
        // 45 and pageSize 20 allow pages 1 and 2 (40 < 45) and turn it off at page 3 (60 >= 45),
        // as 40 of 40 does. A zero or negative totalCount always turns it off.
        boolean enableLoadmore = totalCount > 0 && pageNo * pageSize < totalCount;
        if (refreshView != null) {
            refreshView.setEnableLoadmore(enableLoadmore);
        }
    }

    public void stopRefresh(int delayed) {
        if (refreshView != null) {
            // Both are finished because the caller does not say which of refresh and load-more was
            // running; the same delay is passed to both.
            refreshView.finishRefresh(delayed);
            refreshView.finishLoadmore(delayed);
        }
        notifyDataSetChanged();
    }

    public void stopRefresh() {
        stopRefresh(0);
    }

    @Override
    public void autoRefresh(){
        if(refreshView != null){
            // Does nothing when the layout has no refresh view.
            refreshView.autoRefresh();
        }
    }
}

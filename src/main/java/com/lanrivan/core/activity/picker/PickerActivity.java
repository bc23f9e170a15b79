/*
 * Bottom-anchored, full-width picker that lists a string array passed in the intent and returns
 * the tapped entry. initData reads the array and sizes the window before init runs. initList then
 * builds the adapter and the click listener. A tap sets the text and index as the result and
 * finishes; the cancel handler finishes with no result set.
 */
package com.lanrivan.core.activity.picker;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrivan.core.base.BaseActivity;
import com.lanrivan.core.base.BaseConstant;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.widget.auto.AutoListView;

import xcow.core.R;

/**
 * 选择器工具
 *
 */
public class PickerActivity extends BaseActivity {

    private String[] data;

    @BindView(R.id.listView)
    AutoListView listView;

    @Override
    public int create() {
        return R.layout.xcow_activity_picker;
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the caller put no array under KEY_INTENT, in which case initList sets no
        // adapter and the list stays empty.
        data = getIntent().getStringArrayExtra(BaseConstant.KEY_INTENT);
        //设置界面从底部弹出来
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);   //插入下方
        // Width is the full screen width in pixels, so the window spans edge to edge while gravity
        // keeps it at the bottom.
        layoutParams.width = DeviceUtil.getWidthPixels(this);  //设置宽度为全屏
        window.setAttributes(layoutParams);
        setTitle("");
    }

    @Override
    public void init() {
        // Runs before super.init, which calls this override again with the view looked up by id;
        // the base keeps its stored list when that lookup returns null.
        initList(listView);
        super.init();
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        if (data!=null){
            PickerAdapter adapter = new PickerAdapter(this, data);
            // The adapter must be set before the listener, because the base ignores
            // setOnItemClickListener while no adapter is stored.
            this.setAdapter(adapter);
            this.setOnItemClickListener(new IClick<String>() {
                @Override
                public void onClick(View view, String data, int position) {
                    Intent intent = new Intent();
                    intent.putExtra(BaseConstant.KEY_TITLE,data);
                    intent.putExtra(BaseConstant.KEY_POSITION,position);
                    // The caller gets RESULT_OK with KEY_TITLE as the picked string and
                    // KEY_POSITION as its index; tapping the third entry gives position 2.
                    PickerActivity.this.setResult(RESULTOK,intent);
                    PickerActivity.this.finish();
                }
            });
        }
    }

    @OnClick(R.id.cancelTv)
    void onCancelClick(){
        this.finish();
    }
}

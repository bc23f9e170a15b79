/*
 * Shows the message centre list, filled locally with ten default `MessageBean` objects in
 * `initList`. No request is made. The adapter is given the same list instance.
 */
package com.cynebex.wallet.activity.message;

import android.view.View;
import android.widget.AbsListView;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.bean.MessageBean;
import com.lanrivan.core.interfaces.IClick;
import com.lanrivan.core.widget.toolbar.ToolbarUI;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName MessageActivity
 * @Description 消息中心
 */
public class MessageActivity extends XActivity {

    private List<MessageBean> messageList = new ArrayList<>();

    @Override
    public int create() {
        return R.layout.activity_message;
    }

    @Override
    public void initToolbar(ToolbarUI toolbar) {
        super.initToolbar(toolbar);
        toolbar.setTitle("消息中心");
    }

    @Override
    public void initList(AbsListView listView) {
        super.initList(listView);
        // The loop appends to the field, so the list only holds exactly ten entries if `initList`
        // runs once.
        for (int i = 0; i < 10; i++) {
            messageList.add(new MessageBean());
        }
        setAdapter(new MessageAdapter(this, messageList));
        setOnItemClickListener(new IClick() {
            @Override
            public void onClick(View view, Object data, int position) {

            }
        });
    }
}

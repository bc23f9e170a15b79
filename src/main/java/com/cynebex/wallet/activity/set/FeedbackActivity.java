/*
 * Collects feedback with a question type picked from a server list. In `init`, the fetched types
 * fill `questionTypes` (names for the picker) and `questionTypeList` (beans) in the same order,
 * and the first becomes `selectType`. The picker returns an index through the activity result.
 * Submit sends the selected type, the suggestion and the contact. Both click handlers do nothing
 * until a non-empty type list has arrived.
 */
package com.cynebex.wallet.activity.set;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynebex.wallet.R;
import com.cynebex.wallet.app.XActivity;
import com.cynebex.wallet.app.XCallBack;
import com.cynebex.wallet.bean.QuestionTypeBean;
import com.cynebex.wallet.net.factory.SystemFactory;
import com.lanrivan.core.activity.picker.PickerActivity;
import com.lanrivan.core.dialog.DialogManager;
import com.lanrivan.core.util.ToastUtil;

import java.util.List;

/**
 * @ClassName FeedbackActivity
 * @Description 意见反馈
 */
public class FeedbackActivity extends XActivity {

    @BindView(R.id.questionTypeTv)
    TextView questionTypeTv;
    @BindView(R.id.suggestEt)
    EditText suggestEt;
    @BindView(R.id.contactEt)
    EditText contactEt;

    /**
     * Names parallel to `questionTypeList` by index, so a picker position maps straight to a bean.
     */
    private String[] questionTypes;
    private QuestionTypeBean selectType;
    private List<QuestionTypeBean> questionTypeList;

    @Override
    public int create() {
        return R.layout.activity_feedback;
    }

    @Override
    public void init() {
        super.init();
        SystemFactory.getQuestionListAction(new XCallBack<List<QuestionTypeBean>>(this) {
            @Override
            public void onSuccess(String code, String msg, List<QuestionTypeBean> response, String originalResponse) {
                super.onSuccess(code, msg, response, originalResponse);
                // On a null or empty reply nothing is set, the label stays unchanged and both
                // clicks remain no-ops.
                if (response != null && !response.isEmpty()) {
                    questionTypes = new String[response.size()];
                    for (int i = 0; i < response.size(); i++) {
                        questionTypes[i] = response.get(i).getName();
                    }
                    selectType = response.get(0);
                    questionTypeList = response;
                    updateView();
                }
            }
        });
    }

    @Override
    public void updateView() {
        super.updateView();
        // Reads `selectType`, which the load callback sets just before calling this.
        questionTypeTv.setText(selectType.getName());
    }

    @OnClick(R.id.questionTypeLayout)
    void onSelectQuestionTypeClick() {
        if (questionTypeList == null || questionTypeList.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(KEY_INTENT, questionTypes);
        // Uses request code 10. The chosen result comes back in `onResultOk`.
        goNextForResult(PickerActivity.class, intent, 10);
    }

    @OnClick(R.id.submitBtn)
    void onSubmitClick() {
        if (questionTypeList == null || questionTypeList.isEmpty()) {
            return;
        }
        String suggest = getSuggestStr();
        String contact = getContactStr();
        // Only the contact is required. An empty suggestion is still sent.
        if (TextUtils.isEmpty(contact)) {
            DialogManager.showTips(this, "请填写联系方式");
            return;
        }
        SystemFactory.feedbackAction(selectType.getType(), suggest, contact, new XCallBack(this, true) {
            @Override
            public void onSuccess(String code, String msg, String originalResponse) {
                super.onSuccess(code, msg, originalResponse);
                ToastUtil.show("感谢您的宝贵建议，我们会及时联系您");
                finish();
            }
        });
    }

    @Override
    public void onResultOk(int requestCode, Intent data) {
        // The picker position, defaulting to 0, indexes the list built in the same order as the
        // names. For example, position 2 selects the bean whose name was `questionTypes[2]`.
        selectType = questionTypeList.get(data.getIntExtra(KEY_POSITION, 0));
        updateView();
    }

    private String getSuggestStr() {
        // Trimmed, so whitespace-only input counts as empty.
        return suggestEt.getText().toString().trim();
    }

    private String getContactStr() {
        return contactEt.getText().toString().trim();
    }
}

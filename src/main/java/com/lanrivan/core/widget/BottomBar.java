/*
 * Builds a bottom tab bar whose tabs are RadioButtons inside an AutoRadioGroup, with one fragment
 * per tab shown in a host container. setup() must run first: it reads the label and icon arrays,
 * checks their counts against the fragment array, inflates one tab per index and selects the start
 * tab. A tab's index is also its view id, its tag, its child position and its fragment index, so
 * the check listener, setCurrentTab, setTips and switchFrag all address a tab by the same number.
 * Fragments are hidden and shown, not replaced, and an optional center button shows only while the
 * middle tab of an odd count is selected.
 */
package com.lanrivan.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lanrivan.core.util.DeviceUtil;
import com.lanrivan.core.widget.auto.AutoRadioGroup;

import xcow.core.R;

/**
 * BottomBar
 * 1.设置底部导航栏
 * 2.底部导航栏中可以设置一个中间的按钮.
 */
public class BottomBar extends LinearLayout {
    /**
     * Each child is a RelativeLayout with the tab's RadioButton at index 0 and its tip ImageView
     * at index 1; setCurrentTab, setTips and the refusal path in init depend on that order.
     */
    private AutoRadioGroup radioGroup;
    private FragmentManager fragmentManager;
    /**
     * switchFrag hides this fragment on the next switch; setup seeds it with a new, never-added
     * Fragment so the first switch has something to hide.
     */
    private Fragment currentFrag;
    private String[] texts;
    private LayoutParams params;
    private int length; //有多少个底在tab
    private Fragment[] frags;
    private ImageButton centerImgBtn;
    private TypedArray icons;
    private float textSize; //字体大小
    private ColorStateList textColor; //字体颜色
    private boolean hasCenterBtn; //是否有中间的按钮
    /**
     * Kept equal to the checked tab's index; the check listener compares against it to detect a
     * real change and to restore the check after a refusal.
     */
    private int currentTab; //当前位置
    /**
     * The default listener accepts every click; returning false from a custom one keeps the
     * fragment, currentTab and the checked tab unchanged.
     */
    private OnBottomClick onBottomClick = new OnBottomClick() {
        @Override
        public boolean onClick(int position, int beforePosition) {
            return true;
        }
    };

    public BottomBar(Context context) {
        super(context);
        init();
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        // Only this constructor reads the styled attributes; with the one-argument constructor
        // setBarColor is never called and textColor stays null, so tabs keep the RadioButton's own
        // text color.
        TypedArray libType = context.obtainStyledAttributes(attrs, R.styleable.Lib);
        int barColor = libType.getColor(R.styleable.Lib_barColor, Color.WHITE);
        // getDimensionPixelSize returns pixels, but setTextSize(float) later takes sp, so any
        // value other than the fallback 11 is divided by DeviceUtil.getDensity: 33px with a
        // density of 3 gives 11. An attribute that resolves to exactly 11px is taken as the
        // fallback and left unconverted.
        textSize = libType.getDimensionPixelSize(R.styleable.Lib_textSize, 11);
        if (textSize != 11) {
            textSize = textSize / DeviceUtil.getDensity(context);
        }
        textColor = libType.getColorStateList(R.styleable.Lib_textColor);
        setBarColor(barColor);
        libType.recycle();
    }

    protected void init() {
        inflate(getContext(), R.layout.xcow_bottom_bar, this);
        centerImgBtn = (ImageButton) findViewById(R.id.centerImgBtn);
        radioGroup = (AutoRadioGroup) findViewById(R.id.autoRadioGroup);
        // checkedId is the tab index, since addChildView gives each RadioButton its index as id.
        // onBottomClick decides first; on consent currentTab is updated before setCurrentTab, so a
        // repeat event for the same id fails the inequality test and does nothing.
        radioGroup.setOnCheckedChangeListener(new AutoRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(AutoRadioGroup group, int checkedId) {
                if (onBottomClick.onClick(checkedId, currentTab)) {
                    if (currentTab != checkedId) {
                        currentTab = checkedId;
                        setCurrentTab(currentTab);
                    }
                } else {
                    // A refused tap puts the check back on the current tab.
                    RelativeLayout child = (RelativeLayout) radioGroup.getChildAt(currentTab);
                    ((RadioButton) child.getChildAt(0)).setChecked(true);
                }

            }
        });
    }

    /**
     * 初始化
     *
     * @param fragmentManager
     * @param textId
     * @param iconId
     * @param frags
     * @param currentTab      当前会选择的tab
     */
    public void setup(FragmentManager fragmentManager, int textId, int iconId, Fragment[] frags, int currentTab) {
        this.fragmentManager = fragmentManager;
        this.texts = this.getResources().getStringArray(textId);
        // The icons TypedArray is recycled once the tabs have their icons.
        this.icons = this.getResources().obtainTypedArray(iconId);
        this.frags = frags;
        this.currentTab = currentTab;

        int textLength = texts.length;
        int iconLength = icons.length();

        // Both count mismatches throw NullPointerException before any tab is built.
        if (textLength != iconLength) {
            throw new NullPointerException("文字和图片数组的长度不一样!");
        }
        if (frags.length != textLength) {
            throw new NullPointerException("碎片和标签的数量不一样!");
        }

        length = textLength;
        // Each tab gets an equal share of the screen width, not of this view's width: 1080px over
        // 4 tabs gives 270px each. Empty arrays make this divide by zero and throw
        // ArithmeticException.
        int width = DeviceUtil.getWidthPixels(getContext());
        params = new LayoutParams(width / length, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < length; i++) {
            // An icon entry that is not a resource yields 0, which
            // setCompoundDrawablesWithIntrinsicBounds treats as no drawable.
            View childView = addChildView(texts[i], icons.getResourceId(i, 0), i);
            radioGroup.addView(childView, i);
        }
        icons.recycle();
        currentFrag = new Fragment();
        // currentTab must be a valid index, or frags[currentTab] throws.
        setCurrentTab(currentTab);

    }

    /**
     * 初始化, 默认选择第一个tab
     *
     * @param fragmentManager
     * @param textId
     * @param iconId
     * @param frags
     */
    public void setup(FragmentManager fragmentManager, int textId, int iconId, Fragment[] frags) {
        setup(fragmentManager, textId, iconId, frags, 0);
    }

    /**
     * 添加子
     * 相当于创建了 RelativeLayout 布局的 RadioButton
     */
    private View addChildView(String text, int drawableTop, int tag) {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.xcow_item_bottom_bar, null);

        //相当于 LayoutParams(width / length, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setLayoutParams(params);

        RadioButton radioButton = (RadioButton) view.findViewById(R.id.radioButton);
        if (textColor != null) {
            radioButton.setTextColor(textColor);
        }
        radioButton.setTag(tag);
        // Using the index as id lets the group's checkedId map straight to a position in frags and
        // in the group's children.
        radioButton.setId(tag);
        radioButton.setText(text);
        radioButton.setTextSize(textSize);
        //透明背景
        radioButton.setBackground(new ColorDrawable(Color.TRANSPARENT));
        //透明按钮图标
        radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置图像与文字间距
        radioButton.setCompoundDrawablePadding(3);
        //获得 drawable 资源
        radioButton.setCompoundDrawablesWithIntrinsicBounds(0, drawableTop, 0, 0);
        radioButton.setGravity(Gravity.CENTER);

        return view;

    }

    /**
     * 切换碎片
     */
    private void switchFrag(Fragment nextFrag) {

        // Flushing pending transactions first makes isAdded() reflect earlier commits, so a
        // fragment added on a previous switch is shown, not added twice.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        fragmentManager.executePendingTransactions();
        if (!nextFrag.isAdded()) {
            // Hiding instead of removing keeps each fragment's view and state across switches;
            // commitAllowingStateLoss lets the switch commit even after the host saved its state,
            // though that change is then not restored.
            transaction.hide(currentFrag).add(R.id.ll_container, nextFrag).
                    commitAllowingStateLoss();
        } else {
            transaction.hide(currentFrag).show(nextFrag).commitAllowingStateLoss();
        }
        // Set at once although the commit runs later, so the next call hides the right fragment.
        currentFrag = nextFrag;
    }

    /**
     * 背景颜色
     */
    public void setBarColor(int color) {
        radioGroup.setBackgroundColor(color);
    }

    /**
     * 当前 tab
     */
    public void setCurrentTab(int position) {
        if (length >= 3) {
            // 中间按钮只在选中中间的tab时显示
            if (hasCenterBtn && length % 2 == 1 && (length - 1) / 2 == position) {
                centerImgBtn.setVisibility(VISIBLE);
            } else {
                centerImgBtn.setVisibility(GONE);
            }
        }
        for (int i = 0; i < length; i++) {
            RelativeLayout child = (RelativeLayout) radioGroup.getChildAt(i);
            RadioButton rb = (RadioButton) child.getChildAt(0);
            if (i == position) {
                //选中
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }
        }
        currentTab = position;
        // Also runs when position is already current; the same fragment is then hidden and shown
        // in one transaction.
        switchFrag(frags[currentTab]);
    }

    /**
     * 是否显示tip
     *
     * @param position  tab 所在位置
     * @param isVisible 显示
     */
    public void setTips(int position, boolean isVisible) {
        if (position < 0 || position >= radioGroup.getChildCount()) {
            return;
        }
        //拿到选中的RadioButton所在的relativeLayout
        RelativeLayout parent = (RelativeLayout) radioGroup.getChildAt(position);
        // Child 1 of a tab item is its tip ImageView; out-of-range positions were ignored above
        // rather than thrown.
        ImageView imageView = (ImageView) parent.getChildAt(1);

        if (isVisible) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 设置中间的按钮
     *
     * @param img          图片资源
     * @param bottomMargin 距离底部距离
     */
    public void setCenterBtn(@DrawableRes int img, int bottomMargin,
                             OnClickListener onClickListener) {
        setCenterBtnHas(true);
        setCenterBtnImg(img);
        setCenterBtnBottomMargin(bottomMargin);
        setCenterBtnListener(onClickListener);
    }

    /**
     * 设置中间的按钮(默认高度)
     *
     * @param img               图片资源
     * @param onClickListener   事件监听
     */
    public void setCenterBtn(@DrawableRes int img,
                             OnClickListener onClickListener) {
        setCenterBtnHas(true);
        setCenterBtnImg(img);
        setCenterBtnListener(onClickListener);
    }

    /**
     * 是否有中间的按钮
     *
     * @param isHas
     */
    public void setCenterBtnHas(boolean isHas) {
        hasCenterBtn = isHas;
    }

    /**
     * 中间按钮图片
     *
     * @param img 图片
     */
    public void setCenterBtnImg(@DrawableRes int img) {
        centerImgBtn.setImageResource(img);
    }

    /**
     * 中间按钮距底部
     *
     * @param bottomMargin
     */
    public void setCenterBtnBottomMargin(int bottomMargin) {
        // The cast needs the button's parent in the bar layout to be a RelativeLayout; the margin
        // is in pixels.
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) centerImgBtn.getLayoutParams();
        params.bottomMargin = bottomMargin;
        centerImgBtn.setLayoutParams(params);
    }

    /**
     * 中间按钮监听
     *
     * @param onClickListener
     */
    public void setCenterBtnListener(OnClickListener onClickListener) {
        centerImgBtn.setOnClickListener(onClickListener);
    }

    /**
     * 设置监听
     *
     * @param onBottomClick
     */
    public void setOnBottomClick(OnBottomClick onBottomClick) {
        // Replaces the default always-true listener; a null here makes the next check event throw
        // NullPointerException.
        this.onBottomClick = onBottomClick;
    }
    /**
     * 底部RG监听事件
     */
    public interface OnBottomClick {
        /**
         * position is the tapped index and beforePosition the current one; returning false
         * re-checks the current tab's button.
         */
        boolean onClick(int position, int beforePosition);
    }
}

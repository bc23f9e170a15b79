/*
 * Draws a custom app bar as a ViewGroup with four children built in code: a navigation area on the
 * left, a title and subtitle column, a row of menu items on the right, and a divider along the
 * bottom. The constructor builds these children first and only then applies XML attributes,
 * because the setters it calls write into those views. onMeasure fixes the bar height and sizes
 * the title to the space left after reserving the wider side area on both sides. onLayout places
 * the children from those sizes and pushes them below the status bar when immersive mode is on.
 */
package com.lanrivan.core.widget.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrivan.core.interfaces.IClick;

import xcow.core.R;

public class Toolbar extends ViewGroup implements IToolbar {

    /**
     * Bar height in dp; mHeight holds the converted pixel value.
     */
    private final static int DEFAULT_TITLE_BAR_HEIGHT = 44;
    private LinearLayout navigationLayout;
    private TextView navigationText;
    private ImageView navigationIcon;

    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView subtitleText;

    private LinearLayout menuLayout;
    private IClick<String> menuClickListener;

    private View dividerView;
    private int mActionPadding;
    private int mOutPadding;
    /**
     * Bar height in pixels, excluding any status bar offset. It is also the width of each menu
     * item and of the square navigation icon.
     */
    private int mHeight;
    /**
     * Zero unless setImmersive(true) was called. It is added to the measured height and used as
     * the top offset of every child except the divider.
     */
    private int mStatusBarHeight;
    /**
     * A stored color of 0 counts as unset, so setTitle and setSubtitle only reapply colors that
     * are non-zero.
     */
    private int mTitleTextColor;
    private int mSubtitleTextColor;
    private int mMenuTextColor;
    private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
    private boolean mImmersive;
    private View mCustomCenterView;
    /**
     * Width of this view, written in onMeasure and read in onLayout to right-align the menus and
     * center the title.
     */
    private int mScreenWidth;
    private int mSubtitleTextAppearance;
    private int mTitleTextAppearance;


    public Toolbar(Context context) {
        this(context, null);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        // init must run before this block, since setNavigationIcon, setTitle and the color setters
        // write into views that init creates.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        // The appearances are only stored here. They reach the text views when setTitle or
        // setSubtitle is next called with non-empty text.
        mTitleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, R.style.toolbarTitleAppearanceDefault);
        mSubtitleTextAppearance = a.getResourceId(R.styleable.Toolbar_subtitleTextAppearance, R.style.toolbarSubTitleAppearanceDefault);

        int resId = a.getResourceId(R.styleable.Toolbar_navigationIcon, 0);
        if (resId != 0) {
            setNavigationIcon(resId);
        }

        CharSequence title = a.getText(R.styleable.Toolbar_title);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        CharSequence subTitle = a.getText(R.styleable.Toolbar_subtitle);
        if (!TextUtils.isEmpty(subTitle)) {
            setSubtitle(subTitle);
        }
        if (a.hasValue(R.styleable.Toolbar_titleTextColor)) {
            // The fallback is never used because hasValue was checked first.
            setTitleTextColor(a.getColor(R.styleable.Toolbar_titleTextColor, Color.WHITE));
        }
        if  (a.hasValue(R.styleable.Toolbar_subtitleTextColor)) {
            setSubtitleTextColor(a.getColor(R.styleable.Toolbar_subtitleTextColor, Color.WHITE));
        }
        a.recycle();
    }

    private void init() {
        if (mImmersive) {
            mStatusBarHeight = getStatusBarHeight();
        }
        // At density 3 these give 24px and 15px of padding and a 132px bar.
        mActionPadding = dip2px(8);
        mOutPadding = dip2px(5);
        mHeight = dip2px(DEFAULT_TITLE_BAR_HEIGHT);
        initNavigationView();
        initTitleView();
        initMenuView();
        initDividerView();
        setBackgroundResource(R.color.colorPrimary);

        // The default back action finishes the host Activity, found through any wrappers of the
        // context such as a theme.
        setNavigationClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                ((Activity) context).finish();
            }
        });
    }

    private void initNavigationView() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        navigationLayout = new LinearLayout(getContext());
        navigationLayout.setGravity(Gravity.CENTER);

        navigationIcon = new ImageView(getContext());
        // The icon is a square whose side equals the bar height. At 44dp and density 3 that is
        // 132px.
        navigationIcon.setLayoutParams(new LinearLayout.LayoutParams(mHeight, LayoutParams.MATCH_PARENT));
        navigationIcon.setScaleType(ImageView.ScaleType.CENTER);
        // The icon and the text both start hidden until setNavigationIcon or setNavigationText
        // reveals them. With neither set, the wrap-content navigation area takes no width.
        navigationIcon.setVisibility(View.GONE);

        navigationText = new TextView(getContext());
        navigationText.setPadding(dip2px(5), 0, dip2px(5), 0);
        navigationText.setTextAppearance(getContext(), R.style.actionMenuTextAppearanceDefault);
        navigationText.setSingleLine();
        navigationText.setGravity(Gravity.CENTER);
        navigationText.setVisibility(View.GONE);

        navigationLayout.addView(navigationIcon);
        navigationLayout.addView(navigationText, layoutParams);
        addView(navigationLayout, layoutParams);
    }

    private void initTitleView() {
        titleLayout = new LinearLayout(getContext());
        titleLayout.setGravity(Gravity.CENTER);
        titleLayout.setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(getContext());
        titleText.setTextAppearance(getContext(), R.style.toolbarTitleAppearanceDefault);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        subtitleText = new TextView(getContext());
        subtitleText.setTextAppearance(getContext(), R.style.toolbarSubTitleAppearanceDefault);
        subtitleText.setSingleLine();
        subtitleText.setGravity(Gravity.CENTER);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        // The subtitle starts hidden, while the title view is visible even when its text is empty.
        subtitleText.setVisibility(View.GONE);

        titleLayout.addView(titleText);
        titleLayout.addView(subtitleText);
        addView(titleLayout);
    }

    private void initMenuView() {
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuLayout = new LinearLayout(getContext());
        addView(menuLayout, layoutParams);
    }

    private void initDividerView() {
        dividerView = new View(getContext());
        dividerView.setBackgroundResource(R.color.colorForeground);
        // The divider is one pixel tall by default, not one dp.
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void setImmersive(boolean immersive) {
        this.mImmersive = immersive;
        if (mImmersive) {
            mStatusBarHeight = getStatusBarHeight();
        } else {
            mStatusBarHeight = 0;
        }
    }

    /**
     * Takes pixels, not dp. onMeasure uses the new height when the parent does not impose an exact
     * height, and menus added afterwards are this many pixels wide.
     */
    public void setHeight(int height) {
        this.mHeight = height;
        setMeasuredDimension(getMeasuredWidth(), mHeight);
    }

    @Override
    public void setNavigationIcon(int resId) {
        // A zero ID is ignored, so the icon keeps its previous image and visibility.
        if (resId != 0 && navigationIcon != null) {
            navigationIcon.setImageResource(resId);
            navigationIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the default listener set in init. Only the icon and the text receive clicks, not
     * the padding of the surrounding layout.
     */
    public void setNavigationClickListener(OnClickListener listener) {
        navigationText.setOnClickListener(listener);
        navigationIcon.setOnClickListener(listener);
    }

    @Override
    public void setNavigationText(CharSequence title) {
        navigationText.setText(title);
        // Only non-empty text changes the layout: the icon then shrinks from its square size to
        // its own width with 15dp of left padding, so icon and text sit side by side. Empty text
        // leaves visibility and icon layout as they were.
        if (!TextUtils.isEmpty(navigationText.getText())) {
            navigationIcon.setPadding(dip2px(15), 0, 0, 0);
            navigationIcon.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            navigationText.setVisibility(View.VISIBLE);
        }
    }

    public void setNavigationText(int resid) {
        setNavigationText(getResources().getString(resid));
    }

    @Override
    public void setNavigationTextSize(float size) {
        navigationText.setTextSize(size);
    }

    @Override
    public void setNavigationTextColor(int color) {
        navigationText.setTextColor(color);
    }

    @Override
    public void setNavigationVisible(boolean visible) {
        navigationLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitleTextAppearance(@StyleRes int resId) {
        mTitleTextAppearance = resId;
        if (titleText != null) {
            titleText.setTextAppearance(getContext(), resId);
        }
    }

    @Override
    public void setSubtitleTextAppearance(@StyleRes int resId) {
        mSubtitleTextAppearance = resId;
        if (subtitleText != null) {
            subtitleText.setTextAppearance(getContext(), resId);
        }
    }

    @Override
    public void setTitleTextColor(@ColorInt int color) {
        // The color is also stored so that setTitle can reapply it after the appearance, since
        // applying a text appearance may replace the text color.
        mTitleTextColor = color;
        if (titleText != null) {
            titleText.setTextColor(color);
        }
    }

    @Override
    public void setSubtitleTextColor(@ColorInt int color) {
        mSubtitleTextColor = color;
        if (subtitleText != null) {
            subtitleText.setTextColor(color);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Empty or null titles are ignored, and the previous title stays. The appearance is
        // applied before the color, so a color set through setTitleTextColor wins over the style's
        // color.
        if (!TextUtils.isEmpty(title)) {
            if (mTitleTextAppearance != 0) {
                setTitleTextAppearance(mTitleTextAppearance);
            }
            if (mTitleTextColor != 0) {
                setTitleTextColor(mTitleTextColor);
            }
            titleText.setText(title);
        }
    }

    @Override
    public void setTitle(int resid) {
        setTitle(getResources().getString(resid));
    }

    @Override
    public void setSubtitle(CharSequence title) {
        // Unlike setTitle, empty text here hides the subtitle instead of being ignored.
        if (TextUtils.isEmpty(title)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            if (mSubtitleTextAppearance != 0) {
                setSubtitleTextAppearance(mSubtitleTextAppearance);
            }
            if (mSubtitleTextColor != 0) {
                setSubtitleTextColor(mSubtitleTextColor);
            }
            subtitleText.setText(title);
            subtitleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSubtitle(int resid) {
        setSubtitle(getResources().getString(resid));
    }

    @Override
    public void setSubtitleTextSize(float size) {
        subtitleText.setTextSize(size);
    }

    @Override
    public void setTitleTextSize(float size) {
        titleText.setTextSize(size);
    }

    @Override
    public void setOnTitleClickListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    @Override
    public void setCustomTitleView(View titleView) {
        // Null restores the built-in title text; the subtitle is left as it is in both branches.
        if (titleView == null) {
            titleText.setVisibility(View.VISIBLE);
            if (mCustomCenterView != null) {
                titleLayout.removeView(mCustomCenterView);
            }
        } else {
            // Only one custom view is kept. Any previous one is removed before the new one is
            // appended to the column below the title and subtitle.
            if (mCustomCenterView != null) {
                titleLayout.removeView(mCustomCenterView);
            }
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mCustomCenterView = titleView;
            titleLayout.addView(titleView, layoutParams);
            titleText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDividerColor(int colorResId) {
        dividerView.setBackgroundResource(colorResId);
    }

    @Override
    public void setDividerHeight(int dividerHeight) {
        // Height in pixels, written into the divider's layout params and read when the divider is
        // next measured.
        dividerView.getLayoutParams().height = dividerHeight;
    }

    /**
     * Only affects menus added after this call.
     */
    public void setMenuTextColor(int color) {
        mMenuTextColor = color;
    }

    @Override
    public void addMenu(int iconId) {
        addMenu(new ImageAction(iconId));
    }

    @Override
    public void addMenu(String text) {
        addMenu(new TextAction(text));
    }

    @Override
    public void setMenu(int position, int icon) {
        // The child at this position must be an icon menu, or the cast fails; an index outside the
        // row makes getChildAt return null.
        getImageMenu(position).setImageResource(icon);
    }

    @Override
    public void setMenu(int position, String text) {
        getTextMenu(position).setText(text);
    }

    public void addMenu(Action action) {
        // Each menu is a square mHeight pixels wide and as tall as the bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mHeight, LayoutParams.MATCH_PARENT);
        // A click reports the menu's index at that moment, so removing an earlier menu renumbers
        // the ones after it.
        View view = inflateMenu(action);
        // An action with icon 0 and empty text yields no view, so nothing is added; for example
        // addMenu(0) adds nothing.
        if (view != null) {
            menuLayout.addView(view, params);
        }
    }

    public void removeAllMenus() {
        menuLayout.removeAllViews();
    }

    public void removeMenu(int index) {
        // Menus after the removed one shift down by one index.
        menuLayout.removeViewAt(index);
    }

    public void removeMenu(Action action) {
        int childCount = menuLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = menuLayout.getChildAt(i);
            if (view != null) {
                Object tag = view.getTag();
                // Matches with equals on the stored tag. TextAction and ImageAction do not
                // override equals, so for them only the same instance matches. The instances
                // created by addMenu(String) and addMenu(int) are never returned to the caller.
                if (tag instanceof Action && tag.equals(action)) {
                    menuLayout.removeView(view);
                }
            }
        }
    }

    public int getMenuCount() {
        return menuLayout.getChildCount();
    }

    @Override
    public void setOnMenuClickListener(IClick<String> menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    private View inflateMenu(final Action action) {
        View view = null;
        // An icon takes precedence over text, so an action with both becomes an icon menu.
        if (action.getIcon() != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(action.getIcon());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            view = imageView;
        } else if (!TextUtils.isEmpty(action.getText())) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextAppearance(getContext(), R.style.actionMenuTextAppearanceDefault);
            // A menu color of 0 means unset, and the style's color is kept.
            if (mMenuTextColor != 0) {
                text.setTextColor(mMenuTextColor);
            }
            view = text;
        }
        if (view != null) {
            view.setTag(action);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (menuClickListener != null) {
                        // Icon menus report null text, because ImageAction returns null from
                        // getText.
                        menuClickListener.onClick(v, action.getText(), menuLayout.indexOfChild(v));
                    }
                }
            });
        }
        return view;
    }

    public TextView getTextMenu(int index) {
        // The caller must know the menu at this index is a text menu, since the cast fails on an
        // icon menu.
        return (TextView) menuLayout.getChildAt(index);
    }

    public ImageView getImageMenu(int index) {
        return (ImageView) menuLayout.getChildAt(index);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height;
        // Without an exact height, the bar is mHeight plus the status bar, and children are
        // measured at exactly mHeight, so they fill the bar below the status bar. With an exact
        // height, the status bar height is added on top of the given size, and children get the
        // given size.
        if (heightMode != MeasureSpec.EXACTLY) {
            height = mHeight + mStatusBarHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec) + mStatusBarHeight;
        }
        mScreenWidth = MeasureSpec.getSize(widthMeasureSpec);
        measureChild(navigationLayout, widthMeasureSpec, heightMeasureSpec);
        measureChild(menuLayout, widthMeasureSpec, heightMeasureSpec);

        // The title gets the width minus twice the wider side area, so it stays centered. Example:
        // width 1080, navigation 132 and menus 264 give a title 1080 - 2*264 = 552 wide, placed
        // from 264 to 816 in onLayout.
        if (navigationLayout.getMeasuredWidth() > menuLayout.getMeasuredWidth()) {
            titleLayout.measure(MeasureSpec.makeMeasureSpec(mScreenWidth - navigationLayout.getMeasuredWidth() * 2,
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        } else {
            titleLayout.measure(MeasureSpec.makeMeasureSpec(mScreenWidth - menuLayout.getMeasuredWidth() * 2,
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        measureChild(dividerView, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child except the divider starts at mStatusBarHeight, so the status bar strip shows
        // only this view's background.
        navigationLayout.layout(0, mStatusBarHeight, navigationLayout.getMeasuredWidth(), navigationLayout.getMeasuredHeight() + mStatusBarHeight);
        menuLayout.layout(mScreenWidth - menuLayout.getMeasuredWidth(), mStatusBarHeight, mScreenWidth, menuLayout.getMeasuredHeight() + mStatusBarHeight);
        if (navigationLayout.getMeasuredWidth() > menuLayout.getMeasuredWidth()) {
            titleLayout.layout(navigationLayout.getMeasuredWidth(), mStatusBarHeight, mScreenWidth - navigationLayout.getMeasuredWidth(), getMeasuredHeight());
        } else {
            titleLayout.layout(menuLayout.getMeasuredWidth(), mStatusBarHeight, mScreenWidth - menuLayout.getMeasuredWidth(), getMeasuredHeight());
        }
        // The divider sits on the bottom edge and spans the whole width.
        dividerView.layout(0, getMeasuredHeight() - dividerView.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
    }

    public static int dip2px(int dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adds 0.5 before truncating to round to the nearest pixel: 5dp at density 1.5 is 7.5,
        // plus 0.5 gives 8. The density comes from the system resources, not from this view's
        // context.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getStatusBarHeight() {
        // Reads the platform's own status bar height dimension in pixels, or 0 if the platform
        // does not define it.
        return getInternalDimensionSize(Resources.getSystem(), STATUS_BAR_HEIGHT_RES_NAME);
    }

    private static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        // getIdentifier returns 0 when the name is not found, which the check below turns into a
        // result of 0.
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private static class TextAction implements Action {

        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getIcon() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }

    private static class ImageAction implements Action {
        private int iconId;

        public ImageAction(int iconId) {
            this.iconId = iconId;
        }

        @Override
        public int getIcon() {
            return iconId;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Describes a menu item: a non-zero icon makes an icon menu, and otherwise non-empty text
     * makes a text menu.
     */
    public interface Action {
        public int getIcon();
        public String getText();
    }
}

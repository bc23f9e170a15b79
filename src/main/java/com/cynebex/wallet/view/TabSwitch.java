/*
 * Keeps a two-button radio group and an optional ViewPager on the same page in both directions.
 * Checking a button moves the pager to the page number stored in that button's tag. Selecting a
 * page checks the matching button and then tells the IClick listener, passing the page index as
 * both data and position with a null view. The listener therefore fires for page changes only, so
 * radio taps reach it only through an attached pager.
 */
package com.cynebex.wallet.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynebex.wallet.R;
import com.lanrivan.core.interfaces.IClick;

public class TabSwitch extends LinearLayout {
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.leftRb)
    RadioButton leftRb;
    @BindView(R.id.rightRb)
    RadioButton rightRb;
    private ViewPager viewPager;
    private IClick<Integer> onCheckedChangeListener;

    public TabSwitch(Context context) {
        this(context, null);
    }

    public TabSwitch(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.tab_switch, this);
        ButterKnife.bind(this);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each button's tag must hold an integer string such as "0" or "1", or parseInt
                // throws.
                RadioButton radioButton = (RadioButton) findViewById(group.getCheckedRadioButtonId());
                // Before setupWithViewPager, checking a button changes nothing else.
                if (viewPager != null) {
                    viewPager.setCurrentItem(Integer.parseInt(radioButton.getTag().toString()));
                }
            }
        });
    }

    public void setOnCheckedChangeListener(IClick<Integer> onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the button here re-enters the radio listener, which asks the pager for
                // the page it is already on.
                setCurrentItem(position);
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onClick(null, position, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    public void setTabs(int arrayId) {
        String[] titles = getResources().getStringArray(arrayId);
        // Arrays with fewer than two titles leave both labels unchanged; titles past the second
        // are ignored.
        if (titles.length >= 2) {
            leftRb.setText(titles[0]);
            rightRb.setText(titles[1]);
        }
    }

    public void setCurrentItem(int item) {
        // Only items 0 and 1 map to buttons; any other value is ignored.
        switch (item) {
            case 0:
                leftRb.setChecked(true);
                break;
            case 1:
                rightRb.setChecked(true);
                break;
        }
    }
}

/*
 * Indicator contract: initView sizes it and sets a start index, setCurrent moves it.
 */
package com.lanrivan.core.widget.banner;

public interface HintView {
	void initView(int size, int currentIndex);
	void setCurrent(int currentIndex);
}

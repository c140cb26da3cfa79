/*
 * Implements every ViewPager page-change callback with an empty body, so attaching it leaves
 * paging behaviour unchanged.
 */
package com.cyretia.liveline.Activity;

import androidx.viewpager.widget.ViewPager;

public final class NoOpPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}

/*
 * ViewPager subclass for the photo viewer; setCurrentPage only forwards to setCurrentItem and
 * chooses whether the change scrolls smoothly.
 */
package com.mivorio.dev741887.app967338;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager.
 */
public class PhotoViewPager extends ViewPager {

    View currentPageView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPage(int page, boolean smoothScroll) {
        setCurrentItem(page, smoothScroll);
    }
}

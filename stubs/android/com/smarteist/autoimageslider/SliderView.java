/*
 * Pages change only through the timed cycle, setSliderAdapter or notifyDataSetChanged; unlike the
 * library's pager-based slider, a user cannot swipe between pages here.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

/**
 * Stand-in for the auto image slider library (not served by any registry here): a FrameLayout
 * that shows the adapter's current page and, once auto-cycling starts, moves to the next page
 * every few seconds, wrapping round after the last.
 */
public class SliderView extends FrameLayout {

    private static final long CYCLE_DELAY_MS = 4000;

    private SliderViewAdapter<?> mAdapter;
    private int mCurrentPagePosition = 0;

    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            showPage(mCurrentPagePosition + 1);
            postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        mAdapter = adapter;
        adapter.setSliderView(this);
        showPage(0);
    }

    /**
     * Pages are swapped without a transform.
     */
    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    /**
     * No page indicator is drawn.
     */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
    }

    public void startAutoCycle() {
        removeCallbacks(mCycle);
        postDelayed(mCycle, CYCLE_DELAY_MS);
    }

    public void stopAutoCycle() {
        removeCallbacks(mCycle);
    }

    public int getCurrentPagePosition() {
        return mCurrentPagePosition;
    }

    void showPage(int position) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        mCurrentPagePosition = count == 0 ? 0 : position % count;
        if (count == 0) {
            removeAllViews();
            return;
        }
        View page = mAdapter.bindPage(this, mCurrentPagePosition);
        if (page.getParent() != this) {
            removeAllViews();
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}

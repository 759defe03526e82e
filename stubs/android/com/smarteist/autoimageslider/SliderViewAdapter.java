/*
 * onCreateViewHolder runs once for each adapter here, so onBindViewHolder must set every field
 * again for each page.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the auto image slider library (not served by any registry here): the adapter that
 * feeds a SliderView. One view holder is created and bound again for each page shown.
 */
public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private SliderView mSliderView;
    private VH mViewHolder;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    /**
     * Shows the slider's current page again with the new data.
     */
    public void notifyDataSetChanged() {
        if (mSliderView != null) mSliderView.showPage(mSliderView.getCurrentPagePosition());
    }

    void setSliderView(SliderView sliderView) {
        mSliderView = sliderView;
    }

    View bindPage(ViewGroup parent, int position) {
        if (mViewHolder == null) mViewHolder = onCreateViewHolder(parent);
        onBindViewHolder(mViewHolder, position);
        return mViewHolder.itemView;
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}

/*
 * Static helpers that set images, click handlers, colors, selection, focus and constraint
 * parameters on views passed in by the caller. They share no state and can be called in any order.
 * Several of them cast without checking: the view must be an ImageView, or its layout params must
 * be ConstraintLayout.LayoutParams, or a ClassCastException is thrown.
 */
package br.com.fenvitia.jshtv.utils;

import a.b.iptvplayerbase.Utils.StringUtils;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import br.com.fenvitia.jshtv.activities.StreamBrowserActivity;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;

import com.squareup.picasso.Picasso;

public class BindingUtils {

    public static void loadIcon(View view, String url, int placeholderResId) {
        // A null or empty url shows the placeholder directly and never reaches Picasso.
        if (StringUtils.isNullOrEmpty(url)) {
            ((ImageView) view).setImageResource(placeholderResId);
            return;
        }

        // The placeholder is shown until the download finishes. fit() scales the image to the
        // view's measured size, so the load waits until the view has been laid out.
        Picasso.get()
                .load(url)
                .placeholder(placeholderResId)
                .fit()
                .into((ImageView) view);
    }

    public static void vodInfo(View view, int streamId, String streamType) {
        // streamId and streamType are captured when this is called, and the new listener replaces
        // any listener set earlier on the view.
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), VodInfoActivity.class);
            intent.putExtra("streamId", streamId);
            intent.putExtra("streamType", streamType);
            view1.getContext().startActivity(intent);
        });
    }

    public static void browserStreams(View view, String type, String category, boolean isKid, boolean isSoap, int order) {
        view.setOnClickListener(view1 -> {
            Intent intent = new Intent(view1.getContext(), StreamBrowserActivity.class);
            intent.putExtra("streamType", type);
            // categoryId is only put when non-empty, so the receiving activity finds the extra
            // absent rather than empty.
            if (!StringUtils.isNullOrEmpty(category))
                intent.putExtra("categoryId", category);

            intent.putExtra("isKid", isKid);
            intent.putExtra("isSoap", isSoap);
            intent.putExtra("order", order);
            view1.getContext().startActivity(intent);
        });
    }

    public static void changeGuideLinePercentage(Guideline guideline, float percent) {
        // percent is a fraction of the parent, for example 0.3 puts the guideline 30% along its
        // axis.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        params.guidePercent = percent;
        // The params must be set back on the guideline for the new percent to trigger a new
        // layout.
        guideline.setLayoutParams(params);
    }

    public static void changeDrawableOnFocus(ImageView imageView, boolean hasFocus, int drawableNoFocus, int drawableFocus) {
        // Both arguments are resource ids. For example, hasFocus true with ids A (no focus) and B
        // (focus) shows B.
        imageView.setImageResource(hasFocus ? drawableFocus : drawableNoFocus);
    }

    public static void changeFontColorOnFocus(TextView textView, boolean hasFocus, int colorNoFocus, int colorFocus) {
        textView.setTextColor(hasFocus ? colorFocus : colorNoFocus);
    }

    public static void setViewSelected(View view, boolean isSelected) {
        view.setSelected(isSelected);
    }

    public static void setConditionalConstraintStartToEndOf(View view,
                                                            boolean hasImage, @IdRes int constraint_not_image,
                                                            @IdRes int constraint_image) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        // startToEnd takes a view id, so the view's start edge is attached to the end of whichever
        // view id is chosen.
        if (hasImage)
            layoutParams.startToEnd = constraint_image;
        else
            layoutParams.startToEnd = constraint_not_image;
        view.setLayoutParams(layoutParams);
    }

    /**
     * focus is compared against the view's own id. When this is bound on several views with the
     * same target id, only the matching view asks for focus.
     */
    public static void requestFocus(View view, int focus) {
        if (view.getId() == focus)
            view.requestFocus();
    }
}

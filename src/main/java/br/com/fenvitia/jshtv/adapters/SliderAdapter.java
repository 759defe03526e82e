/*
 * Feeds an auto-scrolling image slider with SliderItem entries. Each page shows its description in
 * white 16sp text over a background image. A tap opens VodInfoActivity only when the item has a
 * stream type and a stream id other than -1. The list changes through renewItems, addItem and
 * deleteItem, and each change is followed by a full refresh. The context given to the constructor
 * is the one used to start the screen.
 */
package br.com.fenvitia.jshtv.adapters;

import a.b.iptvplayerbase.Utils.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.models.SliderItem;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private List<SliderItem> mSliderItems = new ArrayList<>();
    /**
     * Used only to start VodInfoActivity when a page is tapped.
     */
    private Context context;

    public SliderAdapter(Context context) {
        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        // The caller's list is kept by reference, so later addItem and deleteItem calls change it;
        // an unmodifiable list makes them throw UnsupportedOperationException.
        mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        // Later items shift down by one: with three items, deleteItem(1) moves the former index 2
        // to index 1. An index out of range throws IndexOutOfBoundsException.
        mSliderItems.remove(position);
        notifyDataSetChanged();
    }
    
    public void addItem(SliderItem sliderItem) {
        mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so edits made through it bypass the refresh.
     */
    public List<SliderItem> getSliderItems() {
        return mSliderItems;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflating with a null root means the layout params on slider's root element are not
        // applied against the parent.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        final SliderItem sliderItem = mSliderItems.get(position);
        viewHolder.textViewDescription.setText(sliderItem.getDescription());
        // setTextSize(float) uses scaled pixels, so this is 16sp.
        viewHolder.textViewDescription.setTextSize(16);
        viewHolder.textViewDescription.setTextColor(Color.WHITE);

        if (!StringUtils.isNullOrEmpty(sliderItem.getImageUrl())) {
            // fit() waits for the ImageView to be measured and scales the image to its bounds;
            // nothing is loaded when the URL is null or empty.
            Picasso.get()
                .load(sliderItem.getImageUrl())
                .fit()
                .into(viewHolder.imageViewBackground);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass: a type "movie" with id 42 opens the info screen, while id
                // -1 or a null type makes the tap do nothing.
                if(sliderItem.getStreamType() != null && sliderItem.getStreamId()!=-1){
                    Intent intent = new Intent(context, VodInfoActivity.class);
                    intent.putExtra("streamId",sliderItem.getStreamId());
                    intent.putExtra("streamType",sliderItem.getStreamType());
                    context.startActivity(intent);
                }
            }
        });


    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            // Holds the same root view that was passed to super; onBindViewHolder attaches the
            // page's click listener to it.
            this.itemView = itemView;
        }
    }

}

/*
 * Shows a list of Stream objects as tiles with a name and a poster image, and reports the stream
 * id of a tapped tile to an IRecommendationListener. setData supplies the list, hideTitle
 * optionally hides the names, and setRecommendationListener must be called before any tap. The
 * context stored when a holder is created decides whether that tile zooms on focus.
 */
package br.com.fenvitia.jshtv.adapters;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.interfaces.IRecommendationListener;
import br.com.fenvitia.jshtv.utils.TileFocus;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.ViewHolder> {

    private ArrayList<Stream> mData = new ArrayList<>();
    /**
     * Read on every bind, so the setting only reaches tiles that are bound after it changes.
     */
    private boolean mShowTitle = true;
    private IRecommendationListener mListener;
    private Context mContext;

    public void setData(ArrayList<Stream> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void hideTitle() {
        // No notify here, so calling this before setData makes sure that no tile is drawn with a
        // title.
        mShowTitle = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_stream, parent, false);
        // Stored before the holder is built, because the ViewHolder constructor reads mContext to
        // decide on the focus handler.
        mContext = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Stream stream = mData.get(position);

        holder.title.setText(stream.getName());
        holder.title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);

        // Picasso is only asked to load when an icon URL is present; the placeholder shows while
        // the image downloads.
        if (!StringUtils.isNullOrEmpty(stream.getStreamIcon())) {
            Picasso.get().load(stream.getStreamIcon()).placeholder(R.drawable.bg_placehoder).into(holder.image);
        }

        holder.tile.setOnClickListener(view -> {
            // The stream is captured at bind time, so the id sent is that of the item this tile
            // showed when it was bound.
            mListener.recommendationClicked(stream.getStreamId());
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setRecommendationListener(IRecommendationListener listener) {
        mListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View tile;
        TextView title;
        ImageView image;

        public ViewHolder(View v) {
            super(v);
            tile = v;
            title = v.findViewById(R.id.title);
            image = v.findViewById(R.id.image);

            // Focus zoom is attached only when the inflating context is an Activity; a null
            // context also fails the instanceof test.
            if (mContext != null && mContext instanceof Activity) {
                v.setOnFocusChangeListener(TileFocus::expand);
            }
        }
    }
}

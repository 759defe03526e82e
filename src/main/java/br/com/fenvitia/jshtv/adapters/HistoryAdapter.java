/*
 * Shows watched streams as image tiles, reusing the favourite tile layout, with a delete mode
 * switched by showDelOverlay. In delete mode a click marks the stream unwatched through the player
 * by its id and drops the row. Otherwise "live" streams open MainActivity with their channel URL,
 * and "movie" or "series" streams open VodInfoActivity with their type and id. Focus adds a white
 * border, expands the tile and shows the delete overlay only while the tile is focused in delete
 * mode.
 */
package br.com.fenvitia.jshtv.adapters;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.MainActivity;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.utils.TileFocus;

import com.squareup.picasso.Picasso;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private List<Stream> mData;
    private PlayerIptv mPlayerIptv;
    /**
     * Delete-mode flag, read whenever a tile gains focus and whenever it is clicked.
     */
    private boolean mShowDelOverlay = false;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind, focus or click
     * handler reads it.
     */
    private Context mContext;

    /**
     * The list is kept as given rather than copied, so rows removed in delete mode disappear from
     * the caller's list too.
     */
    public void setData(final List<Stream> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }

    public HistoryAdapter(PlayerIptv playerIptv) {
        this.mPlayerIptv = playerIptv;
    }

    public void showDelOverlay(boolean show) {
        // Redraws all rows; the overlay itself only appears once a tile next gains focus.
        this.mShowDelOverlay = show;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_favorite, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Stream stream = mData.get(position);
        if (!StringUtils.isNullOrEmpty(stream.getStreamIcon())) {
            Picasso.get().load(stream.getStreamIcon()).placeholder(R.drawable.bg_placehoder).into(holder.image);
        } else {
            // Cancelling any pending load stops an earlier request for this reused view from
            // replacing the placeholder.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.bg_placehoder);
        }
        holder.title.setText(stream.getName());

        // Hidden on every bind because a reused holder may still show the overlay from the row it
        // last held.
        holder.overlayDel.setVisibility(View.GONE);
        holder.tile.setOnFocusChangeListener((view, hasFocus) -> {
            holder.tile.setBackground(mContext.getResources().getDrawable(hasFocus ? R.drawable.border_white : R.drawable.transparent));
            TileFocus.expand(holder.tile, hasFocus);
            holder.overlayDel.setVisibility(mShowDelOverlay && hasFocus ? View.VISIBLE : View.GONE);
        });

        holder.tile.setOnClickListener(view -> {
            // Resets the stream's watched state through the player and removes it from this list,
            // which is the caller's own list, then redraws all rows.
            if (mShowDelOverlay) {
                // Subscribed on the computation scheduler with no result handlers, so the list
                // change below does not wait for the player call.
                mPlayerIptv.streamUnwatched(stream.getStreamId()).subscribeOn(Schedulers.computation()).subscribe();
                mData.remove(stream);
                notifyDataSetChanged();
            } else {
                if (stream.getStreamType().equals("live")) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("channelUrl", stream.getStreamUrl(mContext));
                    // A live stream opens only when the context is an Activity; the movie and
                    // series branch below starts its activity without that check.
                    if (mContext instanceof Activity) {
                        mContext.startActivity(intent);
                    }
                }
                // Stream types other than "live", "movie" and "series" do nothing on click.
                if (stream.getStreamType().equals("movie") || stream.getStreamType().equals("series")) {
                    Intent intent = new Intent(mContext, VodInfoActivity.class);
                    intent.putExtra("streamType", stream.getStreamType());
                    intent.putExtra("streamId", stream.getStreamId());
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setData supplies a list.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout tile;
        ConstraintLayout overlayDel;
        TextView title;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            tile = itemView.findViewById(R.id.tile);
            overlayDel = itemView.findViewById(R.id.overlay_delete);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
        }
    }
}

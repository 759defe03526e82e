/*
 * Shows search results as stream tiles and opens a screen when one is tapped. Streams whose type
 * contains "live" go to LiveFullscreenActivity after the chosen channel and a start flag are
 * written to shared preferences. Every other type goes to VodInfoActivity with the type and id as
 * intent extras. onCreateViewHolder stores the Activity context used for these launches, so it
 * must run before any click.
 */
package br.com.fenvitia.jshtv.adapters;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.StringUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.activities.LiveFullscreenActivity;
import br.com.fenvitia.jshtv.activities.VodInfoActivity;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;
import br.com.fenvitia.jshtv.utils.TileFocus;

import com.google.common.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SearchStreamAdapter extends RecyclerView.Adapter<SearchStreamAdapter.ViewHolder> {

    private ArrayList<Stream> mData = new ArrayList<>();
    /**
     * Read on every bind; after hideTitle, only tiles bound later hide their names.
     */
    private boolean mShowTitle = true;
    private Context mContext;
    private PlayerIptv mPlayerIptv;

    public void setData(ArrayList<Stream> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void hideTitle() {
        mShowTitle = false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_stream, parent, false);
        mContext = parent.getContext();
        // The parent's context is cast to Activity, so this adapter only works in a RecyclerView
        // hosted by an Activity; any other context throws ClassCastException here.
        mPlayerIptv = ((App)((Activity) mContext).getApplication()).getPlayerIptvInstance(mContext);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Stream stream = mData.get(position);

        holder.title.setText(stream.getName());
        holder.title.setVisibility(mShowTitle ? View.VISIBLE : View.GONE);

        // Picasso is only asked to load when an icon URL is present, with a placeholder shown
        // until it arrives.
        if (!StringUtils.isNullOrEmpty(stream.getStreamIcon())) {
            Picasso.get().load(stream.getStreamIcon()).placeholder(R.drawable.bg_placehoder).into(holder.image);
        }

        holder.tile.setOnClickListener(view -> {
            Intent intent;
            // Substring match: a type of "live" takes this branch, while "movie" or "series" go to
            // the VOD screen.
            if (stream.getStreamType().contains("live")) {
                intent = new Intent(mContext, LiveFullscreenActivity.class);

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the flag is readable by the time the new activity starts.
                SharedPreferences.Editor editor = PlayerIptv.getSharedPreferenceEditor(mContext);
                editor.putBoolean("START_STREAM", true);
                editor.apply();

                // Copies the stream's fields into the channel record; the last argument is always
                // an empty string on this path.
                ItemMainLiveListModel itemChannel = new ItemMainLiveListModel(
                        stream.getStreamId(),
                        stream.getNum(),
                        stream.getStreamIcon(),
                        stream.getName(),
                        stream.getStreamUrl(mContext),
                        stream.getEpgChannelId(),
                        "");

                // The anonymous TypeToken subclass captures the generic type, so the record is
                // serialized as ItemMainLiveListModel under the key channelActual.
                Type channelType = new TypeToken<ItemMainLiveListModel>() {}.getType();
                PlayerIptv.saveObjectSharedPreferences(mContext, "channelActual", itemChannel, channelType);
            } else {
                // VOD streams get their type and id as intent extras rather than through
                // preferences.
                intent = new Intent(mContext, VodInfoActivity.class);
                intent.putExtra("streamType", stream.getStreamType());
                intent.putExtra("streamId", stream.getStreamId());
            }
            // mContext is the Activity stored in onCreateViewHolder, so no new-task flag is needed
            // to start the screen.
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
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

            // By the time this runs, the cast in onCreateViewHolder has succeeded, so mContext is
            // a non-null Activity and every tile gets the focus zoom.
            if (mContext != null && mContext instanceof Activity) {
                v.setOnFocusChangeListener(TileFocus::expand);
            }
        }
    }
}

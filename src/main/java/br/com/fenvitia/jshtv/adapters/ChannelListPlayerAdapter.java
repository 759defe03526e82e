/*
 * Binds the player's channel rows to data-bound models, giving each the fullscreen listener, a
 * playing-now flag and an optional left-focus target. For each bound row it shows the current
 * programme title. While the title cached on the model is still running it reuses that title.
 * Otherwise it asks the player for the channel's EPG, picks the entry that spans the present time
 * and saves its title and end through the DAO. Titles are resolved off the main thread and written
 * to the model on the main thread, and the listener is told once, on the first bind of row 0, that
 * the list has loaded.
 */
package br.com.fenvitia.jshtv.adapters;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.PlayerIptv;
import a.b.iptvplayerbase.Utils.CLog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.data.HTVDatabase;
import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.databinding.ItemChannelListPlayerBinding;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChannelListPlayerAdapter extends RecyclerView.Adapter<ChannelListPlayerAdapter.ViewHolder> {

    private List<ItemChannelListPlayerModel> mData = new ArrayList<>();
    private LiveFullscreenListener mListener;
    /**
     * Left-focus target passed to every model; only values above zero are applied, so the default
     * -1 or a 0 leaves each model's own setting.
     */
    private int mLeftFocus = -1;
    private ChannelListPlayerDao mChannelListPlayerDao;
    private PlayerIptv mPlayerIptv;
    /**
     * Compared with each row's stream URL at bind time to mark the channel that is playing.
     */
    private String actualPlayingStreamUrl;
    /**
     * Set once row 0 has been bound, so channelListLoaded fires only once per adapter instance
     * even when row 0 is rebound.
     */
    private boolean positionSelected = false;

    public ChannelListPlayerAdapter(PlayerIptv playerIptv, HTVDatabase htvDatabase, LiveFullscreenListener listener, int leftFocus) {
        this.mPlayerIptv = playerIptv;
        this.mListener = listener;
        this.mLeftFocus = leftFocus;
        this.mChannelListPlayerDao = htvDatabase.channelListPlayerDao();
    }

    /**
     * Keeps the given list itself rather than a copy, so getData hands back the same list the
     * caller holds.
     */
    public void setData(final List<ItemChannelListPlayerModel> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }

    /**
     * Redraws every row so the playing-now flag moves to the row whose stream URL equals the new
     * value.
     */
    public void setActualPlayingStreamUrl(final String actualPlayingStreamUrl) {
        this.actualPlayingStreamUrl = actualPlayingStreamUrl;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemChannelListPlayerBinding itemChannelListPlayerBinding = DataBindingUtil.inflate(inflater, R.layout.item_channel_list_player, parent, false);
        return new ViewHolder(itemChannelListPlayerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ItemChannelListPlayerModel model = mData.get(position);
        model.setLiveFullscreenListener(mListener);
        // String.equals returns false for a null argument, so no row is marked playing before a
        // URL is set.
        model.setPlayingNow(model.getStreamUrl().equals(actualPlayingStreamUrl));
        if (mLeftFocus > 0) {
            model.setFocusLeft(mLeftFocus);
        }

        // Taken once per bind so the cache check and the EPG filter compare against the same
        // instant.
        final Date now = new Date();

        // Use the cached programme while it is still running, otherwise look up the current EPG entry
        Single.create(emitter -> {
                    // For example, with a cached end of 21:00, a bind at 20:30 reuses the cached
                    // title and a bind at 21:05 falls through to a fresh EPG lookup.
                    if (model.getActualProgramme() != null && model.getEndProgramme() != null && model.getEndProgramme().after(now)) {
                        emitter.onSuccess(model.getActualProgramme());
                    } else {
                        mPlayerIptv.getEpgActual(model.getEpgId())
                                .observeOn(Schedulers.computation())
                                .subscribeOn(Schedulers.computation())
                                .doOnSuccess(epg -> {
                                    // Both bounds are strict, so an entry that starts or ends
                                    // exactly at now is not matched.
                                    Optional<EpgDb> epgNow = Stream.of(epg)
                                            .filter(e -> e.getStart().before(now) && e.getEnd().after(now))
                                            .findFirst();
                                    if (epgNow.isPresent()) {
                                        EpgDb epgDb = epgNow.get();
                                        // The title is emitted before it is stored, so the row
                                        // updates without waiting for the DAO write.
                                        emitter.onSuccess(epgDb.getTitle());
                                        // Stores the title and end time against the row's database
                                        // id, so a later bind can use the cached branch; a failed
                                        // write is only logged.
                                        mChannelListPlayerDao.updateEpg(model.getDbId(), epgDb.getTitle(), epgDb.getEnd())
                                                .observeOn(Schedulers.computation())
                                                .subscribeOn(Schedulers.computation())
                                                .subscribe(() -> {}, e -> CLog.e(this.getClass().getSimpleName(), "onBindViewHolder", e.getMessage() != null ? e.getMessage() : "Error ", e));
                                    }
                                })
                                .doOnError(e -> {
                                    // A failed lookup still completes the outer Single, with the
                                    // localized no-information text as the title.
                                    emitter.onSuccess(holder.itemView.getContext().getString(R.string.no_information));
                                    CLog.e(this.getClass().getSimpleName(), "onBindViewHolder", e.getMessage() != null ? e.getMessage() : "Error ", e);
                                })
                                .subscribe(epg -> {}, e -> {});
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSuccess(s -> model.setActualProgramme((String)s))
                .doOnError(e -> CLog.e(this.getClass().getSimpleName(), "onBindViewHolder", e.getMessage() != null ? e.getMessage() : "Error ", e))
                .subscribe();
        // The model is bound at once; the programme title reaches it later through
        // setActualProgramme.
        holder.binding.setModel(model);

        // Listeners are set again on every bind because a holder is reused for other positions and
        // models.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            model.setHasFocus(hasFocus);
        });
        holder.itemView.setOnClickListener(view -> {
            model.onClickChannel();
        });
        if (position == 0 && !positionSelected) {
            mListener.channelListLoaded();
            positionSelected = true;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<ItemChannelListPlayerModel> getData() {
        return mData;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemChannelListPlayerBinding binding;

        public ViewHolder(ItemChannelListPlayerBinding itemChannelListPlayerBinding) {
            super(itemChannelListPlayerBinding.getRoot());
            this.binding = itemChannelListPlayerBinding;
        }
    }
}

/*
 * Builds the player's side menu: three fixed entries (search, channel list, favourites) followed
 * by one entry per distinct category name. setCategories removes duplicates and builds the
 * category models on the computation scheduler. Then, on the main thread, it puts the fixed
 * entries in front and replaces the list. setExpanded redraws all rows so each model's name
 * visibility follows the flag, and focus changes are copied into the models.
 */
package br.com.fenvitia.jshtv.adapters;

import a.b.iptvplayerbase.Utils.CLog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ItemMenuPlayerBinding;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;
import br.com.fenvitia.jshtv.models.adapters.ItemMenuPlayerModel;

import com.annimon.stream.Stream;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MenuPlayerAdapter extends RecyclerView.Adapter<MenuPlayerAdapter.ViewHolder> {

    private List<ItemMenuPlayerModel> mData = new ArrayList<>();
    private LiveFullscreenListener mListener;
    private int mActual = 0;
    private Context mContext;
    /**
     * Read on every bind and pushed into each model through setShowName.
     */
    private boolean isExpanded = false;

    public MenuPlayerAdapter(Context context, LiveFullscreenListener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void setExpanded(boolean expanded) {
        this.isExpanded = expanded;
        notifyDataSetChanged();
    }

    /**
     * A null list keeps the current entries and only redraws; until a non-null list arrives the
     * menu is empty.
     */
    public void setCategories(List<String> data) {
        if (data != null) {
            generateCategories(data)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(list -> {
                        // The fixed entries go first, so categories start at index 3; for example,
                        // the names News, Sports, News become Search, Channels, Favorite, News,
                        // Sports.
                        list.addAll(0, generateMenu());
                        mData = list;
                        notifyDataSetChanged();
                    })
                    .doOnError(e -> CLog.e(this.getClass().getSimpleName(), "setCategories", e.getMessage() != null ? e.getMessage() : "Error ", e))
                    .subscribe();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Builds new models on every call, with labels read from the constructor's context resources.
     */
    private List<ItemMenuPlayerModel> generateMenu() {
        return new ArrayList<ItemMenuPlayerModel>() {
            {
                add(new ItemMenuPlayerModel(mListener, R.drawable.live_tab_search_focus, R.drawable.live_tab_search, mContext.getResources().getString(R.string.search), false, false));
                add(new ItemMenuPlayerModel(mListener, R.drawable.live_tab_channel_focus, R.drawable.live_tab_channel, mContext.getResources().getString(R.string.list_of_channels), false, false));
                add(new ItemMenuPlayerModel(mListener, R.drawable.live_tab_fav_focus, R.drawable.live_tab_fav, mContext.getResources().getString(R.string.favorite), false, false));
            }
        };
    }

    private Single<List<ItemMenuPlayerModel>> generateCategories(List<String> data) {
        return Single.create(source -> {
            List<ItemMenuPlayerModel> exitList = new ArrayList<>();

            // LinkedHashSet drops repeated names but keeps the order in which each first appeared.
            Set<String> set = new LinkedHashSet<>(data);
            List<String> listWithoutDuplicates = new ArrayList<>(set);

            // An empty input leaves the empty list, so the menu then holds only the three fixed
            // entries.
            exitList = listWithoutDuplicates.size() > 0
                    ? Stream.of(listWithoutDuplicates)
                    .map(title -> new ItemMenuPlayerModel(mListener, title, true, false))
                    .toList()
                    : exitList;

            // Emitted on the computation scheduler; setCategories moves the result to the main
            // thread before it touches mData.
            source.onSuccess(exitList);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemMenuPlayerBinding itemMenuPlayerBinding = DataBindingUtil.inflate(inflater, R.layout.item_menu_player, parent, false);
        return new ViewHolder(itemMenuPlayerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ItemMenuPlayerModel model = mData.get(position);
        model.setShowName(isExpanded);
        holder.binding.setModel(model);
        // Set again on each bind because holders are reused for other models.
        holder.itemView.setOnFocusChangeListener((view, hasFocus) -> {
            model.setFocused(hasFocus);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemMenuPlayerBinding binding;

        public ViewHolder(ItemMenuPlayerBinding itemMenuPlayerBinding) {
            super(itemMenuPlayerBinding.getRoot());
            this.binding = itemMenuPlayerBinding;
        }
    }
}

/*
 * Binds the player's EPG rows as data-bound items and forwards a click on any row to the listener
 * through epgClicked, passing that row's model.
 */
package br.com.fenvitia.jshtv.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ItemEpgListPlayerBinding;
import br.com.fenvitia.jshtv.interfaces.LiveFullscreenListener;
import br.com.fenvitia.jshtv.models.adapters.ItemEpgListPlayerModel;

import java.util.ArrayList;
import java.util.List;

public class EpgListPlayerAdapter extends RecyclerView.Adapter<EpgListPlayerAdapter.ViewHolder> {

    private List<ItemEpgListPlayerModel> mData = new ArrayList<>();
    private LiveFullscreenListener mListener;

    public EpgListPlayerAdapter(LiveFullscreenListener listener) {
        this.mListener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws every row.
     */
    public void setData(final List<ItemEpgListPlayerModel> newData) {
        this.mData = newData;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemEpgListPlayerBinding itemEpgListPlayerBinding = DataBindingUtil.inflate(inflater, R.layout.item_epg_list_player, parent, false);
        return new ViewHolder(itemEpgListPlayerBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ItemEpgListPlayerModel model = mData.get(position);
        holder.binding.setModel(model);
        // The click lambda captures the model bound at this moment, so the listener receives the
        // entry shown on the row.
        holder.itemView.setOnClickListener(view -> {
            mListener.epgClicked(model);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Holds the inflated binding so onBindViewHolder can set the model without looking up views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemEpgListPlayerBinding binding;

        public ViewHolder(ItemEpgListPlayerBinding itemEpgListPlayerBinding) {
            super(itemEpgListPlayerBinding.getRoot());
            this.binding = itemEpgListPlayerBinding;
        }
    }
}

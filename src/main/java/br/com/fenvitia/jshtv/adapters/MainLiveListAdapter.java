/*
 * Binds the main screen's live channel rows from a list given at construction and reports a click
 * on any row to the listener through channelClicked, passing the row's position.
 */
package br.com.fenvitia.jshtv.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.databinding.ItemMainLiveListBinding;
import br.com.fenvitia.jshtv.interfaces.MainListChannelsListener;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import java.util.ArrayList;
import java.util.List;

public class MainLiveListAdapter extends RecyclerView.Adapter<MainLiveListAdapter.ViewHolder> {

    private List<ItemMainLiveListModel> mData = new ArrayList<>();
    private MainListChannelsListener mListener;

    /**
     * Keeps the given list itself; there is no setData, so the adapter only sees changes made to
     * that same list.
     */
    public MainLiveListAdapter(final List<ItemMainLiveListModel> data) {
        this.mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemMainLiveListBinding itemMainLiveListBinding = DataBindingUtil.inflate(inflater, R.layout.item_main_live_list, parent, false);
        return new ViewHolder(itemMainLiveListBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ItemMainLiveListModel model = mData.get(position);
        holder.binding.setModel(model);
        holder.binding.getRoot().setOnClickListener(view -> {
            // The position is the one passed at bind time and captured by the lambda.
            mListener.channelClicked(position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Inflated binding, kept so onBindViewHolder can set the model directly.
         */
        ItemMainLiveListBinding binding;

        public ViewHolder(ItemMainLiveListBinding itemMainLiveListBinding) {
            super(itemMainLiveListBinding.getRoot());
            this.binding = itemMainLiveListBinding;
        }
    }

    /**
     * Clicks call mListener, so this has to be called before any row is clicked.
     */
    public void setListener(MainListChannelsListener mListener) {
        this.mListener = mListener;
    }
}

/*
 * Shows a list of label strings as tappable rows and marks one row as current with a "playing"
 * icon. Rows come in through setData and the marked row through setSelectedPosition. A tap first
 * moves the mark to that row and then reports the stored type string and the row index to the
 * listener. setChangeEpisodeListener must be called before any row is tapped, because the click
 * handler calls the listener directly.
 */
package br.com.fenvitia.jshtv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.interfaces.IChangeEpisodeListener;

import java.util.ArrayList;

public class NumberEpisodeAdapter extends RecyclerView.Adapter<NumberEpisodeAdapter.ViewHolder> {

    /**
     * The adapter never reads these itself; whichever type string is given to
     * setChangeEpisodeListener is passed back unchanged in changeEpisode.
     */
    public static final String TYPE_EPISODES = "episodes";
    public static final String TYPE_SEASONS = "season";

    private ArrayList<String> mData = new ArrayList<>();
    private IChangeEpisodeListener mChangeEpisodeListener;
    /**
     * Starts at 0, so the first row shows the icon until told otherwise; a negative value such as
     * -1 hides the icon on every row.
     */
    private int mSelectedPosition = 0;
    private String mType;

    public void setData(ArrayList<String> data) {
        // The list is kept by reference, so later changes made by the caller only appear after
        // another notify.
        mData = data;
        notifyDataSetChanged();
    }

    public void setChangeEpisodeListener(String type, IChangeEpisodeListener listener) {
        mChangeEpisodeListener = listener;
        mType = type;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void clear() {
        // Swaps in a new empty list instead of emptying the current one, so a list the caller
        // passed to setData stays untouched.
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_episodes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // INVISIBLE rather than GONE keeps the icon's space, so the numbers stay aligned whether
        // or not a row is marked.
        holder.playing.setVisibility(mSelectedPosition >= 0 && mSelectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        holder.number.setText(mData.get(position));
        holder.layout.setOnClickListener(v -> {
            // Redraws every row, which removes the icon from the previously marked row; the
            // position is the one captured when this row was bound.
            setSelectedPosition(position);
            mChangeEpisodeListener.changeEpisode(mType, position);
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        ImageView playing;
        TextView number;

        public ViewHolder(View v) {
            super(v);
            // The root of item_list_episodes must be a LinearLayout, or this cast throws
            // ClassCastException.
            layout = (LinearLayout) v;
            playing = v.findViewById(R.id.playing);
            number = v.findViewById(R.id.number);
        }
    }
}

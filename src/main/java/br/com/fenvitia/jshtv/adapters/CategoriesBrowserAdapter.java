/*
 * Backs an AdapterView with a list of strings, inflating one title row per item and routing clicks
 * through an overridable hook. The list is held by reference, so changes made to it appear after
 * notifyDataSetChanged.
 */
package br.com.fenvitia.jshtv.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.fenvitia.jshtv.R;
import br.com.fenvitia.jshtv.interfaces.ICategoryStreamBrowserClickListener;

import java.util.ArrayList;

/**
 * Rows of the stream browser's category panel. A click hands the row's name to the listener.
 */
public class CategoriesBrowserAdapter extends BaseAdapter {

    private ArrayList<String> mData;
    private ICategoryStreamBrowserClickListener mClickListener;

    public CategoriesBrowserAdapter(ArrayList<String> data) {
        mData = data;
    }

    /**
     * The click handler reads mClickListener at click time, so a listener set after the rows are
     * built still takes effect.
     */
    public void setClickListener(ICategoryStreamBrowserClickListener listener) {
        mClickListener = listener;
    }

    /**
     * The value handed to the listener for a clicked row.
     */
    protected String clickedValue(int position) {
        // Subclasses override this to change what a click reports; the base class reports the
        // row's text.
        return mData.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list recycles a row; only the title and the click handler
        // are reset.
        View view = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_browser, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(mData.get(position));
        // The handler is set again on every bind so that a recycled row reports its new position,
        // not the one it was first built for.
        view.setOnClickListener(v -> mClickListener.clicked(clickedValue(position)));
        return view;
    }
}
